/*
 * Shows the share screen: it sets the layout, tints the status bar, plays a slide-in and reads the
 * harklist flag and share text from the intent. Pressing back plays the reverse slide.
 */
package com.dallevik.podcast.feature.share

import android.os.Bundle
import com.dallevik.podcast.BaseActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.util.Utility

class ShareActivity : BaseActivity() {

    companion object {
        const val REQUEST_SHARE_ACTIVITY = 320

        /**
         * Intent extra keys read in onCreate, so callers must put their values under these names.
         */
        const val IS_HARKLIST = "is_harklist"
        const val SHARE_DATA = "share_data"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        Utility.changeStateBarColor(this, resources.getColor(R.color.background_color))

        //animation
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)

        //get extra data passed through intent
        val isHarklist = intent.getBooleanExtra(IS_HARKLIST, false)
        val shareData = intent.getStringExtra(SHARE_DATA)

    }


    /**
     * super finishes first, then the exit transition is replaced with the rightward slide.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

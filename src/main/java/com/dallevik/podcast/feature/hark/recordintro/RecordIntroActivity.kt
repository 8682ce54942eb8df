/*
 * Hosts the record-intro screen. onCreate inflates the layout, tints the status bar and slides the
 * screen in from the left. onBackPressed decides how leaving is reported, using state held in the
 * injected RecordIntroViewModel. The companion holds the intent extra keys and the code passed
 * back through setResult.
 */
package com.dallevik.podcast.feature.hark.recordintro

import android.content.Intent
import android.os.Bundle

import com.dallevik.podcast.BaseActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility

import org.koin.android.ext.android.get

class RecordIntroActivity : BaseActivity() {

    companion object {
        const val INTRO_CONTENT_URI = "intro_content_uri"
        const val INTRO = "intro"
        const val EDIT_INTRO = "edit_intro"
        const val HARKLIST_INTRO = "harklist_intro"
        const val RECORD_INTRO_REQUEST = 303
    }

    /**
     * Resolved from the Koin container when the activity is constructed, so onBackPressed can read
     * introContentURI and editIntro from it.
     */
    val recordIntroViewModel: RecordIntroViewModel = get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_intro)
        Utility.changeStateBarColor(this, resources.getColor(R.color.background_color))
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)

        val isHarklistIntro = intent.getBooleanExtra(HARKLIST_INTRO, false)
        val introContainerBundle: Bundle? = intent.getBundleExtra(EDIT_INTRO)
    }

    override fun onBackPressed() {
        // Backing out while editing with no content URI set returns the RECORD_INTRO_REQUEST code
        // with an empty Intent and finishes, so the cancel event is not tracked on that path.
        if (recordIntroViewModel.introContentURI == null && recordIntroViewModel.editIntro) {
            setResult(RECORD_INTRO_REQUEST, Intent())
            finish()
        } else {
            super.onBackPressed()
            AnalyticsUtility.trackEvent("cancel_btn_clicked", emptyMap())
        }
        // Runs after either branch, so leaving always slides out to the right.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}

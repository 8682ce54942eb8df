/*
 * Shows the listen-podcast screen. Other screens open it through an ActivityResultLauncher, so the
 * caller gets its result. The companion's start helper writes the launch extras. onCreate sets the
 * layout, status bar colour and a left slide-in, and back navigation reverses that slide.
 */
package com.dallevik.podcast.feature.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.dallevik.podcast.BaseActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.util.Utility

class ListenPodcastActivity : BaseActivity() {

    companion object {

        const val COMING_FROM_PROMPT = "coming_from_prompt"
        const val FROM_SETTINGS = "from_settings"

        /**
         * Launching through the supplied launcher, rather than startActivity, sends the result to
         * whoever registered it. COMING_FROM_PROMPT is always true on this path. FROM_SETTINGS
         * defaults to false unless the caller passes fromSettings.
         */
        fun startListenPodcast(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            fromSettings: Boolean = false
        ) {
            Intent(context, ListenPodcastActivity::class.java).apply {
                putExtra(COMING_FROM_PROMPT, true)
                putExtra(FROM_SETTINGS, fromSettings)
                launcher.launch(this)
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listen_podcast)
        Utility.changeStateBarColor(this, resources.getColor(R.color.background_color))
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
    }

    /**
     * The override must follow super.onBackPressed so the right-side slide replaces the default
     * finish animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}

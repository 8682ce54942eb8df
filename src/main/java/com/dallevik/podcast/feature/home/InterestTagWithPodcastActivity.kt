/*
 * Shows the interest-tag screen with a status bar in the background colour and a
 * slide-in-from-left transition. Going back plays the mirrored right-side slide.
 */
package com.dallevik.podcast.feature.home

import android.os.Bundle
import com.dallevik.podcast.BaseActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.util.Utility

class InterestTagWithPodcastActivity : BaseActivity() {

    /**
     * Intent extra keys for this screen. onCreate reads UPDATE_TAG, defaulting to false, and
     * ALREADY_SELECTED_TAG.
     */
    companion object {
        const val INTEREST_ONBOARDING = "interest_onboarding"
        const val COMING_FROM_PROMPT = "coming_from_prompt"
        const val UPDATE_TAG = "update_tag"
        const val ALREADY_SELECTED_TAG = "already_selected_tag"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interest_tag)
        Utility.changeStateBarColor(this, resources.getColor(R.color.background_color))
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)

        intent.getBooleanExtra(UPDATE_TAG, false)
        intent.getStringExtra(ALREADY_SELECTED_TAG)
    }

    /**
     * super.onBackPressed finishes the activity first, and the transition override set after it
     * then replaces the exit animation with the right-side slides.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}

/*
 * Hosts the screen for updating interest tags. Its enter and back-exit animations depend on the
 * SHOWING_AS_BOTTOM_SHEET extra read in onCreate: in bottom-sheet mode the screen slides
 * vertically, and otherwise it slides horizontally.
 */
package com.dallevik.podcast.feature.onboarding

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dallevik.podcast.R
import com.dallevik.podcast.databinding.ActivityUpdateInterestTagBinding
import com.dallevik.podcast.util.Utility

class UpdateInterestTagActivity : AppCompatActivity() {

    private lateinit var binding: ActivityUpdateInterestTagBinding

    var showingAsBottomSheet: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUpdateInterestTagBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the extra is absent this is false, which selects the horizontal slide.
        showingAsBottomSheet = intent.getBooleanExtra(SHOWING_AS_BOTTOM_SHEET, false)
        Utility.changeStateBarColor(this, resources.getColor(R.color.background_color))

        if (showingAsBottomSheet) {
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_up_unchange)
        } else {
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed runs first so that the transition set below applies to the closing
        // activity.
        super.onBackPressed()

        if (showingAsBottomSheet) {
            overridePendingTransition(R.anim.slide_in_up_unchange, R.anim.slide_out_up)
        } else {
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
        }
    }

    companion object {
        const val REQUEST_UPDATE_TAG = 222
        /**
         * Intent extra key read in onCreate to choose the animation style.
         */
        const val SHOWING_AS_BOTTOM_SHEET = "showing_as_bottom_sheet"
    }
}

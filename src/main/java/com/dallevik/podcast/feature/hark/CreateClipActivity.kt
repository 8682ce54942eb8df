/*
 * Clip-creation screen that tells HarkPlayer the clip flow has started in onCreate and finished in
 * onDestroy. It seeds the Koin-provided view model's CreateClipData from the launch extras.
 */
package com.dallevik.podcast.feature.hark

import android.os.Bundle

import com.dallevik.podcast.BaseActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.Utility

import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateClipActivity : BaseActivity() {

    /**
     * An activity-scoped ViewModel, so CreateClipData survives configuration changes while this
     * activity is recreated.
     */
    val createClipActivityViewModel: CreateClipActivityViewModel by viewModel()

    companion object {
        const val CREATE_CLIP_RESULT_CODE = 300

        const val STARTED_FROM_EPISODE = "started_from_episode"
        const val STARTED_FROM_HARKLIST = "started_from_harklist"
        const val QUESTION_ID = "question_id"
        const val TOTAL_TIME = "total_time"

        const val CLIP_TITLE_TEXT_LIMIT = 75
        const val CLIP_DESCRIPTION_TEXT_LIMIT = 175
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_clip)

        HarkPlayer.createClipFlowStarted()

        Utility.changeStateBarColor(this, resources.getColor(R.color.background_color))

        // This runs again on each recreation and overwrites these three fields in the retained
        // data. An absent extra gives 0 or false.
        intent?.let {
            createClipActivityViewModel.createClipData.questionId = it.getIntExtra(QUESTION_ID, 0)
            createClipActivityViewModel.createClipData.startedFromEpisode = it.getBooleanExtra(STARTED_FROM_EPISODE, false)
            createClipActivityViewModel.createClipData.startedFromHarklist = it.getBooleanExtra(STARTED_FROM_HARKLIST, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with createClipFlowStarted, and both calls run once per activity instance,
        // including recreation.
        HarkPlayer.createClipFlowFinished()
    }
}

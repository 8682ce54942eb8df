/*
 * Hosts the create-hark screen and brackets its life with HarkPlayer calls: onCreate marks the
 * start of the create-clip flow and onDestroy marks its end. onCreate also sets the layout, tints
 * the status bar and asks the view model for the hark colour. onStart reports the screen to
 * analytics each time it becomes visible.
 */
package com.dallevik.podcast.feature.hark

import android.os.Bundle

import com.dallevik.podcast.BaseActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.Utility

import org.koin.android.ext.android.getKoin

class CreateHarkActivity : BaseActivity() {

    companion object {
        private const val CURRENT_SCREEN_NAME = "Create_Harklist"
    }

    /**
     * Resolved from the Koin container when the activity is constructed.
     */
    val createHarkViewModel: CreateHarkViewModel = getKoin().get()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_hark)
        Utility.changeStateBarColor(this, resources.getColor(R.color.background_color))
        createHarkViewModel.getHarkColor()
        HarkPlayer.createClipFlowStarted()
    }

    override fun onStart() {
        super.onStart()

        // trackScreen reads the name back through getCurrentScreenName, so screenChanged is called
        // first.
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(HarkAnalytics.getCurrentScreenName(), AnalyticsMap.addDataInMap(emptyMap()))
    }

    override fun onDestroy() {
        super.onDestroy()
        HarkPlayer.createClipFlowFinished()
    }
}

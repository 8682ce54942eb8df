package com.dallevik.podcast

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dallevik.podcast.databinding.ActivityMainBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The resources linked by aapt reach Robolectric: activity_main inflates through its binding. */
@RunWith(RobolectricTestRunner::class)
class ResourcePipelineTest {
    @Test
    fun activityMainInflatesThroughItsBinding() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val binding = ActivityMainBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        assertTrue(binding.root.findViewById<android.view.View>(R.id.nav_host_fragment) === binding.navHostFragment)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        assertTrue(host is NavHostFragment)
    }
}

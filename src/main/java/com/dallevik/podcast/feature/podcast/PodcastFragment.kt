/*
 * Shows a two-tab pager labelled with string resources. onCreate builds the titles array first.
 * onViewCreated then uses its size for the adapter's page count and its entries for the
 * TabLayoutMediator labels. Half a second after the view is created, it asks the shared
 * NotificationViewModel to show the podcast selection prompt for the ReturnToPodcastScreen reason.
 */
package com.dallevik.podcast.feature.podcast

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.dallevik.podcast.R
import com.dallevik.podcast.databinding.FragmentPodcastBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.NotificationViewModel
import com.dallevik.podcast.feature.NotificationViewModel.Companion.PopUpReason

import org.koin.android.ext.android.getKoin

class PodcastFragment : BaseFragment() {

    private var _binding: FragmentPodcastBinding? = null
    /**
     * Resolved from Koin when the fragment is constructed, not in a lifecycle callback.
     */
    private val applicationViewModel: NotificationViewModel = getKoin().get()

    /**
     * Valid only between onCreateView and the view's destruction. Reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private lateinit var titles: Array<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
        // Must be filled before onViewCreated, because the tab count and tab labels both come from
        // this array.
        titles = arrayOf(getString(R.string.episodes), getString(R.string.podcasts))
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPodcastBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.podcastViewPager.adapter = PodcastTabAdapter(this, titles.size)
        TabLayoutMediator(binding.tabLayout, binding.podcastViewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        binding.podcastViewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // The prompt request runs on this thread's looper 500 ms after the view is created.
        Handler().postDelayed({
            applicationViewModel.showPodcastSelectionPromptFromPodcast(PopUpReason.ReturnToPodcastScreen)

        }, 500)
    }
}

/*
 * Pager adapter with size tabs: position 0 creates a MyEpisodeFragment, and every other position
 * creates a MyPodcastFragment.
 */
package com.dallevik.podcast.feature.podcast

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PodcastTabAdapter(fa: Fragment, private val size: Int) :
    FragmentStateAdapter(fa) {
    override fun getItemCount(): Int {
        return size
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            MyEpisodeFragment()
        } else {
            MyPodcastFragment()
        }
    }

}

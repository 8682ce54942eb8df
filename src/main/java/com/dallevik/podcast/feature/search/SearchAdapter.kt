/*
 * Supplies the search tabs to a ViewPager2 and creates the fragment for each position; size sets
 * how many tabs exist.
 */
package com.dallevik.podcast.feature.search

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SearchAdapter(fa: Fragment, private val size:Int) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int = size

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> AllSearchFragment()
            1 -> HarklistsSearchFragment()
            2 -> ClipSearchFragment()
            3 -> ProfileSearchFragment()
            4 -> ShowsSearchFragment()
            // Position 5 and any higher position both give the episode search.
            5 -> EpisodeSearchFragment()
            else -> EpisodeSearchFragment()
        }
    }
}

/*
 * Supplies the library pages as a FragmentStateAdapter whose item count is the title count passed
 * in and whose positions follow the title order.
 */
package com.dallevik.podcast.feature.library

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dallevik.podcast.feature.download.DownloadFragment
import com.dallevik.podcast.feature.podcast.MyEpisodeFragment
import com.dallevik.podcast.feature.podcast.MyPodcastFragment
import com.dallevik.podcast.feature.profile.MyHarklistFragment

class MyLibraryTabAdapter(fa: Fragment, private val size: Int) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = size

    /**
     * Positions 0 to 2 are fixed; any higher position, so 3 when four titles exist, gives the
     * downloads list.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MyEpisodeFragment()
            1 -> MyPodcastFragment()
            2 -> MyHarklistFragment()
            else -> DownloadFragment()
        }
    }
}

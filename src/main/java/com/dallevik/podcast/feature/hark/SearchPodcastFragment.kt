/*
 * Hosts a ShowsSearchFragment in the base screen's container and titles the screen for picking a
 * podcast. A back click closes the whole host activity.
 */
package com.dallevik.podcast.feature.hark

import com.dallevik.podcast.R
import com.dallevik.podcast.feature.search.ShowsSearchFragment

class SearchPodcastFragment : BasePodEpisodeFragment() {

    private val showsSearchFragment = ShowsSearchFragment()

    override fun addFragment() {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.container, showsSearchFragment)
            .commit()
    }

    override fun getTitleText(): String {
        return getString(R.string.select_a_podcast)
    }

    override fun onBackClick() {
        super.onBackClick()
        // Back here ends the activity rather than stepping back within it.
        activity?.finish()
    }

}

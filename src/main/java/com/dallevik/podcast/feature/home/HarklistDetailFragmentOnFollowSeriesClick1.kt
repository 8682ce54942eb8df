package com.dallevik.podcast.feature.home

import com.dallevik.podcast.networkmodule.network.responses.Resource

/**
 * Forwards every unfollow-series result to the fragment's unfollowSeriesObserve handler.
 */
internal class HarklistDetailFragmentOnFollowSeriesClick1(private val fragment: HarklistDetailFragment) : Function1<Resource<out Any>, Unit> {
    override fun invoke(p1: Resource<out Any>) {
        fragment.unfollowSeriesObserve(p1)
    }
}

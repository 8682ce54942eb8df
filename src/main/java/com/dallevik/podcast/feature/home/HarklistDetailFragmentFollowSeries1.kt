package com.dallevik.podcast.feature.home

import com.dallevik.podcast.networkmodule.network.responses.Resource

/**
 * Forwards every follow-series result to the fragment's followSeriesObserve handler.
 */
internal class HarklistDetailFragmentFollowSeries1(private val fragment: HarklistDetailFragment) : Function1<Resource<out Any>, Unit> {
    override fun invoke(p1: Resource<out Any>) {
        fragment.followSeriesObserve(p1)
    }
}

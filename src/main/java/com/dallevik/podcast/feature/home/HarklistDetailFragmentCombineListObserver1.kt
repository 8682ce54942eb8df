package com.dallevik.podcast.feature.home

import com.dallevik.podcast.networkmodule.network.responses.Resource

/**
 * Forwards every follow-user result to the fragment's followUserObserve handler.
 */
internal class HarklistDetailFragmentCombineListObserver1(private val fragment: HarklistDetailFragment) : Function1<Resource<out Any>, Unit> {
    override fun invoke(p1: Resource<out Any>) {
        fragment.followUserObserve(p1)
    }
}

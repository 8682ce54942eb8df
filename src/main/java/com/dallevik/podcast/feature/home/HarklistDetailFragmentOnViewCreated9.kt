package com.dallevik.podcast.feature.home

import com.dallevik.podcast.networkmodule.network.responses.Resource

/**
 * Forwards every unfollow-user result to the fragment's unfollowUserObserve handler.
 */
internal class HarklistDetailFragmentOnViewCreated9(private val fragment: HarklistDetailFragment) : Function1<Resource<out Any>, Unit> {
    override fun invoke(p1: Resource<out Any>) {
        fragment.unfollowUserObserve(p1)
    }
}

/*
 * Wraps a PlayerFragment as a one-argument function that passes each Resource to its
 * observeFollowPodcast method.
 */
package com.dallevik.podcast.feature.player

import com.dallevik.podcast.networkmodule.network.responses.Resource
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SubscribePodcastFollowObserver1(receiver: Any) :
        FunctionReferenceImpl(1, receiver, PlayerFragment::class.java, "observeFollowPodcast",
                "observeFollowPodcast(Lcom/dallevik/podcast/networkmodule/network/responses/Resource;)V",
                0), (Resource<*>) -> Any? {
    /**
     * The receiver is cast on each call, so a receiver that is not a PlayerFragment fails only at
     * invocation.
     */
    override fun invoke(p1: Resource<*>) {
        (this.receiver as PlayerFragment).observeFollowPodcast(p1)
    }
}

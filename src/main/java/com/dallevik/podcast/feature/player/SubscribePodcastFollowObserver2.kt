/*
 * Wraps a PlayerFragment as a one-argument function that hands each Resource to
 * observeFollowPodcast, as SubscribePodcastFollowObserver1 does.
 */
package com.dallevik.podcast.feature.player

import com.dallevik.podcast.networkmodule.network.responses.Resource
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SubscribePodcastFollowObserver2(receiver: Any) :
        FunctionReferenceImpl(1, receiver, PlayerFragment::class.java, "observeFollowPodcast",
                "observeFollowPodcast(Lcom/dallevik/podcast/networkmodule/network/responses/Resource;)V",
                0), (Resource<*>) -> Any? {
    /**
     * The cast runs on every invocation, because the constructor accepts any receiver type.
     */
    override fun invoke(p1: Resource<*>) {
        (this.receiver as PlayerFragment).observeFollowPodcast(p1)
    }
}

/*
 * Forwards every Resource, whatever its payload type, to the fragment's
 * observeShareEmailWithPodcaster without inspecting it.
 */
package com.dallevik.podcast.feature.player

import com.dallevik.podcast.networkmodule.network.responses.Resource

internal class ObserveShareEmailWithPodcaster2(private val fragment: PlayerFragment) :
    (Resource<out Any>) -> Unit {
    override fun invoke(p1: Resource<out Any>) {
        fragment.observeShareEmailWithPodcaster(p1)
    }

}

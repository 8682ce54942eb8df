/*
 * Acts as a LoaderState function that hands every state to the fragment's observeMediatorLiveData.
 */
package com.dallevik.podcast.feature.player

import com.dallevik.podcast.feature.search.LoaderState

internal class ObserveMediatorLiveData13(private val fragment: PlayerFragment) :
    (LoaderState) -> Unit {
    override fun invoke(p1: LoaderState) {
        fragment.observeMediatorLiveData(p1)
    }

}

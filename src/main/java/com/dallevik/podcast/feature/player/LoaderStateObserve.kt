/*
 * Forwards each LoaderState passed to invoke on to the held PlayerFragment's loaderStateObserve.
 */
package com.dallevik.podcast.feature.player

import com.dallevik.podcast.feature.search.LoaderState

internal class LoaderStateObserve(private val fragment: PlayerFragment) : (LoaderState) -> Unit {
    override fun invoke(p1: LoaderState) {
        fragment.loaderStateObserve(p1)
    }

}

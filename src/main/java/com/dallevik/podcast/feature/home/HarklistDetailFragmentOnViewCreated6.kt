package com.dallevik.podcast.feature.home

import com.dallevik.podcast.feature.search.LoaderState

/**
 * Hands each loader state to loaderStateObserve; OnViewCreated5 and 7 do the same.
 */
internal class HarklistDetailFragmentOnViewCreated6(private val fragment: HarklistDetailFragment) : Function1<LoaderState, Unit> {
    override fun invoke(p1: LoaderState) {
        fragment.loaderStateObserve(p1)
    }
}

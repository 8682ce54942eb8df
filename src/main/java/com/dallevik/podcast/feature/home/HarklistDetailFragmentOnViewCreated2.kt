package com.dallevik.podcast.feature.home

/**
 * Hands every emitted combined item list to the fragment's combineListObserver.
 */
internal class HarklistDetailFragmentOnViewCreated2(private val fragment: HarklistDetailFragment) : Function1<List<CombineHarkDetailItem>, Unit> {
    override fun invoke(p1: List<CombineHarkDetailItem>) {
        fragment.combineListObserver(p1)
    }
}

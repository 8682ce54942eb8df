package com.dallevik.podcast.feature.home

/**
 * Passes each emitted flag straight to the fragment's ObservePopScreen handler.
 */
internal class HarklistDetailFragmentOnViewCreated10(private val fragment: HarklistDetailFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        fragment.ObservePopScreen(p1)
    }
}

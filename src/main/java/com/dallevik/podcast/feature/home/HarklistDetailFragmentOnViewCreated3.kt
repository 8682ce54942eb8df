package com.dallevik.podcast.feature.home

/**
 * Hands each emitted failure message to the fragment's observeHarklistFailure handler.
 */
internal class HarklistDetailFragmentOnViewCreated3(private val fragment: HarklistDetailFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        fragment.observeHarklistFailure(p1)
    }
}

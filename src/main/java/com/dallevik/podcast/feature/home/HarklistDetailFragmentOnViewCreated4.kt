package com.dallevik.podcast.feature.home

import com.dallevik.podcast.networkmodule.network.responses.Answer

/**
 * Hands each emitted answer list to the fragment's observeAutoPlay handler.
 */
internal class HarklistDetailFragmentOnViewCreated4(private val fragment: HarklistDetailFragment) : Function1<List<Answer>, Unit> {
    override fun invoke(p1: List<Answer>) {
        fragment.observeAutoPlay(p1)
    }
}

package com.dallevik.podcast.feature.home

/**
 * Passes each emitted flag straight to the fragment's refreshController handler.
 */
internal class HarklistDetailFragmentOnViewCreated11(private val fragment: HarklistDetailFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        fragment.refreshController(p1)
    }
}

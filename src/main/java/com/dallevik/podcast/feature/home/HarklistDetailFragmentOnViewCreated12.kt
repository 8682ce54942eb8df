package com.dallevik.podcast.feature.home

/**
 * Passes each emitted flag to refreshController, the same handler as OnViewCreated11.
 */
internal class HarklistDetailFragmentOnViewCreated12(private val fragment: HarklistDetailFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        fragment.refreshController(p1)
    }
}

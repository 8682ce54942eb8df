/*
 * Passes each Boolean received to the fragment's refreshController, unchanged.
 */
package com.dallevik.podcast.feature.player

internal class RefreshController17(private val fragment: PlayerFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.refreshController(p1)
    }

}

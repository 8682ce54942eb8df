/*
 * Passes each Boolean given to invoke to the fragment's observePlayingIntro.
 */
package com.dallevik.podcast.feature.player

internal class ObservePlayingIntro(private val fragment: PlayerFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.observePlayingIntro(p1)
    }

}

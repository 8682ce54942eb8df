/*
 * Hands each Int given to invoke to the fragment's observeTotalTime unchanged.
 */
package com.dallevik.podcast.feature.player

internal class ObserveTotalTime(private val fragment: PlayerFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        fragment.observeTotalTime(p1)
    }

}

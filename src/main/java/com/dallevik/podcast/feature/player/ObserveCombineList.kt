/*
 * Wraps the fragment as a function over CombinePlayerItem lists, handing each list to
 * observeCombineList.
 */
package com.dallevik.podcast.feature.player

import java.util.ArrayList

internal class ObserveCombineList(private val fragment: PlayerFragment) :
    (ArrayList<CombinePlayerItem>) -> Unit {
    override fun invoke(p1: ArrayList<CombinePlayerItem>) {
        fragment.observeCombineList(p1)
    }

}

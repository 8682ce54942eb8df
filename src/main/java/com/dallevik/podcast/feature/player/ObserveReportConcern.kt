/*
 * Acts as a function over Resource values of any payload type, forwarding each to
 * observeReportConcern.
 */
package com.dallevik.podcast.feature.player

import com.dallevik.podcast.networkmodule.network.responses.Resource

internal class ObserveReportConcern(private val fragment: PlayerFragment) :
    (Resource<out Any>) -> Unit {
    override fun invoke(p1: Resource<out Any>) {
        fragment.observeReportConcern(p1)
    }

}

/*
 * Callbacks for choosing an existing harklist Question or starting a new one.
 */
package com.dallevik.podcast.feature.hark

import com.dallevik.podcast.networkmodule.network.responses.Question

interface PickHarklistListener {
    fun onHarklistSelect(harkListItem: Question)
    fun onCreateNewHarklistClick()
}

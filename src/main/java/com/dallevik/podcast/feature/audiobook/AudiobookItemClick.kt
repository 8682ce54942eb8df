/*
 * Callback used when an audiobook item is tapped.
 */
package com.dallevik.podcast.feature.audiobook

import com.dallevik.podcast.networkmodule.network.responses.Audiobook

interface AudiobookItemClick {
    fun onAudiobookClick(audiobook: Audiobook)
}

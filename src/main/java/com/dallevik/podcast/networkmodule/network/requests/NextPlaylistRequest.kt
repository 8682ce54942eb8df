/*
 * Holds an answer id and an isSingleClip flag for a next-playlist request.
 */
package com.dallevik.podcast.networkmodule.network.requests

data class NextPlaylistRequest(
    val answerId: Int,
    val isSingleClip: Boolean
)

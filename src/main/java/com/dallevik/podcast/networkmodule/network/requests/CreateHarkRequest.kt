/*
 * Holds the data for a create request: title and description default to empty strings, intro and
 * outro to null, while color and hidden must be given.
 */
package com.dallevik.podcast.networkmodule.network.requests

import com.dallevik.podcast.networkmodule.network.responses.PodcastIntro

data class CreateHarkRequest(
    var playlistIntro: PodcastIntro? = null,
    var playlistOutro: PodcastIntro? = null,
    var title: String = "",
    var color: String,
    var description: String = "",
    var hidden: Boolean
)

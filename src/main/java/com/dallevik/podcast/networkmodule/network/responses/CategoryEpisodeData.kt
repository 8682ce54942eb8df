/*
 * Gson response model pairing an optional title with an optional list of episode details.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class CategoryEpisodeData(
    @SerializedName("data")
    val data: List<EpisodeDetail>? = null,
    @SerializedName("title")
    val title: String? = ""
)

/*
 * Gson model pairing an identifier with its list of episode progress entries.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class EpisodeProgressList (
    @SerializedName("_id")
    val _id: String,
    @SerializedName("episodes")
    val episodes: List<EpisodeProgress>
)

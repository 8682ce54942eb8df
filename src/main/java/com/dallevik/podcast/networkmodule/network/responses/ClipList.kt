/*
 * Gson response model holding a clip count and its clips as Answer objects.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class ClipList(
    @SerializedName("clipCount")
    val clipCount: Int,
    @SerializedName("clips")
    val clips: List<Answer>
)

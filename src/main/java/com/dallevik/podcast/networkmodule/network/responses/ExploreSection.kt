/*
 * Generic Gson model of a titled explore section holding a list of items.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class ExploreSection<T>(
        @SerializedName("data")
        val data: List<T>,
        @SerializedName("title")
        val title: String
)

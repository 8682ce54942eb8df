/*
 * Gson wrapper that holds the Relation list found under the JSON data key.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class RelationData(
    @SerializedName("data") val data: List<Relation>
    )

/*
 * Gson maps one partner-section JSON object onto these fields, each read from the key named in its
 * annotation.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class PartnerSection(
    @SerializedName("_id")
    val _id: Int,
    @SerializedName("_type")
    val _type: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("list")
    val list: String
)

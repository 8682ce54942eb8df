/*
 * Titled section of items; data may be null, and covariant T lets a section of a subtype pass as
 * one of its supertype.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class ListSection<out T : Any?>(
    @SerializedName("data")
    val data: List<T>? = null,
    @SerializedName("title")
    val title: String
)

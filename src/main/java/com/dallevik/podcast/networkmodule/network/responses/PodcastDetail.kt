/*
 * Describes one podcast as Gson reads it from JSON: its artwork, title and links, its list of
 * EpisodeDetail entries, and podcaster and clipping fields.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

/**
 * When this is built in Kotlin, the nullable fields with defaults can be left out, but image,
 * title, href and podcasts must always be passed.
 */
data class PodcastDetail(
    @SerializedName("image")
    val image: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("href")
    val href: String,
    @SerializedName("artistName")
    val artistName: String? = null,
    @SerializedName("podcasts")
    val podcasts: List<EpisodeDetail>,
    @SerializedName("podcasterUids")
    val podcasterUids: List<String>? = null,
    @SerializedName("isClaimed")
    val isClaimed: Boolean? = false,
    @SerializedName("podcasterUid")
    val podcasterUid: String? = null,
    @SerializedName("podcastImageHash")
    val podcastImageHash: String? = null,
    @SerializedName("podcastImage")
    val podcastImage: String? = null,
    @SerializedName("isClippingBlocked")
    val isClippingBlocked: Boolean? = false,
)

package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A voiced article of a publisher. The local download fields travel with the server fields.
 */
@Parcelize
data class Article(
    @SerializedName("_id") val _id: Int,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("authorName") val authorName: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("articleSlug") val articleSlug: String? = null,
    @SerializedName("publisherSlug") val publisherSlug: String? = null,
    @SerializedName("publisherName") val publisherName: String? = null,
    @SerializedName("publisherImageHash") val publisherImageHash: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("articleImageHash") val articleImageHash: String? = null,
    @SerializedName("audioUrl") val audioUrl: String? = null,
    @SerializedName("clipAudioUrl") val clipAudioUrl: String? = null,
    @SerializedName("pubDate") val pubDate: Long? = null,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("startTime") val startTime: Int = 0,
    @SerializedName("endTime") val endTime: Int = 0,
    var downloaded: Boolean? = false,
    var downloadedAudio: String? = null,
    var downloadedParentImage: String? = null,
    var downloadedChildImage: String? = null
) : Parcelable

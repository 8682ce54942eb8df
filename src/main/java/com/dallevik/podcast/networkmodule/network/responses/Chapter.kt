package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One chapter of an audiobook, carrying the book fields the player and share links read.
 */
@Parcelize
data class Chapter(
    @SerializedName("chapterId") val chapterId: Int,
    @SerializedName("name") val name: String? = null,
    @SerializedName("chapterDescription") val chapterDescription: String? = null,
    @SerializedName("chapterSlug") val chapterSlug: String? = null,
    @SerializedName("artistName") val artistName: String? = null,
    @SerializedName("audioUrl") val audioUrl: String? = null,
    @SerializedName("s3audioUrl") val s3audioUrl: String? = null,
    @SerializedName("clipAudioUrl") val clipAudioUrl: String? = null,
    @SerializedName("bookTitle") val bookTitle: String? = null,
    @SerializedName("bookSlug") val bookSlug: String? = null,
    @SerializedName("bookLink") val bookLink: String? = null,
    @SerializedName("bookImage") val bookImage: String? = null,
    @SerializedName("bookImageHash") val bookImageHash: String? = null,
    @SerializedName("pubDate") val pubDate: Long? = null,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("startTime") val startTime: Int = 0,
    @SerializedName("endTime") val endTime: Int = 0
) : Parcelable

/*
 * Holds a playlist's optional intro and outro read from JSON, and @Parcelize generates the
 * Parcelable code so instances can go into a Bundle.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaylistCustomAttributes(
    @SerializedName("playlistIntro")
    val playlistIntro: PodcastIntro? = null,
    @SerializedName("playlistOutro")
    val playlistOutro: PodcastIntro? = null,
) : Parcelable

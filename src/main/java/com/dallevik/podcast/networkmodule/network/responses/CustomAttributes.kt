package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// Each field is parcelled as a presence flag followed by the nested object's own data.
@Parcelize
data class CustomAttributes(
        @SerializedName("podcast") val podcast: EpisodeDetail? = null,
        @SerializedName("podcastIntro") val podcastIntro: PodcastIntro? = null,
        @SerializedName("bookChapter") val bookChapter: Chapter? = null,
        @SerializedName("bookChapterIntro") val bookChapterIntro: PodcastIntro? = null,
        @SerializedName("voicedarticle") val voicedArticle: Article? = null,
        @SerializedName("voicedarticleIntro") val voicedArticleIntro: PodcastIntro? = null
) : Parcelable

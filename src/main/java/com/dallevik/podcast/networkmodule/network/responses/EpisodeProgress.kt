/*
 * Gson model of one item's playback state: resume position, duration and finished flag, plus the
 * slug pairs that name a podcast episode, voiced article or book chapter. The type field decides
 * which slug pair equals and hashCode compare. So two entries for the same item match even when
 * their progress values differ.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Playback progress of a podcast episode, voiced article or book chapter.
 * Equality and hash code depend only on the slugs that identify the item for its [type].
 */
data class EpisodeProgress (
    @SerializedName("chapterSlug")
    val chapterSlug: String? = null,
    @SerializedName("bookSlug")
    val bookSlug: String? = null,
    @SerializedName("articleSlug")
    val articleSlug: String? = null,
    @SerializedName("publisherSlug")
    val publisherSlug: String? = null,
    @SerializedName("podcastSlug")
    val podcastSlug: String? = null,
    @SerializedName("episodeSlug")
    val episodeSlug: String? = null,
    @SerializedName("resumeTime")
    val resumeTime: Int,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("isFinished")
    val isFinished: Boolean,
    @SerializedName("creationDate")
    val creationDate: Long? = 0,
    @SerializedName("lastModified")
    val lastModified: Long? = 0,
    @SerializedName("type")
    var type : String? = null,
){
    /**
     * These are the type values that select a slug pair; any other value, including null, falls
     * back to the episode and podcast pair.
     */
    companion object {
        val EPISODE = "podcast"
        val ARTICLE = "voicedarticle"
        val CHAPTER = "bookChapter"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        if (other is EpisodeProgress) {
            // Only this object's type chooses the branch; other.type is not read.
            if (type == ARTICLE){
                return this.articleSlug == other.articleSlug && this.publisherSlug == other.publisherSlug
            } else if (type == CHAPTER){
                return this.chapterSlug == other.chapterSlug && this.bookSlug == other.bookSlug
            }

            return this.episodeSlug == other.episodeSlug && this.podcastSlug == other.podcastSlug
        }

        return false
    }

    override fun hashCode(): Int {
        if (type == ARTICLE){
            // When both slugs are null the hash is 0; otherwise a null slug is concatenated as the
            // text null, so slugs "a" and null hash as "anull".
            if (articleSlug == null && publisherSlug == null) return 0
            return (articleSlug + publisherSlug).hashCode()
        } else if (type == CHAPTER){
            if (chapterSlug == null && bookSlug == null) return 0
            return (chapterSlug + bookSlug).hashCode()
        }

        if (episodeSlug == null && podcastSlug == null) return 0
        return (episodeSlug + podcastSlug).hashCode()
    }
}

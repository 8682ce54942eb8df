/*
 * Holds one progress record that Gson parses from the JSON keys given in SerializedName. Equality
 * and hashing use only the two slugs, so two records for the same article with different times or
 * flags count as one entry in a set or as one map key.
 */
package com.dallevik.podcast.networkmodule.network.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep  data class ArticleProgress(
    @SerializedName("publisherSlug") val publisherSlug: String,
    @SerializedName("articleSlug") val articleSlug: String,
    @SerializedName("resumeTime") val resumeTime: Int,
    @SerializedName("duration") val duration: Int,
    @SerializedName("isFinished") val isFinished: Boolean,
    @SerializedName("creationDate") val creationDate: Long? = 0,
    @SerializedName("lastModified") val lastModified: Long? = 0
) {
    // Progress entries are identified by the publisher/article slug pair only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ArticleProgress

        // Either slug differing decides the result, and resumeTime, duration, isFinished and both
        // dates are never compared.
        if (articleSlug != other.articleSlug || (publisherSlug != other.publisherSlug))
            return false

        return true
    }

    override fun hashCode(): Int {
        return when{
            (articleSlug != null || publisherSlug != null) -> "${articleSlug}${publisherSlug}".hashCode()
            else -> 0
        }
    }
}

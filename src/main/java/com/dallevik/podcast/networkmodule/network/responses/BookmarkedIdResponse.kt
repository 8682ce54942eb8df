/*
 * Holds the bookmarked ids that Gson parses: numeric ids for questions, articles and answers and
 * string ids for episodes, with each list nullable.
 */
package com.dallevik.podcast.networkmodule.network.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep data class BookmarkedIdResponse(
    @SerializedName("questions") val questions: List<Int>?=null,
    @SerializedName("articles") val articles: List<Int>?=null,
    @SerializedName("answers") val answers: List<Int>?=null,
    @SerializedName("episodes") val episodes: List<String>?=null
)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookmarkedIdResponse) return false

        // A key missing from the JSON leaves null, which differs from an empty list, so {} and
        // {"questions": []} are unequal.
        if (questions != other.questions) return false
        if (articles != other.articles) return false
        if (answers != other.answers) return false
        if (episodes != other.episodes) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list adds 0 and an empty list adds 1 under the List hash rule, so those two cases
        // also hash differently.
        var result = questions?.hashCode() ?: 0
        result = 31 * result + (articles?.hashCode() ?: 0)
        result = 31 * result + (answers?.hashCode() ?: 0)
        result = 31 * result + (episodes?.hashCode() ?: 0)
        return result
    }
}

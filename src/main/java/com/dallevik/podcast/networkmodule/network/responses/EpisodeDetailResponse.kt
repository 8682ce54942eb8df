/*
 * Gson model of an episode detail payload holding optional details, answers and questions, each
 * null when absent.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class EpisodeDetailResponse (
    @SerializedName("details")
    val detail: EpisodeDetail? = null,
    @SerializedName("answers")
    val answers: List<Answer>? = null,
    @SerializedName("questions")
    val questions: List<Question>? = null
)

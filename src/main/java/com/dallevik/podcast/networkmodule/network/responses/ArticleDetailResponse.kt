package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

/**
 * The article with the clips made from it and the harklists holding them.
 */
data class ArticleDetailResponse(
    @SerializedName("details")
    val detail: Article? = null,
    @SerializedName("answers")
    val answers: List<Answer>? = null,
    @SerializedName("questions")
    val questions: List<Question>? = null
)

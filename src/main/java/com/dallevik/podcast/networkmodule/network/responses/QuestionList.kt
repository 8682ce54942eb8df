/*
 * Pairs a question count with a list of questions read from JSON.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

/**
 * questionCount comes from its own JSON field and is not computed from the list's size.
 */
data class QuestionList(@SerializedName("questionCount") val questionCount: Int,
                        @SerializedName("questions") val questions: List<Question>
)

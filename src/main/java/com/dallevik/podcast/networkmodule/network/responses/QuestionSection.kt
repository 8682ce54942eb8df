/*
 * Holds one entry with an optional header title and an optional question, each defaulting to null.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class QuestionSection(
    @SerializedName("headerTitle") val headerTitle: String? = null,
    @SerializedName("question") val question: Question? = null
)

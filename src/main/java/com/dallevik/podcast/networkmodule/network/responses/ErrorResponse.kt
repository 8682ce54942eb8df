package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Error Response
 */
data class ErrorResponse (
    @SerializedName("message")
    val message: String,
    @SerializedName("invalidSession")
    val invalidSession: String,
    @SerializedName("status")
    val status: Int? = null
)

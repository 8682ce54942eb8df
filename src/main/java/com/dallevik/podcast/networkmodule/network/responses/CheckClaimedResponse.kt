/*
 * Gson fills claimed from either a "claimed" or a "success" key, plus a message.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class CheckClaimedResponse(
    @SerializedName(
        value = "claimed",
        alternate = ["success"]
    )
    val claimed: Boolean,
    @SerializedName("message")
    val message: String
)

/*
 * Reply to account deletion, carrying the server's message text.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class DeleteAccountResponse(
    @SerializedName("message") val message: String? = null
)

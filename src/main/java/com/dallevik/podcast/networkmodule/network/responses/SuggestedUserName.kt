/*
 * Gson model pairing a user name availability flag with a suggested user name.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class SuggestedUserName(
    @SerializedName("userNameAvailable") val userNameAvailable: Boolean,
    @SerializedName("suggestedUserName") val suggestedUserName : String
)

/*
 * Reply to an intro upload, holding the location string it returns.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class UploadIntroResponse(
    @SerializedName("location") val location: String
)

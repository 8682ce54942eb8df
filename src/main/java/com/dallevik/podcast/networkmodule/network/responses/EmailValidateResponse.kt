/*
 * Holds the reply to an email check. Every field is nullable with a null default, so absent keys
 * stay null.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class EmailValidateResponse (
        @SerializedName ("message") val message : String? = null,
        @SerializedName ("status") val status : Float? = null,
        @SerializedName ("userId") val userId : String? = null
)

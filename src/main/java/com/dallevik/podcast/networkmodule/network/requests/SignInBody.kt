/*
 * Email and password sent as JSON for sign-in, named by SerializedName.
 */
package com.dallevik.podcast.networkmodule.network.requests

import com.google.gson.annotations.SerializedName

data class SignInBody(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String
)

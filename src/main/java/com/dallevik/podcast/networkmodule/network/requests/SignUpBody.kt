/*
 * Gathers sign-up fields as properties, each annotated so Gson uses the same name as the key.
 */
package com.dallevik.podcast.networkmodule.network.requests

import com.google.gson.annotations.SerializedName

data class SignUpBody(
    @SerializedName("name")
    val name: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("memberJoiningType")
    val memberJoiningType: String,
    @SerializedName("memberJoiningCode")
    val memberJoiningCode: String? = null,
)

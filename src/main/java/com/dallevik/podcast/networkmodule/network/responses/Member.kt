/*
 * Member profile as sent in JSON, with nested email and push preference objects and flags for
 * Facebook and Twitter notification, decoded by Gson through the serialized names.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class Member(
    @SerializedName("name")    val name: String,
    @SerializedName("email")    val email: String,
    @SerializedName("uid")    val uid: String,
    @SerializedName("description")    val description: String,
    @SerializedName("emailPrefs")    val emailPrefs: EmailPrefs,
    @SerializedName("pushPrefs")    val pushPrefs: PushPrefs,
    @SerializedName("notifiedFacebook")    val notifiedFacebook: Boolean,
    @SerializedName("notifiedTwitter")    val notifiedTwitter: Boolean
)

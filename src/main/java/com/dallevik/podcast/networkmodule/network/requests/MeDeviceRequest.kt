/*
 * Describes a device by token, device string, platform and build version; each SerializedName pins
 * the Gson key to the property name.
 */
package com.dallevik.podcast.networkmodule.network.requests

import com.google.gson.annotations.SerializedName

data class MeDeviceRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("device")
    val device: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("buildVersion")
    val buildVersion: String
)

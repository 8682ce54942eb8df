/*
 * Outer Gson model whose appVersion key holds the AppVersion object.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class AppVersionWrapper(
    @SerializedName("appVersion")
    val appVersion: AppVersion
)

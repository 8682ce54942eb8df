/*
 * Gson model holding the Android entry found under the JSON key android.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class AppVersion(
    @SerializedName("android")
    val android: Android
)

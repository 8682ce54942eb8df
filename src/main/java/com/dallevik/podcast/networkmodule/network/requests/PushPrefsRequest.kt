/*
 * Wraps a PushPrefs object so Gson writes it under the pushPrefs key.
 */
package com.dallevik.podcast.networkmodule.network.requests

import com.google.gson.annotations.SerializedName
import com.dallevik.podcast.networkmodule.network.responses.PushPrefs

data class PushPrefsRequest(
    @SerializedName("pushPrefs")
    val pushPrefs: PushPrefs
)

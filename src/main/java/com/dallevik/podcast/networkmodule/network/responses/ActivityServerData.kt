/*
 * Maps raw activity JSON through Gson, keeping topic, actor and target as plain strings beside the
 * verb and a numeric time.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key equals its property name, so renaming a property keeps the JSON key
 * unchanged.
 */
data class ActivityServerData(@SerializedName("verb") val verb: String,
                              @SerializedName("topic") val topic: String,
                              @SerializedName("actor")val actor: String,
                              @SerializedName("time")val time: Long,
                              @SerializedName("target")val target: String)

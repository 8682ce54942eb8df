/*
 * Holds one Gson-mapped relation record: two strings (collected and entity), a notification flag
 * and an integer type.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class Relation(
    @SerializedName("collected") val collected: String,
    @SerializedName("entity") val entity: String,
    @SerializedName("notification") val notification: Boolean,
    @SerializedName("type") val type: Int
    )

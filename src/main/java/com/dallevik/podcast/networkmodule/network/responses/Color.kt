/*
 * Holds a color code and name read from JSON by Gson, plus a mutable, locally kept selection flag
 * that defaults to false.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class Color(
    @SerializedName("colorCode")
    val colorCode: String,
    @SerializedName("name")
    val name: String,
    var isSelected: Boolean = false
)

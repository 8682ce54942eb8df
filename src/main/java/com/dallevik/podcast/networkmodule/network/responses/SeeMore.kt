/*
 * Holds optional see-more text and its action string, both Gson-mapped and null by default.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class SeeMore(
    @SerializedName("seeMoreText")
    val seeMoreText: String? = null,

    @SerializedName("seeMoreTextAction")
    val seeMoreTextAction: String? = null,
)

/*
 * Gson parses a tag listing into TagResponse, and the alternate keys let "count" and "tags" fill
 * the same fields.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class TagResponse(
    @SerializedName(value = "totalTags", alternate = ["count"])
    val totalTags: Int,

    @SerializedName(value = "tagList", alternate = ["tags"])
    val tagList: List<TagItem>,

    @SerializedName("childTagList")
    val childTagList: List<TagItem>

)

/*
 * Holds one API-driven section as Gson reads it from JSON, each field bound to the key in its
 * SerializedName. Only title and api have no default, while the subtitle, return type and the
 * texts and actions for the empty-data and see-more cases may be absent.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Of all the fields, only more is a var, so it alone can be changed after the object is built.
 */
data class ApiData(
    @SerializedName("_id")
    val _id: Int? = null,
    @SerializedName("title")
    val title: String,
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("api")
    val api: String,
    @SerializedName("returnType")
    val returnType: String? = null,
    @SerializedName("noDataText")
    val noDataText: String? = null,
    @SerializedName("more")
    var more: Boolean? = null,
    @SerializedName("noDataActionText")
    val noDataActionText: String? = null,
    @SerializedName("seeMoreText")
    val seeMoreText: String? = null,
    @SerializedName("moreTextAction")
    val moreTextAction: String? = null,
    @SerializedName("noDataAction")
    val noDataAction: String? = null,
    @SerializedName("seeMoreTextAction")
    val seeMoreTextAction: String? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("actionText")
    val actionText: String? = null
)

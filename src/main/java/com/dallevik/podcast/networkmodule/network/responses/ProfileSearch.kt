/*
 * Describes one profile found by a search, mapped from JSON by Gson via the SerializedName keys;
 * uid alone is non-nullable.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class ProfileSearch(
        @SerializedName(value = "_id") val _id: Number? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("uid") val uid: String,
    @SerializedName("userName") val userName: String? = null,
    @SerializedName("isVerified") val isVerified: Boolean? = null,
    @SerializedName("isCurator") val isCurator: Boolean? = false,
    @SerializedName("isContributor") val isContributor: Boolean? = false,
     var following: Boolean = false
)

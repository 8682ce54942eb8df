/*
 * Holds Android minimum-upgrade and recommended version strings plus the messages for normal and
 * forced upgrades, mapped from JSON by Gson.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class Android(
        @SerializedName("minUpgradeVersion") val minUpgradeVersion: String,
        @SerializedName("minRecommendedVersion")val minRecommendedVersion: String,
        @SerializedName("upgradeMessage") val upgradeMessage: String,
        @SerializedName("forceUpgradeMessage") val forceUpgradeMessage: String)

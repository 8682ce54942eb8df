/*
 * JSON reply saying whether a new notification exists and how many notifications there are.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    @SerializedName("hasNewNotification")    val hasNewNotification: Boolean,
    @SerializedName("notificationCount")    val notificationCount: Int
)

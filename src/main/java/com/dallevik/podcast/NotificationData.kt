package com.dallevik.podcast

/**
 * The push notification payload, carried as JSON in GlobalLiveData.pushNotificationLiveData.
 */
data class NotificationData(
    val answerId: String? = null,
    val questionId: String? = null,
    val pageType: String? = null,
    var triggerType: String? = null,
    val message: String? = null,
    val url: String? = null,
    val uid: String? = null,
    val podcastSlug: String? = null,
    val episodeSlug: String? = null
)

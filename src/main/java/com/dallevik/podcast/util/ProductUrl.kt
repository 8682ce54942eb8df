package com.dallevik.podcast.util

import com.dallevik.podcast.networkmodule.di.apiBaseUrl

/**
 * Formats of the image urls served by the API host: a cover by its hash (full size or resized)
 * and a user's profile picture by uid, optionally with its update time to bypass caches.
 */
object ProductUrl {
    private val imageHost get() = apiBaseUrl ?: "https://api.listening-app.example/"

    val imageUrlFormat get() = "${imageHost}images/%s"
    val imageUrlFormat300X300 get() = "${imageHost}images/300x300/%s"
    val imageUrlFormat500X500 get() = "${imageHost}images/500x500/%s"
    val profileImageFormat get() = "${imageHost}profile-images/%s"
    val profileImageFormatWithUpdatedTime get() = "${imageHost}profile-images/%s?t=%s"
}

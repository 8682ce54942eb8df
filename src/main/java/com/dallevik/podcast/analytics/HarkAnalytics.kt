/*
 * Keeps the current and previous screen names, and logs each tracking call at info level through
 * Timber with its name and map.
 */
package com.dallevik.podcast.analytics

import com.dallevik.podcast.networkmodule.network.requests.UserIdentity
import timber.log.Timber

/**
 * Analytics front. No analytics service is bundled, so events, screens and users are logged
 * through Timber; the current and previous screen names are kept here.
 */
object HarkAnalytics {
    /**
     * The JvmName on the accessors of both properties keeps their JVM signatures from clashing
     * with the explicit get and set functions below.
     */
    @get:JvmName("currentScreenNameValue")
    @set:JvmName("currentScreenNameValue")
    var currentScreenName: String = ""

    @get:JvmName("previousScreenNameValue")
    @set:JvmName("previousScreenNameValue")
    var previousScreenName: String = ""

    fun getCurrentScreenName(): String = currentScreenName

    fun getPreviousScreenName(): String = previousScreenName

    fun setPreviousScreenName(screenName: String) {
        previousScreenName = screenName
    }

    /**
     * Repeating the current name is ignored, so the previous name survives: with current home,
     * screenChanged("search") makes previous home and current search, and a second
     * screenChanged("search") leaves both as they are.
     */
    fun screenChanged(screenName: String) {
        if (screenName != currentScreenName) {
            previousScreenName = currentScreenName
            currentScreenName = screenName
        }
    }

    fun trackScreen(screenName: String, map: Map<String, Any?> = emptyMap()) {
        Timber.i("trackScreen: $screenName $map")
    }

    fun trackEvent(eventName: String, map: Map<String, Any?>? = emptyMap()) {
        Timber.i("trackEvent: $eventName $map")
    }

    fun trackUser(userIdentity: UserIdentity?) {
        Timber.i("trackUser: $userIdentity")
    }

    fun trackUser(userId: String, email: String) {
        Timber.i("trackUser: $userId $email")
    }

    fun trackUser(email: String) {
        Timber.i("trackUser: $email")
    }
}

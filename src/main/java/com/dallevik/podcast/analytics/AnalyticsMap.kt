package com.dallevik.podcast.analytics

/**
 * Builds the property map sent with every analytics event.
 */
object AnalyticsMap {
    fun addDataInMap(map: Map<String, Any?>): Map<String, Any?> = HashMap(map)

    fun Map<String, Any?>.addDataInMap(): Map<String, Any?> = addDataInMap(this)
}

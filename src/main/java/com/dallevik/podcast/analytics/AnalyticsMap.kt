package com.dallevik.podcast.analytics

/**
 * Builds the property map sent with every analytics event.
 */
object AnalyticsMap {
    fun addDataInMap(data: Map<String, Any?>): Map<String, Any?> = HashMap(data)

    @JvmName("addDataInThisMap")
    fun Map<String, Any?>.addDataInMap(): Map<String, Any?> = addDataInMap(this)
}

package com.dallevik.podcast.feature.download.harklist

/**
 * Tells whether an entry is a whole harklist or a single answer.
 */
enum class ContainerDataType {
    HARKLIST, // one of harkLists
    ANSWER // one of answers
}

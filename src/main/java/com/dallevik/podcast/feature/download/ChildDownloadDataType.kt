/*
 * Each value's lowercase name is the dataType string that CombineDownloadItem compares.
 */
package com.dallevik.podcast.feature.download

enum class ChildDownloadDataType {
    EPISODE, ARTICLE
}

/*
 * Holds the state of one download: fixed identity, source URLs, local file paths and slugs. The
 * byte counts and status are mutable so they can change as the download progresses.
 */
package com.dallevik.podcast.feature.download

import kotlinx.coroutines.CoroutineScope

data class DownloadInfo(
    val downloadId: Long,
    val title: String,
    val audioPath: String,
    val parentImagePath: String,
    val childImagePath: String,
    var totalBytes: Long,
    var downloadedBytes: Long,
    var status: Int,
    val id: String,
    val dataType: ChildDownloadDataType,
    val data: String,
    val timeStamp: Long,
    val audioUrl: String,
    val parentImageUrl: String,
    val childImageUrl: String,
    val parentSlug: String,
    val childSlug: String,
    val coroutineScope: CoroutineScope
) {
    /**
     * Builds a DownloadableItem from the identity and remote fields only. Local paths, byte
     * counts, status, downloadId and the coroutine scope are left out.
     */
    fun mapToDownloadableItem(): DownloadableItem {
        return DownloadableItem(
            id,
            title,
            audioUrl,
            parentImageUrl,
            childImageUrl,
            parentSlug,
            childSlug,
            dataType,
            data,
            timeStamp
        )
    }
}

/*
 * Fetches a harklist item's metadata through DownloadHelper.downloadHarklistMetadata and does
 * nothing else.
 */
package com.dallevik.podcast.feature.download

import com.dallevik.podcast.feature.download.harklist.DownloadableHarklistItem

suspend fun startHarklistDownloadBody(item: DownloadableHarklistItem) {
    DownloadHelper.downloadHarklistMetadata(item)

}

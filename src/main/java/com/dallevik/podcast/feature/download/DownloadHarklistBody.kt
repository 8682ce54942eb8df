package com.dallevik.podcast.feature.download

import com.dallevik.podcast.feature.download.harklist.DownloadableHarklistItem
import com.dallevik.podcast.util.AnalyticsUtility
import timber.log.Timber

/**
 * Downloads a Harklist if it is not already downloaded.
 *
 * @param downloadableContainerItem The Harklist item to download.
 */
internal suspend fun downloadHarklistBody(downloadableContainerItem: DownloadableHarklistItem) {
    // This logs the negation, so "true" means the harklist is not yet downloaded.
    Timber.i(
        "checking downloaded harklist: ${
            DownloadHelper.isHarklistDownloaded(downloadableContainerItem.id).not()
        }"
    )

    // If the Harklist is already downloaded, do nothing.
    if (DownloadHelper.isHarklistDownloaded(downloadableContainerItem.id)) {
        return
    }

    // Initialize the download service.
    DownloadHelper.initDownloadService()

    // Track the download start event using AnalyticsUtility.
    AnalyticsUtility.trackDownloadHarklistEvent(
        "download_start",
        downloadableContainerItem.question
    )

    // Add the downloadable item to the waiting Harklist queue.
    DownloadHelper.waitingHarklistQueue.add(downloadableContainerItem)

    // If there are no downloads in progress and there are items waiting in the queue,
    // start downloading the next item.
    if (DownloadHelper.downloadingHarklistMap.isEmpty()) {
        // Only one harklist downloads at a time. This check always passes, because an item was
        // just queued.
        if (DownloadHelper.waitingHarklistQueue.isNotEmpty()) {
            val downloadableItem = DownloadHelper.waitingHarklistQueue.remove()
            // The head of the queue starts, which may be an earlier item rather than this one.
            DownloadHelper.startHarklistDownload(downloadableItem)
        }
    } else {
        // If there are downloads in progress, update the Harklist download UI.
        DownloadHelper.updateHarklistDownloadUi()
    }
}

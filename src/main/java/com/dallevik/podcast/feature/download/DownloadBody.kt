package com.dallevik.podcast.feature.download

/**
 * The `downloadBody` function adds a downloadable item to the waiting queue and starts the download
 * process based on a specific condition. If there are fewer than 2 items currently downloading and the
 * waiting queue is not empty, the first item is removed from the waiting queue and the download process
 * is started for that item.
 *
 * @param downloadableItem the item to be added to the waiting queue
 */
internal suspend fun downloadBody(downloadableItem: DownloadableItem) {
    DownloadHelper.waitingEpisodeQueue.add(downloadableItem)
    // This starts a download only while fewer than two episodes are in downloadingEpisodeMap. The
    // queue is never empty here, because an item was just added.
    if (DownloadHelper.downloadingEpisodeMap.size < 2 && DownloadHelper.waitingEpisodeQueue.isNotEmpty() ) {
        // The head of the queue starts, which is the new item only if nothing was waiting before
        // it.
        val downloadableItem = DownloadHelper.waitingEpisodeQueue.remove()
        DownloadHelper.startDownload(downloadableItem)
    }
}

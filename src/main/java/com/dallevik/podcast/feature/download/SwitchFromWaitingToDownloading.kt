/*
 * Takes the head of the waiting episode queue and starts downloading it.
 */
package com.dallevik.podcast.feature.download

suspend fun DownloadHelper.switchFromWaitingToDownloading() {
    val nextItem = waitingEpisodeQueue.remove()
    startDownload(nextItem)
}

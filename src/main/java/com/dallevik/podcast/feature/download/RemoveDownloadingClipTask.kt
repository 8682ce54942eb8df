package com.dallevik.podcast.feature.download

import com.dallevik.podcast.feature.download.harklist.ClipDownloadingInfo

import timber.log.Timber

internal class RemoveDownloadingClipTask(
    private val answerId: Int
) {
    suspend fun execute() {
        // This does nothing when the clip is not downloading, so the waiting queue is not
        // advanced.
        if (DownloadHelper.isClipDownloading(answerId)) {
            // The entry is copied before removal so its info is kept after the map entry is
            // dropped.
            val info = DownloadHelper.downloadingClipMap.get(answerId)?.copy()
            // Remove from downloadingClipMap now as new one can be downloading in the next steps
            Timber.i("remove Harklist Download: before downloading clip map size is:------------ ${DownloadHelper.downloadingClipMap.size}")
            DownloadHelper.downloadingClipMap.remove(answerId)
            Timber.i("remove Harklist Download: after downloading clip map size is: ${DownloadHelper.downloadingClipMap.size}")

            DownloadHelper.removeDownloadingClipFromDownloadingInfo(info)

            // Remove it from queue and switched to downloading
            DownloadHelper.switchFromWaitingClipToDownloading()
        }
    }
}

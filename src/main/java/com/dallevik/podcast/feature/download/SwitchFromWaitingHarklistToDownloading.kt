/*
 * Starts the next queued harklist download when no harklist is downloading. With nothing queued,
 * it instead refreshes the service notification title on the main thread.
 */
package com.dallevik.podcast.feature.download

import com.dallevik.podcast.feature.BottomNavFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

suspend fun DownloadHelper.switchFromWaitingHarklistToDownloading() {
    Timber.i("switchFromWaitingHarklistToDownloading called")
    if(downloadingHarklistMap.isEmpty()) {
        if(waitingHarklistQueue.isNotEmpty()) {
            Timber.i(" switchFromWaitingHarklistToDownloading isNotEmpty called")
            val nextItem = waitingHarklistQueue.remove()
            startHarklistDownload(nextItem)
        } else {
            val title = getNameForHarklistNotification(downloadingHarklistMap)
            withContext(Dispatchers.Main) {
                downloadService?.updateHarklistNotificationTitle(title)
            }
        }
    }
    // Runs on every call, even right after a new download starts, and clears the bottom
    // navigation's harklist progress state.
    withContext(Dispatchers.Main) {
        BottomNavFragment.bottomNavFragment?.setDownloadingHarklistForUiUpdate(null)
    }
}

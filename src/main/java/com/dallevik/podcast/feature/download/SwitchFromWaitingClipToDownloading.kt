/*
 * Moves the harklist clip queue forward. When no clip is downloading, the next waiting clip is
 * taken off the queue and started. If the queue is empty as well, the fragment's harklist data is
 * refreshed on Main. The harklist download UI is updated after this in every case.
 */
package com.dallevik.podcast.feature.download

import com.dallevik.podcast.feature.BottomNavFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

suspend fun switchFromWaitingClipToDownloading(){
    DownloadHelper.updateHarklistDownloadUi()
}

suspend fun DownloadHelper.switchFromWaitingClipToDownloading() {
    Timber.i("switchFromWaitingClipToDownloading called")
    Timber.i("remove Harklist Download: waiting clip queue size is: ${waitingClipQueue.size}")
    if(downloadingClipMap.isEmpty()) {
        if(waitingClipQueue.isNotEmpty()) {
            Timber.i(" switchFromWaitingClipToDownloading isNotEmpty called")
            val nextItem = waitingClipQueue.remove()
            startClipDownload(nextItem)
        } else {
            withContext(Dispatchers.Main){
                BottomNavFragment.bottomNavFragment?.refreshDownloadDataForHarklistType()
            }
        }
    }
    updateHarklistDownloadUi()
}

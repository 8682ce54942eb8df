/*
 * Cancels a harklist that is still downloading, then starts the next waiting one. It returns early
 * when the question is not in the shared downloading map. Otherwise it removes the map entry,
 * cancels unfinished intro and outro downloads, deletes their files and removes the answer clips.
 */
package com.dallevik.podcast.feature.download

import android.app.DownloadManager

import com.dallevik.podcast.feature.download.harklist.HarklistDownloadingInfo

import timber.log.Timber

internal class RemoveDownloadingHarklistTask(
    private val questionId: Int
) {

    suspend fun execute() {
        if (!DownloadHelper.downloadingHarklistMap.keys.contains(questionId)) {
            return
        }

        // The copy is taken before the entry is removed, so the cleanup below can still use the
        // info.
        val info = DownloadHelper.downloadingHarklistMap.get(questionId)?.copy()
        Timber.i("remove Harklist Download: before removed downloadingHarklistMap size is----: ${DownloadHelper.downloadingHarklistMap.size}")
        // Remove from downloadingHarklistMap now as new one can be downloading in the next steps
        DownloadHelper.downloadingHarklistMap.remove(questionId)
        Timber.i("remove Harklist Download: after removed downloadingHarklistMap size is----: ${DownloadHelper.downloadingHarklistMap.size}")

        info?.let {
            // Only a download that has an id and has not reached STATUS_SUCCESSFUL is cancelled;
            // the file is deleted in every case.
            if (info.introDownloadId != null && info.introDownloadStatus != DownloadManager.STATUS_SUCCESSFUL) {
                DownloadHelper.removeDownload(info.introDownloadId!!)
            }
            DownloadHelper.deleteFile(info.introPath)
            if (info.outroDownloadId != null && info.outroDownloadStatus != DownloadManager.STATUS_SUCCESSFUL) {
                DownloadHelper.removeDownload(info.outroDownloadId!!)
            }
            DownloadHelper.deleteFile(info.outroPath)

            // Remove the answer clips, last first
            info.question.recentAnswers?.reversed()?.forEach {
                DownloadHelper.removeClip(it._id)
            }
        }

        DownloadHelper.downloadingHarklistMap.remove(questionId)
        // Remove it from queue and switched to downloading
        DownloadHelper.switchFromWaitingHarklistToDownloading()
    }
}

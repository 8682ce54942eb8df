package com.dallevik.podcast.feature.download

import android.app.DownloadManager
import android.database.Cursor
import com.dallevik.podcast.feature.download.harklist.ClipDownloadingInfo
import com.dallevik.podcast.feature.download.harklist.HarklistDownloadingInfo
import com.dallevik.podcast.networkmodule.network.responses.Question
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Process-wide download state; every clip entry is polled and finished through the maps below.
 */
object DownloadHelper {

    private var downloadManager: DownloadManager? = null

    /**
     * Keyed by the question's _id, which is how a finished clip finds its harklist.
     */
    private val downloadingHarklistMap = ConcurrentHashMap<Int, HarklistDownloadingInfo>()
    /**
     * Keyed by answerId; an entry is removed once its clip reaches a final status.
     */
    private val downloadingClipMap = ConcurrentHashMap<Int, ClipDownloadingInfo>()

    // Polls the clip's audio download, keeps its progress and status up to date and finishes the clip once it is done
    suspend fun updateClipDownloadingInfo(answerId: Int) {
        val downloadingClip = downloadingClipMap[answerId]
        // The image and intro ids are read once here, so every pass of the loop checks these same
        // ids.
        val imageDownloadId = downloadingClipMap[answerId]?.imageDownloadId
        val introDownloadId = downloadingClipMap[answerId]?.introDownloadId
        var downloading: Boolean
        if (downloadingClip != null) {
            val downloadQuery = DownloadManager.Query().setFilterById(downloadingClip.clipAudioDownloadId)
            // Polling happens only if the clip is already RUNNING when this is called.
            downloading = downloadingClip.clipDownloadStatus == DownloadManager.STATUS_RUNNING
            // Removing the entry from the map from elsewhere stops this loop on its next check.
            while (downloading && downloadingClipMap[answerId] != null) {
                Timber.i("remove Harklist Download: in while Clip: ${downloadingClipMap[answerId]?.title} size is: ${downloadingClipMap.size}")
                val cursor: Cursor = downloadManager!!.query(downloadQuery)
                cursor.moveToFirst()
                val columnIndex: Int = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                // No row, no status column, or SUCCESSFUL all mean the audio is treated as
                // finished.
                if (cursor.count == 0 || columnIndex == -1 || (cursor.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL)) {
                    Timber.i("remove Harklist Download: cursor.count= ${cursor.count} title ${downloadingClipMap[answerId]?.title}")
                    downloading = false
                    Timber.i(" downloading false")
                    if (cursor.count == 0) {
                        cursor.close()
                    } else {
                        val downloadedByte = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        if (downloadingClipMap[answerId] != null) {
                            downloadingClipMap[answerId]?.downloadedBytes = downloadedByte
                            Timber.i("downloadInfo----- refresh set bytes: $downloadedByte")
                        }
                    }

                    if (downloadingClipMap[answerId] == null) {
                        Timber.i("remove Harklist Download: downloadingClipMap[answerId] is null")
                        Timber.i("delete downloading-------111")
                        break
                    }
                    Timber.i("remove Harklist Download: downloadingClipMap[answerId]= ${downloadingClipMap[answerId]?.title}")
                    // A finished audio counts as failed only when its id is -1; otherwise, even
                    // with no row, it counts as successful.
                    if (downloadingClipMap[answerId]?.clipAudioDownloadId == -1L) {
                        downloadingClipMap[answerId]?.audioDownloadStatus = DownloadManager.STATUS_FAILED
                    } else {
                        downloadingClipMap[answerId]?.audioDownloadStatus = DownloadManager.STATUS_SUCCESSFUL
                    }

                    updateStatusInClipDownloading(answerId, imageDownloadId, introDownloadId)
                    downloading = downloadingClipMap[answerId]?.clipDownloadStatus == DownloadManager.STATUS_RUNNING
                    if (isClipDownloadCompleted(answerId)) {
                        break
                    }
                    // Skips the delay, so the updated status is checked again straight away.
                    continue

                } else if (downloadingClipMap[answerId] == null) {
                    Timber.i("remove Harklist Download: downloadingClipMap[answerId] is null")
                    downloading = false
                    Timber.i("delete downloading-------111")
                    break
                } else {
                    Timber.i("remove Harklist Download: downloadingClipMap[answerId] is ${downloadingClipMap[answerId]?.title} size is: ${downloadingClipMap.size}")
                    val status = cursor.getInt(columnIndex)
                    val downloadedByte = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val totalByte = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    downloadingClipMap[answerId]?.downloadedBytes = downloadedByte
                    downloadingClipMap[answerId]?.totalBytes = totalByte
                    Timber.i(" downloadedByte is :$downloadedByte")

                    Timber.i("downloadInfo----- refresh set bytes--: $downloadedByte total bytes: $totalByte")
                    downloadingClipMap[answerId]?.audioDownloadStatus = status
                    updateStatusInClipDownloading(answerId, imageDownloadId, introDownloadId)
                    if (isClipDownloadCompleted(answerId)) {
                        break
                    }
                    // get clip download status
                    downloading = downloadingClipMap[answerId]?.clipDownloadStatus == DownloadManager.STATUS_RUNNING
                    cursor.close()

                }
                // Polls the download manager every 1.5 seconds.
                delay(1500L)
            }

        }
    }

    /**
     * Returns true once the clip is SUCCESSFUL or FAILED, after storing or dropping it, counting
     * it in its harklist and starting a waiting clip.
     */
    private suspend fun isClipDownloadCompleted(answerId: Int): Boolean {
        if (downloadingClipMap[answerId]?.clipDownloadStatus == DownloadManager.STATUS_SUCCESSFUL || downloadingClipMap[answerId]?.clipDownloadStatus == DownloadManager.STATUS_FAILED) {
            if (downloadingClipMap[answerId]?.clipDownloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                insertDownloadedClip(downloadingClipMap[answerId])
            } else {
                removeDownloadingClipFromDownloadingInfo(downloadingClipMap[answerId])
            }
            updateHarklistDownloadUi()
            // The question must be read before the entry is removed below, or the harklist
            // counters would not be updated.
            val question = downloadingClipMap[answerId]?.answer?.question
            updateHarklistDownloadingInfoFromClip(question, downloadingClipMap[answerId]?.clipDownloadStatus ?: DownloadManager.STATUS_SUCCESSFUL)
            downloadingClipMap.remove(answerId)
            // Runs after the removal, so the finished clip no longer takes a downloading slot.
            switchFromWaitingClipToDownloading()
            Timber.i("remove Harklist Download: clip download status successful")

            return true
        }
        return false
    }

    /**
     * The image status is refreshed but never decides the clip status; only the intro and the
     * audio do.
     */
    private suspend fun updateStatusInClipDownloading(answerId: Int, imageDownloadId: Long?, introDownloadId: Long?) {
        // image
        if (downloadingClipMap[answerId]?.imageDownloadStatus != DownloadManager.STATUS_SUCCESSFUL && imageDownloadId != null) {
            downloadingClipMap[answerId]?.imageDownloadStatus = getDownloadingStatus(imageDownloadId)
        }

        // intro
        if (downloadingClipMap[answerId]?.introDownloadStatus != DownloadManager.STATUS_SUCCESSFUL && introDownloadId != null) {
            downloadingClipMap[answerId]?.introDownloadStatus = getDownloadingStatus(introDownloadId)
        }

        // update clip download status
        if (downloadingClipMap[answerId]?.introDownloadStatus == DownloadManager.STATUS_SUCCESSFUL && downloadingClipMap[answerId]?.audioDownloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
            // Success needs both the intro and the audio to be SUCCESSFUL.
            downloadingClipMap[answerId]!!.clipDownloadStatus = DownloadManager.STATUS_SUCCESSFUL
        } else if (downloadingClipMap[answerId]?.introDownloadStatus == DownloadManager.STATUS_FAILED && (downloadingClipMap[answerId]?.introRetriedTime ?: 0) >= 2 ||
            downloadingClipMap[answerId]?.audioDownloadStatus == DownloadManager.STATUS_FAILED && (downloadingClipMap[answerId]?.audioRetriedTime ?: 0) >= 2
        ) {
            downloadingClipMap[answerId]?.clipDownloadStatus = DownloadManager.STATUS_FAILED
        } else if (downloadingClipMap[answerId]?.introDownloadStatus == DownloadManager.STATUS_FAILED) {
            // clip retry downloading intro if it failed
            retryClipIntroDownload(answerId)
        } else if (downloadingClipMap[answerId]?.audioDownloadStatus == DownloadManager.STATUS_FAILED) {
            // clip retry downloading audio if it failed
            retryClipAudioDownload(answerId)
        }
    }

    // count the finished clip as downloaded or failed in the downloading info of its harklist
    private fun updateHarklistDownloadingInfoFromClip(question: Question?, clipDownloadStatus: Int) {
        // With no question or no matching harklist entry, nothing is counted.
        if (question != null) {
            val downloadingHarklist = downloadingHarklistMap[(question._id)]
            if (downloadingHarklist != null) {
                if (clipDownloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                    downloadingHarklist.downloadedClip++
                } else {
                    downloadingHarklist.downloadingFailedClip++
                }
            }
        }
    }


}

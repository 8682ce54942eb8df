package com.dallevik.podcast.feature.download

import android.app.DownloadManager
import android.app.DownloadManager.STATUS_FAILED
import android.app.DownloadManager.STATUS_RUNNING
import android.app.DownloadManager.STATUS_SUCCESSFUL
import com.dallevik.podcast.feature.download.harklist.DownloadableHarklistItem
import com.dallevik.podcast.feature.download.harklist.HarklistDownloadingInfo
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.AnalyticsUtility
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

object DownloadHelper {
    internal var downloadManager: DownloadManager? = null
    internal val downloadingHarklistMap = ConcurrentHashMap<Int, HarklistDownloadingInfo>()
    private var failedHarklistItemMap = ConcurrentHashMap<Int, DownloadableHarklistItem>()


    // Polls the intro and outro downloads of a harklist until everything is finished,
    // retrying failed parts, then stores the harklist and starts the next waiting one.
    internal suspend fun updateHarklistDownloadingInfo(question: Question) {
        var downloadingInfo = downloadingHarklistMap[question._id] ?: return

        // True while work remains, despite the name: intro or outro not yet successful, or clips
        // unaccounted for. Example: totalClip 5, downloadedClip 3, downloadingFailedClip 1 gives 5
        // > 4, so polling continues.
        var isDownloadingComplete =
            (downloadingInfo.introDownloadStatus != STATUS_SUCCESSFUL || downloadingInfo.outroDownloadStatus != STATUS_SUCCESSFUL
                    || downloadingInfo.totalClip > downloadingInfo.downloadedClip + downloadingInfo.downloadingFailedClip)

        var isSendDownloadCompleteTracking = false
        // The condition is computed before this pass refreshes the statuses, so the loop ends only
        // on the pass after the one that first sees everything finished.
        while (isDownloadingComplete && downloadingInfo != null) {
            // Re-read every pass. If checkForFailingHarklist removed the entry, this returns
            // without inserting the harklist or starting the next one here, since that path
            // already did so.
            downloadingInfo = downloadingHarklistMap[question._id] ?: return
            isDownloadingComplete =
                (downloadingInfo.introDownloadStatus != STATUS_SUCCESSFUL || downloadingInfo.outroDownloadStatus != STATUS_SUCCESSFUL
                        || downloadingInfo.totalClip > downloadingInfo.downloadedClip + downloadingInfo.downloadingFailedClip)
            Timber.i("remove Harklist Download: status: " + downloadingInfo.introDownloadStatus + " outroStatus: " + downloadingInfo.outroDownloadStatus + " totalClip: " + downloadingInfo.totalClip + " downloaded:" + downloadingInfo.downloadedClip)

            // A null id means there is no intro to fetch, so it counts as finished.
            if (downloadingInfo.introDownloadId == null)
                downloadingInfo.introDownloadStatus = STATUS_SUCCESSFUL
            else {
                if (downloadingInfo.introDownloadStatus != STATUS_SUCCESSFUL) {
                    downloadingInfo.introDownloadStatus =
                        getDownloadingStatus(downloadingInfo.introDownloadId!!)
                    if (downloadingInfo.introDownloadStatus == STATUS_RUNNING) {
                    } else if (downloadingInfo.introDownloadStatus == DownloadManager.STATUS_FAILED) {
                        // Retrying stores a new download id and resets the status on the map
                        // entry, so the next pass polls the new download.
                        retryHaklistIntroDownload(question._id)
                    }
                } else {
                    downloadingInfo.introDownloadStatus = STATUS_SUCCESSFUL
                }

            }


            if (downloadingInfo.outroDownloadId == null)
                downloadingInfo.outroDownloadStatus = STATUS_SUCCESSFUL
            else {
                if (downloadingInfo.outroDownloadStatus != STATUS_SUCCESSFUL) {
                    downloadingInfo.outroDownloadStatus =
                        getDownloadingStatus(downloadingInfo.outroDownloadId!!)
                    if (downloadingInfo.outroDownloadStatus == STATUS_RUNNING) {
                    } else {
                        if (downloadingInfo.outroDownloadStatus == DownloadManager.STATUS_FAILED) {

                            retryHaklistOutroDownload(question._id)

                        }
                    }
                } else {
                    downloadingInfo.outroDownloadStatus = STATUS_SUCCESSFUL
                }

            }

            Timber.i("Download harklist testing :")
            delay(1500)
            // The flag keeps completion tracking to one event even though the loop keeps polling
            // while clips are still pending.
            if (downloadingInfo.introDownloadStatus == STATUS_SUCCESSFUL && downloadingInfo.outroDownloadStatus == STATUS_SUCCESSFUL) {
                if (!isSendDownloadCompleteTracking) {
                    isSendDownloadCompleteTracking = true
                    withContext(Dispatchers.Default) {
                        harklistDownloadCompletion(question)
                    }
                }
            }
            // Runs every pass, so a retry limit reached above is acted on in the same pass.
            checkForFailingHarklist(downloadingInfo)

        }

        val harklist = downloadingInfo ?: return

        insertDownloadedHarklist(harklist)

        // Removed before switching so the finished harklist no longer occupies the downloading map
        // when the next waiting one starts.
        downloadingHarklistMap.remove(question._id)
        switchFromWaitingHarklistToDownloading()
    }

    private suspend fun checkForFailingHarklist(downloadingInfo: HarklistDownloadingInfo) {
        // With totalClip and downloadingFailedClip both 0, this also treats the harklist as
        // failed.
        if (downloadingInfo.harkDownloadStatus == STATUS_FAILED || (downloadingInfo.totalClip == downloadingInfo.downloadingFailedClip)) {
            AnalyticsUtility.trackDownloadHarklistEvent(
                "download_fail",
                downloadingInfo.question
            )
            addHarklistIntoFailedMap(
                DownloadableHarklistItem(
                    downloadingInfo.question._id,
                    downloadingInfo.title,
                    downloadingInfo.question,
                    downloadingInfo.timeStamp
                )
            )

            updateHarklistDownloadUi()
            downloadingHarklistMap.remove(downloadingInfo.question._id)
            switchFromWaitingHarklistToDownloading()

        }
    }

    private fun addHarklistIntoFailedMap(downloadableContainerItem: DownloadableHarklistItem) {
        // Duplicate ids are ignored, so the preference is written only for a new failure.
        if (!isFailedHarklistDownload(downloadableContainerItem.id)) {
            failedHarklistItemMap[downloadableContainerItem.id] = downloadableContainerItem
            updateFailedHarklistDownloadInPref()
        }
    }

    internal fun removeDownload(downloadId: Long) {
        // A null downloadManager logs a null count; any exception from remove is logged and
        // swallowed.
        try {
            Timber.i("remove Harklist Download: downloadId " + downloadId + " : remove count" + downloadManager?.remove(downloadId)
            )
        } catch (e: Exception) {
            Timber.i("removeDownload exception: " + e.message)
        }

    }

    // Restarts the intro download at most twice before marking the harklist as failed.
    private suspend fun retryHaklistIntroDownload(questionId: Int) {
        var harklistDownloadingInfo = downloadingHarklistMap[questionId] ?: return
        // Allows two retries, three attempts in all. Only harkDownloadStatus is set here, and
        // checkForFailingHarklist reads it.
        if (harklistDownloadingInfo.harkIntroRetriedTime >= 2) {
            harklistDownloadingInfo.harkDownloadStatus = DownloadManager.STATUS_FAILED
        } else {
            harklistDownloadingInfo.harkIntroRetriedTime += 1
            // Throws if introUrl or introPath is null.
            harklistDownloadingInfo.introDownloadId =
                downloadEpisode(
                    harklistDownloadingInfo.introUrl!!,
                    harklistDownloadingInfo.introPath!!,
                    harklistDownloadingInfo.introFileName
                )
            // Marked running so the next poll queries the new id instead of retrying again at
            // once.
            harklistDownloadingInfo.introDownloadStatus = STATUS_RUNNING
        }
        Timber.i(
            "remove Harklist Download: status: new11 " + harklistDownloadingInfo.introDownloadStatus + " outroStatus: " + harklistDownloadingInfo.outroDownloadStatus + " totalClip: " + harklistDownloadingInfo.totalClip + " downloaded:" + harklistDownloadingInfo.downloadedClip)
    }

    // Restarts the outro download at most twice before marking the harklist as failed.
    private suspend fun retryHaklistOutroDownload(questionId: Int) {
        var harklistDownloadingInfo = downloadingHarklistMap[questionId] ?: return
        if (harklistDownloadingInfo.harkOurtoRetriedTime >= 2) {
            harklistDownloadingInfo.harkDownloadStatus = DownloadManager.STATUS_FAILED
        } else {
            harklistDownloadingInfo.harkOurtoRetriedTime += 1
            harklistDownloadingInfo.outroDownloadId =
                downloadEpisode(
                    harklistDownloadingInfo.outroUrl!!,
                    harklistDownloadingInfo.outroPath!!,
                    harklistDownloadingInfo.outroFileName
                )
            harklistDownloadingInfo.outroDownloadStatus = STATUS_RUNNING
        }
    }
}

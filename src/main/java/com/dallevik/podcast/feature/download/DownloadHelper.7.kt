package com.dallevik.podcast.feature.download

import android.app.DownloadManager
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.download.harklist.ClipDownloadingInfo
import com.dallevik.podcast.framework.extensions.getDurationTimeInSec
import com.dallevik.podcast.networkmodule.db.entities.DownloadedAnswer
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.util.Utility
import java.io.File
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.cancel
import timber.log.Timber

object DownloadHelper {

    internal var downloadManager: DownloadManager? = null
    private var downloadService: HarkDownloadService? = null

    internal val waitingEpisodeQueue = ConcurrentLinkedQueue<DownloadableItem>()
    internal val downloadingEpisodeMap = ConcurrentHashMap<String, DownloadInfo>()
    private var failedChildItemMap = ConcurrentHashMap<String,DownloadableItem>()
    internal val downloadingClipMap = ConcurrentHashMap<Int, ClipDownloadingInfo>()
    private var downloadedEpisodes = ConcurrentHashMap<String, DownloadedData>()

    private suspend fun retryClipIntroDownload(answerId: Int) {
        var clipDownloadingInfo = downloadingClipMap[answerId] ?: return

        // At most two retries per clip intro. The counter is bumped before the new request, so the
        // third call marks the whole clip failed instead of retrying.
        if (clipDownloadingInfo.introRetriedTime >= 2) {
            downloadingClipMap[answerId]?.let {
                it.clipDownloadStatus = DownloadManager.STATUS_FAILED
            }
            return
        }
        clipDownloadingInfo.introRetriedTime++
        val remoteUrl = clipDownloadingInfo.clipIntroUrl

        val redirectedUrl = clipDownloadingInfo.clipIntroPath
        val fileName = clipDownloadingInfo.introFileName

        val downloadId = downloadEpisode(remoteUrl, redirectedUrl, fileName)
        // -1 means no request was queued, which fails the whole clip rather than only its intro.
        if(downloadId != -1L) {
            clipDownloadingInfo.introDownloadId = downloadId
        } else {
            downloadingClipMap[answerId]?.let {
                it.clipDownloadStatus = DownloadManager.STATUS_FAILED
            }
        }
    }

    private suspend fun retryClipAudioDownload(answerId: Int) {
        var clipDownloadingInfo = downloadingClipMap[answerId] ?: return

        // Same two-retry limit as the intro, counted separately, so a clip can get up to two intro
        // and two audio retries.
        if (clipDownloadingInfo.audioRetriedTime >= 2) {
            downloadingClipMap[answerId]?.let {
                it.clipDownloadStatus = DownloadManager.STATUS_FAILED
            }
            return
        }
        clipDownloadingInfo.audioRetriedTime++
        val remoteUrl = clipDownloadingInfo.audioUrl
        val redirectedUrl = clipDownloadingInfo.audioPath
        val fileName = clipDownloadingInfo.audioFileName

        val downloadId = downloadEpisode(remoteUrl, redirectedUrl, fileName)
        if(downloadId != -1L) {
            clipDownloadingInfo.clipAudioDownloadId = downloadId
        } else {
            downloadingClipMap[answerId]?.let {
                it.clipDownloadStatus = DownloadManager.STATUS_FAILED
            }
        }

    }

    /**
     * A null argument is ignored. The refresh flag is set only after the row is inserted.
     */
    private suspend fun insertDownloadedClip(clipDownloadingInfo: ClipDownloadingInfo?) {
        if (clipDownloadingInfo != null) {
            Timber.i("Download clip successfully: clipDownloadingInfo: "+ clipDownloadingInfo.title)
            val downloadedAnswer =
                getDownloadedClipFromClipDownloadingInfo(clipDownloadingInfo)
            Timber.i("Download clip successfully: downloadedAnswer: "+downloadedAnswer.title)
            downloadAnswerDb.insertAnswer(downloadedAnswer)
            HarkClient.refreshDownloadScreen = true
        }
    }

    private fun getDownloadedClipFromClipDownloadingInfo(
        clipDownloadingInfo: ClipDownloadingInfo
    ): DownloadedAnswer = DownloadedAnswer(
        clipDownloadingInfo.answer._id,
        clipDownloadingInfo.answer.question?._id,
        clipDownloadingInfo.title,
        clipDownloadingInfo.description,
        clipDownloadingInfo.answer.getDurationTimeInSec(),
        clipDownloadingInfo.clipIntroUrl,
        clipDownloadingInfo.clipIntroPath,
        clipDownloadingInfo.imageUrl,
        clipDownloadingInfo.imagePath,
        clipDownloadingInfo.audioUrl,
        clipDownloadingInfo.audioPath,
        System.currentTimeMillis(),
        Gson().toJson(clipDownloadingInfo.answer)
    )

    /**
     * A download id of -1 is reported as failed without querying DownloadManager. A query that
     * finds no row is reported as successful, the same as a finished one.
     */
    private fun getDownloadingStatus(downloadId: Long): Int {

        if(downloadId == -1L) {
            Timber.i("Invalid downloadId: " +downloadId)
            return DownloadManager.STATUS_FAILED
        }

        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = downloadManager!!.query(query)
        cursor.moveToFirst()
        val statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
        // The count is checked first, so an empty cursor never has its status column read.
        if(cursor.count == 0 || cursor.getInt(statusColumn) == DownloadManager.STATUS_SUCCESSFUL) {
            Timber.i("Download harklist testing: status: downloaded downloadId " +downloadId)
            cursor.close()
            return DownloadManager.STATUS_SUCCESSFUL

        }
        val status = cursor.getInt(statusColumn)
        val reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))

        // Holds a DownloadManager status code, not a percentage; it starts as failed and keeps
        // that value for the paused reasons below.
        var percent = DownloadManager.STATUS_FAILED

        // Downloads paused for a retry or for an unknown reason are reported as failed
        if(reason == DownloadManager.PAUSED_WAITING_TO_RETRY || reason == DownloadManager.PAUSED_UNKNOWN) {
        }else{
            percent = status
        }
        cursor.close()
        Timber.i("Download harklist testing: pending Status: " + percent + " downloadId " +downloadId+ "  reason = "+reason)
        return percent

    }


    /**
     * Only shows a confirmation dialog; removal is left to the click listener.
     */
    fun removeDownload(
        context: Context,
        downloadableItem: DownloadableItem,
        lifecycleScopeObject: LifecycleCoroutineScope,
        listener: DownloadDeleteListener? = null
    ) {
        val message = context.getString(R.string.delete_from_downloads_message)
        val title = context.getString(R.string.remove_from_downloads)
        val yes = context.getString(R.string.yes)
        val no = context.getString(R.string.no)
        Utility.showCustomDialogTwoButton(
            context, title, message, yes, no,
            RemoveDownloadClickListener(
                lifecycleScopeObject,
                downloadableItem,
                listener
            ),true
        )
    }

    /**
     * Only the first matching state is cleared: downloaded, then downloading, then waiting, then
     * failed. A null id skips all of them, but the notification title is still refreshed.
     */
    suspend fun removeDownload(episodeId: String?) {
        episodeId?.apply {

            if (isDownloaded(this)) {
                deleteFile(downloadedEpisodes[this]?.parentImagePath)
                deleteFile(downloadedEpisodes[this]?.childImagePath)
                deleteFile(downloadedEpisodes[this]?.audioPath)
                downloadedEpisodes.remove(this)
                HarkClient.refreshDownloadScreen = true
                updateDownloadedEpisodeInPref()

            } else if (isDownloading(this)) {
                Timber.i("delete downloading-------")
                // Paths and the scope are read from the map before the entry is removed at the end
                // of this branch.
                downloadingEpisodeMap[this]?.let { downloadInfo ->
                    val reference = downloadInfo.downloadId
                    Timber.i("delete downloading------- removing")
                    downloadManager?.remove(reference)
                }

                deleteFile(downloadingEpisodeMap[this]?.parentImagePath)
                deleteFile(downloadingEpisodeMap[this]?.audioPath)
                try {
                    Timber.i("redirected cancelling url")
                    // Cancelling the scope may throw; that is only logged so the map entry is
                    // still removed.
                    downloadingEpisodeMap[this]?.coroutineScope?.cancel("cancelled by user")
                } catch (exc: Exception) {
                    Timber.i("exception handling redirected url")
                }

                downloadingEpisodeMap.remove(this)
                Timber.i("delete downloading-------removed from map")

            } else if (isDownloadInWaiting(this)) {
                // With no match, find returns null, and ConcurrentLinkedQueue.remove(null) returns
                // false without changing the queue.
                waitingEpisodeQueue.remove(waitingEpisodeQueue.find { it.id == episodeId })
            } else if (isFailedDownload(this)) {
                failedChildItemMap.remove(this)
                updateFailedDownloadInPref()
            }
            // Runs after every branch, including when the id matched no state.
            switchFromWaitingToDownloading()

        }
        val title = getNameForNotification(downloadingEpisodeMap)
        downloadService?.updateNotificationTitle(title)
    }

    /**
     * A null path or a missing file does nothing. A failed delete is only logged, not reported to
     * the caller.
     */
    internal fun deleteFile(path: String?) {
        path?.apply {
            val file = File(this)
            if (file.exists()) {
                if (file.delete())
                    Timber.i("file Deleted :$this")
                else
                    Timber.i("file Deleted NOT :$this")
            }
        }
    }

    /**
     * Reloads the map from preferences first, so entries saved but not held in memory are deleted
     * as well. Blank saved data returns early and leaves the in-memory map as it was.
     */
    suspend fun removeAllDownloadedEpisodes() {
        val savedData = SharedPreferenceData.getString("downloaded_data_as_string")
        if (savedData.isNullOrBlank())
            return
        val downloadedDataType = object : TypeToken<ConcurrentHashMap<String, DownloadedData>>() {}.type
        downloadedEpisodes = Gson().fromJson(savedData, downloadedDataType)

        // Keys are copied because removeDownload removes entries from downloadedEpisodes while
        // this loop runs.
        val episodeSet = HashSet<String>(downloadedEpisodes.keys)
        episodeSet.forEach { episodeId ->
            Timber.i("Testing --- episodeId")
            removeDownload(episodeId)
        }

        Timber.i("Testing ---------DOWNLOADED_DATA_AS_STRING: ${SharedPreferenceData.getString("downloaded_data_as_string")}")
        downloadedEpisodes = ConcurrentHashMap()
    }

    /**
     * Both methods have empty defaults, so implementers override only the one they need.
     */
    interface DownloadDeleteListener {
        fun onDeleteCompleted() {}
        fun onDeleteHarklistCompleted() {}
    }

}

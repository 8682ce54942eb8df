package com.dallevik.podcast.feature.download

import android.app.DownloadManager
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.download.harklist.DownloadableHarklistItem
import com.dallevik.podcast.feature.download.harklist.HarklistDownloadingInfo
import com.dallevik.podcast.util.AnalyticsUtility
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

// Tracks episode and harklist downloads: the download state maps and queues,
// the checks on whether an episode or harklist is downloading, waiting or
// failed, and the coroutine entry points that poll and start downloads.
object DownloadHelper {
    /**
     * Episode maps and the queue are keyed by String episode id; the harklist ones further down
     * use Int ids.
     */
    private var failedChildItemMap = ConcurrentHashMap<String, DownloadableItem>()
    internal val downloadingEpisodeMap = ConcurrentHashMap<String, DownloadInfo>()
    internal val waitingEpisodeQueue = ConcurrentLinkedQueue<DownloadableItem>()

    /**
     * updateInfo dereferences this with !!, so it must be set before polling starts.
     */
    internal var downloadManager: DownloadManager? = null
    private var downloadedEpisodes = ConcurrentHashMap<String, DownloadedData>()

    // Polls the DownloadManager every 1.5 seconds and mirrors the progress into the downloading map
    internal suspend fun updateInfo(episodeId: String) {
        // With no downloading entry for this id there is nothing to poll, so the function returns
        // at once.
        val downloadInfo = downloadingEpisodeMap[episodeId]
        if (downloadInfo != null) {
            val query = DownloadManager.Query().setFilterById(downloadInfo.downloadId)

            // Polls until the query finds no row, reports success, or the entry leaves the
            // downloading map.
            while (true) {
                val cursor = downloadManager!!.query(query)
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                // An empty cursor, a missing status column or a successful status ends polling;
                // the empty case is checked first because no row can be read from it.
                if (cursor.count == 0 || columnIndex == -1 || cursor.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL
                ) {
                    Timber.i(" downloading false" )
                    if (cursor.count == 0) {
                        cursor.close()
                        return
                    }
                    val downloadedByte = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    cursor.close()
                    // The entry can be removed while the query runs, so success is recorded only
                    // if it is still there.
                    if (downloadingEpisodeMap[episodeId] != null) {
                        downloadingEpisodeMap[episodeId]!!.status = DownloadManager.STATUS_SUCCESSFUL
                        downloadingEpisodeMap[episodeId]!!.downloadedBytes = downloadedByte

                        Timber.i("downloadInfo----- refresh set bytes: "
                                    + downloadedByte + " status:" + downloadingEpisodeMap[episodeId]!!.status
                        )

                        BottomNavFragment.bottomNavFragment?.setDownloadEpisodeForUiUpdate( downloadingEpisodeMap[episodeId]!!.copy())
                        switchFromDownloadingToDownloaded()
                    }
                    return
                }

                // The entry was removed elsewhere while polling, so the loop stops without
                // touching the map.
                if (downloadingEpisodeMap[episodeId] == null) {
                    Timber.i("delete downloading-------111")
                    cursor.close()
                    break
                }
                var status = cursor.getInt(columnIndex)
                val reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))

                // a download paused to retry or paused for an unknown reason is treated as STATUS_FAILED(16)
                if (reason == DownloadManager.PAUSED_WAITING_TO_RETRY || reason == DownloadManager.PAUSED_UNKNOWN
                ) {
                    status = DownloadManager.STATUS_FAILED
                }
                val downloadedByte = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                downloadingEpisodeMap[episodeId]!!.status = status
                downloadingEpisodeMap[episodeId]!!.downloadedBytes = downloadedByte
                downloadingEpisodeMap[episodeId]!!.totalBytes = totalBytes

                Timber.i(" downloadedByte is :" + downloadedByte + " status: " + downloadingEpisodeMap[episodeId]!!.status)

                Timber.i("downloadInfo----- refresh set bytes--: "
                            + downloadedByte + " total bytes: " + totalBytes + " reason : " + reason
                )

                BottomNavFragment.bottomNavFragment?.setDownloadEpisodeForUiUpdate( downloadingEpisodeMap[episodeId]!!)
                // Both success and failure go through switchFromDownloadingToDownloaded; on the
                // next pass a successful download ends the loop at the first check.
                when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> switchFromDownloadingToDownloaded()
                    DownloadManager.STATUS_FAILED -> switchFromDownloadingToDownloaded()
                }
                cursor.close()
                // delay suspends rather than blocks, so cancelling the calling coroutine also
                // stops the polling.
                delay(1500)
            }
        }
    }

    fun isDownloading(episodeId: String?): Boolean {
        return if (episodeId == null) {
            false
        } else {
            downloadingEpisodeMap.containsKey(episodeId)
        }
    }

    fun isFailedDownload(id: String?): Boolean {
        return if (id == null) {
            false
        } else {
            failedChildItemMap.containsKey(id)
        }
    }


    private var failedHarklistItemMap = ConcurrentHashMap<Int, DownloadableHarklistItem>()
    internal val downloadingHarklistMap = ConcurrentHashMap<Int, HarklistDownloadingInfo>()
    internal val waitingHarklistQueue = ConcurrentLinkedQueue<DownloadableHarklistItem>()

    /**
     * Between containsKey and the read the entry can be removed, so null is still possible for a
     * downloading id.
     */
    fun getDownloadItemInfo(episodeId: String): DownloadInfo? {
        return if (isDownloading(episodeId)) {
            downloadingEpisodeMap[episodeId]
        } else {
            null
        }
    }



    fun getDownloadedEpisode(episodeId: String): DownloadedData? {
        return if (isDownloaded(episodeId)) {
            downloadedEpisodes[episodeId]
        } else {
            null
        }
    }




    // check if it is in waiting queue
    fun isDownloadInWaiting(episodeId: String?) : Boolean {
        if(episodeId == null) return false
        // This is a linear scan of the queue, and its iteration may miss items added or removed
        // during the scan.
        val waitingItem: DownloadableItem? = waitingEpisodeQueue.firstOrNull{it.id == episodeId }
        return (waitingItem != null)
    }

    fun isHarklistDownloading(harklistId: Int): Boolean {
        return downloadingHarklistMap.containsKey(harklistId)
    }

    fun isFailedHarklistDownload(id: Int?): Boolean {
        return if (id == null) {
            false
        } else {
            failedHarklistItemMap.containsKey(id)
        }
    }

    fun isHarklistDownloadInWaiting(harklistId: Int): Boolean {
        val  waitingItem: DownloadableHarklistItem? = waitingHarklistQueue.firstOrNull{
            it.id == harklistId
        }
        return (waitingItem != null)
    }

    fun getHarklistDownloadingItemInfo(harklistId: Int): HarklistDownloadingInfo? {
        return if (isHarklistDownloading(harklistId)) {
            downloadingHarklistMap[harklistId]
        } else {
            null
        }


    }


    suspend fun downloadHarklist(downloadableContainerItem: DownloadableHarklistItem) {
        // A harklist that failed earlier is logged as a retry and removed before the new download
        // starts.
        if (isFailedHarklistDownload(downloadableContainerItem.id)) {
            AnalyticsUtility.trackDownloadHarklistEvent("download_retry", downloadableContainerItem.question)
            removeHarklist(downloadableContainerItem.id)
        }
        // Runs the block on Dispatchers.Default; the caller suspends until it finishes.
        withContext(Dispatchers.Default) {
            downloadHarklistBlock(downloadableContainerItem)
        }
    }

    internal suspend fun startHarklistDownload(downloadableContainerItem: DownloadableHarklistItem) {
        withContext(Dispatchers.Default) {
            startHarklistDownloadBlock(downloadableContainerItem)
        }
    }

    internal suspend fun switchFromWaitingHarklistToDownloading() {
        withContext(Dispatchers.Default) {
            switchFromWaitingHarklistToDownloadingBlock()
        }
    }

    internal suspend fun downloadHarklistMetadata(containerItem: DownloadableHarklistItem) {
        val question = containerItem.question
        // The question is read before switching dispatchers and passed in separately from the
        // item.
        withContext(Dispatchers.Default) {
            downloadHarklistMetadataBlock(question, containerItem)
        }
    }
}

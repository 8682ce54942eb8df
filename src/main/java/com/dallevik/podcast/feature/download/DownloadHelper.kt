package com.dallevik.podcast.feature.download

import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ReceiverCallNotAllowedException
import android.content.ServiceConnection
import android.os.Environment
import android.os.IBinder
import android.os.StatFs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallevik.podcast.HarkApplication
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.download.harklist.ClipDownloadingInfo
import com.dallevik.podcast.feature.download.harklist.DownloadableHarklistItem
import com.dallevik.podcast.feature.download.harklist.HarklistDownloadingInfo
import com.dallevik.podcast.networkmodule.db.DatabaseBuilder
import com.dallevik.podcast.networkmodule.db.entities.DownloadedAnswer
import com.dallevik.podcast.networkmodule.db.entities.DownloadedQuestion
import com.dallevik.podcast.networkmodule.db.helper.DownloadAnswerHelper
import com.dallevik.podcast.networkmodule.db.helper.DownloadQuestionHelper
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

// Holds the shared download state, the download service binding and the storage checks.
object DownloadHelper {
    /**
     * Milliseconds, 90,000 in total.
     */
    const val TOTAL_REDIRECT_TIME_OUT = 1000 * 90 // 90 sec
    internal val startsWith = "http"
    private const val EPISODES = "Episodes"
    private const val HARKLISTS = "Harklists"
    /**
     * In gigabytes. It is compared against whole-gigabyte values from the space checks below.
     */
    const val downloadStorageLimit = 3L
    private const val gbInByte = 1024*1024*1024
    private const val mbInByte = 1024*1024
    private var mDownloadBound = false
    var downloadService: HarkDownloadService? =
        null
    internal lateinit var baseDownloadPath: String
    internal var downloadManager: DownloadManager? = null

    /**
     * Episode state is keyed by String id, while harklist and clip state is keyed by Int id.
     */
    internal val waitingEpisodeQueue = ConcurrentLinkedQueue<DownloadableItem>()
    internal val downloadingEpisodeMap = ConcurrentHashMap<String, DownloadInfo>()
    private var failedChildItemMap = ConcurrentHashMap<String, DownloadableItem>()
    internal val waitingHarklistQueue = ConcurrentLinkedQueue<DownloadableHarklistItem>()
    internal val downloadingHarklistMap = ConcurrentHashMap<Int, HarklistDownloadingInfo>()
    private var failedHarklistItemMap = ConcurrentHashMap<Int, DownloadableHarklistItem>()
    internal val waitingClipQueue = ConcurrentLinkedQueue<Answer>()
    internal val downloadingClipMap = ConcurrentHashMap<Int, ClipDownloadingInfo>()
    /**
     * Replaced wholesale by initDownload, so callers should read this property each time rather
     * than keep a reference.
     */
    var downloadedEpisodes = ConcurrentHashMap<String, DownloadedData>()
        private set

    private val downloadAnswerDb: DownloadAnswerHelper by lazy {
        DatabaseBuilder.getInstance(HarkApplication.harkAppContext!!).downloadAnswerHelper
    }

    internal val downloadQuestionDb: DownloadQuestionHelper by lazy {
        DatabaseBuilder.getInstance(HarkApplication.harkAppContext!!).downloadQuestionHelper
    }

    /**
     * Binding is skipped once a connection has been reported. Android throws
     * ReceiverCallNotAllowedException when bindService is called from a BroadcastReceiver context,
     * and this only logs it.
     */
    private fun startDownloadService() {
        try {
            if (!mDownloadBound) {
                val mIntent =
                    Intent(
                        HarkApplication.harkAppContext,
                        HarkDownloadService::class.java
                    )
                HarkApplication.harkAppContext?.bindService(
                    mIntent,
                    mConnection,
                    Context.BIND_AUTO_CREATE
                )

            }
        } catch (e: ReceiverCallNotAllowedException) {
            e.message?.let {
                Timber.i("Exception $it")

            }
        }
    }

    /**
     * Loads the persisted download and failure maps and resolves the base download path. If the
     * external files directory is unavailable it returns before setting baseDownloadPath, and
     * reading that lateinit property afterwards throws.
     */
    fun initDownload() {
        val perAppDownloadPath = HarkApplication.harkAppContext
            ?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
        if (perAppDownloadPath.isNullOrEmpty())
            return

        DatabaseBuilder.getInstance(HarkApplication.harkAppContext!!)

        val downloadedEpisodesJson = SharedPreferenceData.getString("downloaded_data_as_string")
        val failedChildDownloadsJson = SharedPreferenceData.getString("failed_download_data_as_string")
        // A blank or missing preference keeps the current map. A non-blank one replaces the whole
        // map with its deserialized contents.
        if(!downloadedEpisodesJson.isNullOrBlank()) {
            downloadedEpisodes = Gson().fromJson(downloadedEpisodesJson, object : TypeToken<ConcurrentHashMap<String, DownloadedData>>() {}.type)
        }
        if(!failedChildDownloadsJson.isNullOrBlank()) {
            failedChildItemMap = Gson().fromJson(failedChildDownloadsJson, object : TypeToken<ConcurrentHashMap<String, DownloadableItem>>() {}.type)
        }

        val failedHarklistDownloadsJson = SharedPreferenceData.getString("failed_harklist_download_data_as_string")
        if(!failedHarklistDownloadsJson.isNullOrBlank()) {
            failedHarklistItemMap = Gson().fromJson(failedHarklistDownloadsJson, object : TypeToken<ConcurrentHashMap<Int, DownloadableHarklistItem>>() {}.type)
        }

        // This may stay null if the bottom navigation fragment has not been created yet.
        downloadManager = BottomNavFragment.bottomNavFragment?.downloadManger
        baseDownloadPath = HarkApplication
            .harkAppContext
            ?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path!!

    }

    fun getDownloadingChildItems(): ConcurrentHashMap<String, DownloadInfo> {
        return downloadingEpisodeMap
    }

    fun getFailedChildItems(): ConcurrentHashMap<String, DownloadableItem> {
        return failedChildItemMap
    }

    suspend fun getDownloadedHarklist() : List<DownloadedQuestion> {
        return downloadQuestionDb.getQuestions()
    }

    suspend fun getDownloadedHarklist(harklistId: Int) : DownloadedQuestion? {
        return downloadQuestionDb.getQuestion(harklistId)
    }

    suspend fun getDownloadedClips(harklistId: Int) : List<DownloadedAnswer> {
        return downloadAnswerDb.getAnswers(harklistId)
    }

    suspend fun isClipDownloaded(answerId: Int) : Boolean {
        val downloadedAnswer = downloadAnswerDb.getAnswer(answerId)
        return downloadedAnswer != null
    }

    suspend fun getDownloadedClip(answerId: Int) : DownloadedAnswer? {
        return downloadAnswerDb.getAnswer(answerId)
    }

    /**
     * A null id always counts as not downloaded.
     */
    fun isDownloaded(episodeId: String?, type: ChildDownloadDataType = ChildDownloadDataType.EPISODE): Boolean {
        episodeId?.let {
            return downloadedEpisodes.containsKey(it)
        }

        return false
    }

    suspend fun isHarklistDownloaded(harklistId: Int): Boolean {
        val myHarklist = downloadQuestionDb.getQuestion(harklistId)
        return myHarklist != null
    }

    /**
     * Sums the file sizes under dir in bytes, recursing into subdirectories on the Default
     * dispatcher. A null dir gives 0, and directories that listFiles() cannot read (it returns
     * null) add nothing.
     */
    internal suspend fun dirSize(dir: File?): Long {

        var result: Long = 0
        withContext(Dispatchers.Default) {
            fun calculateDirSize(dir: File) {
                val fileList = dir.listFiles()
                if (fileList != null) {
                    for (i in fileList.indices) {
                        // Recursive call if it's a directory
                        if (fileList[i].isDirectory) {
                            fileList[i].let { calculateDirSize(it) }
                        } else {
                            // Sum the file size in bytes
                            result = result.plus(fileList[i].length())
                        }
                    }
                }
            }
            if (dir != null) {
                calculateDirSize(dir)
            }
        }
        return result
    }
    /**
     * Returns false when the external downloads directory is unavailable. Both sides are compared
     * in whole gigabytes, so a 3.9 GB download folder counts as 3 and still passes the 3 GB limit,
     * while 3.9 GB free also counts as 3 and fails the "more than 3" check.
     */
    suspend fun isSpaceAvailableForDownload(): Boolean {
        // downloads may take up to downloadStorageLimit GB and the device needs more than that free
        val downloadDir = HarkApplication.harkAppContext?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val downloadedDataSize: Long? = if (downloadDir == null) {
            null
        } else {
            val dds = dirSize(downloadDir)
            Timber.i("downloaded size in mb:" + dds / mbInByte)
            if (dds != 0L) {
                dds / gbInByte
            } else {
                0L
            }

        }
        Timber.i("downloadedDataSize: $downloadedDataSize")
        return (downloadedDataSize != null
                && downloadedDataSize <= downloadStorageLimit && getAvailableInternalMemorySize() > downloadStorageLimit)
    }

    fun getAvailableInternalMemorySize(): Long {
        val path: File = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        // Either factor being zero means no usable space, so this reports 0 GB.
        if(blockSize == 0L || availableBlocks == 0L) {
            Timber.i("availableSpace: $blockSize ${availableBlocks}")
            return 0L
        }
        // The multiplication is done in Long before dividing, so large volumes don't overflow. The
        // result is truncated to whole gigabytes: 4096-byte blocks × 1,000,000 free blocks =
        // 4,096,000,000 bytes, which gives 3.
        val availableSpace = (blockSize) * (availableBlocks)/(gbInByte)
        Timber.i("availableSpace:: $availableSpace")

        return availableSpace
    }

    private val mConnection: ServiceConnection = object : ServiceConnection {
        // The cast throws if the binder is not this service's binder. The notification is built
        // from the episodes and harklists being downloaded at the moment the connection arrives.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder: HarkDownloadService.MyDownloadServiceBinder =
                service as HarkDownloadService.MyDownloadServiceBinder
            downloadService = binder.myDownloadService
            mDownloadBound = true
            //service is connected, so create the download notification view
            Timber.i("name created:1212222222222222222222-------")
            val episodeNames = getNameForNotification(DownloadHelper.downloadingEpisodeMap)
            val harklistNames = getNameForHarklistNotification(DownloadHelper.downloadingHarklistMap)
            downloadService?.createDownloadNotificationView(episodeNames, harklistNames)
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            Timber.i("Service disconnected called")
            // Clearing the flag lets the next startDownloadService call bind again.
            mDownloadBound = false
        }
    }

    @Synchronized
    internal fun initDownloadService() {
        if(!mDownloadBound) {
            startDownloadService()
        } else {
            mDownloadBound = true
        }
    }
}

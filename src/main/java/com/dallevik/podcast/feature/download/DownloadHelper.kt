/*
 * Manages offline downloads of episodes, harklists and single clips through the platform
 * DownloadManager, keeping every item's state in concurrent maps and queues on one singleton. An
 * episode moves from waiting to downloading (a new one starts only while fewer than two are
 * running) and then to the downloaded map or the failed map. Harklists and clips follow the same
 * waiting, downloading and failed path, and finished ones are stored as rows through the question
 * and answer database helpers. Polling loops query DownloadManager every 1.5 seconds, copy status
 * and byte counts into the maps, retry failed parts up to twice, and then start the next waiting
 * item. initDownload must run first: it restores the downloaded and failed episodes and the failed
 * harklists from shared preferences as JSON, and it sets downloadManager and baseDownloadPath,
 * which the polling code reads.
 */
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
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallevik.podcast.HarkApplication
import com.dallevik.podcast.feature.download.switchFromWaitingHarklistToDownloading as switchFromWaitingHarklistToDownloadingBlock
import com.dallevik.podcast.feature.download.switchFromWaitingToDownloading as startNextInMain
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
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import timber.log.Timber
import android.net.Uri
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.util.AnalyticsUtility
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.delay
import android.app.DownloadManager.STATUS_FAILED
import android.app.DownloadManager.STATUS_RUNNING
import android.app.DownloadManager.STATUS_SUCCESSFUL
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.framework.extensions.endTimeInSec
import com.dallevik.podcast.framework.extensions.startTimeInSec
import android.database.Cursor
import androidx.lifecycle.LifecycleCoroutineScope
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.getDurationTimeInSec
import com.dallevik.podcast.util.Utility
import java.util.HashSet
import kotlinx.coroutines.cancel
import android.media.MediaScannerConnection
import com.dallevik.podcast.customview.CustomDialog
import kotlinx.coroutines.launch

// Holds the shared download state, the download service binding and the storage checks.
object DownloadHelper {
    /**
     * Milliseconds, because getFinalURL1 passes it straight to HttpURLConnection's timeout
     * setters, so 1000 * 90 gives 90,000 ms.
     */
    const val TOTAL_REDIRECT_TIME_OUT = 1000 * 90 // 90 sec
    internal val startsWith = "http"
    private const val EPISODES = "Episodes"
    private const val HARKLISTS = "Harklists"
    /**
     * Counted in whole gigabytes. isSpaceAvailableForDownload checks the downloads folder size
     * against it and also requires free internal space above it.
     */
    const val downloadStorageLimit = 3L
    /**
     * 1024^3 = 1,073,741,824, which still fits in an Int. Dividing a Long byte count by it gives a
     * Long, truncated to whole gigabytes.
     */
    private const val gbInByte = 1024*1024*1024
    private const val mbInByte = 1024*1024
    /**
     * Set to true only in onServiceConnected and to false only in onServiceDisconnected.
     * initDownloadService reads it to decide whether to bind.
     */
    private var mDownloadBound = false
    /**
     * Null until the binder arrives in mConnection. Every caller uses ?., so notification updates
     * made before binding do nothing.
     */
    var downloadService: HarkDownloadService? =
        null
    /**
     * lateinit, assigned only at the end of initDownload. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var baseDownloadPath: String
    /**
     * Taken from BottomNavFragment in initDownload and null if that fragment is absent.
     * downloadEpisode then returns -1, while the polling loops dereference it with !!.
     */
    internal var downloadManager: DownloadManager? = null

    /**
     * FIFO of episodes not yet started. switchFromWaitingToDownloading hands them to the imported
     * starter while fewer than two are downloading.
     */
    internal val waitingEpisodeQueue = ConcurrentLinkedQueue<DownloadableItem>()
    /**
     * Keyed by episode id. An entry stays here until switchFromDownloadingToDownloaded moves it to
     * downloadedEpisodes or failedChildItemMap, or until a user removal deletes it.
     */
    internal val downloadingEpisodeMap = ConcurrentHashMap<String, DownloadInfo>()
    /**
     * A var because initDownload replaces it with the map read from
     * "failed_download_data_as_string". Earlier references returned by getFailedChildItems keep
     * pointing at the old map.
     */
    private var failedChildItemMap = ConcurrentHashMap<String, DownloadableItem>()
    internal val waitingHarklistQueue = ConcurrentLinkedQueue<DownloadableHarklistItem>()
    /**
     * Keyed by question id. updateHarklistDownloadingInfo and checkForFailingHarklist remove an
     * entry once the harklist is stored or has failed.
     */
    internal val downloadingHarklistMap = ConcurrentHashMap<Int, HarklistDownloadingInfo>()
    private var failedHarklistItemMap = ConcurrentHashMap<Int, DownloadableHarklistItem>()
    /**
     * Clips download one at a time: a clip leaves this queue only when downloadingClipMap is
     * empty.
     */
    internal val waitingClipQueue = ConcurrentLinkedQueue<Answer>()
    internal val downloadingClipMap = ConcurrentHashMap<Int, ClipDownloadingInfo>()
    /**
     * Keyed by episode id and written to "downloaded_data_as_string" after each change. The
     * private setter means only this object can swap in a new map.
     */
    var downloadedEpisodes = ConcurrentHashMap<String, DownloadedData>()
        private set

    /**
     * Built on first access and then reused for every later answer lookup, insert and delete.
     */
    private val downloadAnswerDb: DownloadAnswerHelper by lazy {
        downloadAnswerDbInitializer()
    }

    internal val downloadQuestionDb: DownloadQuestionHelper by lazy {
        DownloadQuestionDb()
    }

    /**
     * Binds with BIND_AUTO_CREATE, so the service is created if it is not running. The result
     * arrives later, asynchronously, in mConnection. ReceiverCallNotAllowedException is what
     * bindService throws when called from a BroadcastReceiver context; here it is only logged.
     */
    private fun startDownloadService() {
        try {
            if (!mDownloadBound) {
                val mIntent =
                    Intent(
                        HarkApplication.harkAppContext,
                        HarkDownloadService::class.java
                    )
                // When harkAppContext is null the safe call skips binding and no error is raised.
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
     * Returns before touching any state when the app's external Downloads folder is unavailable.
     * Otherwise it restores the persisted maps, replacing the current instances, and then sets
     * downloadManager and baseDownloadPath. removeAllDownloadedHarklist calls it again, so it must
     * stay repeatable.
     */
    fun initDownload() {
        val perAppDownloadPath = HarkApplication.harkAppContext
            ?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
        if (perAppDownloadPath.isNullOrEmpty())
            return

        // Called before any database helper is used; the returned instance is not kept.
        DatabaseBuilder.getInstance(HarkApplication.harkAppContext!!)

        val downloadedEpisodesJson = SharedPreferenceData.getString("downloaded_data_as_string")
        val failedChildDownloadsJson = SharedPreferenceData.getString("failed_download_data_as_string")
        if(!downloadedEpisodesJson.isNullOrBlank()) {
            // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
            // builds DownloadedData values instead of untyped maps.
            downloadedEpisodes = Gson().fromJson(downloadedEpisodesJson, object : TypeToken<ConcurrentHashMap<String, DownloadedData>>() {}.type)
        }
        if(!failedChildDownloadsJson.isNullOrBlank()) {
            failedChildItemMap = Gson().fromJson(failedChildDownloadsJson, object : TypeToken<ConcurrentHashMap<String, DownloadableItem>>() {}.type)
        }

        val failedHarklistDownloadsJson = SharedPreferenceData.getString("failed_harklist_download_data_as_string")
        if(!failedHarklistDownloadsJson.isNullOrBlank()) {
            failedHarklistItemMap = Gson().fromJson(failedHarklistDownloadsJson, object : TypeToken<ConcurrentHashMap<Int, DownloadableHarklistItem>>() {}.type)
        }

        downloadManager = BottomNavFragment.bottomNavFragment?.getDownloadManger()
        // The !! relies on the same lookup having returned a non-empty path a few lines above.
        baseDownloadPath = HarkApplication
            .harkAppContext
            ?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path!!

    }

    /**
     * Returns the live map, not a snapshot. Callers see later changes, and any change they make
     * affects the download logic.
     */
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

    /**
     * True exactly when the answer database has a row for this id. downloadClip and removeClip use
     * it to skip or route work.
     */
    suspend fun isClipDownloaded(answerId: Int) : Boolean {
        val downloadedAnswer = downloadAnswerDb.getAnswer(answerId)
        return downloadedAnswer != null
    }

    suspend fun getDownloadedClip(answerId: Int) : DownloadedAnswer? {
        return downloadAnswerDb.getAnswer(answerId)
    }

    /**
     * The answer comes only from the keys of downloadedEpisodes; a null id gives false.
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
     * Walks the tree recursively on Dispatchers.Default and sums file lengths. A null directory,
     * or one whose listFiles returns null, adds 0. Example: two files of 300 MB and 200 MB plus a
     * subfolder holding 100 MB give 629,145,600 bytes.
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
    suspend fun isSpaceAvailableForDownload(): Boolean {
        // downloads may take up to downloadStorageLimit GB and the device needs more than that free
        val downloadDir = HarkApplication.harkAppContext?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // The folder size is cut to whole gigabytes. For example, 3.9 GB becomes 3 and passes the
        // limit of 3, while 4.0 GB becomes 4 and fails. A missing external folder gives null, and
        // the method then returns false.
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
        // Free space is also whole gigabytes and must be greater than 3, so 3.8 GB free truncates
        // to 3 and the download is refused.
        return (downloadedDataSize != null
                && downloadedDataSize <= downloadStorageLimit && getAvailableInternalMemorySize() > downloadStorageLimit)
    }

    /**
     * Reports free space on the data partition in whole gigabytes, as block size times available
     * blocks. Example: 4096-byte blocks × 1,000,000 available = 4,096,000,000 bytes, which is 3
     * after integer division.
     */
    fun getAvailableInternalMemorySize(): Long {
        val path: File = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        // A zero from either StatFs value returns 0 early, which makes isSpaceAvailableForDownload
        // false.
        if(blockSize == 0L || availableBlocks == 0L) {
            Timber.i("availableSpace: $blockSize ${availableBlocks}")
            return 0L
        }
        val availableSpace = (blockSize) * (availableBlocks)/(gbInByte)
        Timber.i("availableSpace:: $availableSpace")

        return availableSpace
    }

    /**
     * The cast requires the service to return a MyDownloadServiceBinder from onBind; any other
     * binder throws ClassCastException. After binding, the notification is built from the titles
     * of the current episode and harklist downloads, one per line.
     */
    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder: HarkDownloadService.MyDownloadServiceBinder =
                service as HarkDownloadService.MyDownloadServiceBinder
            downloadService = binder.getMyDownloadService()
            mDownloadBound = true
            //service is connected, so create the download notification view
            Timber.i("name created:1212222222222222222222-------")
            val episodeNames = getNameForNotification(DownloadHelper.downloadingEpisodeMap)
            val harklistNames = getNameForHarklistNotification(DownloadHelper.downloadingHarklistMap)
            downloadService?.createDownloadNotificationView(episodeNames, harklistNames)
        }

        // Only the flag is reset, so the next initDownloadService call binds again.
        // downloadService keeps its last value.
        override fun onServiceDisconnected(arg0: ComponentName) {
            Timber.i("Service disconnected called")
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

    /**
     * Starts the item's download when there is room for it; otherwise the storage warning shows.
     */
    suspend fun downloadChildItem(downloadableItem: DownloadableItem, fragment: Fragment) {
        if (isSpaceAvailableForDownload()) {
            download(downloadableItem)
        } else {
            // The alert is shown on Main because it builds UI from the fragment's context.
            // requireContext throws IllegalStateException if the fragment is no longer attached.
            withContext(Dispatchers.Main) { Utility.storageWarningAlert(fragment.requireContext()) }
        }
    }

    /**
     * A previously failed id is first cleared through removeDownload(String?), which drops it from
     * the failed map, saves that map and offers the slot to the next waiting episode. An id
     * already in downloadedEpisodes returns without binding or logging. Otherwise the service is
     * bound, a start event is logged and downloadBody runs on Main.
     */
    suspend fun download(downloadableItem: DownloadableItem){
        if (isFailedDownload(downloadableItem.id)){
            AnalyticsUtility.trackDownloadEvent("download_retry",downloadableItem)
            removeDownload(downloadableItem.id)
        }
        if (isDownloaded(downloadableItem.id)){
            return
        }
        initDownloadService()
        AnalyticsUtility.trackDownloadEvent("download_start",downloadableItem)
        withContext(Dispatchers.Main){
            downloadBody(downloadableItem)
        }

    }

    /**
     * startDownloadLaunch receives the withContext scope, and withContext does not return until
     * coroutines started in that scope finish. Every exception, including CancellationException
     * from a user removal, is logged and not passed to the caller.
     */
    internal suspend fun startDownload(downloadableItem: DownloadableItem) {

        try {
            withContext(Dispatchers.Default){
                startDownloadLaunch(this, downloadableItem)
            }
        }catch (e:Exception){
            Timber.i("catch exception redirected url... $e")
        }
    }

    private fun getFileNameWithExtension(downloadableItem: DownloadableItem): String {
        var nameWithExtension = downloadableItem.audioUrl.substring(downloadableItem.audioUrl.lastIndexOf("/") + 1)
        try {
            val extensionFirstVisitStartIndex = nameWithExtension.indexOf(".")
            var extension = nameWithExtension.substring(extensionFirstVisitStartIndex + 1).trim()
            var extensionStart = extension.indexOf("?")
            val space = extension.indexOf(" ")
            if (extensionStart == -1) {
                if (space != -1) {
                    extensionStart = space
                }
            } else if (space != -1 && extensionStart > space) {
                extensionStart = space
            }
            if (extensionStart != -1) {
                extension = extension.substring(0, extensionStart)
            }
            nameWithExtension = nameWithExtension.substring(0, extensionFirstVisitStartIndex) + "." + extension
        } catch (e: Exception) {
        }

        return nameWithExtension
    }

    /**
     * Prefixes each title with a newline, and a null title gives an empty line. Example: titles
     * "A" and "B" give "\nA\nB"; an empty map gives "". The order follows the map's iteration, not
     * the order downloads started.
     */
    internal fun getNameForNotification(downloadingMap:ConcurrentHashMap<String, DownloadInfo>):String{
        var name = ""
        downloadingMap.values.forEach {
            name += "\n${it.title ?: ""}"
        }
        Timber.i("name created: $name")
        return name;
    }

    /**
     * Same layout as getNameForNotification, but built from harklist titles for the second part of
     * the download notification.
     */
    internal fun getNameForHarklistNotification(harklistDownloadingMap:ConcurrentHashMap<Int, HarklistDownloadingInfo>):String{
        var name = ""
        harklistDownloadingMap.values.forEach {
            name += "\n${it.title ?: ""}"
        }
        Timber.i("name created : harklist $name" )
        return name;
    }

    @Throws(IOException::class)
    suspend fun getFinalURL1(url: String, totalTimeOut: Long): String = withContext(Dispatchers.IO) {
        // Lets the connection follow redirects and reports the URL it ended on
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = totalTimeOut.toInt()
            connection.readTimeout = totalTimeOut.toInt()
            connection.instanceFollowRedirects = true
            // Reading responseCode sends the request and follows the redirects, after which
            // connection.url holds the last location. HttpURLConnection does not follow a redirect
            // that changes protocol, such as http to https, so in that case the starting URL comes
            // back.
            connection.responseCode
            connection.url.toString()
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Returns the DownloadManager id, or -1 when downloadManager is null or building or enqueuing
     * the request throws; for example, DownloadManager.Request rejects a Uri that is not http or
     * https. A failed redirect check is rethrown instead, so callers that pass checkRedirect must
     * handle exceptions.
     */
    internal suspend fun downloadEpisode(url: String, path: String, title: String? = null, checkRedirect: Boolean = false): Long {
        Timber.i("url for download------: $url")
        var downloadUrl = url
        if (checkRedirect) {
            try {
                downloadUrl = withContext(Dispatchers.IO) {
                    // Connect and read are each limited by TOTAL_REDIRECT_TIME_OUT.
                    getFinalURL1(url, TOTAL_REDIRECT_TIME_OUT.toLong())
                }
            } catch (e: Exception) {
                Timber.i("catch exception redirected url $e")
                throw e
            }
        }
        Timber.i("url for download redirected------: $downloadUrl")
        Timber.i("url------: $downloadUrl")
        Timber.i("path------: $path")
        Timber.i("title-------: $title")
        val uri = Uri.parse(downloadUrl)
        var downloadId = -1L
        try {
            val request = DownloadManager.Request(uri)
            // The download may use Wi-Fi or mobile data but not roaming, shows no system
            // notification, and is written to the given file path.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                    .addRequestHeader("User-Agent", "DalleVik")
                    .setAllowedOverRoaming(false)
                    .setTitle(title ?: "")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                    .setDestinationUri(Uri.fromFile(File(path)))
            val enqueue = downloadManager?.enqueue(request) ?: -1L
            scanMedia(path)
            Timber.i("remove Harklist Download: downloadId $enqueue : download start")
            downloadId = enqueue
        } catch (e: Exception) {
            Timber.i("exception catched in download:  ${e.message}")
        }
        return downloadId
    }

    /**
     * Scans every downloading episode once. Successful ones move to downloadedEpisodes, and failed
     * ones move to the failed map and are torn down. Items in any other status stay as they are.
     * Iteration over a ConcurrentHashMap is weakly consistent, so changes made by removeDownload
     * during the walk do not throw ConcurrentModificationException.
     */
    internal suspend fun switchFromDownloadingToDownloaded() {
        Timber.i("switchFromDownloadingToDownloaded called")
        downloadingEpisodeMap.iterator().let { iterator->
            while (iterator.hasNext()){
                val item = iterator.next().value
                when(item.status){
                    DownloadManager.STATUS_SUCCESSFUL->{
                        Timber.i("switchFromDownloadingToDownloaded downloaded called ${item.title}")
                        val downloadedInfo = DownloadedData(item.parentImagePath, item.childImagePath,
                                item.audioPath, item.timeStamp, item.dataType, item.data)

                        // The episode is added to downloadedEpisodes before its downloading entry
                        // is removed, so a check in between sees it as downloaded rather than as
                        // unknown.
                        downloadedEpisodes[item.id] = downloadedInfo
                        withContext(Dispatchers.Main){
                            // The one-argument overload is a different function from this member
                            // and runs on Main.
                            switchFromDownloadingToDownloaded(item)
                        }
                        val downloadableItem = item.mapToDownloadableItem()
                        AnalyticsUtility.trackDownloadEvent("download_finish",downloadableItem)
                        iterator.remove()
                        // Saved after each success, so the stored map keeps every episode finished
                        // so far.
                        updateDownloadedEpisodeInPref()
                        switchFromWaitingToDownloading()
                    }
                    // Retry-paused and unknown-paused downloads arrive here as STATUS_FAILED.
                    DownloadManager.STATUS_FAILED->{
                        // The containsKey guard sends the fail event and writes preferences only
                        // the first time an id fails.
                        if (!failedChildItemMap.containsKey(item.id)){
                            val downloadableItem = item.mapToDownloadableItem()
                            AnalyticsUtility.trackDownloadEvent("download_fail",downloadableItem)
                            failedChildItemMap[item.id] = downloadableItem
                            updateFailedDownloadInPref()
                        }
                        // removeDownload cancels this item's own polling coroutine, which may be
                        // the one running here; the next waiting item must still start.
                        withContext(NonCancellable) {
                            // removeDownload finds the id still in the downloading map, so it
                            // removes the DownloadManager entry, deletes the partial files and
                            // cancels the item's scope. The id then remains only in
                            // failedChildItemMap.
                            removeDownload(item.id)
                            iterator.remove()
                            switchFromWaitingToDownloading()
                        }
                    }

                }
                // Set on every pass through the loop, whatever the item's status, so the download
                // screen reloads after each scan.
                HarkClient.refreshDownloadScreen = true;
            }
        }

    }

    /**
     * Gson writes the whole map each time, so the stored string always mirrors the in-memory map
     * right after a change.
     */
    private fun updateDownloadedEpisodeInPref() {
        SharedPreferenceData.setData("downloaded_data_as_string",Gson().toJson(downloadedEpisodes))
    }

    private fun updateFailedDownloadInPref() {
        SharedPreferenceData.setData("failed_download_data_as_string",Gson().toJson(failedChildItemMap))
    }

    private fun updateFailedHarklistDownloadInPref() {
        SharedPreferenceData.setData("failed_harklist_download_data_as_string",Gson().toJson(failedHarklistItemMap))
    }

    /**
     * The top-level function of the same name is imported as startNextInMain; calling the plain
     * name here would call this member again. Example: with one episode downloading and three
     * waiting, the imported starter runs on Main and the early return skips the title update. With
     * two or more downloading, nothing happens.
     */
    suspend fun switchFromWaitingToDownloading() {
        Timber.i("switchFromWaitingToDownloading called")
        if (downloadingEpisodeMap.size < 2){
            if (waitingEpisodeQueue.isNotEmpty()){
                Timber.i(" switchFromWaitingToDownloading size < 2 called")
                withContext(Dispatchers.Main){
                    startNextInMain()
                }
                return
            }
            Timber.i("name created:12123333333333-------")
            val name = getNameForNotification(downloadingEpisodeMap)
            downloadService?.updateNotificationTitle(name)
        }
    }

    // Tracks episode and harklist downloads: the download state maps and queues,
    // the checks on whether an episode or harklist is downloading, waiting or
    // failed, and the coroutine entry points that poll and start downloads.

    // Polls the DownloadManager every 1.5 seconds and mirrors the progress into the downloading map
    internal suspend fun updateInfo(episodeId: String) {
        // Returns at once if the episode is not downloading. The loop ends when DownloadManager no
        // longer has the id (state left as is), when the download succeeded or the status column
        // is missing (marked successful), or when the entry leaves the map (user removal).
        // Otherwise it records progress and waits.
        val downloadInfo = downloadingEpisodeMap[episodeId]
        if (downloadInfo != null) {
            val query = DownloadManager.Query().setFilterById(downloadInfo.downloadId)

            while (true) {
                val cursor = downloadManager!!.query(query)
                // moveToFirst returns false on an empty cursor. cursor.count is checked next,
                // before any getInt call on a row.
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                // A missing status column is handled like a finished download: the bytes so far
                // are read and the entry is marked successful.
                if (cursor.count == 0 || columnIndex == -1 || cursor.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL
                ) {
                    Timber.i(" downloading false" )
                    if (cursor.count == 0) {
                        cursor.close()
                        return
                    }
                    val downloadedByte = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    cursor.close()
                    if (downloadingEpisodeMap[episodeId] != null) {
                        downloadingEpisodeMap[episodeId]!!.status = DownloadManager.STATUS_SUCCESSFUL
                        downloadingEpisodeMap[episodeId]!!.downloadedBytes = downloadedByte

                        Timber.i("downloadInfo----- refresh set bytes: "
                                    + downloadedByte + " status:" + downloadingEpisodeMap[episodeId]!!.status
                        )

                        // copy() gives the UI a snapshot that later writes to the map entry do not
                        // change, unlike the live object passed further down.
                        BottomNavFragment.bottomNavFragment?.setDownloadEpisodeForUiUpdate( downloadingEpisodeMap[episodeId]!!.copy())
                        switchFromDownloadingToDownloaded()
                    }
                    return
                }

                // A null entry here means removeDownload deleted the episode while the loop was
                // sleeping.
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
                // A failure sends the item through removeDownload, which also removes it from
                // DownloadManager. If this coroutine is still running afterwards, its next query
                // finds no row and returns.
                when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> switchFromDownloadingToDownloaded()
                    DownloadManager.STATUS_FAILED -> switchFromDownloadingToDownloaded()
                }
                cursor.close()
                // delay is a suspension point, so cancelling the item's scope stops the loop here.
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

    /**
     * Gives null for an id that is waiting, failed, downloaded or unknown, not only for absent
     * ones.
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
        // Linear scan of the queue on each call.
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

    /**
     * A retry first clears the failed state through removeHarklist; an id that is only failed
     * falls to its last branch. The download itself is started by downloadHarklistBody on
     * Dispatchers.Default.
     */
    suspend fun downloadHarklist(downloadableContainerItem: DownloadableHarklistItem) {
        if (isFailedHarklistDownload(downloadableContainerItem.id)) {
            AnalyticsUtility.trackDownloadHarklistEvent("download_retry", downloadableContainerItem.question)
            removeHarklist(downloadableContainerItem.id)
        }
        withContext(Dispatchers.Default) {
            downloadHarklistBody(downloadableContainerItem)
        }
    }

    /**
     * startHarklistDownloadLaunch gets the withContext scope, so coroutines it starts there keep
     * this call suspended until they finish.
     */
    internal suspend fun startHarklistDownload(downloadableContainerItem: DownloadableHarklistItem) {
        withContext(Dispatchers.Default) {
            startHarklistDownloadLaunch(this, downloadableContainerItem)
        }
    }

    internal suspend fun switchFromWaitingHarklistToDownloading() {
        withContext(Dispatchers.Default) {
            // The top-level function is imported as switchFromWaitingHarklistToDownloadingBlock,
            // so this does not call the same-named member again.
            switchFromWaitingHarklistToDownloadingBlock()
        }
    }

    internal suspend fun downloadHarklistMetadata(containerItem: DownloadableHarklistItem) {
        val question = containerItem.question
        withContext(Dispatchers.Default) {
            // Resolves to the two-argument overload, which takes the question read from the item,
            // running on Dispatchers.Default.
            downloadHarklistMetadata(question, containerItem)
        }
    }

    // Polls the intro and outro downloads of a harklist until everything is finished,
    // retrying failed parts, then stores the harklist and starts the next waiting one.
    internal suspend fun updateHarklistDownloadingInfo(question: Question) {
        // Returns at once for a harklist that is not downloading. Despite its name,
        // isDownloadingComplete is true while work remains. Example: totalClip 5 with 3 downloaded
        // and 1 failed gives 5 > 4, so polling goes on. Once the fifth clip finishes either way, 5
        // > 5 is false.
        var downloadingInfo = downloadingHarklistMap[question._id] ?: return

        var isDownloadingComplete =
            (downloadingInfo.introDownloadStatus != STATUS_SUCCESSFUL || downloadingInfo.outroDownloadStatus != STATUS_SUCCESSFUL
                    || downloadingInfo.totalClip > downloadingInfo.downloadedClip + downloadingInfo.downloadingFailedClip)

        var isSendDownloadCompleteTracking = false
        while (isDownloadingComplete && downloadingInfo != null) {
            // The map is read again on each pass. When a user removal or checkForFailingHarklist
            // has dropped the entry, the method returns without storing anything.
            downloadingInfo = downloadingHarklistMap[question._id] ?: return
            isDownloadingComplete =
                (downloadingInfo.introDownloadStatus != STATUS_SUCCESSFUL || downloadingInfo.outroDownloadStatus != STATUS_SUCCESSFUL
                        || downloadingInfo.totalClip > downloadingInfo.downloadedClip + downloadingInfo.downloadingFailedClip)
            Timber.i("remove Harklist Download: status: " + downloadingInfo.introDownloadStatus + " outroStatus: " + downloadingInfo.outroDownloadStatus + " totalClip: " + downloadingInfo.totalClip + " downloaded:" + downloadingInfo.downloadedClip)

            // A null intro id means there is no intro to fetch, so the intro counts as done.
            if (downloadingInfo.introDownloadId == null)
                downloadingInfo.introDownloadStatus = STATUS_SUCCESSFUL
            else {
                if (downloadingInfo.introDownloadStatus != STATUS_SUCCESSFUL) {
                    downloadingInfo.introDownloadStatus =
                        getDownloadingStatus(downloadingInfo.introDownloadId!!)
                    // RUNNING and any other status that is neither SUCCESSFUL nor FAILED (pending,
                    // paused) simply waits for the next pass. Only FAILED triggers a retry.
                    if (downloadingInfo.introDownloadStatus == STATUS_RUNNING) {
                    } else if (downloadingInfo.introDownloadStatus == DownloadManager.STATUS_FAILED) {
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
            // The 1.5 s wait comes before the completion check, so each pass is at least that long
            // apart.
            delay(1500)
            if (downloadingInfo.introDownloadStatus == STATUS_SUCCESSFUL && downloadingInfo.outroDownloadStatus == STATUS_SUCCESSFUL) {
                // The flag makes the scope-taking overload of updateHarklistDownloadingInfo run
                // only once, the first time both intro and outro are done.
                if (!isSendDownloadCompleteTracking) {
                    isSendDownloadCompleteTracking = true
                    withContext(Dispatchers.Default) {
                        updateHarklistDownloadingInfo(this, question)
                    }
                }
            }
            // It may remove the entry and start the next harklist; the next pass then returns at
            // the map lookup.
            checkForFailingHarklist(downloadingInfo)

        }

        // Read again after the loop, so a harklist removed in the meantime is not stored. Storing
        // comes before removing it from the map and starting the next waiting harklist.
        val harklist = downloadingHarklistMap[question._id] ?: return

        insertDownloadedHarklist(harklist)

        downloadingHarklistMap.remove(question._id)
        switchFromWaitingHarklistToDownloading()
    }

    private suspend fun checkForFailingHarklist(downloadingInfo: HarklistDownloadingInfo) {
        // Fails when an intro or outro used up its retries, or when every clip failed. Example: 4
        // of 4 clips failed. With totalClip 0 and no failures the two counts are also equal, so
        // the same branch runs.
        if (downloadingInfo.harkDownloadStatus == STATUS_FAILED || (downloadingInfo.totalClip == downloadingInfo.downloadingFailedClip)) {
            AnalyticsUtility.trackDownloadHarklistEvent(
                "download_fail",
                downloadingInfo.question
            )
            // The failed entry is rebuilt as a DownloadableHarklistItem, the type downloadHarklist
            // takes, so the harklist can be retried from the failed map.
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
        // A duplicate id is ignored, and the failed map is saved to preferences only when it
        // actually changes.
        if (!isFailedHarklistDownload(downloadableContainerItem.id)) {
            failedHarklistItemMap[downloadableContainerItem.id] = downloadableContainerItem
            updateFailedHarklistDownloadInPref()
        }
    }

    /**
     * DownloadManager.remove cancels the download and deletes its file. When downloadManager is
     * null the log shows null, and any exception is only logged.
     */
    internal fun removeDownload(downloadId: Long) {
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
        // Attempt counting: retries 0 → 1 → 2 after two failed restarts, and a third failure marks
        // the whole harklist failed, which checkForFailingHarklist acts on in the same pass.
        if (harklistDownloadingInfo.harkIntroRetriedTime >= 2) {
            harklistDownloadingInfo.harkDownloadStatus = DownloadManager.STATUS_FAILED
        } else {
            harklistDownloadingInfo.harkIntroRetriedTime += 1
            // Replacing the id and resetting the status to RUNNING makes the next pass query the
            // new download. If downloadEpisode returns -1, getDownloadingStatus reports FAILED and
            // uses up another retry. introUrl and introPath must be non-null here, or !! throws.
            harklistDownloadingInfo.introDownloadId =
                downloadEpisode(
                    harklistDownloadingInfo.introUrl!!,
                    harklistDownloadingInfo.introPath!!,
                    harklistDownloadingInfo.introFileName
                )
            harklistDownloadingInfo.introDownloadStatus = STATUS_RUNNING
        }
        Timber.i(
            "remove Harklist Download: status: new11 " + harklistDownloadingInfo.introDownloadStatus + " outroStatus: " + harklistDownloadingInfo.outroDownloadStatus + " totalClip: " + harklistDownloadingInfo.totalClip + " downloaded:" + harklistDownloadingInfo.downloadedClip)
    }

    // Restarts the outro download at most twice before marking the harklist as failed.
    private suspend fun retryHaklistOutroDownload(questionId: Int) {
        var harklistDownloadingInfo = downloadingHarklistMap[questionId] ?: return
        // Same limit as the intro: after two restarts, the next failure marks the harklist failed.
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


    private suspend fun insertDownloadedHarklist(
        harklistDownloadingInfo: HarklistDownloadingInfo
    ) {
        AnalyticsUtility.trackDownloadHarklistEvent(
            "download_finish",
            harklistDownloadingInfo.question
        )
        Timber.i("Download Harklist successfully: harklistDownloadingInfo: ${harklistDownloadingInfo.title}")
        val downloadedHarklist = getDownloadedHarklistFromHarklistDownloadingInfo(harklistDownloadingInfo)
            .apply {
                Timber.i("Download Harklist successfully: downloadedHarklist: ${this.title}")
            }
        downloadQuestionDb.insertQuestion(downloadedHarklist)
        HarkClient.refreshDownloadScreen = true
    }

    /**
     * Changes the question object in place. Clips missing from the answer database are dropped and
     * their length is taken off clipRuntime. Example: clips of 30, 45 and 60 s with clipRuntime
     * 135; if the 45 s clip is missing, clipRuntime becomes 90 and answerCount 2. totalDuration
     * comes from totalruntime, which this pass leaves unchanged.
     */
    private suspend fun getDownloadedHarklistFromHarklistDownloadingInfo(
        harklistDownloadingInfo: HarklistDownloadingInfo
    ): DownloadedQuestion {
        val question = harklistDownloadingInfo.question
        val newRecentAnswers = ArrayList<Answer>()
        // Keep only clips that are actually downloaded and drop the runtime of the others
        question.recentAnswers?.forEach { answer ->
            if (isClipDownloaded(answer._id)) {
                newRecentAnswers.add(answer)
            } else {
                val duration = answer.endTimeInSec - answer.startTimeInSec
                question.clipRuntime -= duration
            }
        }
        // A null recentAnswers skips the loop, so answerCount becomes 0 and recentAnswers an empty
        // list. The adjusted question is then serialized into questionDataAsString.
        question.answerCount = newRecentAnswers.size
        question.recentAnswers = newRecentAnswers
        harklistDownloadingInfo.question = question

        return DownloadedQuestion(
            id = question._id,
            title = harklistDownloadingInfo.title,
            description = harklistDownloadingInfo.description,
            totalDuration = question.totalruntime.toInt(),
            clipCount = question.recentAnswers?.size ?: question.answerCount,
            backgroundColor = question.backgroundColor,
            introUrl = harklistDownloadingInfo.introUrl,
            introPath = harklistDownloadingInfo.introPath,
            outroUrl = harklistDownloadingInfo.outroUrl,
            outroPath = harklistDownloadingInfo.outroPath,
            timeStamp = harklistDownloadingInfo.timeStamp,
            questionDataAsString = Gson().toJson(harklistDownloadingInfo.question)
        )
    }

    suspend fun downloadClip(answer: Answer) {
        Timber.i("checking downloaded clip: ${!isClipDownloaded(answer._id)}")
        // An already-stored clip is still counted for its harklist.
        // updateHarklistDownloadingInfoFromClip counts it as downloaded only if the passed status
        // equals STATUS_SUCCESSFUL, and as failed otherwise.
        if (isClipDownloaded(answer._id)) {
            Timber.i("Download harklist testing : downloaded answer title: ${answer.title}")
            updateHarklistDownloadingInfoFromClip(
                answer.question,
                8
            )
            return
        }
        initDownloadService()
        // The new clip joins the back of the queue and the head is started, which may be an older
        // clip. Example: queue [A], add B, giving [A, B]; with nothing downloading, A starts and B
        // waits.
        waitingClipQueue.add(answer)
        // Start right away only when no other clip is downloading
        if (downloadingClipMap.isEmpty()) {
            val waitingAnswer = waitingClipQueue.remove() ?: return
            startClipDownload(waitingAnswer)
        }
    }

    internal suspend fun startClipDownload(answer: Answer) {
        Timber.i("Download harklist testing : start downloading answer title: ${answer.title}")
        withContext(Dispatchers.Default) {
            // The clip's work puts its entry in the map, which marks it as downloading; an entry
            // with the same _id replaces the old one.
            clipDownloadLauncher(answer)()
        }
    }

    internal suspend fun switchFromWaitingClipToDownloading() {
        withContext(Dispatchers.Default) {
            // poll returns null on an empty queue, so nothing starts. A clip that is still
            // downloading also blocks the next one.
            if (downloadingClipMap.isEmpty()) {
                waitingClipQueue.poll()?.let { startClipDownload(it) }
            }
        }
    }

    /**
     * The flag is written on Main, and the call returns Unit.
     */
    internal suspend fun updateHarklistDownloadUi() = withContext(Dispatchers.Main) {
        HarkClient.refreshDownloadScreen = true
    }


    // Polls the clip's audio download, keeps its progress and status up to date and finishes the clip once it is done
    suspend fun updateClipDownloadingInfo(answerId: Int) {
        val downloadingClip = downloadingClipMap[answerId]
        // The image id is read once here; the intro id is read on each pass, since a retry
        // replaces it.
        val imageDownloadId = downloadingClipMap[answerId]?.imageDownloadId
        // The loop runs while the clip's overall status is RUNNING and its entry exists. The query
        // reads clipAudioDownloadId from the entry captured at the start, which
        // retryClipAudioDownload updates in place.
        var downloading: Boolean
        if (downloadingClip != null) {
            downloading = downloadingClip.clipDownloadStatus == DownloadManager.STATUS_RUNNING
            while (downloading && downloadingClipMap[answerId] != null) {
                Timber.i("remove Harklist Download: in while Clip: ${downloadingClipMap[answerId]?.title} size is: ${downloadingClipMap.size}")
                val cursor: Cursor = downloadManager!!.query(DownloadManager.Query().setFilterById(downloadingClip.clipAudioDownloadId))
                cursor.moveToFirst()
                val columnIndex: Int = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                // No row, no status column, or success all end the audio poll. Audio with id -1 is
                // then marked FAILED, which leads updateStatusInClipDownloading to retry it. Any
                // other id is marked SUCCESSFUL.
                if (cursor.count == 0 || columnIndex == -1 || (cursor.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL)) {
                    Timber.i("remove Harklist Download: cursor.count= ${cursor.count} title ${downloadingClipMap[answerId]?.title}")
                    downloading = false
                    Timber.i(" downloading false")
                    if (cursor.count == 0) {
                        cursor.close()
                    } else {
                        val downloadedByte = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        cursor.close()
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
                    if (downloadingClipMap[answerId]?.clipAudioDownloadId == -1L) {
                        downloadingClipMap[answerId]?.audioDownloadStatus = DownloadManager.STATUS_FAILED
                    } else {
                        downloadingClipMap[answerId]?.audioDownloadStatus = DownloadManager.STATUS_SUCCESSFUL
                    }

                    // The intro id is read from the map here rather than captured, so a retried
                    // intro is queried by its new id.
                    updateStatusInClipDownloading(answerId, imageDownloadId, downloadingClipMap[answerId]?.introDownloadId)
                    downloading = downloadingClipMap[answerId]?.clipDownloadStatus == DownloadManager.STATUS_RUNNING
                    // A true result means the clip was stored or torn down and removed from the
                    // map, so polling stops.
                    if (isClipDownloadCompleted(answerId)) {
                        break
                    }
                    continue

                } else if (downloadingClipMap[answerId] == null) {
                    cursor.close()
                    Timber.i("remove Harklist Download: downloadingClipMap[answerId] is null")
                    downloading = false
                    Timber.i("delete downloading-------111")
                    break
                } else {
                    Timber.i("remove Harklist Download: downloadingClipMap[answerId] is ${downloadingClipMap[answerId]?.title} size is: ${downloadingClipMap.size}")
                    // In this branch the raw DownloadManager status is copied into
                    // audioDownloadStatus without mapping paused downloads to failed.
                    val status = cursor.getInt(columnIndex)
                    val downloadedByte = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val totalByte = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    downloadingClipMap[answerId]?.downloadedBytes = downloadedByte
                    downloadingClipMap[answerId]?.totalBytes = totalByte
                    Timber.i(" downloadedByte is :$downloadedByte")

                    Timber.i("downloadInfo----- refresh set bytes--: $downloadedByte total bytes: $totalByte")
                    downloadingClipMap[answerId]?.audioDownloadStatus = status
                    updateStatusInClipDownloading(answerId, imageDownloadId, downloadingClipMap[answerId]?.introDownloadId)
                    if (isClipDownloadCompleted(answerId)) {
                        cursor.close()
                        break
                    }
                    // get clip download status
                    downloading = downloadingClipMap[answerId]?.clipDownloadStatus == DownloadManager.STATUS_RUNNING
                    cursor.close()

                }
                delay(1500L)
            }

        }
    }

    /**
     * Runs only on a terminal status. Success inserts the clip row; failure cancels its downloads
     * and deletes its files. The harklist counters are then updated, the entry is removed and the
     * next waiting clip starts. The question is read before the entry is removed, because it comes
     * from that entry.
     */
    private suspend fun isClipDownloadCompleted(answerId: Int): Boolean {
        if (downloadingClipMap[answerId]?.clipDownloadStatus == DownloadManager.STATUS_SUCCESSFUL || downloadingClipMap[answerId]?.clipDownloadStatus == DownloadManager.STATUS_FAILED) {
            if (downloadingClipMap[answerId]?.clipDownloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                insertDownloadedClip(downloadingClipMap[answerId])
            } else {
                removeDownloadingClipFromDownloadingInfo(downloadingClipMap[answerId])
            }
            updateHarklistDownloadUi()
            val question = downloadingClipMap[answerId]?.answer?.question
            // The STATUS_SUCCESSFUL fallback applies only if the entry disappeared between these
            // reads.
            updateHarklistDownloadingInfoFromClip(question, downloadingClipMap[answerId]?.clipDownloadStatus ?: DownloadManager.STATUS_SUCCESSFUL)
            downloadingClipMap.remove(answerId)
            switchFromWaitingClipToDownloading()
            Timber.i("remove Harklist Download: clip download status successful")

            return true
        }
        return false
    }

    /**
     * Image and intro statuses are queried only until they reach SUCCESSFUL. The clip succeeds on
     * intro plus audio; the image status is not part of that. A part that failed with two retries
     * already used fails the clip. Otherwise the intro is retried before the audio. Example: intro
     * FAILED with 1 retry gets a new download and 2 retries, and its next failure fails the clip.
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
        // A null question, or a harklist no longer in the downloading map, leaves all counters
        // untouched.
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

    /**
     * Restarts the intro download into clipIntroPath. Once two retries are used, the clip is
     * marked failed instead. A -1 id from downloadEpisode fails the clip at once instead of
     * waiting for another poll.
     */
    private suspend fun retryClipIntroDownload(answerId: Int) {
        var clipDownloadingInfo = downloadingClipMap[answerId] ?: return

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
        if(downloadId != -1L) {
            clipDownloadingInfo.introDownloadId = downloadId
        } else {
            downloadingClipMap[answerId]?.let {
                it.clipDownloadStatus = DownloadManager.STATUS_FAILED
            }
        }
    }

    /**
     * Same rules as the intro retry, applied to the audio download, which is written to audioPath.
     */
    private suspend fun retryClipAudioDownload(answerId: Int) {
        var clipDownloadingInfo = downloadingClipMap[answerId] ?: return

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
     * A null info does nothing. Otherwise the row is inserted and the download screen is flagged
     * for reload.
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

    /**
     * The timestamp is taken when the row is built, and the full answer is kept as JSON next to
     * the URL and path pairs.
     */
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
     * -1 means the download was never enqueued, so it reports FAILED without querying.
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
        // An id that DownloadManager no longer knows (no row) is reported as SUCCESSFUL, the same
        // as a finished download.
        if(cursor.count == 0 || cursor.getInt(statusColumn) == DownloadManager.STATUS_SUCCESSFUL) {
            Timber.i("Download harklist testing: status: downloaded downloadId " +downloadId)
            cursor.close()
            return DownloadManager.STATUS_SUCCESSFUL

        }
        val status = cursor.getInt(statusColumn)
        val reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))

        // The variable holds a status, not a percentage. It stays STATUS_FAILED for the two paused
        // reasons and otherwise takes the raw status.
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
     * Nothing is removed here. The dialog gets a RemoveDownloadClickListener holding the item,
     * scope and listener, and the final true is the canceledOnTouchOutside argument.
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
     * Only the first matching state is handled, checked in the order downloaded, downloading,
     * waiting, failed. Starting the next waiting episode follows every branch. A null id skips all
     * of that but still refreshes the notification title.
     */
    suspend fun removeDownload(episodeId: String?) {
        episodeId?.apply {

            if (isDownloaded(this)) {
                // Files are deleted before the entry is removed, because their paths come from
                // that entry.
                deleteFile(downloadedEpisodes[this]?.parentImagePath)
                deleteFile(downloadedEpisodes[this]?.childImagePath)
                deleteFile(downloadedEpisodes[this]?.audioPath)
                downloadedEpisodes.remove(this)
                HarkClient.refreshDownloadScreen = true
                updateDownloadedEpisodeInPref()

            } else if (isDownloading(this)) {
                Timber.i("delete downloading-------")
                downloadingEpisodeMap[this]?.let { downloadInfo ->
                    val reference = downloadInfo.downloadId
                    Timber.i("delete downloading------- removing")
                    // DownloadManager.remove cancels the transfer. The following deleteFile calls
                    // also clear the parent image and audio paths.
                    downloadManager?.remove(reference)
                }

                deleteFile(downloadingEpisodeMap[this]?.parentImagePath)
                deleteFile(downloadingEpisodeMap[this]?.audioPath)
                try {
                    Timber.i("redirected cancelling url")
                    // Cancelling the item's scope stops its polling loop at the next suspension
                    // point.
                    downloadingEpisodeMap[this]?.coroutineScope?.cancel("cancelled by user")
                } catch (exc: Exception) {
                    Timber.i("exception handling redirected url")
                }

                downloadingEpisodeMap.remove(this)
                Timber.i("delete downloading-------removed from map")

            } else if (isDownloadInWaiting(this)) {
                // isDownloadInWaiting has just matched, so find returns a queued item to remove.
                waitingEpisodeQueue.remove(waitingEpisodeQueue.find { it.id == episodeId })
            } else if (isFailedDownload(this)) {
                failedChildItemMap.remove(this)
                updateFailedDownloadInPref()
            }
            switchFromWaitingToDownloading()

        }
        val title = getNameForNotification(downloadingEpisodeMap)
        downloadService?.updateNotificationTitle(title)
    }

    /**
     * A null path or a missing file does nothing, and a failed delete is only logged.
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
     * Reloads the map from preferences and copies its keys into a HashSet, because each
     * removeDownload call removes from downloadedEpisodes and rewrites preferences. An empty
     * stored value returns with the in-memory map unchanged.
     */
    suspend fun removeAllDownloadedEpisodes() {
        val savedData = SharedPreferenceData.getString("downloaded_data_as_string")
        if (savedData.isNullOrBlank())
            return
        val downloadedDataType = object : TypeToken<ConcurrentHashMap<String, DownloadedData>>() {}.type
        downloadedEpisodes = Gson().fromJson(savedData, downloadedDataType)

        val episodeSet = HashSet<String>(downloadedEpisodes.keys)
        episodeSet.forEach { episodeId ->
            Timber.i("Testing --- episodeId")
            removeDownload(episodeId)
        }

        Timber.i("Testing ---------DOWNLOADED_DATA_AS_STRING: ${SharedPreferenceData.getString("downloaded_data_as_string")}")
        // Replaced with a new empty map after every id has been removed.
        downloadedEpisodes = ConcurrentHashMap()
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the callback it
     * needs.
     */
    interface DownloadDeleteListener {
        fun onDeleteCompleted() {}
        fun onDeleteHarklistCompleted() {}
    }

    suspend fun removeAllDownloadedHarklist() {
        // Restores state first when the download folder exists; then every stored harklist goes
        // through removeHarklist, which takes its downloaded branch.
        if (isValidDownloadPathFound()) {
            initDownload()
        }

        val downloadedQuestions = getDownloadedHarklist()

        for (question in downloadedQuestions) {
            removeHarklist(question.id)
        }
    }

    suspend fun removeHarklistDownload(
        context: Context,
        question: Question,
        lifecycleScopeObject: LifecycleCoroutineScope,
        listener: DownloadDeleteListener? = null
    ) {
        // Removal happens only when the dialog's RemoveHarklistDownloadClickListener acts; this
        // call just shows the dialog.
        Utility.showCustomDialogTwoButton(
            context = context,
            title = context.getString(R.string.remove_from_downloads),
            desc = context.getString(R.string.delete_from_downloads_message),
            positiveButtonText = context.getString(R.string.yes),
            negativeButtonText = context.getString(R.string.no),
            listener = RemoveHarklistDownloadClickListener(lifecycleScopeObject, question, listener),
            canceledOnTouchOutside = true
        )
    }

    /**
     * The first matching state wins: downloaded, downloading, waiting, then failed. An id in none
     * of them changes nothing.
     */
    suspend fun removeHarklist(questionId: Int) {
        when {
            isHarklistDownloaded(questionId) -> {
                removeDownloadedHarklist(questionId)
            }
            isHarklistDownloading(questionId) -> {

                removeDownloadingHarklist(questionId)
            }
            else -> {
                if (isHarklistDownloadInWaiting(questionId)) {

                    removeWaitingHarklist(questionId)
                } else {
                    if (isFailedHarklistDownload(questionId)) {
                        DownloadHelper.failedHarklistItemMap.remove(questionId)
                        updateFailedHarklistDownloadInPref()
                    }
                }
            }
        }
    }

    /**
     * Each harklist is stored in Harklists/<question id> inside the app's external Downloads
     * folder.
     */
    suspend fun clearDownloadedHarklistDirectory(questionId: Int) {
        withContext(Dispatchers.IO) {
            clearDownloadedHarklistDirectoryBody(questionId)
        }
    }

    /**
     * Deletes the harklist's clips, intro and outro and its database rows.
     */
    private suspend fun removeDownloadedHarklist(harklistId: Int) {
        withContext(Dispatchers.IO) {
            RemoveDownloadedHarklistTask(harklistId).execute()
        }
    }

    /**
     * Children are deleted depth-first before their directory, because File.delete fails on a
     * non-empty directory. Exceptions are only logged.
     */
    internal fun deleteRecursive(fileOrDirectory: File) {
        try {
            if (fileOrDirectory.isDirectory && !fileOrDirectory.listFiles().isNullOrEmpty()) for (child in fileOrDirectory.listFiles()) deleteRecursive(
                child
            )
            Timber.i("file deleting: ${fileOrDirectory.path}")
            fileOrDirectory.delete()
        } catch (e: Exception) {
            Timber.i("exception: ${e.message}")
        }
    }

    /**
     * The else branch covers waiting clips and ids in no state; removeWaitingClip does nothing for
     * the latter.
     */
    internal suspend fun removeClip(clipId: Int) {
        when {
            isClipDownloaded(clipId) -> {
                removeDownloadedClip(clipId)
            }
            isClipDownloading(clipId) -> {
                removeDownloadingClip(clipId)
            }
            else -> {
                removeWaitingClip(clipId)
            }
        }
    }

    /**
     * Deletes the intro, image and audio files before the row, since their paths come from that
     * row.
     */
    internal suspend fun removeDownloadedClip(clipId: Int) {
        if (!isClipDownloaded(clipId)) {
            return
        }
        val clip = downloadAnswerDb.getAnswer(clipId)
        if (clip != null) {
            deleteFile(clip.introPath)
            deleteFile(clip.imagePath)
            deleteFile(clip.audioPath)
            downloadAnswerDb.deleteAnswer(clipId)
        }
    }

    /**
     * Removes only the first queued entry with this id; an absent id does nothing.
     */
    private fun removeWaitingHarklist(harklistId: Int) {
        val questionToBePurged = waitingHarklistQueue.firstOrNull {
            it.id == harklistId
        }
        if (questionToBePurged != null) {
            DownloadHelper.waitingHarklistQueue.remove(questionToBePurged)
        }
    }

    private fun removeWaitingClip(clipId: Int) {
        val clipToBePurged = waitingClipQueue.firstOrNull {
            it._id == clipId
        }
        if (clipToBePurged != null) {
            Timber.i("remove Harklist Download: before removed size is: ${waitingClipQueue.size}")
            waitingClipQueue.remove(clipToBePurged)
            Timber.i("remove Harklist Download: removed from clip queue ${clipToBePurged.title} and size is :${waitingClipQueue.size}")

        }
    }

    private suspend fun removeDownloadingHarklist(harklistId: Int) {
        withContext(Dispatchers.IO) {
            RemoveDownloadingHarklistTask(harklistId).execute()
        }
    }

    internal fun isClipDownloading(clipId: Int): Boolean {
        return downloadingClipMap.containsKey(clipId)
    }

    private suspend fun removeDownloadingClip(clipId: Int) {
        withContext(Dispatchers.IO) {
            RemoveDownloadingClipTask(clipId).execute()
        }
    }

    /**
     * Cancels all three DownloadManager ids and deletes all three local files. A null info does
     * nothing.
     */
    internal fun removeDownloadingClipFromDownloadingInfo(downloadingClip: ClipDownloadingInfo?) {
        downloadingClip?.let {
            removeDownload(it.clipAudioDownloadId)
            removeDownload(it.imageDownloadId)
            removeDownload(it.introDownloadId)
            deleteFile(it.clipIntroPath)
            deleteFile(it.imagePath)
            deleteFile(it.audioPath)
        }
    }

    /**
     * Like the other getters below, this returns the live collection, so callers see and share
     * later changes.
     */
    fun getWaitingChildItems(): ConcurrentLinkedQueue<DownloadableItem> {
        return waitingEpisodeQueue
    }

    fun getDownloadingHarklistItems(): ConcurrentHashMap<Int, HarklistDownloadingInfo> {
        return downloadingHarklistMap
    }

    fun getDownloadingHarklistItem(questionId: Int): HarklistDownloadingInfo? {
        return downloadingHarklistMap[questionId]
    }

    fun getFailedHarklistItems(): ConcurrentHashMap<Int, DownloadableHarklistItem> {
        return failedHarklistItemMap
    }

    fun getFailedHarklistItem(questionId: Int): DownloadableHarklistItem? {
        return failedHarklistItemMap[questionId]
    }

    fun getWaitingHarklistItems(): ConcurrentLinkedQueue<DownloadableHarklistItem> {
        return waitingHarklistQueue
    }

    fun getWaitingHarklistItem(questionId: Int): DownloadableHarklistItem? {
        return waitingHarklistQueue.firstOrNull {
            it.id == questionId
        }
    }

    /**
     * Asks the system media scanner to index the file twice: once through the static scanFile
     * call, and once through a connection that scans when connected and disconnects after the scan
     * completes. Any exception is logged.
     */
    private fun scanMedia(path: String) {
        try {
            val file = File(path)

            MediaScannerConnection.scanFile(
                HarkApplication.harkAppContext,
                arrayOf(file.toString()), null,
                object : MediaScannerConnection.OnScanCompletedListener {
                    override fun onScanCompleted(path: String?, uri: Uri?) {
                        Timber.d("Finished scanning $path - $uri")
                    }
                }
            )

            // lateinit lets the client callbacks refer to mediaScanner, which is assigned only
            // after the client object is built.
            lateinit var mediaScanner: MediaScannerConnection
            mediaScanner = MediaScannerConnection(
                HarkApplication.harkAppContext,
                object : MediaScannerConnection.MediaScannerConnectionClient {
                    override fun onMediaScannerConnected() {
                        Timber.d("Media scanner connected to download service")
                        mediaScanner.scanFile(path, null)
                    }

                    override fun onScanCompleted(path: String?, uri: Uri?) {
                        Timber.d(
                            "Media scanner completed downloaded service for $uri - $path"
                        )
                        mediaScanner.disconnect()
                    }
                }
            )
            mediaScanner.connect()
        } catch (e: Exception) {
            Timber.i("exception occurred: ${e.message}")
        }
    }

    /**
     * Uses the same test as initDownload's early return, so a true result means initDownload will
     * go on to set up its state.
     */
    fun isValidDownloadPathFound(): Boolean {
        val filePath =
            HarkApplication.harkAppContext?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
        return !filePath.isNullOrEmpty()
    }

}

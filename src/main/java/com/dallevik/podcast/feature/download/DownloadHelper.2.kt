package com.dallevik.podcast.feature.download

import android.app.DownloadManager
import android.net.Uri
import com.google.gson.Gson
import com.dallevik.podcast.feature.download.harklist.DownloadableHarklistItem
import com.dallevik.podcast.feature.download.harklist.HarklistDownloadingInfo
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.util.AnalyticsUtility
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object DownloadHelper {
    private var downloadService: HarkDownloadService? = null
    internal var downloadManager: DownloadManager? = null
    val waitingEpisodeQueue = ConcurrentLinkedQueue<DownloadableItem>()
    val downloadingEpisodeMap = ConcurrentHashMap<String, DownloadInfo>()
    private var failedChildItemMap = ConcurrentHashMap<String, DownloadableItem>()
    private var failedHarklistItemMap = ConcurrentHashMap<Int, DownloadableHarklistItem>()
    private var downloadedEpisodes = ConcurrentHashMap<String, DownloadedData>()

    suspend fun download(downloadableItem: DownloadableItem){
        // A failed item is cleared first so the retry reaches the download check below instead of
        // staying marked as failed.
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
            downloadInMain(downloadableItem = downloadableItem)
        }

    }

    private suspend fun startDownload(downloadableItem: DownloadableItem) {

        try {
            withContext(Dispatchers.Default){
                downloadInBackground(downloadableItem = downloadableItem)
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

    internal fun getNameForNotification(downloadingMap:ConcurrentHashMap<String, DownloadInfo>):String{
        var name = ""
        downloadingMap.values.forEach {
            // Each title goes on its own line after a leading newline. A null title gives a blank
            // line and an empty map gives "".
            name += "\n${it.title ?: ""}"
        }
        Timber.i("name created: $name")
        return name;
    }

    internal fun getNameForHarklistNotification(harklistDownloadingMap:ConcurrentHashMap<Int, HarklistDownloadingInfo>):String{
        var name = ""
        harklistDownloadingMap.values.forEach {
            // Same format as the episode notification title.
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
            // Reading the response code sends the request, so connection.url holds the URL after
            // any redirects.
            connection.responseCode
            connection.url.toString()
        } finally {
            connection.disconnect()
        }
    }

    private suspend fun downloadEpisode(url: String, path: String, title: String? = null, checkRedirect: Boolean = false): Long {
        Timber.i("url for download------: $url")
        var downloadUrl = url
        if (checkRedirect) {
            try {
                downloadUrl = withContext(Dispatchers.IO) {
                    // A timeout of 0 means HttpURLConnection waits with no limit for connect and
                    // read.
                    getFinalURL1(url, 0L)
                }
            } catch (e: Exception) {
                Timber.i("catch exception redirected url $e")
                // Rethrown so that a failed redirect check never enqueues the unresolved URL.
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
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                    .addRequestHeader("User-Agent", "DalleVik")
                    .setAllowedOverRoaming(false)
                    .setTitle(title ?: "")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                    .setDestinationUri(Uri.fromFile(File(path)))
            // Stays -1 when no DownloadManager is set or building and enqueuing the request
            // throws.
            val enqueue = downloadManager?.enqueue(request) ?: -1L
            scanMedia(path)
            Timber.i("remove Harklist Download: downloadId $enqueue : download start")
            downloadId = enqueue
        } catch (e: Exception) {
            Timber.i("exception catched in download:  ${e.message}")
        }
        return downloadId
    }

    private suspend fun switchFromDownloadingToDownloaded() {
        Timber.i("switchFromDownloadingToDownloaded called")
        // Entries are removed through the iterator while looping. The ConcurrentHashMap iterator
        // tolerates concurrent changes from other threads.
        downloadingEpisodeMap.iterator().let { iterator->
            while (iterator.hasNext()){
                val item = iterator.next().value
                when(item.status){
                    DownloadManager.STATUS_SUCCESSFUL->{
                        Timber.i("switchFromDownloadingToDownloaded downloaded called ${item.title}")
                        val downloadedInfo = DownloadedData(item.parentImagePath, item.childImagePath,
                                item.audioPath, item.timeStamp, item.dataType, item.data)

                        downloadedEpisodes[item.id] = downloadedInfo
                        withContext(Dispatchers.Main){
                            notifyDownloadedInMain(item)
                        }
                        val downloadableItem = item.mapToDownloadableItem()
                        AnalyticsUtility.trackDownloadEvent("download_finish",downloadableItem)
                        // Removed before the downloaded map is saved and the next waiting item is
                        // started, so the freed slot counts toward the limit of two.
                        iterator.remove()
                        updateDownloadedEpisodeInPref()
                        switchFromWaitingToDownloading()
                    }
                    // A paused download is treated the same as a failed one.
                    DownloadManager.STATUS_FAILED,DownloadManager.STATUS_PAUSED->{
                        // The failure is tracked and saved only once per id, even if the same id
                        // fails again before it is retried.
                        if (!failedChildItemMap.containsKey(item.id)){
                            val downloadableItem = item.mapToDownloadableItem()
                            AnalyticsUtility.trackDownloadEvent("download_fail",downloadableItem)
                            failedChildItemMap[item.id] = downloadableItem
                            updateFailedDownloadInPref()
                        }
                        removeDownload(item.id)
                        iterator.remove()
                        switchFromWaitingToDownloading()
                    }

                }
                // Set after every item, including ones still in progress.
                HarkClient.refreshDownloadScreen = true;
            }
        }

    }


    private fun updateDownloadedEpisodeInPref() {
        SharedPreferenceData.setData("downloaded_data_as_string",Gson().toJson(downloadedEpisodes))
    }

    private fun updateFailedDownloadInPref() {
        SharedPreferenceData.setData("failed_download_data_as_string",Gson().toJson(failedChildItemMap))
    }

    private fun updateFailedHarklistDownloadInPref() {
        SharedPreferenceData.setData("failed_harklist_download_data_as_string",Gson().toJson(failedHarklistItemMap))
    }

    suspend fun switchFromWaitingToDownloading() {
        Timber.i("switchFromWaitingToDownloading called")
        // No more than two downloads run at once. Below that limit, a waiting item is started if
        // there is one. Otherwise the notification title is rebuilt from the remaining downloads.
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


}

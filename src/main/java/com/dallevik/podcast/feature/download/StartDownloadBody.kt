/*
 * Sets up and starts one episode download. It makes a folder for the episode under the app's
 * external Downloads directory and records a DownloadInfo for the item's id in
 * DownloadHelper.downloadingEpisodeMap. It then asks DownloadHelper.downloadEpisode for two images
 * and the audio file. That map entry is shared state: if it is gone when the audio id comes back,
 * the queued download is removed again.
 */
package com.dallevik.podcast.feature.download

import android.net.Uri
import android.os.Environment
import com.dallevik.podcast.HarkApplication
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun startDownloadBody(
    scope: CoroutineScope,
    item: DownloadableItem
) {
    DownloadHelper.downloadManager?: return
    // Needs the application context and its external Downloads directory to be non-null, or the !!
    // throws before any file or entry is created.
    DownloadHelper.baseDownloadPath=HarkApplication.harkAppContext?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path!!

    // For example parentSlug "show" and childSlug "ep1" give <base>/Episodes/show-ep1, one folder
    // per parent and child pair.
    val episodePathDir = "${DownloadHelper.baseDownloadPath}${File.separator}Episodes${File.separator}${item.parentSlug}-${item.childSlug}"
    val file = File(episodePathDir)
    if (!file.exists()) {
        file.mkdirs()
    }
    val uri= Uri.parse(item.audioUrl)
    Timber.i("pathUri lastPathSegment = ${uri.lastPathSegment}")
    // A URL path ending in "/ep1.mp3" yields "ep1.mp3"; a URL with no path segment gets a random
    // UUID name with ".mp3".
    var pathChild=uri.lastPathSegment?:"${UUID.randomUUID()}.mp3"
    Timber.i("now child is: $pathChild")
    val redirectFilePath="${file.path}${File.separator}$pathChild"
    val redirectImagePathParent="${file.path}${File.separator}parentImage.jpg"
    val redirectImagePathChild="${file.path}${File.separator}childImage.jpg"
    val waitingTime=System.currentTimeMillis()
    DownloadHelper.downloadingEpisodeMap[item.id] = DownloadInfo(
        downloadId=waitingTime,
        title=item.title,
        audioPath = redirectFilePath,
        parentImagePath = redirectImagePathParent,
        childImagePath = redirectImagePathChild,
        totalBytes = 0L,
        downloadedBytes = 0L,
        status = 2,
        id = item.id,
        dataType = item.dataType,
        data = item.data,
        timeStamp = item.timeStamp,
        audioUrl = item.audioUrl,
        parentImageUrl = item.parentImageUrl,
        childImageUrl = item.childImageUrl,
        parentSlug = item.parentSlug,
        childSlug = item.childSlug,
        coroutineScope =scope
    )

    withContext(Dispatchers.Main) {
        // notify the UI on the main thread
        downloadStartedUpdate(item)
    }

    DownloadHelper.downloadEpisode(item.parentImageUrl,redirectImagePathParent,"image.jpg")
    DownloadHelper.downloadEpisode(item.childImageUrl,redirectImagePathChild,"image.jpg")
    val downloadId=DownloadHelper.downloadEpisode(item.audioUrl,redirectFilePath,pathChild,true)
    // After a 10 ms pause the map decides what happens next: an entry that is still there gets the
    // returned download id, and a missing one makes the queued audio be removed.
    delay(10)
    if (DownloadHelper.downloadingEpisodeMap[item.id]!=null){
        Timber.i("not cancelled when redirected")
        //                  update downloadId
        DownloadHelper.downloadingEpisodeMap[item.id]=DownloadHelper.downloadingEpisodeMap[item.id]?.copy(downloadId=downloadId)!!
    }else{
        Timber.i("cancel when redirected")
        //              if already cancelled during redirecting progress
        DownloadHelper.downloadManager?.remove(downloadId)

    }
//            when fail to redirect
    if (downloadId==-1L){
//                main thread
        withContext(Dispatchers.Main){
            downloadCompletedUpdate(item)
        }
    }else{

        Timber.i("name created:121211111111111111-------")
//                update UI
        val notificationTitle= DownloadHelper.getNameForNotification(DownloadHelper.downloadingEpisodeMap)
        DownloadHelper.downloadService?.updateNotificationTitle(notificationTitle)
        DownloadHelper.updateInfo(item.id)
    }

}

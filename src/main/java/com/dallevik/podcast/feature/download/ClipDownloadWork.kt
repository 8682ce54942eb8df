/*
 * Downloads one clip's image, intro and audio, in that order, into a folder under the app's
 * external downloads directory. Each download's return value is kept as that part's size in a
 * ClipDownloadingInfo. The record is stored in DownloadHelper.downloadingClipMap under the answer
 * id before the harklist notification and updateClipDownloadingInfo run with that id.
 */
package com.dallevik.podcast.feature.download

import android.os.Environment
import com.dallevik.podcast.HarkApplication
import com.dallevik.podcast.feature.download.harklist.ClipDownloadingInfo
import com.dallevik.podcast.framework.extensions.clipAudioUrl
import com.dallevik.podcast.framework.extensions.clipIntroUrl
import com.dallevik.podcast.framework.extensions.imageFromHash300
import com.dallevik.podcast.networkmodule.network.responses.Answer
import java.io.File
import timber.log.Timber

internal suspend fun clipDownloadWork(answer: Answer) {
    // Nothing is created or downloaded when no download manager is set.
    if (DownloadHelper.downloadManager == null) return
    // The !! throws if the app context or the external downloads directory is unavailable.
    DownloadHelper.baseDownloadPath =
            HarkApplication.harkAppContext?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path!!

    // The layout is <base>/Harklists/<question id>/<answer id>, and a null question gives the
    // folder name "null".
    val clipDownloadPath =
            DownloadHelper.baseDownloadPath + File.separator + "Harklists" + File.separator + answer.question?._id + File.separator + answer._id
    val file = File(clipDownloadPath)
    if (!file.exists()) {
        file.mkdirs()
    }
    // Keeps the text after the last slash, so .../clips/a1.mp3 gives a1.mp3; with no slash,
    // lastIndexOf is -1 and the whole URL is kept.
    val fileName = answer.clipAudioUrl.substring(answer.clipAudioUrl.lastIndexOf("/") + 1)
    val localFilePath = file.path + File.separator + fileName
    val localIntroFilePath = file.path + File.separator + "intro-" + fileName
    val localImageFilePath = file.path + File.separator + "image.jpg"
    Timber.i("imageDownload : title: ${answer.title} image: ${answer.imageFromHash300}")

    val imageSize = DownloadHelper.downloadEpisode(answer.imageFromHash300, localImageFilePath, "image.jpg")
    val introSize = DownloadHelper.downloadEpisode(answer.clipIntroUrl, localIntroFilePath, "intro-" + fileName)
    val audioSize = DownloadHelper.downloadEpisode(answer.clipAudioUrl, localFilePath, fileName)

    // Image, intro and audio all start out with status 2
    val ci = ClipDownloadingInfo(answer.title, answer.description,
            answer.clipAudioUrl, localFilePath, fileName,
            answer.imageFromHash300, localImageFilePath, "image.jpg",
            answer.clipIntroUrl, localIntroFilePath, "intro-" + fileName,
            0L, 0L,
            audioSize, imageSize, introSize,
            2, 2, 2, 2,
            answer = answer)

    DownloadHelper.downloadingClipMap[answer._id] = ci

    // The title comes from the harklist map, not the clip map that was just updated.
    val title = DownloadHelper.getNameForHarklistNotification(DownloadHelper.downloadingHarklistMap)
    DownloadHelper.downloadService?.updateHarklistNotificationTitle(title, "Downloading: ${answer.title}")
    DownloadHelper.updateClipDownloadingInfo(answer._id)

}

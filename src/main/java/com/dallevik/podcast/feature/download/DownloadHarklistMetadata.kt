/*
 * Prepares a harklist for download by making a folder for the question under the app's external
 * Downloads directory and starting downloads for its intro and outro audio when their URLs are not
 * blank. The download ids, paths and file names are then stored as a HarklistDownloadingInfo in
 * the shared DownloadHelper.downloadingHarklistMap. After that, the bottom navigation download
 * screen is flagged for a refresh, the UI and notification title are refreshed, and the question
 * is passed on to updateHarklistDownloadingInfo. Nothing happens when DownloadHelper has no
 * downloadManager.
 */
package com.dallevik.podcast.feature.download

import android.os.Environment
import com.dallevik.podcast.HarkApplication
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.download.harklist.DownloadableHarklistItem
import com.dallevik.podcast.feature.download.harklist.HarklistDownloadingInfo
import com.dallevik.podcast.networkmodule.network.responses.Question
import java.io.File
import kotlinx.coroutines.delay

suspend fun downloadHarklistMetadata(question: Question, containerItem: DownloadableHarklistItem) {
    if (DownloadHelper.downloadManager == null) return

    // The !! throws if the app context is null or if getExternalFilesDir returns null. It also
    // overwrites the shared baseDownloadPath that other DownloadHelper code reads.
    DownloadHelper.baseDownloadPath = HarkApplication.harkAppContext?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path


    // Gives a path of the form <base>/Harklists/<question _id>, so each question gets its own
    // folder.
    val path = DownloadHelper.baseDownloadPath + File.separator  + "Harklists" + File.separator + question._id

    val directory = File(path)

    if (!directory.exists()) {
        directory.mkdirs()
    }


    var introDownloadId: Long? = null
    var introName: String? = null
    var introPath: String? = null


    // Only URLs that are non-null and non-blank get past this check, which is what makes the !! on
    // the next line hold.
    if (question.customAttributes?.playlistIntro?.contentURI.isNullOrBlank().not()){
        val introURL = question.customAttributes?.playlistIntro?.contentURI!!
        // The file name is the text after the last "/", so ".../a/intro.mp3" gives "intro.mp3". If
        // the URL has no slash, lastIndexOf returns -1 and the whole URL becomes the name.
        introName = introURL.substring(introURL.lastIndexOf("/")+1)
        introPath = directory.path + File.separator + introName
        introDownloadId = DownloadHelper.downloadEpisode(introURL,introPath,introName)
          delay(200)
    }

    var outroDownloadId: Long? = null
    var outroName: String? = null
    var outroPath: String? = null

    // Works the same way as the intro block. When either URL is blank, its id, name and path stay
    // null in the stored info.
    if (question.customAttributes?.playlistOutro?.contentURI.isNullOrBlank().not()){
        val outroURL = question.customAttributes?.playlistOutro?.contentURI!!
        outroName = outroURL.substring(outroURL.lastIndexOf("/")+1)
        outroPath = directory.path + File.separator + outroName
        outroDownloadId = DownloadHelper.downloadEpisode(outroURL,outroPath,outroName)
        delay(200)
    }



    // Keyed by question _id, so a later call replaces this harklist's entry. totalClip falls
    // back to answerCount only when recentAnswers is null.
    DownloadHelper.downloadingHarklistMap.put(question._id , HarklistDownloadingInfo(
        title = question.title,
        description= question.description,
        totalClip = question.recentAnswers?.size?: question.answerCount,
        downloadedClip = 0,
        downloadingFailedClip = 0,
        introUrl = question.customAttributes?.playlistIntro?.contentURI,
        introPath = introPath,
        introFileName = introName,
        outroUrl = question.customAttributes?.playlistOutro?.contentURI,
        outroPath = outroPath,
        outroFileName = outroName,
        introDownloadId = introDownloadId,
        outroDownloadId = outroDownloadId,
        introDownloadStatus = 2,
        outroDownloadStatus = 2,
        timeStamp = containerItem.timeStamp,
        question = question,
    ))

    BottomNavFragment.bottomNavFragment?.setUpdateDownloadScreenForUiUpdate(true)

    DownloadHelper.updateHarklistDownloadUi()
    // The name is built from the whole map, so the notification title covers every harklist being
    // tracked, not only this one.
    val nameForHarklistNotification = DownloadHelper.getNameForHarklistNotification(DownloadHelper.downloadingHarklistMap)
    DownloadHelper.downloadService?.updateHarklistNotificationTitle(nameForHarklistNotification)

    DownloadHelper.updateHarklistDownloadingInfo(question)

}

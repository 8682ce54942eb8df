package com.dallevik.podcast.feature.download.harklist

import android.app.DownloadManager
import com.dallevik.podcast.networkmodule.network.responses.Question

/**
 * the class to store harklist, clips..., downloading info
 * currently only 5 pictures allow to be downloaded
 */
data class HarklistDownloadingInfo(
    val title: String,
    val description: String? = null,
    var totalClip: Int,
    var downloadedClip: Int,
    var downloadingFailedClip: Int,

    // url of vo
    val introUrl: String? = null,
    val introPath: String? = null,
    val introFileName: String? = null,
    val outroUrl: String? = null,
    val outroPath: String? = null,
    val outroFileName: String? = null,

    var introDownloadId: Long? = null,
    var outroDownloadId: Long? = null,

    var introDownloadStatus: Int = DownloadManager.STATUS_RUNNING,
    var outroDownloadStatus: Int = DownloadManager.STATUS_RUNNING,

    var harkDownloadStatus: Int = DownloadManager.STATUS_RUNNING,

    var harkIntroRetriedTime: Int = 0,
    var harkOurtoRetriedTime: Int = 0,

    // url list of picture (max 5)
    val imageUrl1: String? = null,
    val imageUrl2: String? = null,
    val imageUrl3: String? = null,
    val imageUrl4: String? = null,
    val imageUrl5: String? = null,

    val imagePath1: String? = null,
    val imagePath2: String? = null,
    val imagePath3: String? = null,
    val imagePath4: String? = null,
    val imagePath5: String? = null,

    var image1DownloadId: Long? = null,
    var image2DownloadId: Long? = null,
    var image3DownloadId: Long? = null,
    var image4DownloadId: Long? = null,
    var image5DownloadId: Long? = null,

    var image1DownloadStatus: Int = DownloadManager.STATUS_RUNNING,
    var image2DownloadStatus: Int = DownloadManager.STATUS_RUNNING,
    var image3DownloadStatus: Int = DownloadManager.STATUS_RUNNING,
    var image4DownloadStatus: Int = DownloadManager.STATUS_RUNNING,
    var image5DownloadStatus: Int = DownloadManager.STATUS_RUNNING,

    var timeStamp: Long,

    var question: Question
)

package com.dallevik.podcast.feature.home

import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.networkmodule.network.responses.Question

// Arguments left out fall back to updateDownloadUi's own defaults.
suspend fun HarklistDetailFragment.refreshDownloadStateFor(question: Question) {
    val isDownloaded = DownloadHelper.isHarklistDownloaded(question._id)
    val isDownloading = DownloadHelper.isHarklistDownloading(question._id)
    val isWaiting = DownloadHelper.isHarklistDownloadInWaiting(question._id)
    val isFailed = DownloadHelper.isFailedHarklistDownload(question._id)

    // Branch order sets priority: downloaded, then waiting, failed, downloading, so only one state
    // is shown.
    when {
        isDownloaded -> {
            updateDownloadUi(downloaded = true)
        }
        isWaiting -> {
            updateDownloadUi(downloadInWaiting = true)
        }
        isFailed -> {
            updateDownloadUi(downloadRetry = true)
        }
        isDownloading -> {
            val info = DownloadHelper.getHarklistDownloadingItemInfo(question._id)
            // With no progress info the UI still enters downloading state, showing 0 of 0 clips.
            val totalClip = info?.totalClip ?: 0
            val downloadedClip = info?.downloadedClip ?: 0
            updateDownloadUi(downloading = true, maxDownload = totalClip, progressDownload = downloadedClip)
        }
        else -> {
            updateDownloadUi()
        }
    }
}

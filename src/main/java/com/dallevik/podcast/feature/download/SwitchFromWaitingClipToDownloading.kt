package com.dallevik.podcast.feature.download

suspend fun switchFromWaitingClipToDownloading(){
    // Refreshes the harklist download UI through DownloadHelper.
    DownloadHelper.updateHarklistDownloadUi()
}

/*
 * Carries one clip's download state: audio, image and intro each have a URL, path, file name,
 * download id and status, plus shared byte counts, retry counters and the source Answer.
 */
package com.dallevik.podcast.feature.download.harklist

import com.dallevik.podcast.networkmodule.network.responses.Answer

/**
 * The var fields are updated as downloads progress, while imageDownloadId is val and never
 * changes; all four statuses start at 2 and both retry counts start at 0.
 */
data class ClipDownloadingInfo(
        val title: String,
        val description: String? = null,
        val audioUrl: String,
        val audioPath: String,
        val audioFileName: String,
        val imageUrl: String,
        val imagePath: String,
        val imageFileName: String,
        val clipIntroUrl: String,
        val clipIntroPath: String,
        val introFileName: String,
        var totalBytes: Long,
        var downloadedBytes: Long,
        var clipAudioDownloadId: Long,
        val imageDownloadId: Long,
        var introDownloadId: Long,
        var audioDownloadStatus: Int = 2,
        var imageDownloadStatus: Int = 2,
        var introDownloadStatus: Int = 2,
        var clipDownloadStatus: Int = 2,
        var introRetriedTime: Int = 0,
        var audioRetriedTime: Int = 0,
        val answer: Answer
)

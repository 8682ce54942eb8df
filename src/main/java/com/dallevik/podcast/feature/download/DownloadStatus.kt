/*
 * Lists the stages a download can be in, from pending to downloaded.
 */
package com.dallevik.podcast.feature.download

enum class DownloadStatus {
    PENDING,
    DOWNLOADING,
    PAUSED,
    FAILED,
    DOWNLOADED,
}

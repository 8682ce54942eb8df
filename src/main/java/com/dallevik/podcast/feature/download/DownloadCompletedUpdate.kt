/*
 * Sets a finished episode's entry to status 16, clears the bottom-nav download UI, then calls
 * switchFromDownloadingToDownloaded.
 */
package com.dallevik.podcast.feature.download

import com.dallevik.podcast.feature.BottomNavFragment

internal suspend fun downloadCompletedUpdate(item: DownloadableItem) {
    // An unknown id skips only this status change.
    DownloadHelper.downloadingEpisodeMap[item.id]?.apply {
        status = 16
    }
    BottomNavFragment.bottomNavFragment?.setDownloadEpisodeForUiUpdate(null)
    DownloadHelper.switchFromDownloadingToDownloaded()
}

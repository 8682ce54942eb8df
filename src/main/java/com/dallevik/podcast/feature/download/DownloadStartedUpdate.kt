/*
 * Sets a starting episode's entry to status 2, then updates the bottom-nav UI, the notification
 * title and the info for that id.
 */
package com.dallevik.podcast.feature.download

import com.dallevik.podcast.feature.BottomNavFragment

internal suspend fun downloadStartedUpdate(item: DownloadableItem) {
    var value = DownloadHelper.downloadingEpisodeMap[item.id]
    value?.let {
        it.status = 2
    }
    // The fragment gets a copy, so later status changes to the map entry do not reach it; it gets
    // null for an unknown id.
    BottomNavFragment.bottomNavFragment?.setDownloadEpisodeForUiUpdate(
            DownloadHelper.downloadingEpisodeMap[item.id]?.copy())
    val title = DownloadHelper.getNameForNotification(DownloadHelper.downloadingEpisodeMap)
    DownloadHelper.downloadService?.updateNotificationTitle(title)
    DownloadHelper.updateInfo(item.id)
}

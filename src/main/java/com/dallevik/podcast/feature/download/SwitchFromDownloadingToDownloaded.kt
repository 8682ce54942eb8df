/*
 * Passes a copy of the DownloadInfo to the bottom navigation fragment, if it is set.
 */
package com.dallevik.podcast.feature.download

import com.dallevik.podcast.feature.BottomNavFragment

fun switchFromDownloadingToDownloaded(downloadingData: DownloadInfo) {

    BottomNavFragment.bottomNavFragment?.setDownloadEpisodeForUiUpdate(downloadingData.copy())
}

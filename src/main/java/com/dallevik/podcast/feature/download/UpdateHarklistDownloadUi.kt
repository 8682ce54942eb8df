/*
 * Pushes the harklist download state to the bottom navigation on the main thread, or null when
 * nothing is downloading.
 */
package com.dallevik.podcast.feature.download

import com.dallevik.podcast.feature.BottomNavFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DownloadHelper.updateHarklistDownloadUi() {
    withContext(Dispatchers.Main) {
        if(downloadingHarklistMap.values.isEmpty()) {
            BottomNavFragment.bottomNavFragment?.setDownloadingHarklistForUiUpdate(null)
        } else {
            // Each value is passed as a copy, so the UI never gets the map's own instance, and the
            // setter is called once per entry.
            for(harklistDownloadingInfo in downloadingHarklistMap.values)
                BottomNavFragment.bottomNavFragment?.setDownloadingHarklistForUiUpdate(harklistDownloadingInfo.copy())
        }
    }
}

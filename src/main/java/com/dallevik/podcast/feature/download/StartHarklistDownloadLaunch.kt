/*
 * Starts startHarklistDownloadBody in a child coroutine of the scope without keeping its Job, then
 * suspends the caller for 100 ms.
 */
package com.dallevik.podcast.feature.download

import com.dallevik.podcast.feature.download.harklist.DownloadableHarklistItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun startHarklistDownloadLaunch(
    scope: CoroutineScope,
    item: DownloadableHarklistItem
) {

    scope.launch {
        startHarklistDownloadBody(item)
    }

    // wait briefly after launching the download
    delay(100)

}

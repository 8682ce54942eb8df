/*
 * Launches startDownloadBody in a new coroutine of the given scope and returns that Job.
 */
package com.dallevik.podcast.feature.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun  startDownloadLaunch(
    scope: CoroutineScope,
    item: DownloadableItem
): Job {
    return scope.launch {
        startDownloadBody(this,item)
    }
}

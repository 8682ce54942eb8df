/*
 * Builds a scope extension that launches clipDownloadWork for one answer as a child coroutine and
 * returns its Job.
 */
package com.dallevik.podcast.feature.download

import com.dallevik.podcast.networkmodule.network.responses.Answer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun clipDownloadLauncher(answer: Answer): suspend CoroutineScope.() -> Job = {
    launch {
        clipDownloadWork(answer)
    }
}

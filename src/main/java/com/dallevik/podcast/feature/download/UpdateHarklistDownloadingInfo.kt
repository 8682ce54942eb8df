/*
 * Launches one clip download per recent answer, tagging each answer with the question's
 * alternate-image flag first.
 */
package com.dallevik.podcast.feature.download

import com.dallevik.podcast.networkmodule.network.responses.Question

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun DownloadHelper.updateHarklistDownloadingInfo(scope: CoroutineScope, question: Question) {
    question.recentAnswers?.forEach {
        scope.launch {
            it.displayAlternateImage = question.isAlternateImage()
            downloadClip(it)
        }
    }
    // The launched jobs are not awaited; this only suspends briefly before returning.
    delay(100)
}

package com.dallevik.podcast.feature.download

import com.google.gson.Gson
import com.dallevik.podcast.feature.download.harklist.ClipDownloadingInfo
import com.dallevik.podcast.feature.download.harklist.HarklistDownloadingInfo
import com.dallevik.podcast.framework.extensions.endTimeInSec
import com.dallevik.podcast.framework.extensions.startTimeInSec
import com.dallevik.podcast.networkmodule.db.entities.DownloadedQuestion
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.util.AnalyticsUtility
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Queues clips so that only one is in downloadingClipMap at a time; the rest wait in FIFO order in
 * waitingClipQueue.
 */
object DownloadHelper {

    internal val waitingClipQueue: ConcurrentLinkedQueue<Answer> = ConcurrentLinkedQueue()
    internal val downloadingClipMap: ConcurrentHashMap<Int, ClipDownloadingInfo> =
        ConcurrentHashMap()

    private suspend fun insertDownloadedHarklist(
        harklistDownloadingInfo: HarklistDownloadingInfo
    ) {
        AnalyticsUtility.trackDownloadHarklistEvent(
            "download_finish",
            harklistDownloadingInfo.question
        )
        Timber.i("Download Harklist successfully: harklistDownloadingInfo: ${harklistDownloadingInfo.title}")
        val downloadedHarklist = getDownloadedHarklistFromHarklistDownloadingInfo(harklistDownloadingInfo)
            .apply {
                Timber.i("Download Harklist successfully: downloadedHarklist: ${this.title}")
            }
        downloadQuestionDb.insertQuestion(downloadedHarklist)
        // Set after the insert so a refreshed download screen can find the new row.
        HarkClient.refreshDownloadScreen = true
    }

    private suspend fun getDownloadedHarklistFromHarklistDownloadingInfo(
        harklistDownloadingInfo: HarklistDownloadingInfo
    ): DownloadedQuestion {
        val question = harklistDownloadingInfo.question
        val newRecentAnswers = ArrayList<Answer>()
        // Keep only clips that are actually downloaded and drop the runtime of the others
        question.recentAnswers?.forEach { answer ->
            if (isClipDownloaded(answer._id)) {
                newRecentAnswers.add(answer)
            } else {
                val duration = answer.endTimeInSec - answer.startTimeInSec
                // Drops a missing clip's length from the runtime, e.g. a clip from 30 s to 75 s
                // subtracts 45.
                question.clipRuntime -= duration
            }
        }
        question.answerCount = newRecentAnswers.size
        question.recentAnswers = newRecentAnswers
        // The JSON below is built from harklistDownloadingInfo.question, so it must carry the
        // trimmed list and counts.
        harklistDownloadingInfo.question = question

        return DownloadedQuestion(
            id = question._id,
            title = harklistDownloadingInfo.title,
            description = harklistDownloadingInfo.description,
            totalRuntime = question.totalruntime.toInt(),
            answerCount = question.recentAnswers?.size ?: question.answerCount,
            questionBGColor = question.backgroundColor,
            introUrl = harklistDownloadingInfo.introUrl,
            introPath = harklistDownloadingInfo.introPath,
            outroUrl = harklistDownloadingInfo.outroUrl,
            outroPath = harklistDownloadingInfo.outroPath,
            timestamp = harklistDownloadingInfo.timeStamp,
            questionInJson = Gson().toJson(harklistDownloadingInfo.question)
        )
    }

    suspend fun downloadClip(answer: Answer) {
        Timber.i("checking downloaded clip: ${!isClipDownloaded(answer._id)}")
        // An already downloaded clip is never queued again; only the harklist's downloading info
        // is updated.
        if (isClipDownloaded(answer._id)) {
            Timber.i("Download harklist testing : downloaded answer title: ${answer.title}")
            updateHarklistDownloadingInfoFromClip(
                answer.question,
                8
            )
            return
        }
        // The service is started before the clip is queued.
        initDownloadService()
        waitingClipQueue.add(answer)
        // Start right away only when no other clip is downloading
        if (downloadingClipMap.isEmpty()) {
            // Takes the queue head, which may be an earlier waiting clip rather than this answer.
            val waitingAnswer = waitingClipQueue.remove() ?: return
            startClipDownload(waitingAnswer)
        }
    }

    internal suspend fun startClipDownload(answer: Answer) {
        Timber.i("Download harklist testing : start downloading answer title: ${answer.title}")
        withContext(Dispatchers.Default) {
            // The map entry marks the clip as downloading; an entry with the same _id replaces the
            // old one.
            downloadingClipMap[answer._id] = ClipDownloadingInfo(answer)
        }
    }

    internal suspend fun switchFromWaitingClipToDownloading() {
        withContext(Dispatchers.Default) {
            // Another clip starts only after the map has emptied.
            if (downloadingClipMap.isEmpty()) {
                waitingClipQueue.poll()?.let { startClipDownload(it) }
            }
        }
    }

    internal suspend fun updateHarklistDownloadUi() = withContext(Dispatchers.Main) {
        HarkClient.refreshDownloadScreen = true
    }
}

/*
 * Deletes a finished harklist download: it reads the stored question record, removes each
 * downloaded answer clip listed in its JSON, deletes the intro and outro files, then deletes the
 * record.
 */
package com.dallevik.podcast.feature.download

import com.google.gson.Gson
import com.dallevik.podcast.networkmodule.network.responses.Question

internal class RemoveDownloadedHarklistTask(
    private val questionId: Int
) {
    suspend fun execute() {
        val question = DownloadHelper.downloadQuestionDb.getQuestion(questionId)
        question?.let {
            val serverQuestion = Gson().fromJson(question.questionDataAsString, Question::class.java)
            serverQuestion.recentAnswers?.let {
                it.forEach {
                    DownloadHelper.removeDownloadedClip(it._id)
                }
            }

            DownloadHelper.deleteFile(question.introPath)
            DownloadHelper.deleteFile(question.outroPath)
        }
        // This runs even when no record was found.
        DownloadHelper.downloadQuestionDb.deleteQuestion(questionId)
    }
}

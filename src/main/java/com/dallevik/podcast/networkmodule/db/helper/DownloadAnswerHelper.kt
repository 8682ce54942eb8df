/*
 * Declares suspend operations for reading, storing and deleting downloaded answers: listed by
 * question id, fetched singly by answer id, or cleared all at once.
 */
package com.dallevik.podcast.networkmodule.db.helper

import com.dallevik.podcast.networkmodule.db.entities.DownloadedAnswer

interface DownloadAnswerHelper {
    suspend fun getAnswers(questionId: Int) : List<DownloadedAnswer>

    suspend fun getAnswer(answerId: Int): DownloadedAnswer

    suspend fun insertAnswers(downloadedAnswers: List<DownloadedAnswer>)

    suspend fun insertAnswer(downloadedAnswer: DownloadedAnswer)

    suspend fun deleteAnswer(answerId: Int)

    suspend fun deleteAllAnswers()
}

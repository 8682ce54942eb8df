/*
 * Declares suspend operations to list every downloaded question, fetch or delete one by id, insert
 * one or many, and clear them all.
 */
package com.dallevik.podcast.networkmodule.db.helper

import com.dallevik.podcast.networkmodule.db.entities.DownloadedQuestion

interface DownloadQuestionHelper {
    suspend fun getQuestions() : List<DownloadedQuestion>

    suspend fun getQuestion(questionId: Int): DownloadedQuestion

    suspend fun insertQuestions(downloadedQuestions: List<DownloadedQuestion>)

    suspend fun insertQuestion(downloadedQuestion: DownloadedQuestion)

    suspend fun deleteQuestion(questionId: Int)

    suspend fun deleteAllQuestions()
}

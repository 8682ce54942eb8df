/*
 * Implements the question helper by passing each call straight to the question DAO of the given
 * DownloadDatabase, adding no caching, validation or thread switching here.
 */
package com.dallevik.podcast.networkmodule.db.helper

import com.dallevik.podcast.networkmodule.db.DownloadDatabase
import com.dallevik.podcast.networkmodule.db.entities.DownloadedQuestion

/**
 * Only the database is held, so questionDao() is called afresh in each method instead of being
 * stored.
 */
class DownloadQuestionHelperImple(private val downloadDatabase: DownloadDatabase): DownloadQuestionHelper {
    override suspend fun getQuestions(): List<DownloadedQuestion> {
        // Unlike the answer listing, questions are listed with no filter, since getAll takes no
        // argument.
        return downloadDatabase.questionDao().getAll()
    }

    override suspend fun getQuestion(questionId: Int) : DownloadedQuestion {
        return downloadDatabase.questionDao().getQuestion(questionId)
    }

    override suspend fun insertQuestions(downloadedQuestions: List<DownloadedQuestion>) {
        downloadDatabase.questionDao().insertAll(downloadedQuestions)
    }

    override suspend fun insertQuestion(downloadedQuestion: DownloadedQuestion) {
        downloadDatabase.questionDao().insert(downloadedQuestion)
    }

    override suspend fun deleteQuestion(questionId: Int) {
        downloadDatabase.questionDao().delete(questionId)
    }

    override suspend fun deleteAllQuestions() {
        downloadDatabase.questionDao().deleteAllQuestions()
    }
}

/*
 * Implements the answer helper by forwarding each call unchanged to the answer DAO of the given
 * DownloadDatabase, with no caching, checks or thread switching of its own.
 */
package com.dallevik.podcast.networkmodule.db.helper

import com.dallevik.podcast.networkmodule.db.DownloadDatabase
import com.dallevik.podcast.networkmodule.db.entities.DownloadedAnswer

/**
 * Only the database is held, so answerDao() is called again inside every method rather than kept
 * in a field.
 */
class DownloadAnswerHelperImple(private val downloadDatabase: DownloadDatabase): DownloadAnswerHelper {
    override suspend fun getAnswers(questionId: Int): List<DownloadedAnswer> {
        // The question id goes to the DAO's getAll as is; which answers match is decided there.
        return downloadDatabase.answerDao().getAll(questionId)
    }

    override suspend fun getAnswer(answerId: Int) : DownloadedAnswer {
        return downloadDatabase.answerDao().getAnswer(answerId)
    }

    override suspend fun insertAnswers(downloadedAnswers: List<DownloadedAnswer>) {
        downloadDatabase.answerDao().insertAll(downloadedAnswers)
    }

    override suspend fun insertAnswer(downloadedAnswer: DownloadedAnswer) {
        downloadDatabase.answerDao().insert(downloadedAnswer)
    }

    override suspend fun deleteAnswer(answerId: Int) {
        downloadDatabase.answerDao().delete(answerId)
    }

    override suspend fun deleteAllAnswers() {
        downloadDatabase.answerDao().deleteAllAnswers()
    }
}

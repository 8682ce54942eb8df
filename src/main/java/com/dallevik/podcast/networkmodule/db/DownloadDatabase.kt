/*
 * Room database holding the questions and answers tables at schema version 1, with one DAO per
 * table. Room generates the implementation, and DatabaseBuilder creates the instance.
 */
package com.dallevik.podcast.networkmodule.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dallevik.podcast.networkmodule.db.dao.AnswerDao
import com.dallevik.podcast.networkmodule.db.dao.QuestionDao
import com.dallevik.podcast.networkmodule.db.entities.DownloadedAnswer
import com.dallevik.podcast.networkmodule.db.entities.DownloadedQuestion

@Database(entities = [DownloadedQuestion::class, DownloadedAnswer::class], version = 1)
abstract class DownloadDatabase : RoomDatabase() {

    abstract fun answerDao(): AnswerDao

    abstract fun questionDao(): QuestionDao
}

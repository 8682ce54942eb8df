/*
 * Room queries for the questions table: reading all rows or one by id, inserting one or many with
 * existing ids overwritten, and deleting one by id or all rows.
 */
package com.dallevik.podcast.networkmodule.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dallevik.podcast.networkmodule.db.entities.DownloadedQuestion

@Dao
interface QuestionDao {
    @Query("SELECT * FROM questions")
    suspend fun getAll(): List<DownloadedQuestion>

    @Query("SELECT * FROM questions where id = :questionId")
    suspend fun getQuestion(questionId: Int): DownloadedQuestion

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(question: DownloadedQuestion)

    /**
     * With REPLACE, if a list holds the same id twice, the later element's values are the ones
     * kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(questions: List<DownloadedQuestion>)

    @Query("DELETE FROM questions where id = :questionId")
    suspend fun delete(questionId: Int)

    @Query("DELETE FROM questions")
    suspend fun deleteAllQuestions()
}

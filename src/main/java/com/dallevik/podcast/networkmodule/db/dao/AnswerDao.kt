/*
 * Room queries for the answers table: reading every answer of one harklistId or a single answer by
 * id, inserting one or many, and deleting one by id or all rows.
 */
package com.dallevik.podcast.networkmodule.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dallevik.podcast.networkmodule.db.entities.DownloadedAnswer

@Dao
interface AnswerDao {
    /**
     * A row whose harklistId is null never matches this equality test.
     */
    @Query("SELECT * FROM answers where harklistId = :harklistId")
    suspend fun getAll(harklistId: Int): List<DownloadedAnswer>

    @Query("SELECT * FROM answers where id = :answerId")
    suspend fun getAnswer(answerId: Int): DownloadedAnswer

    /**
     * REPLACE overwrites an existing row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(question: DownloadedAnswer)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(questions: List<DownloadedAnswer>)

    @Query("DELETE FROM answers where id = :answerId")
    suspend fun delete(answerId: Int)

    @Query("DELETE FROM answers")
    suspend fun deleteAllAnswers()
}

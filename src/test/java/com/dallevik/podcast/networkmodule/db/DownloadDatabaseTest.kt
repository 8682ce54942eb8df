/*
 * Exercises the Room DAOs for downloaded clips and harklists on the database that
 * DatabaseBuilder.getInstance returns. setUp empties both tables first, so rows left from an
 * earlier test cannot change the listed ids. The answer test covers listing by harklist id,
 * replacing a row that has the same id, single reads and deletes. The question test checks that
 * fields come back as stored and that delete removes just one row.
 */
package com.dallevik.podcast.networkmodule.db

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dallevik.podcast.networkmodule.db.entities.DownloadedAnswer
import com.dallevik.podcast.networkmodule.db.entities.DownloadedQuestion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The download DAOs on the Room database DatabaseBuilder opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadDatabaseTest {

    private lateinit var db: DownloadDatabase

    /**
     * Builds an answer from its id and harklist id with every other field fixed; the eleventh
     * argument, "/p/a$id", is what getAnswer later returns as audioPath.
     */
    private fun answer(id: Int, harklistId: Int?, title: String = "Clip $id") =
        DownloadedAnswer(id, harklistId, title, null, 3, null, null, null, null, "a$id", "/p/a$id", 100L + id, null)

    private fun question(id: Int, title: String = "Harklist $id") =
        DownloadedQuestion(id = id, title = title, description = null, introUrl = null, introPath = null,
            outroUrl = null, outroPath = null, timeStamp = 10L, questionDataAsString = "{}")

    @Before
    fun setUp() = runBlocking {
        db = DatabaseBuilder.getInstance(ApplicationProvider.getApplicationContext())
        db.answerDao().deleteAllAnswers()
        db.questionDao().deleteAllQuestions()
    }

    @Test
    fun answersAreListedPerHarklistAndReplacedById() = runBlocking {
        val dao = db.answerDao()
        // Answer 4 has no harklist, so it belongs to neither harklist 7 nor harklist 8.
        dao.insertAll(listOf(answer(1, 7), answer(2, 7), answer(3, 8), answer(4, null)))
        // Inserting id 2 again replaces the row instead of failing or adding a second one, as the
        // list of ids and the title read below both show.
        dao.insert(answer(2, 7, "Renamed"))

        // Sorted, so the check does not depend on the order getAll returns.
        assertEquals(listOf(1, 2), dao.getAll(7).map { it.id }.sorted())
        assertEquals("Renamed", dao.getAnswer(2).title)
        assertEquals("/p/a3", dao.getAnswer(3).audioPath)

        dao.delete(1)
        assertEquals(listOf(2), dao.getAll(7).map { it.id })
        dao.deleteAllAnswers()
        // After deleteAllAnswers, the answer of harklist 8 is gone too, not only those of harklist
        // 7.
        assertTrue(dao.getAll(8).isEmpty())
    }

    @Test
    fun questionsKeepTheirFieldsAndCanBeRemoved() = runBlocking {
        val dao = db.questionDao()
        dao.insertAll(listOf(question(5), question(6)))

        assertEquals(listOf(5, 6), dao.getAll().map { it.id }.sorted())
        assertEquals("Harklist 6", dao.getQuestion(6).title)
        assertEquals("{}", dao.getQuestion(5).questionDataAsString)

        dao.delete(5)
        assertEquals(listOf(6), dao.getAll().map { it.id })
    }
}

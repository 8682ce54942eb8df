/*
 * Feeds hand-built JSON to CustomParser's three parsers and checks the items they return. section
 * builds one entry of the sections array, and its dataKey points at an object in dictionary that
 * holds the title and data. For home data, a section whose data cannot be parsed becomes an
 * ERROR_HANDLING row and an unknown design type is dropped. Explore sections each fill their own
 * list and an empty one is skipped. Bookmark cards are kept only when their design type matches
 * their data type.
 */
package com.dallevik.podcast.networkmodule.util

import android.app.Application
import com.dallevik.podcast.networkmodule.network.responses.HomeItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomParserTest {

    /**
     * Puts the three values into the JSON text unescaped, so they must not contain quotes.
     */
    private fun section(design: String, dataType: String, key: String) =
        """{"designType":"$design","dataType":"$dataType","dataKey":"$key"}"""

    @Test
    fun aBrokenHomeSectionBecomesAnErrorRowAndTheOthersStay() {
        val json = """{"sections":[${section("podcastListSectionType1", "podcastList", "a")},${section("answerListSectionType1", "answerList", "b")},${section("unknownType", "x", "c")}],
            "dictionary":{"a":{"title":"Podcasts","data":[{"href":"h1","audioUrl":"","title":"One"}]},"b":{"title":"Clips","data":"not a list"},"c":{}}}"""
        val rows = CustomParser.parseHomeData(json)

        // Three sections go in and two rows come out: the unknownType section yields no row, while
        // the section whose data is a string becomes an error row. Types are compared by name.
        assertEquals(listOf(HomeItemType.PODCAST_TYPE, HomeItemType.ERROR_HANDLING).map { it.name }, rows.map { it.type.name })
        assertEquals("One", rows[0].podcastList!!.single().title)
        assertEquals("Podcasts", rows[0].categoryTitle)
        // The error row's text includes the data that failed to parse.
        assertTrue(rows[1].errorData!!.contains("not a list"))
    }

    @Test
    fun exploreSectionsFillTheirOwnListsAndSkipEmptyOnes() {
        val json = """{"sections":[${section("list", "questions", "q")},${section("list", "podcasts", "p")},${section("list", "answers", "a")}],
            "dictionary":{"q":{"title":"Harklists","data":[{"_id":7,"title":"Seven","creator":{"uid":"u","name":"U"},"creationDate":1,"activeDate":1}]},
            "p":{"title":"Podcasts","data":[{"href":"h","audioUrl":"","title":"Pod"}]},"a":{"title":"Clips","data":[]}}}"""
        val items = CustomParser.parseSearchExploreData(json)

        // The answers section has an empty data list and is skipped; the two remaining items keep
        // consecutive indexes 0 and 1.
        assertEquals(listOf(0, 1), items.map { it.index })
        assertEquals(7, items[0].harklists!!.single()._id)
        assertEquals("Pod", items[1].podcastList!!.single().title)
    }

    @Test
    fun bookmarkCardsNeedTheirMatchingDataType() {
        val json = """{"sections":[${section("harklistCard", "question", "q")},${section("episodeCard", "question", "q")},${section("episodeCard", "episode", "e")}],
            "dictionary":{"q":{"_id":3,"title":"Three","creator":{"uid":"u","name":"U"},"creationDate":1,"activeDate":1},"e":{"_id":"ep","href":"h","audioUrl":"a","name":"Ep"}}}"""
        val items = CustomParser.parseBookmarkData(json)

        // The episodeCard whose dataType is question is dropped, and the two items kept are
        // indexed 0 and 1 with no gap.
        assertEquals(listOf("question", "episode"), items.map { it.dataType })
        assertEquals(listOf(0, 1), items.map { it.index })
        assertEquals("Ep", items[1].episodeDetail!!.name)
    }
}

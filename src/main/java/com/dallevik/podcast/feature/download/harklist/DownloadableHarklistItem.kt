/*
 * Pairs a Question with an id, title and timestamp; equality and hashing depend only on id.
 */
package com.dallevik.podcast.feature.download.harklist

import com.dallevik.podcast.networkmodule.network.responses.Question

data class DownloadableHarklistItem(
        val id: Int,
        val title: String,
        var question: Question,
        var timeStamp: Long
) {


    // Items with the same id are equal
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This class check means a subclass instance with the same id is not equal.
        if (javaClass != other?.javaClass) return false
        return other is DownloadableHarklistItem && other.id == id
    }

    override fun hashCode(): Int {
        // Matches equals, so two items with id 5 but different titles count as duplicates in sets.
        return id
    }

    override fun toString(): String {
        return "DownloadableHarklistItem(id=$id, title=$title, question=$question, timeStamp=$timeStamp)"
    }


}

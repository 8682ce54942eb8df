/*
 * Holds one entry of an audiobook detail list: an id, its item type, and optional header,
 * questions, chapters and text fields.
 */
package com.dallevik.podcast.feature.audiobook

import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.Question

/**
 * Nullable strings default to an empty string rather than null, so they are null only when passed
 * explicitly.
 */
data class CombineAudiobookDetailItem(
    val id: Long,
    val type: AudiobookDetailItemType,
    val headerItem: Audiobook? = null,
    val questionsTitle: String? = "",
    val questions: List<Question>? = null,
    val chapters: List<Chapter>? = null,
    val yearString: String? = "",
    val searchText: String = "",
    val loadMoreText: String = ""
)

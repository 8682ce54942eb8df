/*
 * Kinds of rows that can appear in the audiobook detail list.
 */
package com.dallevik.podcast.feature.audiobook

enum class AudiobookDetailItemType {
    HEADER_TYPE,
    CATEGORY_TYPE,
    PLAYLIST_TYPE,
    SEARCH_TYPE,
    DATE_TYPE,
    CHAPTER_TYPE,
    NO_RESULT_FOUND_TYPE,
    LOAD_MORE_TYPE
}

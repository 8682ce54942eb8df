/*
 * Lists the twelve item kinds that CombineItem.type uses to tell rows apart.
 */
package com.dallevik.podcast.feature.home.models

enum class ItemType {
    HEADER_TYPE, CATEGORY_TYPE, PLAYLIST_TYPE, SEARCH_TYPE, PODCAST_TYPE,
    BUTTON_TYPE, DATE_TYPE, CLIP_TITLE_TYPE, CLIP_TYPE, NO_RESULT_FOUND_TYPE, VIEW_ALL_EPISODE_TYPE,
    EPISODE_LOAD_MORE_TYPE
}

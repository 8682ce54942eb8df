/*
 * Groups string constants naming home-screen destinations, so callers compare action types against
 * one shared spelling.
 */
package com.dallevik.podcast.feature.home

object ActionType {
    const val EXPLORE_TAB = "EXPLORE_TAB"
    const val SERIES_DETAIL = "SERIES_DETAIL"
    const val CATEGORY_DETAIL = "CATEGORY_DETAIL"
    const val USER_EPISODES_TAB = "USER_EPISODES_TAB"
    const val SEARCH_PODCAST_TAB = "SEARCH_PODCAST_TAB"
    const val SEARCH_HARKLIST_TAB = "SEARCH_HARKLIST_TAB"
    const val SEARCH_CLIPS_TAB = "SEARCH_CLIPS_TAB"
}

/*
 * Names the kinds of home playlist section, from the header to featured playlists.
 */
package com.dallevik.podcast.feature.player

enum class HomePlayItemType {
    HEADER_TYPE, CLIP_TYPE, VERTICAL_EPISODE_TYPE, VERTICAL_ARTICLE_TYPE, EPISODE_LIST_TYPE, ARTICLE_LIST_TYPE, HARKLIST_TYPE,
    FEATURED_HARKLIST_TYPE, FEATURED_WEEKLY_HARK, PLAYLIST_FEATURE_WITH_TITLE_TYPE
}

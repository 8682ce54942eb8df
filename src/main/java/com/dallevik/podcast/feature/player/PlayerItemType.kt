/*
 * Enumerates seven player item kinds, with ordinals in declaration order.
 */
package com.dallevik.podcast.feature.player

enum class PlayerItemType {
    HEADER_TYPE,
    CATEGORY_TYPE,
    HARKLIST_INTRO_TYPE,
    HARKLIST_OUTRO_TYPE,
    CLIP_TYPE,
    EPISODE_CLIP_TYPE,
    HARKLIST_TYPE
}

/*
 * The kinds of rows in the user profile list, each built by UserProfileController as its own
 * model.
 */
package com.dallevik.podcast.feature.profile

enum class UserProfileItemType {
    HEADER_TYPE,
    CATEGORY_TYPE,
    PLAYLIST_TYPE,
    PODCAST_TYPE
}

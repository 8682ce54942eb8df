/*
 * Looks up the downloaded copy of a bookmarked item's question in HarkPlayer by its id.
 */
package com.dallevik.podcast.player

import com.dallevik.podcast.feature.player.BookmarkPlayerPlaylistItem
import com.dallevik.podcast.networkmodule.network.responses.Question

internal suspend fun BookmarkPlayerPlaylistItem.loadDownloadedQuestion(): Question? {
    return this.question?._id?.let { HarkPlayer.getDownloadedHarklist(it) }
}

/*
 * Builds an ExoPlayer MediaItem from a media-session metadata record. It copies the id, uri,
 * title, artist and album, and packs the media uri, artwork uri and duration into the metadata
 * extras.
 */
package com.dallevik.podcast.framework.extensions

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata

/**
 * Builds the player's MediaItem from a media session item. The extras carry the media uri, the
 * artwork uri and the duration that the cast converter reads back.
 */
fun MediaMetadataCompat.toMediaItem(): MediaItem {
    // Read once and used twice, as the playback uri and as the extras entry, so both always hold
    // the same value, null included.
    val mediaUri = getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
    val extras = Bundle().apply {
        putString("com.dallevik.podcast.MEDIA_URI", mediaUri)
        // Display icon wins over album art. If both are absent, the key is still stored, with a
        // null value.
        putString(
            "com.dallevik.podcast.ARTWORK_URI",
            this@toMediaItem.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)
                ?: this@toMediaItem.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
        )
        // getLong gives 0 when the duration key is missing, so the extras hold a number either
        // way.
        putLong(MediaMetadataCompat.METADATA_KEY_DURATION, this@toMediaItem.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
    }
    val metadata = MediaMetadata.Builder()
        .setTitle(getString(MediaMetadataCompat.METADATA_KEY_TITLE))
        .setArtist(getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
        .setAlbumTitle(getString(MediaMetadataCompat.METADATA_KEY_ALBUM))
        .setExtras(extras)
        .build()
    // A missing media id falls back to an empty string, because the builder is given a non-null
    // id.
    return MediaItem.Builder()
        .setMediaId(getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "")
        .setUri(mediaUri)
        .setMediaMetadata(metadata)
        .build()
}

/*
 * Converts ExoPlayer media items into Cast queue items so they can play on a remote receiver, and
 * hands the reverse conversion to ExoPlayer's default converter. toMediaQueueItem copies whichever
 * metadata fields are set into music-track Cast metadata. It picks the content URL from a custom
 * extras key, falling back to the item's local uri, then adds artwork and duration from the
 * extras. Last, it attaches a JSON custom-data block holding the uri and media id. The only state
 * is the delegate converter.
 */
package com.dallevik.podcast.feature.cast

import android.net.Uri

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.cast.DefaultMediaItemConverter
import com.google.android.exoplayer2.ext.cast.MediaItemConverter
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Custom [MediaItemConverter] that passes the [MediaItem.mediaMetadata] fields, artwork, duration
 * and a custom data json object along to the cast receiver.
 */
class CastMediaItemConverter : MediaItemConverter {
    /**
     * Used only for toMediaItem; the forward direction is built by hand below.
     */
    private val defaultMediaItemConverter = DefaultMediaItemConverter()

    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
        // Each nullable field is copied only when set, so unset fields are absent on the receiver
        // rather than empty strings.
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)

        mediaItem.mediaMetadata.title?.let { movieMetadata.putString(MediaMetadata.KEY_TITLE, it.toString()) }
        mediaItem.mediaMetadata.subtitle?.let { movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, it.toString()) }
        mediaItem.mediaMetadata.artist?.let { movieMetadata.putString(MediaMetadata.KEY_ARTIST, it.toString()) }
        mediaItem.mediaMetadata.albumTitle?.let { movieMetadata.putString(MediaMetadata.KEY_ALBUM_TITLE, it.toString()) }
        mediaItem.mediaMetadata.albumArtist?.let { movieMetadata.putString(MediaMetadata.KEY_ALBUM_ARTIST, it.toString()) }
        mediaItem.mediaMetadata.composer?.let { movieMetadata.putString(MediaMetadata.KEY_COMPOSER, it.toString()) }
        mediaItem.mediaMetadata.trackNumber?.let { movieMetadata.putInt(MediaMetadata.KEY_TRACK_NUMBER, it) }
        mediaItem.mediaMetadata.discNumber?.let { movieMetadata.putInt(MediaMetadata.KEY_DISC_NUMBER, it) }

        // The original media uri comes from the custom extras; without it the local uri is used.
        val originalMediaUri = if (mediaItem.mediaMetadata.extras != null) mediaItem.mediaMetadata.extras!!.getString("com.dallevik.podcast.MEDIA_URI") else null
        // localConfiguration must be non-null here, because it is dereferenced with !! before any
        // fallback is chosen.
        Timber.i("mediaItem.localConfiguration!!.uri: " + mediaItem.localConfiguration!!.uri + " originalMediaUri: " + originalMediaUri)
        // The extras value wins when present; otherwise the local uri string becomes the content
        // id.
        val mediaUri = originalMediaUri ?: mediaItem.localConfiguration!!.uri.toString()
        // Stream type and content type are fixed to buffered MPEG audio whatever the item's real
        // format.
        val builder = MediaInfo.Builder(mediaUri)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(MimeTypes.AUDIO_MPEG)
        (originalMediaUri ?: mediaItem.localConfiguration?.uri?.toString())?.let { builder.setContentUrl(it) }
        // Artwork and duration are read only when extras exist, so items without extras get
        // neither.
        if (mediaItem.mediaMetadata.extras != null) {
            if (mediaItem.mediaMetadata.extras!!.getString("com.dallevik.podcast.ARTWORK_URI") != null) {
                movieMetadata.addImage(WebImage(Uri.parse(mediaItem.mediaMetadata.extras!!.getString("com.dallevik.podcast.ARTWORK_URI"))))
            }
            // A missing duration key yields 0.
            builder.setStreamDuration(mediaItem.mediaMetadata.extras!!.getLong("android.media.metadata.DURATION", 0L))
        }

        // Put the item's uri and media id in a json object to send it as custom data.
        val customData = JSONObject()
        // If a put fails, the exception is only printed and customData stays an empty object, but
        // the item is still built.
        try {
            val queueData = JSONObject()
            // A missing local uri is stored as an empty string, so the key is always present.
            queueData.put("uri", mediaItem.localConfiguration?.uri ?: "")
            queueData.put("mediaId", mediaItem.mediaId)
            customData.put("mediaItem", queueData)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Timber.i("custom Json : $customData")
        builder.setMetadata(movieMetadata)
                .setCustomData(customData)
        val mediaInfo = builder.build()

        // The queue item uses the builder's defaults apart from the media info.
        return MediaQueueItem.Builder(mediaInfo).build()
    }

    /**
     * Relies on the default converter to read back its own expected custom-data layout.
     */
    override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
        // Use the DefaultMediaItemConverter implementation.
        return defaultMediaItemConverter.toMediaItem(mediaQueueItem)
    }
}

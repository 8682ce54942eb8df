/*
 * Converts a Chapter into media-session metadata, either built for playback or as an unbuilt
 * builder for clip creation. Both functions fill missing text with fallback strings instead of
 * leaving keys unset, and both set the same 300-size artwork URI and the same flags long of 2.
 */
package unnamed

import android.support.v4.media.MediaMetadataCompat
import com.dallevik.podcast.framework.extensions.getAudiobookImageFromHash300
import com.dallevik.podcast.networkmodule.network.responses.Chapter

/**
 * The media ID uses only audioUrl, while both media URI keys fall back to s3audioUrl, so a chapter
 * with only s3audioUrl gets an empty media ID but a non-empty URI.
 */
fun Chapter.toMediaMetadataCompat(): MediaMetadataCompat = MediaMetadataCompat.Builder().apply {
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, this@toMediaMetadataCompat.audioUrl ?: "")
    putString(MediaMetadataCompat.METADATA_KEY_TITLE, this@toMediaMetadataCompat.name ?: "Unknown Name")
    putString(MediaMetadataCompat.METADATA_KEY_ARTIST, this@toMediaMetadataCompat.artistName ?: "")
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, this@toMediaMetadataCompat.audioUrl
            ?: this@toMediaMetadataCompat.s3audioUrl ?: "")
    putString("com.dallevik.podcast.ARTWORK_URI", getAudiobookImageFromHash300(this@toMediaMetadataCompat))
    putString("com.dallevik.podcast.MEDIA_URI", this@toMediaMetadataCompat.audioUrl ?: this@toMediaMetadataCompat.s3audioUrl
    ?: "")
    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, getAudiobookImageFromHash300(this@toMediaMetadataCompat))
    putLong("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS", 2)
}.build()

/**
 * Returns the builder without calling build and sets no media ID or URI, so the caller must add
 * any it needs and build the result itself.
 */
fun Chapter.toMediaMetadataCompatForCreateClip(): MediaMetadataCompat.Builder =
        MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, this@toMediaMetadataCompatForCreateClip.name
                    ?: "Unknown Name")
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, this@toMediaMetadataCompatForCreateClip.artistName
                    ?: "")
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, getAudiobookImageFromHash300(this@toMediaMetadataCompatForCreateClip))
            putLong("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS", 2)
        }

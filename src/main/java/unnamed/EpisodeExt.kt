/*
 * Maps an EpisodeDetail to media-session metadata, either built for playback or as an unbuilt
 * builder for clip creation. On the playback path the media ID comes from MusicService helpers
 * when a parent ID is given. That path also prefers a downloaded local file over the remote audio
 * URL for the media URI. Album art URI comes from the downloaded-parent-image helper in every
 * branch of both functions.
 */
package unnamed

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import com.dallevik.podcast.framework.extensions.getDownloadedParentImage300
import com.dallevik.podcast.framework.extensions.getPodcastImageFromHash300
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.player.MusicService
import com.dallevik.podcast.util.Utility
import java.io.File

fun EpisodeDetail.toMediaMetadataCompat(parentId: String = ""): MediaMetadataCompat {

    // With the default blank parentId, the ID is the raw audioUrl, or empty if it is null.
    // Otherwise it is built from parentId plus a type that MusicService derives from audioUrl.
    val audioId = if (parentId.isNullOrBlank())
        this.audioUrl ?: ""
    else {
        val parentType = MusicService.getParentIdWithEpisodeType(this.audioUrl ?: "")
        MusicService.getIdWithParentId(parentId, parentType)
    }

    return MediaMetadataCompat.Builder().apply {
        putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, audioId)
        putString(MediaMetadataCompat.METADATA_KEY_TITLE, this@toMediaMetadataCompat.name
                ?: "Unknown Name")
        putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, this@toMediaMetadataCompat.artistName
                ?: "")
        putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, this@toMediaMetadataCompat.description
                ?: "")
        putString(MediaMetadataCompat.METADATA_KEY_ARTIST, this@toMediaMetadataCompat.artistName ?: "")
        putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, this@toMediaMetadataCompat.audioUrl ?: "")
        putString("com.dallevik.podcast.ARTWORK_URI", this@toMediaMetadataCompat.getPodcastImageFromHash300())
        putString("com.dallevik.podcast.MEDIA_URI", this@toMediaMetadataCompat.audioUrl ?: "")

        // Applies only when the episode is flagged downloaded and has a non-blank local path. The
        // remote media URI set above is then overwritten with a file URI, and a bitmap is loaded
        // from downloadedParentImage.
        if (this@toMediaMetadataCompat.downloaded == true
                && !this@toMediaMetadataCompat.downloadedAudio.isNullOrBlank()) {
            try {
                putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, Uri.fromFile(File(this@toMediaMetadataCompat.downloadedAudio!!))?.toString() ?: "")
                putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, Utility.getBitmapFromFile(this@toMediaMetadataCompat.downloadedParentImage))
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, this@toMediaMetadataCompat.getDownloadedParentImage300())
            } catch (e: Exception) {
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, this@toMediaMetadataCompat.getDownloadedParentImage300())
            }
        } else
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, this@toMediaMetadataCompat.getDownloadedParentImage300())

        putLong("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS", 2)
    }.build()
}

/**
 * Unlike the playback path, this sets no media ID or URI and loads no bitmap, and the caller must
 * build it.
 */
fun EpisodeDetail.toMediaMetadataCompatForClipCreate(): MediaMetadataCompat.Builder =
        MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, this@toMediaMetadataCompatForClipCreate.name ?: "Unknown Name")
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, this@toMediaMetadataCompatForClipCreate.artistName ?: "")
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, this@toMediaMetadataCompatForClipCreate.description ?: "")
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, this@toMediaMetadataCompatForClipCreate.artistName ?: "")
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, getDownloadedParentImage300())
            putLong("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS", 2)
        }

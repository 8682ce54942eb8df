/*
 * Turns an Article into MediaMetadataCompat: one full entry for playback and one partial builder
 * for making clips. The playback entry is keyed by the article's audio URL, joined to a parent id
 * when one is given. It points at the remote audio unless a downloaded local audio path is
 * recorded, and it takes its artwork URI from getDownloadedParentImage300 on every path.
 */
package unnamed

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat

import com.dallevik.podcast.framework.extensions.getDownloadedParentImage300
import com.dallevik.podcast.framework.extensions.getPublisherImageFromHash300
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.player.MusicService
import com.dallevik.podcast.util.Utility

import java.io.File

/**
 * Converts an [Article] to a [MediaMetadataCompat] object.
 */

fun Article.toMediaMetadataCompat(parentId: String = ""): MediaMetadataCompat {
    // The id is the audio URL, or an empty string when that is null. With a parentId, the URL is
    // tagged with the article type and then joined to the parent.
    val id = if (parentId.isBlank())
        audioUrl ?: "" else MusicService.getIdWithParentId(parentId,
        MusicService.getParentIdWithArticleType(audioUrl ?: "")
    )
    return MediaMetadataCompat.Builder()
        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
        .putString(
            MediaMetadataCompat.METADATA_KEY_TITLE,
            this.title ?: "Unknown Name"
        )
        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST,this.authorName ?: "")
        .putString(
            MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
            this.audioUrl
        )
        .putString("com.dallevik.podcast.ARTWORK_URI", getPublisherImageFromHash300(this))
        .putString("com.dallevik.podcast.MEDIA_URI", this.audioUrl ?: "")

        .run {
            // Only a downloaded article with a non-blank downloadedAudio path switches to a local
            // file URI. Every branch still sets the album-art URI.
            if (downloaded == true) {
                if (downloadedAudio!=null && downloadedAudio!!.isNotBlank()) {
                    try {

                        putString(
                            MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                            Uri.fromFile(File(downloadedAudio!!))?.toString() ?: ""
                        )
                        // If reading the bitmap throws, the local media URI set just before stays
                        // in place, and the catch adds only the art URI.
                        putBitmap(
                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                            Utility.getBitmapFromFile(downloadedParentImage)
                        )
                        putString(
                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                            getDownloadedParentImage300(this@toMediaMetadataCompat)
                        )
                    } catch (exceptipn: Exception) {
                    putString(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                        getDownloadedParentImage300(this@toMediaMetadataCompat)
                    )
                }
                } else{
                    putString(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                        getDownloadedParentImage300(this@toMediaMetadataCompat)
                    )
                }
            } else {
                putString(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                    getDownloadedParentImage300(this@toMediaMetadataCompat)
                )
            }
        }
        .putLong("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS", MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.toLong())

        .build()
}

/**
 * Returns an unbuilt Builder that holds the title, artist, artwork and playable flag but no media
 * id or media URIs. The caller adds those and calls build().
 */
fun Article.toMediaMetadataCompatForCreateClip():MediaMetadataCompat.Builder{
    return MediaMetadataCompat.Builder()
        .putString(
            MediaMetadataCompat.METADATA_KEY_TITLE,
            this.title ?: "Unknown Name"
        )
        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST,this.authorName ?: "")
        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
            getDownloadedParentImage300(this))
        .putLong("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS", MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.toLong())
        }

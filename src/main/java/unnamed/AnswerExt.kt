/*
 * Turns an Answer into MediaMetadataCompat for the player, either for the clip itself or for its
 * intro audio. Both functions build the media id from the bare _id or, when a parent id is given,
 * from an id that MusicService joins to that parent. They then fill the title, subtitle, artist,
 * media and artwork URIs and the playable flag. For downloaded answers they add the local image as
 * a bitmap, and the intro variant also switches to the local intro file.
 * getEpisodeChapterArticleIntro picks the intro URL by answer type for the intro variant.
 */
package unnamed

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat

import com.dallevik.podcast.framework.extensions.getClipAudioUrl
import com.dallevik.podcast.framework.extensions.getClipAudioUrlWithoutDownload
import com.dallevik.podcast.framework.extensions.getEpisodeChapterArticleName
import com.dallevik.podcast.framework.extensions.getImageFromHash300
import com.dallevik.podcast.framework.extensions.getThumbUrlWithoutDownload
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.player.MusicService
import com.dallevik.podcast.util.Utility

import java.io.File

import timber.log.Timber

/**
 * Converts an [Answer] to a [MediaMetadataCompat] object.
 */

fun Answer.toMediaMetadataCompat(parentId: String = ""): MediaMetadataCompat {
    // A blank parentId, which is the default, uses the _id alone. Otherwise the _id is first
    // tagged by getParentIdWithAnswerType and then joined to the parent.
    val id = if (parentId.isBlank())
        "${_id}" else MusicService.getIdWithParentId(parentId, MusicService.getParentIdWithAnswerType("$_id"))
    return MediaMetadataCompat.Builder()
        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
        .putString(MediaMetadataCompat.METADATA_KEY_TITLE,
            this.title ?: "Unknown Name")
        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,getEpisodeChapterArticleName(this) )
        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST,getEpisodeChapterArticleName(this))
        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
            getClipAudioUrl(this))
        .putString("com.dallevik.podcast.ARTWORK_URI",
            getThumbUrlWithoutDownload(this))
        .putString("com.dallevik.podcast.MEDIA_URI",
            getClipAudioUrlWithoutDownload(this) ?: "")

        .run {
            // A downloaded answer gets its local image as an album-art bitmap. If reading the
            // image throws, only the remote 300 artwork URI is set. Either way, this function
            // keeps the media URI set above.
            if (downloaded == true) {
                try {
                    putBitmap(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                        Utility.getBitmapFromFile(downloadedImage)
                    )
                    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, getImageFromHash300(this@toMediaMetadataCompat))
                } catch (exceptipn: Exception) {
                    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, getImageFromHash300(this@toMediaMetadataCompat))
                }
            } else {
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, getImageFromHash300(this@toMediaMetadataCompat))
            }
        }
        .putLong("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS", MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.toLong())
        .build()
}

/**
 * Unlike toMediaMetadataCompat, this joins the raw _id to the parent with no answer-type tag, and
 * its media URI is the intro audio rather than the clip.
 */
fun Answer.toMediaMetadataCompatForIntro(parentId: String = ""): MediaMetadataCompat {
    val id = if (parentId.isBlank())
        "${_id}" else MusicService.getIdWithParentId(parentId, "${_id}")
    return MediaMetadataCompat.Builder()
        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
        .putString(
            MediaMetadataCompat.METADATA_KEY_TITLE,
            this.title ?: "Unknown Name"
        )
        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,getEpisodeChapterArticleName(this) )
        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST,getEpisodeChapterArticleName(this))
        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
           getEpisodeChapterArticleIntro())
        .putString("com.dallevik.podcast.ARTWORK_URI",
            getThumbUrlWithoutDownload(this))
        .putString("com.dallevik.podcast.MEDIA_URI",
            getEpisodeChapterArticleIntro() ?: "")

        .run {
            if (downloaded == true) {
                try {
                    // downloadedIntro!! throws when the path is null. The catch below then leaves
                    // the remote intro URI in place and adds only the remote artwork URI.
                    val file = File(downloadedIntro!!)
                    Timber.i("file----:" + downloadedIntro!! + " is exist: "+file.exists())

                    // This replaces the remote intro URI with a file URI for the local intro. It
                    // is set even when the file is absent, because exists() is only logged.
                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, Uri.fromFile(file).toString())

                    putBitmap(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                        Utility.getBitmapFromFile(downloadedImage)
                    )
                    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, getImageFromHash300(this@toMediaMetadataCompatForIntro))
                } catch (exceptipn: Exception) {
                    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, getImageFromHash300(this@toMediaMetadataCompatForIntro))
                }
            } else {
                // This puts the same remote intro URL that was already set above.
                putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI,  getEpisodeChapterArticleIntro())
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, getImageFromHash300(this@toMediaMetadataCompatForIntro))
            }
        }
        .putLong("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS", MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.toLong())
        .build()
}

/**
 * Audiobook chapters use bookChapterIntro, voiced articles use voicedArticleIntro, and every other
 * type uses podcastIntro. A missing intro yields an empty string rather than null.
 */
fun Answer.getEpisodeChapterArticleIntro(): String {
    return when (type) {
        HarkClient.audioBook -> customAttributes.bookChapterIntro?.contentURI.orEmpty()
        HarkClient.voicedarticle -> customAttributes.voicedArticleIntro?.contentURI.orEmpty()
        else -> customAttributes.podcastIntro?.contentURI.orEmpty()
    }
}

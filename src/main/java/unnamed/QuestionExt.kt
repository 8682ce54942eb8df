/*
 * Builds media-session metadata for a question's intro and outro clips. A private builder fills
 * the ID, artist and profile-image art from the host, or from the creator when there is no host.
 * The public functions then add the given title, creator-based artwork and a media URI, preferring
 * a downloaded local file over the intro or outro content URI.
 */
package unnamed

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.ProductUrl
import java.io.File

private fun Question.toMediaMetadataCompat(): MediaMetadataCompat.Builder {
    // Falls back to creator when host is null. user.name is read without a safe call, so user
    // cannot be null here.
    val user = host ?: creator
    return MediaMetadataCompat.Builder().apply {
        putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, this@toMediaMetadataCompat._id.toString())
        putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, user.name ?: "")
        putString(MediaMetadataCompat.METADATA_KEY_ARTIST, user.name ?: "")

        // The art URI is the profile image format filled with the user's uid, or with an empty
        // string when uid is null.
        putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, String.format(ProductUrl.profileImageFormat, user.uid
                ?: ""))
        putLong("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS", 2)
    }
}

fun Question.toMediaMetadataCompatForIntro(introText: String): MediaMetadataCompat {
    val builder = toMediaMetadataCompat()
    // Override title for intro
    builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, introText)
    // The custom artwork key always uses the creator's uid, even when a host supplied the album
    // art above.
    builder.putString("com.dallevik.podcast.ARTWORK_URI", String.format(ProductUrl.profileImageFormat, creator.uid
            ?: ""))
    builder.putString("com.dallevik.podcast.MEDIA_URI", this.customAttributes?.playlistIntro?.contentURI ?: "")
    // A downloaded intro file wins as a file URI. Otherwise the remote content URI is stored,
    // which may be null here, unlike the empty fallback on the custom key above.
    if (this.downloaded == true && !this.downloadedIntroPath.isNullOrBlank()) {
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, Uri.fromFile(File(this.downloadedIntroPath!!)).toString())
        return builder.build()
    }
    builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, this.customAttributes?.playlistIntro?.contentURI)
    return builder.build()
}

/**
 * Mirrors the intro function, using the playlist outro fields and downloadedOutroPath instead.
 */
fun Question.toMediaMetadataCompatForOutro(outroText: String): MediaMetadataCompat {
    val builder = toMediaMetadataCompat()
    // Override title for outro
    builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, outroText)
    builder.putString("com.dallevik.podcast.ARTWORK_URI", String.format(ProductUrl.profileImageFormat, creator.uid
            ?: ""))
    builder.putString("com.dallevik.podcast.MEDIA_URI", this.customAttributes?.playlistOutro?.contentURI ?: "")
    if (this.downloaded == true && !this.downloadedOutroPath.isNullOrBlank()) {
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, Uri.fromFile(File(this.downloadedOutroPath!!)).toString())
        return builder.build()
    }
    builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, this.customAttributes?.playlistOutro?.contentURI)
    return builder.build()
}

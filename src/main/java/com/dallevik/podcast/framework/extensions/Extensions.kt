package com.dallevik.podcast.framework.extensions

import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.View
import com.google.gson.Gson
import com.dallevik.podcast.feature.download.ChildDownloadDataType
import com.dallevik.podcast.feature.download.DownloadableItem
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.PodcastDetail
import com.dallevik.podcast.util.ProductUrl
import com.dallevik.podcast.util.Utility
import com.skydoves.balloon.Balloon
import java.io.File

/**
 * Sets the visibility of a view based on a boolean flag.
 *
 * @param visible If true, sets visibility to VISIBLE; otherwise, sets visibility to GONE.
 */
fun View.setViewVisibility(visible: Boolean) {
    // GONE is used rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Shows the Balloon aligned to the top of the anchor view, with a configurable delay.
 *
 * @param anchor The view to which the Balloon should be anchored.
 * @param xOff The horizontal offset for the Balloon.
 * @param yOff The vertical offset for the Balloon.
 * @param delay The delay before showing the Balloon. Defaults to 1200 milliseconds.
 */
fun Balloon.showAlignTopWithDelay(anchor: View, xOff: Int = 0, yOff: Int = 0, delay: Long = 1200L, duration: Long = 0L) {
    // The post always runs on the main thread, whatever thread calls this. Nothing here cancels
    // it, so it fires after the delay whatever state the anchor is in by then.
    Handler(Looper.getMainLooper()).postDelayed({
        showAlignTop(anchor, xOff, yOff)
        // A duration dismisses the Balloon that long after it shows.
        if (duration > 0) dismissWithDelay(duration)
    }, delay)
}

/**
 * Converts an integer value in density-independent pixels (DP) to pixels (PX).
 *
 * @receiver The integer value in DP.
 * @return The converted value in PX.
 */
fun Int.toPx(): Int {
    // This uses the system display density, not a Context, and truncates toward zero. Example:
    // with density 2.75, 10.toPx() is 27.5, which becomes 27.
    val scale = Resources.getSystem().displayMetrics.density
    return (this * scale).toInt()
}

/**
 * Converts an integer value in pixels (PX) to density-independent pixels (DP).
 *
 * @receiver The integer value in PX.
 * @return The converted value in DP.
 */
fun Int.toDp(): Int {
    val scale = Resources.getSystem().displayMetrics.density
    // This truncates toward zero. Example: with density 2.75, 100.toDp() is 36.36, which becomes
    // 36. A round trip through toPx and toDp can therefore lose a unit.
    return (this / scale).toInt()
}

/**
 * Checks if a given CharSequence is a valid email address.
 *
 * @receiver The CharSequence to be validated as an email address.
 * @return True if the CharSequence is a valid email address; otherwise, false.
 */
fun CharSequence?.isValidEmail() =
    !isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Gets the 500x500 podcast image URL from the hash of an EpisodeDetail.
 *
 * @receiver The EpisodeDetail object.
 * @return The 500x500 podcast image URL, either from the image property or
 *         constructed from the podcast image hash format.
 */
fun EpisodeDetail.getPodcastImageFromHash500(): String {
    return if (podcastImageHash.isNullOrBlank()) {
        image ?: String.format(ProductUrl.imageUrlFormat300X300, this.podcastImageHash ?: "")
    } else {
        // A non-blank hash always wins over the image property.
        String.format(ProductUrl.imageUrlFormat500X500, podcastImageHash)
    }
}

/**
 * Gets the 300x300 podcast image URL from the hash of an EpisodeDetail.
 *
 * @receiver The EpisodeDetail object.
 * @return The 300x300 podcast image URL, either from the image property or
 *         constructed from the podcast image hash format.
 */
fun EpisodeDetail.getPodcastImageFromHash300(): String {
    // The image property is used only when the hash is blank. A non-blank hash always produces the
    // 300x300 URL.
    return if (podcastImageHash.isNullOrBlank()) {
        image ?: String.format(ProductUrl.imageUrlFormat300X300, podcastImageHash ?: "")
    } else {
        String.format(ProductUrl.imageUrlFormat300X300, podcastImageHash)
    }
}

/**
 * Gets the 300x300 downloaded parent image URL for an EpisodeDetail.
 *
 * @receiver The EpisodeDetail object.
 * @return The 300x300 downloaded parent image URL if available and the file exists;
 *         otherwise, the 300x300 podcast image URL.
 */
fun EpisodeDetail.getDownloadedParentImage300(): String {
    // All three checks must pass: the downloaded flag, a non-blank path, and the file existing on
    // disk. A deleted file falls back to the remote URL. The isNullOrBlank check is what lets the
    // path be unwrapped with !! below.
    return if (downloaded == true && !downloadedParentImage.isNullOrBlank()
        && Utility.isFileExists(downloadedParentImage)
    ) {
        downloadedParentImage!!
    } else {
        this.getPodcastImageFromHash300()
    }
}

/**
 * Gets the 300x300 downloaded parent image URL for an Article.
 *
 * @receiver The Article object.
 * @return The 300x300 downloaded parent image URL if available and the file exists;
 *         otherwise, the 300x300 publisher image URL.
 */
fun Article.getDownloadedParentImage300(): String {
    return if (downloaded == true && !downloadedParentImage.isNullOrBlank()
        && Utility.isFileExists(downloadedParentImage)
    ) {
        downloadedParentImage!!
    } else {
        this.getPublisherImageFromHash300()
    }
}

/**
 * Gets the image URL for an EpisodeDetail from its image or podcast image hash in the specified format.
 *
 * @receiver The EpisodeDetail object.
 * @return The image URL for the EpisodeDetail.
 */
fun EpisodeDetail.getEpisodeImageFromImage(): String {
    // Here the image property takes priority over the hash. getPodcastImageFromHash300 uses the
    // opposite order, where a non-blank hash wins.
    return if (image != null) {
        image!!
    } else {
        String.format(ProductUrl.imageUrlFormat300X300, podcastImageHash ?: "")
    }
}

/**
 * Gets the 300x300 episode image URL for an EpisodeDetail.
 *
 * @receiver The EpisodeDetail object.
 * @return The 300x300 episode image URL, taken from the episode image.
 */
fun EpisodeDetail.getEpisodeImageFromHash300(): String {
    // This returns the same value as getEpisodeImageFromImage.
    return getEpisodeImageFromImage()
}

/**
 * Gets the 300x300 downloaded child image URL for an EpisodeDetail.
 *
 * @receiver The EpisodeDetail object.
 * @return The 300x300 downloaded child image URL if available and the file exists;
 *         otherwise, the 300x300 episode image URL.
 */
fun EpisodeDetail.getDownloadedChildImage300(): String {
    return if (downloaded == true && !downloadedChildImage.isNullOrBlank()
        && Utility.isFileExists(downloadedChildImage)
    ) {
        downloadedChildImage!!
    } else {
        this.getEpisodeImageFromHash300()
    }
}

/**
 * Gets the 300x300 downloaded child image URL for an Article.
 *
 * @receiver The Article object.
 * @return The 300x300 downloaded child image URL if available and the file exists;
 *         otherwise, the 300x300 article image URL.
 */
fun Article.getDownloadedChildImage300(): String {
    return if (downloaded == true && !downloadedChildImage.isNullOrBlank()
        && Utility.isFileExists(downloadedChildImage)
    ) {
        downloadedChildImage!!
    } else {
        this.getArticleImageFromHash300()
    }
}

/**
 * Gets the image URL for an Answer from its backend hash in the 150x150 format.
 *
 * @receiver The Answer object.
 * @return The image URL for the Answer in the 150x150 format.
 */
fun Answer.getImageFromHash150(): String {
    return when (type) {
        HarkClient.audioBook ->
            this.customAttributes.bookChapter?.getAudiobookImageFromHash150()!!

        HarkClient.voicedarticle ->
            this.customAttributes.voicedArticle?.getArticleImageFromHash150()!!

        else -> this.customAttributes.podcast?.getPodcastImageFromHash150()!!
    }
}

/**
 * Gets the image URL for an Answer from its backend hash in the 300x300 format.
 *
 * @receiver The Answer object.
 * @return The image URL for the Answer in the 300x300 format.
 */
fun Answer.getImageFromHash300(): String {
    return this.getThumbUrl()
}

/**
 * Gets the image URL for the parent (e.g., Podcast, Publisher, Book) of an Answer in the 300x300 format.
 *
 * @receiver The Answer object.
 * @return The image URL for the parent of the Answer in the 300x300 format.
 */
fun Answer.getParentImage(): String {
    // A downloaded file takes priority over every type branch. Otherwise the parent image is taken
    // from the child that matches type. If that child is missing, the result is "".
    if (this.downloaded == true && Utility.isFileExists(this.downloadedImage)) {
        return downloadedImage ?: ""
    }
    // Each `?: return ""` returns from the whole function, not just the when branch.
    val str = when (type) {
        HarkClient.audioBook ->
            this.customAttributes.bookChapter?.getAudiobookImageFromHash300() ?: return ""

        HarkClient.voicedarticle ->
            this.customAttributes.voicedArticle?.getPublisherImageFromHash300() ?: return ""

        else -> this.customAttributes.podcast?.getPodcastImageFromHash300() ?: return ""
    }
    return str
}

/**
 * Gets the URL for the clip introduction of an Answer.
 *
 * @receiver The Answer object.
 * @return The URL for the clip introduction of the Answer.
 */
fun Answer.getClipIntroUrl(): String {
    val str = when (type) {
        HarkClient.audioBook ->
            this.customAttributes.bookChapterIntro?.contentURI ?: return ""

        HarkClient.voicedarticle ->
            this.customAttributes.voicedArticleIntro?.contentURI ?: return ""

        else -> this.customAttributes.podcastIntro?.contentURI ?: return ""
    }
    return str
}

/**
 * Gets the image URL for an Answer from its backend hash in the 500x500 format.
 *
 * @receiver The Answer object.
 * @return The image URL for the Answer in the 500x500 format.
 */
fun Answer.getImageFromHash500(): String {
    return when (type) {
        HarkClient.audioBook ->
            this.customAttributes.bookChapter?.getAudiobookImageFromHash500()!!

        HarkClient.voicedarticle ->
            this.customAttributes.voicedArticle?.getArticleImageFromHash500()!!

        else -> this.customAttributes.podcast?.getPodcastImageFromHash500()!!
    }
}

/**
 * Gets the image URL for an Answer from its backend image in the 300x300 format.
 *
 * @receiver The Answer object.
 * @return The image URL for the Answer in the 300x300 format.
 */
fun Answer.getImageFromImage(): String {
    return when (type) {
        HarkClient.audioBook ->
            this.customAttributes.bookChapter?.getAudiobookImageFromImage()!!

        HarkClient.voicedarticle ->
            this.customAttributes.voicedArticle?.getArticleImageFromImage()!!

        else -> this.customAttributes.podcast?.getPodcastImageFromImage()!!
    }
}

/**
 * Gets the type of a Hark List for an Answer, defaulting to "Normal" if not specified.
 *
 * @receiver The Answer object.
 * @return The type of the Hark List for the Answer, or "Normal" if not specified.
 */
fun Answer.getHarklistType(): String {
    // Null, empty and whitespace-only values all map to "Normal".
    return if (harklistType.isNullOrBlank()) {
        "Normal"
    } else {
        this.harklistType!!
    }
}

/**
 * Gets the name of the item's parent with an additional descriptive prefix based on the item's type.
 *
 * @receiver The Answer object.
 * @return The name of the item's parent with a descriptive prefix.
 */
fun Answer.getItemParentNameWithType(): String {
    // A missing child leaves only the prefix, such as "From the Book: ".
    return when (type) {
        HarkClient.audioBook -> "From the Book: " +
                (this.customAttributes.bookChapter?.bookTitle ?: "")

        HarkClient.voicedarticle -> "From the Article: " +
                (this.customAttributes.voicedArticle?.title ?: "")

        else -> "From the Podcast: " + (this.customAttributes.podcast?.podcast_name ?: "")
    }
}

/**
 * Gets the name of the pod, publisher, or book associated with an Answer.
 *
 * @receiver The Answer object.
 * @return The name of the associated pod, publisher, or book.
 */
fun Answer.getPodPubBookName(): String {
    // A voiced article yields its publisher name here, while getEpisodeChapterArticleName yields
    // its title.
    return when (type) {
        HarkClient.audioBook -> this.customAttributes.bookChapter?.bookTitle ?: return ""
        HarkClient.voicedarticle -> this.customAttributes.voicedArticle?.publisherName ?: return ""
        else -> this.customAttributes.podcast?.podcast_name ?: return ""
    }
}

/**
 * Gets the name of the episode, chapter, or article associated with an Answer.
 *
 * @receiver The Answer object.
 * @return The name of the episode, chapter, or article associated with the Answer.
 */
fun Answer.getEpisodeChapterArticleName(): String {
    return when (type) {
        HarkClient.audioBook -> this.customAttributes.bookChapter?.name ?: return ""
        HarkClient.voicedarticle -> this.customAttributes.voicedArticle?.title ?: return ""
        else -> this.customAttributes.podcast?.name ?: return ""
    }
}

/**
 * Gets the full playable type of an Answer, defaulting to PLAYER if not specified.
 *
 * @receiver The Answer object.
 * @return The full playable type of the Answer, or PLAYER if not specified.
 */
fun Answer.getFullPlayableType(): Answer.FullPlayableType {
    // Null and unknown values map to PLAYER, the same as "player". Only the exact string "browser"
    // selects BROWSER.
    return when (fullPlayableType) {
        "browser" -> Answer.FullPlayableType.BROWSER
        "player" -> Answer.FullPlayableType.PLAYER
        else -> Answer.FullPlayableType.PLAYER
    }
}

/**
 * Gets the view link associated with an Answer.
 *
 * @receiver The Answer object.
 * @return The view link associated with the Answer, or an empty string if not available.
 */
fun Answer.getViewLink(): String {
    // Podcasts and any other types always have no view link.
    return when (type) {
        HarkClient.audioBook -> this.customAttributes.bookChapter?.bookLink ?: return ""
        HarkClient.voicedarticle -> this.customAttributes.voicedArticle?.link ?: return ""
        else -> ""
    }
}

/**
 * Gets the slug associated with an Answer based on its type.
 *
 * @receiver The Answer object.
 * @return The slug associated with the Answer based on its type, or an empty string if not available.
 */
fun Answer.getChildSlug(): String {
    return when (type) {
        HarkClient.audioBook -> this.customAttributes.bookChapter?.chapterSlug ?: return ""
        HarkClient.voicedarticle -> this.customAttributes.voicedArticle?.articleSlug ?: return ""
        else -> this.customAttributes.podcast?.episodeSlug ?: return ""
    }
}

/**
 * Gets the duration of an Answer in a human-readable format.
 *
 * @receiver The Answer object.
 * @return The duration of the Answer in minutes and hours.
 */
fun Answer.getDuration(): String {
    // A missing start or end time counts as 0. Example: endTime 90 with no startTime gives 90
    // seconds.
    return when (type) {
        HarkClient.audioBook -> Utility.convertSecondsToMinHour(
            (this.customAttributes.bookChapter?.endTime ?: 0) -
                    (this.customAttributes.bookChapter?.startTime ?: 0)
        )

        HarkClient.voicedarticle -> Utility.convertSecondsToMinHour(
            (this.customAttributes.voicedArticle?.endTime ?: 0) -
                    (this.customAttributes.voicedArticle?.startTime ?: 0)
        )

        else -> Utility.convertSecondsToMinHour(
            (this.customAttributes.podcast?.endTime ?: 0) -
                    (this.customAttributes.podcast?.startTime ?: 0)
        )
    }
}

private fun EpisodeDetail.getPodcastImageFromImage(): String {
    return if (image != null) {
        image!!
    } else {
        String.format(ProductUrl.imageUrlFormat300X300, this.podcastImageHash)
    }
}

private fun Chapter.getAudiobookImageFromImage(): String {
    return if (bookImage != null) {
        bookImage!!
    } else {
        String.format(ProductUrl.imageUrlFormat300X300, bookImageHash)
    }
}

private fun Article.getArticleImageFromImage(): String {
    return if (image != null) {
        image!!
    } else {
        String.format(ProductUrl.imageUrlFormat300X300, articleImageHash)
    }
}

/**
 * The 150-size URLs are built with the unsized imageUrlFormat.
 */
private fun Article.getArticleImageFromHash150(): String = String.format(
    ProductUrl.imageUrlFormat,
    articleImageHash
)

fun Chapter.getAudiobookImageFromHash150(): String =
    String.format(ProductUrl.imageUrlFormat, bookImageHash)

private fun EpisodeDetail.getPodcastImageFromHash150(): String =
    String.format(ProductUrl.imageUrlFormat, podcastImageHash)

/**
 * When the hash is blank, the image property is used, or "" if that is null as well.
 */
fun Article.getArticleImageFromHash300(): String {
    return if (articleImageHash.isNullOrBlank()) {
        this.image ?: ""
    } else {
        String.format(ProductUrl.imageUrlFormat300X300, this.articleImageHash)
    }
}

fun Article.getPublisherImageFromHash300(): String {
    return if (articleImageHash.isNullOrBlank()) {
        this.image ?: ""
    } else {
        String.format(ProductUrl.imageUrlFormat300X300, this.publisherImageHash)
    }
}

fun Article.getPublisherImageFromHash150(): String {
    return if (articleImageHash.isNullOrBlank()) {
        this.image ?: ""
    } else {
        String.format(ProductUrl.imageUrlFormat, this.publisherImageHash)
    }
}

private fun Article.getArticleImageFromHash500(): String = String.format(
    ProductUrl.imageUrlFormat500X500,
    this.articleImageHash
)

fun Chapter.getAudiobookImageFromHash300(): String =
    String.format(ProductUrl.imageUrlFormat300X300, this.bookImageHash)

fun Audiobook.getAudiobookImageFromHash300(): String =
    String.format(ProductUrl.imageUrlFormat300X300, bookImageHash)

fun Chapter.getAudiobookImageFromHash500(): String =
    String.format(ProductUrl.imageUrlFormat500X500, this.bookImageHash)

/**
 * A null value counts as notifications disabled.
 */
fun EpisodeDetail.isNotificationEnabledTrue(): Boolean = isNotificationEnabled ?: false

/**
 * When the hash is blank, the image property is returned unchanged.
 */
fun PodcastDetail.getPodcastDetailImageFromHash500(): String = if (podcastImageHash.isNullOrBlank()) {
    image
} else {
    String.format(ProductUrl.imageUrlFormat500X500, this.podcastImageHash)
}

fun PodcastDetail.getPodcastDetailImageFromHash300(): String = if (podcastImageHash.isNullOrBlank()) {
    image
} else {
    String.format(ProductUrl.imageUrlFormat300X300, this.podcastImageHash)
}

/**
 * A local image file wins only when the flag is set and the file still exists on disk. If the file
 * was removed, the remote thumbnail is used instead.
 */
fun Answer.getThumbUrl(): String {
    val ansThumbMediaUrl = ""
    if (this.downloaded == true && Utility.isFileExists(downloadedImage)) {
        return downloadedImage ?: ansThumbMediaUrl
    }
    return this.getThumbUrlWithoutDownload()
}

fun Answer.getThumbUrlWithoutDownload(): String {
    val ansThumbMediaUrl = ""
    // displayAlternateImage chooses between the child image (episode or article) and the parent
    // image (podcast or publisher). For audiobooks, both settings give the chapter's book image.
    return if (type == HarkClient.audioBook) {
        if (this.displayAlternateImage) {
            customAttributes?.bookChapter?.getAudiobookImageFromHash300() ?: return ansThumbMediaUrl
        } else {
            customAttributes?.bookChapter?.getAudiobookImageFromHash300() ?: return ansThumbMediaUrl
        }
    } else if (type == HarkClient.voicedarticle) {
        if (this.displayAlternateImage) {
            customAttributes?.voicedArticle?.getArticleImageFromHash300()
                ?: return ansThumbMediaUrl
        } else {
            customAttributes?.voicedArticle?.getPublisherImageFromHash300()
                ?: return ansThumbMediaUrl
        }
    } else {
        if (this.displayAlternateImage) {
            customAttributes?.podcast?.getEpisodeImageFromImage() ?: return ansThumbMediaUrl
        } else {
            customAttributes?.podcast?.getPodcastImageFromHash300() ?: return ansThumbMediaUrl
        }
    }
}

/**
 * The duration is end minus start. Example: start 30 and end 150 give 120 seconds, formatted by
 * convertSecondsToMinsH.
 */
fun Answer.getDurationMinsH(): String = Utility.convertSecondsToMinsH(
    this.getEndTimeInSec() - this.getStartTimeInSec()
)

fun Answer.getEndTime(): String = Utility.convertSecondsToMinHour(this.getEndTimeInSec())

fun Answer.getStartTime(): String = Utility.convertSecondsToMinHour(this.getStartTimeInSec())

/**
 * The same type dispatch applies as elsewhere: audiobook, then voiced article, then podcast for
 * any other type. A missing child gives 0.
 */
fun Answer.getStartTimeInSec(): Int {
    return if (type == HarkClient.audioBook) {
        this.customAttributes.bookChapter?.startTime ?: 0
    } else if (type == HarkClient.voicedarticle) {
        this.customAttributes.voicedArticle?.startTime ?: 0
    } else {
        this.customAttributes.podcast?.startTime ?: 0
    }
}

fun Answer.getEndTimeInSec(): Int {
    return if (type == HarkClient.audioBook) {
        this.customAttributes.bookChapter?.endTime ?: 0
    } else if (type == HarkClient.voicedarticle) {
        this.customAttributes.voicedArticle?.endTime ?: 0
    } else {
        this.customAttributes.podcast?.endTime ?: 0
    }
}

/**
 * This reads the stored duration field, which is independent of the start and end times used by
 * getDurationMinsH.
 */
fun Answer.getDurationTimeInSec(): Int {
    return if (type == HarkClient.audioBook) {
        this.customAttributes.bookChapter?.duration ?: 0
    } else if (type == HarkClient.voicedarticle) {
        this.customAttributes.voicedArticle?.duration ?: 0
    } else {
        this.customAttributes.podcast?.duration ?: 0
    }
}

fun Answer.getAudioUrl(): String {
    val ansAudioUrl = ""
    return if (type == HarkClient.audioBook) {
        this.customAttributes.bookChapter?.s3audioUrl ?: return ansAudioUrl
    } else if (type == HarkClient.voicedarticle) {
        this.customAttributes.voicedArticle?.audioUrl ?: return ansAudioUrl
    } else {
        this.customAttributes.podcast?.audioUrl ?: return ansAudioUrl
    }
}

fun Answer.getClipAudioUrl(): String {
    if (this.downloaded == true && !downloadedAudio.isNullOrBlank()
        && Utility.isFileExists(downloadedAudio)
    ) {
        return Uri.fromFile(File(downloadedAudio!!))?.toString() ?: ""
    }
    return this.getClipAudioUrlWithoutDownload()
}

/**
 * When no clip URL exists, audiobooks and podcasts return "".
 */
fun Answer.getClipAudioUrlWithoutDownload(): String {
    val ansAudioUrl = ""
    return if (type == HarkClient.audioBook) {
        // Audiobook clips come from clipAudioUrl. Full chapter audio comes from s3audioUrl in
        // getAudioUrl.
        this.customAttributes.bookChapter?.clipAudioUrl ?: return ansAudioUrl
    } else if (type == HarkClient.voicedarticle) {
        // Articles fall back to the full audio when no clip is available
        this.customAttributes.voicedArticle?.clipAudioUrl
            ?: return this.customAttributes.voicedArticle?.audioUrl ?: return ansAudioUrl
    } else {
        this.customAttributes.podcast?.clipAudioUrl ?: return ansAudioUrl
    }
}

/**
 * The audio URL serves as the download identifier, so two episodes with the same audioUrl share
 * one identifier.
 */
fun EpisodeDetail.getIdentifier(): String {
    return audioUrl
}

/**
 * A missing audioUrl gives an empty identifier.
 */
fun Article.getIdentifier(): String {
    return audioUrl ?: ""
}

/**
 * The whole object is serialized to JSON at call time, so later changes to it are not reflected in
 * data. timeStamp is wall-clock time in milliseconds.
 */
fun EpisodeDetail.getDownloadableItem(): DownloadableItem {
    return DownloadableItem(
        id = this.getIdentifier(),
        title = this.name ?: "",
        audioUrl = this.audioUrl,
        parentImageUrl = this.getPodcastImageFromHash300(),
        childImageUrl = this.getEpisodeImageFromHash300(),
        parentSlug = this.podcastSlug ?: "",
        childSlug = this.episodeSlug ?: "",
        dataType = ChildDownloadDataType.EPISODE,
        data = Gson().toJson(this),
        timeStamp = System.currentTimeMillis()
    )
}

/**
 * Parent and child images come from the publisher and article hash helpers. The identifier and
 * audioUrl are both "" when the article has no audio URL.
 */
fun Article.getDownloadableItem(): DownloadableItem {
    return DownloadableItem(
        id = this.getIdentifier(),
        title = this.title ?: "",
        audioUrl = this.audioUrl ?: "",
        parentImageUrl = this.getPublisherImageFromHash300(),
        childImageUrl = this.getArticleImageFromHash300(),
        parentSlug = this.publisherSlug ?: "",
        childSlug = this.articleSlug ?: "",
        dataType = ChildDownloadDataType.ARTICLE,
        data = Gson().toJson(this),
        timeStamp = System.currentTimeMillis()
    )
}

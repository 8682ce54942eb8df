/*
 * Builds ready-to-bind list card holders for clips, episodes, articles, audiobooks, chapters and
 * harklists from network response objects. Each function ignores its receiver, creates a new
 * holder, copies display text with empty-string fallbacks for null fields, and reads per-user
 * state such as bookmarks, likes and playback progress from HarkClient and download state from
 * DownloadHelper. It then attaches the click listener and the source object and returns the
 * holder. Because all that state is read once while building, a card shows it as it stood at that
 * moment and must be rebuilt to reflect later changes.
 */
package com.dallevik.podcast.framework.extensions

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.feature.audiobook.AudiobookItemClick
import com.dallevik.podcast.feature.audiobook.AudiobookItemHolder_
import com.dallevik.podcast.feature.audiobook.ChapterItemClick
import com.dallevik.podcast.feature.audiobook.ChapterItemHolder_
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.podcast.HomeEpisodeDesign2ItemHolder_
import com.dallevik.podcast.feature.podcast.RoundedEpisodeItemHolder_
import com.dallevik.podcast.feature.search.holder.ClipItemRoundHolder_
import com.dallevik.podcast.feature.voicedarticle.ArticleItemClick
import com.dallevik.podcast.feature.voicedarticle.ArticleItemHolder_
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.isContributor
import com.dallevik.podcast.networkmodule.network.responses.isCurator
import com.dallevik.podcast.networkmodule.network.responses.isVerified
import com.dallevik.podcast.util.Utility
import java.util.Locale
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * The receiver is never read: a fresh holder is built and returned, so callers must use the return
 * value rather than expect the receiver to change.
 */
fun ClipItemRoundHolder_.setAnswerInClipItemHolder(
    context: Context,
    answer: Answer,
    listener: RoundedClipItemListener? = null,
    foundByUserListener: FoundByUserListener? = null,
): ClipItemRoundHolder_ {
    val currentItem = ClipItemRoundHolder_()

    currentItem.title = answer.title ?: ""

    currentItem.reorderVisibility = false

    // Bookmark and like flags are looked up by the answer's _id in HarkClient at build time, not
    // taken from the answer object itself.
    currentItem.bookmarked = HarkClient.isClipBookmarked(answer._id)

    // getDimension returns a pixel value as a float, and toInt truncates it, so for example 42.75
    // becomes 42.
    currentItem.leftRightMargin = context.resources.getDimension(R.dimen.dp_16).toInt()

    answer.foundBy?.let {
        val creditsName = it.name?.trim() ?: ""

        // The click handler reads answer.foundBy again when tapped and falls back to an empty uid
        // if it is null by then.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                foundByUserListener?.onFoundByClick(answer.foundBy?.uid ?: "")
            }
        }
        // The same trimmed name is passed for both text arguments, so the span is built over the
        // credit name itself.
        currentItem.foundedBy = Utility.setUpSpannable(
                creditsName,
                creditsName,
                clickableSpan
            )

        currentItem.profileImageUrl = Utility.getProfileImage(it)
    } ?: kotlin.run {
        currentItem.foundedBy = null
    }

    currentItem.creatorname = answer.creator?.name ?: ""

    // userType and profileImage are only assigned when a creator exists, while creatorname above
    // falls back to an empty string.
    answer.creator?.let { creator ->
        currentItem.userType = Utility.getUserType(
                creator.isVerified(),
                creator.isCurator(), creator.isContributor(), context
            )

        currentItem.profileImage = Utility.getProfileImage(creator)
    }

    currentItem.likeUnlikeVisibile = true
    currentItem.like = HarkClient.isClipLiked(answer._id)
    currentItem.likeCount = answer.likeCount

    currentItem.thumbUrl = getThumbUrl(answer)
    currentItem.duration = getDurationMinsH(answer)

    currentItem.answer(answer)
    currentItem.listener(listener)
    return currentItem
}

/**
 * Like the clip builder, this returns a new holder and leaves the receiver alone.
 */
fun RoundedEpisodeItemHolder_.setEpisodeInEpisodeItemHolder(
    context: Context,
    episode: EpisodeDetail,
    listener: EpisodeItemClick? = null,
): RoundedEpisodeItemHolder_ {
    val currentItem = RoundedEpisodeItemHolder_()

    currentItem.thumbUrl = getEpisodeImageFromHash300(episode)
    // A null pubDate becomes 0L and is still formatted, so the card shows the date for epoch time
    // rather than hiding the date.
    currentItem.releaseDateText = Utility.convertLongToDateString(
            episode.pubDate ?: 0L,
            "MMM dd, yyyy"
        )
    currentItem.downloadFeatureEnabled = HarkClient.isDownloadEpisodeFeatureEnable
    currentItem.episodeTitleText = episode.name ?: ""
    currentItem.episodeDescText = episode.description ?: ""
    currentItem.duration = episode.duration()

    currentItem.addLeftRightMargin = false
    currentItem.reorderVisibility = false

    currentItem.hidePlayIcon = false
    currentItem.playing = false

    val progress = HarkClient.getEpisodeProgressFromEpisodeDetail(episode)
    // With saved progress, the duration label becomes the localized played text in upper case when
    // finished, or the remaining time otherwise. For duration 1800 and resumeTime 600, the label
    // is convertSecondsToMinsH(1200) followed by " LEFT". With no progress, the label is the full
    // episode duration.
    progress?.let {
        currentItem.episodeDuration = episode.duration
        currentItem.episodeResumeDuration = progress.resumeTime
        currentItem.fullPlayed = progress.isFinished

        val duration = if (progress.isFinished) context.getString(R.string.played)
            .toUpperCase(Locale.ROOT)
        else (Utility.convertSecondsToMinsH(progress.duration - progress.resumeTime) + " LEFT")

        currentItem.duration = duration
    } ?: run { currentItem.duration = Utility.convertSecondsToMinsH(episode.duration) }

    currentItem.bookmarked = HarkClient.isEpisodeBookmarked(episode._id)

    // The four download flags are read separately by the same identifier, so more than one of them
    // can be true at once if DownloadHelper reports that.
    currentItem.downloaded = DownloadHelper.isDownloaded(episode.getIdentifier())
    currentItem.downloading = DownloadHelper.isDownloading(episode.getIdentifier())
    currentItem.downloadInWaiting = DownloadHelper.isDownloadInWaiting(episode.getIdentifier())
    currentItem.downloadRetry = DownloadHelper.isFailedDownload(episode.getIdentifier())

    // Byte totals are only fetched while downloading. If DownloadHelper has no info for the item,
    // the downloading flag is cleared so the card never shows a progress bar without totals.
    if (currentItem.downloading) {
        val downloadInfo = DownloadHelper.getDownloadItemInfo(episode.getIdentifier())
        if (downloadInfo != null) {
            Timber.i("downloadInfo-----total:${downloadInfo.totalBytes} soFar:${downloadInfo.downloadedBytes}")
            currentItem.maxDownload = Utility.getLongFromIntForBytes(downloadInfo.totalBytes)
            currentItem.progressDownload = Utility.getLongFromIntForBytes(
                    downloadInfo.downloadedBytes
                )
        } else {
            Timber.i("downloadInfo-----")
            currentItem.downloading = false // no download info available
        }
    }

    currentItem.listener(listener)

    currentItem.episodeData = episode
    return currentItem

}

/**
 * This mirrors the episode builder, using article progress, the article download switch and the
 * article bookmark lookup.
 */
fun ArticleItemHolder_.setArticleInArticleItemHolder(
    context: Context,
    article: Article,
    listener: ArticleItemClick? = null,
): ArticleItemHolder_ {
    val currentItem = ArticleItemHolder_()

    currentItem.thumbUrl = getArticleImageFromHash300(article)
    currentItem.releaseDateText = Utility.convertLongToDateString(
            article.pubDate ?: 0L,
            "MMM dd, yyyy"
        )
    currentItem.downloadFeatureEnabled = HarkClient.isDownloadArticleFeatureEnable
    currentItem.episodeTitleText = article.title ?: ""
    currentItem.episodeDescText = article.description ?: ""
    currentItem.duration = article.duration()

    currentItem.addLeftRightMargin = false
    currentItem.reorderVisibility = false

    currentItem.hidePlayIcon = false
    currentItem.playing = false

    // The label rule is the same as for episodes: finished gives the played text, otherwise the
    // remaining seconds plus " LEFT".
    val progress = HarkClient.getArticleProgressFromArticle(article)
    progress?.let {
        currentItem.episodeDuration = article.duration
        currentItem.episodeResumeDuration = progress.resumeTime
        currentItem.fullPlayed = progress.isFinished

        val duration = if (progress.isFinished) context.getString(R.string.played)
            .toUpperCase(Locale.ROOT)
        else (Utility.convertSecondsToMinsH(progress.duration - progress.resumeTime) + " LEFT")

        currentItem.duration = duration
    } ?: run { currentItem.duration = Utility.convertSecondsToMinsH(article.duration) }

    currentItem.downloaded = DownloadHelper.isDownloaded(article.getIdentifier())
    currentItem.downloading = DownloadHelper.isDownloading(article.getIdentifier())
    currentItem.downloadInWaiting = DownloadHelper.isDownloadInWaiting(article.getIdentifier())
    currentItem.downloadRetry = DownloadHelper.isFailedDownload(article.getIdentifier())

    // When downloading but no info is available, the downloading flag is cleared so no progress is
    // shown without totals.
    if (currentItem.downloading) {
        val downloadInfo = DownloadHelper.getDownloadItemInfo(article.getIdentifier())
        if (downloadInfo != null) {
            Timber.i("downloadInfo-----total:${downloadInfo.totalBytes} soFar:${downloadInfo.downloadedBytes}")
            currentItem.maxDownload = Utility.getLongFromIntForBytes(downloadInfo.totalBytes)
            currentItem.progressDownload = Utility.getLongFromIntForBytes(
                    downloadInfo.downloadedBytes
                )
        } else {
            Timber.i("downloadInfo-----")
            currentItem.downloading = false // no download info available
        }
    }

    currentItem.listener(listener)

    currentItem.bookmarked = HarkClient.isArticleBookmarked(article._id)

    currentItem.articleData = article
    return currentItem

}

/**
 * Audiobook cards carry no download, progress or bookmark state, only artwork, date, text, data
 * and listener.
 */
fun AudiobookItemHolder_.setAudiobookInAudiobookItemHolder(
    context: Context,
    audiobook: Audiobook,
    listener: AudiobookItemClick? = null,
): AudiobookItemHolder_ {
    val currentItem = AudiobookItemHolder_()

    currentItem.thumbUrl = getAudiobookImageFromHash300(audiobook)
    // Unlike the other builders, a missing publishing date leaves releaseDateText null instead of
    // formatting 0L.
    currentItem.releaseDateText = audiobook.bookPublishingDate?.let { date ->
            Utility.convertLongToDateString(
                date,
                "MMM dd, yyyy"
            )
        }
    currentItem.audiobookTitleText = audiobook.bookTitle ?: ""
    currentItem.audiobookDescText = audiobook.bookDescription ?: ""
    currentItem.audiobookData = audiobook
    currentItem.listener(listener)
    return currentItem
}

/**
 * Chapter cards use the 150-size image helper and set no progress or download state, only the
 * feature switch.
 */
fun ChapterItemHolder_.setChapterInChapterItemHolder(
    context: Context,
    chapter: Chapter,
    listener: ChapterItemClick? = null,
): ChapterItemHolder_ {
    val currentItem = ChapterItemHolder_()

    currentItem.thumbUrl = getAudiobookImageFromHash150(chapter)
    currentItem.releaseDateText = Utility.convertLongToDateString(
            chapter.pubDate ?: 0L,
            "MMM dd, yyyy"
        )
    currentItem.downloadFeatureEnabled = HarkClient.isDownloadChapterFeatureEnable
    currentItem.episodeTitleText = chapter.name ?: ""
    currentItem.episodeDescText = chapter.chapterDescription ?: ""
    currentItem.duration = chapter.duration()

    currentItem.addLeftRightMargin = false
    currentItem.reorderVisibility = false

    currentItem.hidePlayIcon = false
    currentItem.playing = false

    currentItem.listener(listener)

    currentItem.bookmarked = HarkClient.isArticleBookmarked(chapter.chapterId)

    currentItem.chapterData = chapter
    return currentItem

}

fun HomeEpisodeDesign2ItemHolder_.setEpisodeInEpisodeItemHolder(
    context: Context,
    episode: EpisodeDetail,
    listener: EpisodeItemClick? = null,
): HomeEpisodeDesign2ItemHolder_ {
    // This is a compact home-screen episode card without progress or download state.
    val currentItem = HomeEpisodeDesign2ItemHolder_()

    currentItem.thumbUrl = getEpisodeImageFromHash300(episode)
    currentItem.releaseDateText = Utility.convertLongToDateString(
            episode.pubDate ?: 0L,
            "MMM dd, yyyy"
        )
    // The name is preferred, the title is used when the name is null, and an empty string is used
    // when both are null.
    currentItem.episodeTitleText = episode.name ?: episode.title ?: ""
    currentItem.duration = episode.duration()

    currentItem.addLeftRightMargin = false

    currentItem.hidePlayIcon = false
    currentItem.playing = false

    currentItem.duration = Utility.convertSecondsToMinsH(episode.duration)

    currentItem.bookmarked = HarkClient.isEpisodeBookmarked(episode._id)

    currentItem.listener(listener)

    currentItem.episodeData = episode
    return currentItem

}

/**
 * isCarouselView and isDownloadScreen decide scrolling, which controls are shown and whether
 * download state is queried.
 */
fun HarkItemHolder_.setQuestionInCard(
    context: Context,
    question: Question,
    listener: HarkItemHolder.HarkItemClickListener? = null,
    isCarouselView: Boolean = false,
    isDownloadScreen: Boolean = false,
): HarkItemHolder_ {
    val currentItem = HarkItemHolder_()

    // The background color is only set when the question has one, otherwise the holder keeps its
    // own default.
    question.color?.let {
        currentItem.backgroundColor = Utility.addHashInColor(it)
    }

    currentItem.autogenerated = question.isAutogeneratedQuestion()

    // Vertical scrolling is turned off for carousel cards and on everywhere else.
    currentItem.verticalScroll(!isCarouselView)
    currentItem.title = question.title ?: ""
    currentItem.descText = question.getDescText()
    currentItem.series = question.series

    currentItem.imageList = question.getImageList()

    Utility.getProfileImage(question.creator).let {
        currentItem.profileImageUrl = it
    }

    currentItem.leftRightMargin = context.resources.getDimension(R.dimen.dp_16).toInt()
    currentItem.username = question.creator.name
    currentItem.clipsNDuration = question.clipsNDurationNewLine()
    currentItem.answerCount = question.answerCount

    currentItem.userType = Utility.getUserType(question.creator)
    currentItem.question(question)
    currentItem.reorderVisibility(false)
    currentItem.listener(listener)

    currentItem.bookmarked = HarkClient.isHarklistBookmarked(question._id)
    currentItem.bookmarkVisibility = !question.isAutogeneratedQuestion() && !isDownloadScreen
    currentItem.moreVisibility = !question.isAutogeneratedQuestion() && !isCarouselView && !isDownloadScreen

    // Download controls are enabled only on the download screen, never in a carousel, and only
    // when the harklist itself allows downloading.
    currentItem.downloadFeatureEnabled = Utility.isDownloadHarklistEnable(question) && !isCarouselView && isDownloadScreen

    // Download state is queried only when the controls are enabled, so otherwise the holder keeps
    // its defaults for these flags.
    if (currentItem.downloadFeatureEnabled) {
        currentItem.downloading = DownloadHelper.isHarklistDownloading(question._id)
        currentItem.downloadInWaiting = DownloadHelper.isHarklistDownloadInWaiting(
                question._id
            )
        currentItem.downloadRetry = DownloadHelper.isFailedHarklistDownload(question._id)
        // runBlocking holds the calling thread until the block finishes, so downloaded is set
        // before the progress check and the return.
        runBlocking {
            currentItem.downloaded = DownloadHelper.isHarklistDownloaded(question._id)
        }
        // Harklist progress is counted in clips, not bytes. When no downloading info exists, the
        // downloading flag is cleared as in the other builders.
        if (currentItem.downloading) {
            val downloadingInfo = DownloadHelper.getHarklistDownloadingItemInfo(question._id)
            if (downloadingInfo != null) {
                currentItem.maxDownload = downloadingInfo.totalClip
                currentItem.progressDownload = downloadingInfo.downloadedClip
            } else {
                currentItem.downloading = false // no download info available
            }
        }
    }

    return currentItem

}

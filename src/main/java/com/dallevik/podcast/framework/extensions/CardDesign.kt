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

fun ClipItemRoundHolder_.setAnswerInClipItemHolder(
    context: Context,
    answer: Answer,
    listener: RoundedClipItemListener? = null,
    foundByUserListener: FoundByUserListener? = null,
): ClipItemRoundHolder_ {
    // Builds and returns a new holder on every call; the receiver is never read or changed, so
    // callers must use the returned value.
    val currentItem = ClipItemRoundHolder_()

    currentItem.setTitle(answer.title ?: "")

    currentItem.setReorderVisibility(false)

    currentItem.setBookmarked(HarkClient.isClipBookmarked(answer._id))

    // getDimension returns pixels as a float; toInt drops any fraction.
    currentItem.setLeftRightMargin(context.resources.getDimension(R.dimen.dp_16).toInt())

    // With no foundBy, the credit is cleared and the profile image URL is left unset.
    answer.foundBy?.let {
        val creditsName = it.name?.trim() ?: ""

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // foundBy is read again at click time; if it is null by then, an empty uid is
                // passed.
                foundByUserListener?.onFoundByClick(answer.foundBy?.uid ?: "")
            }
        }
        currentItem.setFoundedBy(
            Utility.setUpSpannable(
                creditsName,
                creditsName,
                clickableSpan
            )
        )

        currentItem.setProfileImageUrl(Utility.getProfileImage(it))
    } ?: kotlin.run {
        currentItem.setFoundedBy(null)
    }

    currentItem.setCreatorname(answer.creator?.name ?: "")

    // With no creator, user type and profile image stay unset while the name above falls back to
    // empty.
    answer.creator?.let { creator ->
        currentItem.setUserType(
            Utility.getUserType(
                creator.isVerified(),
                creator.isCurator(), creator.isContributor(), context
            )
        )

        currentItem.setProfileImage(Utility.getProfileImage(creator))
    }

    currentItem.setLikeUnlikeVisibile(true)
    currentItem.setLike(HarkClient.isClipLiked(answer._id))
    currentItem.setLikeCount(answer.likeCount)

    currentItem.setThumbUrl(getThumbUrl(answer))
    currentItem.setDuration(getDurationMinsH(answer))

    currentItem.answer(answer)
    currentItem.listener(listener)
    return currentItem
}

fun RoundedEpisodeItemHolder_.setEpisodeInEpisodeItemHolder(
    context: Context,
    episode: EpisodeDetail,
    listener: EpisodeItemClick? = null,
): RoundedEpisodeItemHolder_ {
    // Returns a fresh holder, not the receiver; every field shown below is set on the new
    // instance.
    val currentItem = RoundedEpisodeItemHolder_()

    currentItem.setThumbUrl(getEpisodeImageFromHash300(episode))
    currentItem.setReleaseDateText(
        Utility.convertLongToDateString(
            episode.pubDate ?: 0L,
            "MMM dd, yyyy"
        )
    )
    currentItem.setDownloadFeatureEnabled(HarkClient.isDownloadEpisodeFeatureEnable)
    currentItem.setEpisodeTitleText(episode.name ?: "")
    currentItem.setEpisodeDescText(episode.description ?: "")
    // Only a default; both branches of the progress check below overwrite it.
    currentItem.setDuration(episode.duration())

    currentItem.setAddLeftRightMargin(false)
    currentItem.setReorderVisibility(false)

    currentItem.setHidePlayIcon(false)
    currentItem.setPlaying(false)

    val progress = HarkClient.getEpisodeProgressFromEpisodeDetail(episode)
    progress?.let {
        currentItem.setEpisodeDuration(episode.duration)
        currentItem.setEpisodeResumeDuration(progress.resumeTime)
        currentItem.setFullPlayed(progress.isFinished)

        // Finished episodes show the played label, upper-cased with Locale.ROOT so the result does
        // not shift with the device language. Otherwise remaining time is duration minus resume
        // point, e.g. 1800 - 600 = 1200 seconds, followed by " LEFT".
        val duration = if (progress.isFinished) context.getString(R.string.played)
            .toUpperCase(Locale.ROOT)
        else (Utility.convertSecondsToMinsH(progress.duration - progress.resumeTime) + " LEFT")

        currentItem.setDuration(duration)
    } ?: currentItem.setDuration(Utility.convertSecondsToMinsH(episode.duration))

    currentItem.setBookmarked(HarkClient.isEpisodeBookmarked(episode._id))

    currentItem.setDownloaded(DownloadHelper.isDownloaded(episode.getIdentifier()))
    currentItem.setDownloading(DownloadHelper.isDownloading(episode.getIdentifier()))
    currentItem.setDownloadInWaiting(DownloadHelper.isDownloadInWaiting(episode.getIdentifier()))
    currentItem.setDownloadRetry(DownloadHelper.isFailedDownload(episode.getIdentifier()))

    // Reads back the flag set just above. If no download info exists, downloading is cleared so a
    // progress bar is never shown without a maximum.
    if (currentItem.downloading) {
        val downloadInfo = DownloadHelper.getDownloadItemInfo(episode.getIdentifier())
        if (downloadInfo != null) {
            Timber.i("downloadInfo-----total:${downloadInfo.totalBytes} soFar:${downloadInfo.downloadedBytes}")
            // Byte counts go through the same conversion for both maximum and progress so the two
            // stay in the same unit.
            currentItem.setMaxDownload(Utility.getLongFromIntForBytes(downloadInfo.totalBytes))
            currentItem.setProgressDownload(
                Utility.getLongFromIntForBytes(
                    downloadInfo.downloadedBytes
                )
            )
        } else {
            Timber.i("downloadInfo-----")
            currentItem.setDownloading(false) // no download info available
        }
    }

    currentItem.listener(listener)

    currentItem.setEpisodeData(episode)
    return currentItem

}

fun ArticleItemHolder_.setArticleInArticleItemHolder(
    context: Context,
    article: Article,
    listener: ArticleItemClick? = null,
): ArticleItemHolder_ {
    val currentItem = ArticleItemHolder_()

    currentItem.setThumbUrl(getArticleImageFromHash300(article))
    currentItem.setReleaseDateText(
        Utility.convertLongToDateString(
            article.pubDate ?: 0L,
            "MMM dd, yyyy"
        )
    )
    currentItem.setDownloadFeatureEnabled(HarkClient.isDownloadArticleFeatureEnable)
    currentItem.setEpisodeTitleText(article.title ?: "")
    currentItem.setEpisodeDescText(article.description ?: "")
    currentItem.setDuration(article.duration())

    currentItem.setAddLeftRightMargin(false)
    currentItem.setReorderVisibility(false)

    currentItem.setHidePlayIcon(false)
    currentItem.setPlaying(false)

    val progress = HarkClient.getArticleProgressFromArticle(article)
    progress?.let {
        currentItem.setEpisodeDuration(article.duration)
        currentItem.setEpisodeResumeDuration(progress.resumeTime)
        currentItem.setFullPlayed(progress.isFinished)

        // Same rule as episodes: played label when finished, otherwise duration minus resume time
        // with " LEFT".
        val duration = if (progress.isFinished) context.getString(R.string.played)
            .toUpperCase(Locale.ROOT)
        else (Utility.convertSecondsToMinsH(progress.duration - progress.resumeTime) + " LEFT")

        currentItem.setDuration(duration)
    } ?: currentItem.setDuration(Utility.convertSecondsToMinsH(article.duration))

    currentItem.setDownloaded(DownloadHelper.isDownloaded(article.getIdentifier()))
    currentItem.setDownloading(DownloadHelper.isDownloading(article.getIdentifier()))
    currentItem.setDownloadInWaiting(DownloadHelper.isDownloadInWaiting(article.getIdentifier()))
    currentItem.setDownloadRetry(DownloadHelper.isFailedDownload(article.getIdentifier()))

    // Same fallback as episodes: no download info clears the downloading flag.
    if (currentItem.downloading) {
        val downloadInfo = DownloadHelper.getDownloadItemInfo(article.getIdentifier())
        if (downloadInfo != null) {
            Timber.i("downloadInfo-----total:${downloadInfo.totalBytes} soFar:${downloadInfo.downloadedBytes}")
            currentItem.setMaxDownload(Utility.getLongFromIntForBytes(downloadInfo.totalBytes))
            currentItem.setProgressDownload(
                Utility.getLongFromIntForBytes(
                    downloadInfo.downloadedBytes
                )
            )
        } else {
            Timber.i("downloadInfo-----")
            currentItem.setDownloading(false) // no download info available
        }
    }

    currentItem.listener(listener)

    currentItem.setBookmarked(HarkClient.isArticleBookmarked(article._id))

    currentItem.setArticleData(article)
    return currentItem

}

fun AudiobookItemHolder_.setAudiobookInAudiobookItemHolder(
    context: Context,
    audiobook: Audiobook,
    listener: AudiobookItemClick? = null,
): AudiobookItemHolder_ {
    // Returns a new holder; the receiver is not used.
    val currentItem = AudiobookItemHolder_()

    currentItem.setThumbUrl(getAudiobookImageFromHash300(audiobook))
    // Unlike the other cards, a missing publishing date passes null to the holder instead of a
    // formatted 0.
    currentItem.setReleaseDateText(
        audiobook.bookPublishingDate?.let { date ->
            Utility.convertLongToDateString(
                date,
                "MMM dd, yyyy"
            )
        }
    )
    currentItem.setAudiobookTitleText(audiobook.bookTitle ?: "")
    currentItem.setAudiobookDescText(audiobook.bookDescription ?: "")
    currentItem.setAudiobookData(audiobook)
    currentItem.listener(listener)
    return currentItem
}

fun ChapterItemHolder_.setChapterInChapterItemHolder(
    context: Context,
    chapter: Chapter,
    listener: ChapterItemClick? = null,
): ChapterItemHolder_ {
    // Returns a new holder; the receiver is not used.
    val currentItem = ChapterItemHolder_()

    currentItem.setThumbUrl(getAudiobookImageFromHash150(chapter))
    currentItem.setReleaseDateText(
        Utility.convertLongToDateString(
            chapter.pubDate ?: 0L,
            "MMM dd, yyyy"
        )
    )
    currentItem.setDownloadFeatureEnabled(HarkClient.isDownloadChapterFeatureEnable)
    currentItem.setEpisodeTitleText(chapter.name ?: "")
    currentItem.setEpisodeDescText(chapter.chapterDescription ?: "")
    currentItem.setDuration(chapter.duration())

    currentItem.setAddLeftRightMargin(false)
    currentItem.setReorderVisibility(false)

    currentItem.setHidePlayIcon(false)
    currentItem.setPlaying(false)

    currentItem.listener(listener)

    currentItem.setBookmarked(HarkClient.isArticleBookmarked(chapter.chapterId))

    currentItem.setChapterData(chapter)
    return currentItem

}

fun HomeEpisodeDesign2ItemHolder_.setEpisodeInEpisodeItemHolder(
    context: Context,
    episode: EpisodeDetail,
    listener: EpisodeItemClick? = null,
): HomeEpisodeDesign2ItemHolder_ {
    // Returns a new holder; the receiver is not used.
    val currentItem = HomeEpisodeDesign2ItemHolder_()

    currentItem.setThumbUrl(getEpisodeImageFromHash300(episode))
    currentItem.setReleaseDateText(
        Utility.convertLongToDateString(
            episode.pubDate ?: 0L,
            "MMM dd, yyyy"
        )
    )
    // Falls back from name to title, then to an empty string.
    currentItem.setEpisodeTitleText(episode.name ?: episode.title ?: "")
    // A default; the duration set below replaces it.
    currentItem.setDuration(episode.duration())

    currentItem.setAddLeftRightMargin(false)

    currentItem.setHidePlayIcon(false)
    currentItem.setPlaying(false)

    currentItem.setDuration(Utility.convertSecondsToMinsH(episode.duration))

    currentItem.setBookmarked(HarkClient.isEpisodeBookmarked(episode._id))

    currentItem.listener(listener)

    currentItem.setEpisodeData(episode)
    return currentItem

}

fun HarkItemHolder_.setQuestionInCard(
    context: Context,
    question: Question,
    listener: HarkItemHolder.HarkItemClickListener? = null,
    isCarouselView: Boolean = false,
    isDownloadScreen: Boolean = false,
): HarkItemHolder_ {
    // Returns a new holder; the receiver is not used.
    val currentItem = HarkItemHolder_()

    // Without a color the background is left at the holder default; with one, a hash prefix is
    // added first.
    question.color?.let {
        currentItem.setBackgroundColor(Utility.addHashInColor(it))
    }

    currentItem.setAutogenerated(question.isAutogeneratedQuestion())

    // Vertical scrolling is off only in the carousel.
    currentItem.verticalScroll(!isCarouselView)
    currentItem.setTitle(question.title ?: "")
    currentItem.setDescText(question.getDescText())
    currentItem.setSeries(question.series)

    currentItem.setImageList(question.getImageList())

    Utility.getProfileImage(question.creator).let {
        currentItem.setProfileImageUrl(it)
    }

    currentItem.setLeftRightMargin(context.resources.getDimension(R.dimen.dp_16).toInt())
    currentItem.setUsername(question.creator.name)
    currentItem.setClipsNDuration(question.clipsNDurationNewLine())
    currentItem.setAnswerCount(question.answerCount)

    currentItem.setUserType(Utility.getUserType(question.creator))
    currentItem.question(question)
    currentItem.reorderVisibility(false)
    currentItem.listener(listener)

    currentItem.setBookmarked(HarkClient.isHarklistBookmarked(question._id))
    currentItem.setBookmarkVisibility(!question.isAutogeneratedQuestion() && !isDownloadScreen)
    // The more action is also hidden in the carousel.
    currentItem.setMoreVisibility(!question.isAutogeneratedQuestion() && !isCarouselView && !isDownloadScreen)

    // Download controls appear only on the download screen and never in the carousel, and only
    // when the harklist allows downloads.
    currentItem.setDownloadFeatureEnabled(
        Utility.isDownloadHarklistEnable(question) && !isCarouselView && isDownloadScreen
    )

    // When downloads are disabled, all download state on the holder is left at its defaults.
    if (currentItem.downloadFeatureEnabled) {
        currentItem.setDownloading(DownloadHelper.isHarklistDownloading(question._id))
        currentItem.setDownloadInWaiting(
            DownloadHelper.isHarklistDownloadInWaiting(
                question._id
            )
        )
        currentItem.setDownloadRetry(DownloadHelper.isFailedHarklistDownload(question._id))
        // runBlocking holds the calling thread until the downloaded check returns, so the holder
        // is complete when this function returns.
        runBlocking {
            currentItem.setDownloaded(DownloadHelper.isHarklistDownloaded(question._id))
        }
        if (currentItem.downloading) {
            val downloadingInfo = DownloadHelper.getHarklistDownloadingItemInfo(question._id)
            if (downloadingInfo != null) {
                // Harklist progress is counted in clips, not bytes, e.g. 3 of 10 clips downloaded.
                currentItem.setMaxDownload(downloadingInfo.totalClip)
                currentItem.setProgressDownload(downloadingInfo.downloadedClip)
            } else {
                currentItem.setDownloading(false) // no download info available
            }
        }
    }

    return currentItem

}

/*
 * Bundles a single UI update event: a status from UpdateUiStatus says which kind of change
 * happened, and one matching payload field holds the changed item. Each companion factory pairs
 * one status with its payload and leaves every other field at its default. A receiver therefore
 * reads state first and then only the field that status fills.
 */
package com.dallevik.podcast.feature

import com.dallevik.podcast.feature.download.DownloadInfo
import com.dallevik.podcast.feature.download.harklist.HarklistDownloadingInfo
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.EpisodeProgress
import com.dallevik.podcast.networkmodule.network.responses.Question

/**
 * Every field has a default, so UpdateUiData() alone gives EMPTY_TYPE with no payload, and as a
 * data class two instances with equal fields compare equal.
 */
data class UpdateUiData constructor(
    val state: UpdateUiStatus = UpdateUiStatus.EMPTY_TYPE,
    val used: Boolean? = false,
    val clip: Answer? = null,
    val question: Question? = null,
    val newClipAdded: Boolean? = false,
    val episodeProgress: EpisodeProgress? = null,
    val episodeDetail: EpisodeDetail? = null,
    val downloadInfo: DownloadInfo? = null,
    val harklistDownloadInfo: HarklistDownloadingInfo? = null,
    val chapter: Chapter? = null,
    val article: Article? = null,
    val articleProgress: EpisodeProgress? = null,
    val updateDownloadScreen: Boolean? = false,
){
    companion object {
        /**
         * This is the only factory that sets used to true. It keeps state at EMPTY_TYPE and every
         * payload null, so it carries no item.
         */
        fun clearUpdateUiData(): UpdateUiData {
            return UpdateUiData(used = true)
        }

        /**
         * This factory and the download, progress and screen factories below take a nullable
         * argument that defaults to null, so a call with no argument sends only the status.
         */
        fun bookmarkLikeAnswer(answer: Answer? = null): UpdateUiData {
            return UpdateUiData(state = UpdateUiStatus.BOOKMARK_LIKE_ANSWER, clip = answer)
        }

        fun bookmarkLikeQuestion(question: Question? = null): UpdateUiData {
            return UpdateUiData(state = UpdateUiStatus.BOOKMARK_LIKE_QUESTION, question = question)
        }

        fun bookmarkLikeEpisode(episodeDetail: EpisodeDetail? = null): UpdateUiData {
            return UpdateUiData(state = UpdateUiStatus.BOOKMARK_LIKE_EPISODE, episodeDetail = episodeDetail)
        }

        fun bookmarkLikeChapter(chapter: Chapter? = null): UpdateUiData {
            return UpdateUiData(state = UpdateUiStatus.BOOKMARK_LIKE_CHAPTER, chapter = chapter)
        }

        fun bookmarkLikeArticle(article: Article? = null): UpdateUiData {
            return UpdateUiData(state = UpdateUiStatus.BOOKMARK_LIKE_ARTICLE, article = article)
        }

        fun downloadEpisode(downloadInfo: DownloadInfo? = null): UpdateUiData {
            return UpdateUiData(state = UpdateUiStatus.DOWNLOAD_EPISODE, downloadInfo = downloadInfo)
        }

        /**
         * With no argument, updateDownloadScreen holds null rather than the constructor's default
         * of false.
         */
        fun updateDownloadScreen(update: Boolean? = null): UpdateUiData {
            return UpdateUiData(state = UpdateUiStatus.UPDATE_DOWNLOAD_SCREEN, updateDownloadScreen = update)
        }

        fun downloadingHarklist(harklistDownloadingInfo: HarklistDownloadingInfo? = null): UpdateUiData {
            return UpdateUiData(state = UpdateUiStatus.DOWNLOAD_HARKLIST, harklistDownloadInfo = harklistDownloadingInfo)
        }

        fun episodeProgressUpdated(episodeProgress: EpisodeProgress? = null): UpdateUiData {
            return UpdateUiData(
                state = UpdateUiStatus.EPISODE_PROGRESS_UPDATE,
                episodeProgress = episodeProgress
            )
        }

        /**
         * Article progress reuses EpisodeProgress but goes into articleProgress, not
         * episodeProgress, so receivers must read the field that matches ARTICLE_PROGRESS_UPDATE.
         */
        fun articleProgressUpdated(articleProgress: EpisodeProgress? = null): UpdateUiData {
            return UpdateUiData(
                state = UpdateUiStatus.ARTICLE_PROGRESS_UPDATE,
                articleProgress = articleProgress
            )
        }

        /**
         * From here on the factories require a non-null item, so their payload field is never
         * null.
         */
        fun clipUpdated(answer: Answer): UpdateUiData {
            return UpdateUiData(state = UpdateUiStatus.CLIP_EDIT_TYPE, clip = answer)
        }

        fun clipDeleted(answer: Answer): UpdateUiData {
            return UpdateUiData(state = UpdateUiStatus.ANSWER_DELETE_TYPE, clip = answer)
        }

        fun harklistUpdated(question: Question): UpdateUiData {
            return UpdateUiData(state = UpdateUiStatus.QUESTION_TYPE, question = question)
        }

        fun harklistDeleted(question: Question): UpdateUiData {
            return UpdateUiData(state = UpdateUiStatus.QUESTION_DELETE_TYPE, question = question)
        }

        /**
         * This is the only factory that also sets newClipAdded to true, alongside NEW_CLIP_ADDED
         * and the clip.
         */
        fun newClipAdded(answer: Answer): UpdateUiData {
            return UpdateUiData(state = UpdateUiStatus.NEW_CLIP_ADDED, clip = answer, newClipAdded = true)
        }

    }
}

/*
 * An immutable request to open a screen. The companion factories build it so that each state comes
 * with the payload field it needs and every other field stays null. As a data class it has value
 * equality, so two requests with the same state and payload compare equal. clearDirectFragmentData
 * returns the default EMPTY_TYPE instance with every payload null.
 */
package com.dallevik.podcast.feature

import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question

/**
 * A screen that BottomNavFragment asks the shown BaseFragment to open: one state plus the payload
 * that state names.
 */
data class DirectFragmentData(
    val state: DirectFragmentStatus = DirectFragmentStatus.EMPTY_TYPE,
    val clip: Answer? = null,
    val question: Question? = null,
    val questionId: Int? = null,
    val podcast: EpisodeDetail? = null,
    val chapter: Chapter? = null,
    val article: Article? = null,
    val uid: String? = null
) {
    /**
     * Each factory fills exactly one payload field, except openSignUp and clearDirectFragmentData,
     * which fill none. For example, openChapter(c) and openAudiobookDetail(c) both set chapter to
     * c and differ only in state.
     */
    companion object {
        fun clearDirectFragmentData() = DirectFragmentData()
        fun openClipDetail(answer: Answer) = DirectFragmentData(DirectFragmentStatus.CLIP_TYPE, clip = answer)
        fun openHarklistDetail(question: Question) = DirectFragmentData(DirectFragmentStatus.QUESTION_TYPE, question = question)
        fun openHarklistDetailFromQuestionId(questionId: Int) =
            DirectFragmentData(DirectFragmentStatus.QUESTION_ID_TYPE, questionId = questionId)
        fun openEpisodeDetail(podcast: EpisodeDetail) = DirectFragmentData(DirectFragmentStatus.EPISODE_TYPE, podcast = podcast)
        fun openChapter(chapter: Chapter) = DirectFragmentData(DirectFragmentStatus.CHAPTER_TYPE, chapter = chapter)
        fun openArticle(article: Article) = DirectFragmentData(DirectFragmentStatus.ARTICLE_TYPE, article = article)
        fun openPodcastDetail(podcast: EpisodeDetail) = DirectFragmentData(DirectFragmentStatus.PODCAST_TYPE, podcast = podcast)
        fun openAudiobookDetail(chapter: Chapter) = DirectFragmentData(DirectFragmentStatus.AUDIOBOOK_TYPE, chapter = chapter)
        fun openPublisherDetail(article: Article) = DirectFragmentData(DirectFragmentStatus.PUBLISHER_TYPE, article = article)
        fun openSignUp() = DirectFragmentData(DirectFragmentStatus.LOGIN_TYPE)
        fun openUserProfile(uid: String) = DirectFragmentData(DirectFragmentStatus.OPEN_PROFILE, uid = uid)
    }
}

/**
 * The factories pair states with fields: EPISODE_TYPE and PODCAST_TYPE use podcast, CHAPTER_TYPE
 * and AUDIOBOOK_TYPE use chapter, and ARTICLE_TYPE and PUBLISHER_TYPE use article. LOGIN_TYPE and
 * EMPTY_TYPE carry no payload.
 */
enum class DirectFragmentStatus {
    EMPTY_TYPE,
    CLIP_TYPE,
    QUESTION_TYPE,
    QUESTION_ID_TYPE,
    EPISODE_TYPE,
    CHAPTER_TYPE,
    ARTICLE_TYPE,
    PODCAST_TYPE,
    AUDIOBOOK_TYPE,
    PUBLISHER_TYPE,
    LOGIN_TYPE,
    OPEN_PROFILE
}

/*
 * Reads and changes harklists through QuestionApi, and also tracks clip plays, flags content and
 * fetches a question's answers through AnswerApi. Every method returns LiveData of Resource via
 * toLiveData, which starts loading and posts the result on the main thread. source builds the JSON
 * body shared by the slug-based lookups. Each use of api creates a new proxy.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData
import com.dallevik.podcast.networkmodule.network.apis.AnswerApi
import com.dallevik.podcast.networkmodule.network.apis.QuestionApi
import com.dallevik.podcast.networkmodule.network.requests.AnswerType
import com.dallevik.podcast.networkmodule.network.requests.NextPlaylistRequest
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.QuestionList
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.google.gson.JsonObject
import retrofit2.Retrofit

/**
 * Harklists (questions): by id, by owner, and those holding clips from the same source. A source
 * is sent as its slug, its type and whether the slug names the parent (podcast, publisher, book).
 */
class QuestionRepositoryImple(val retrofit: Retrofit) : QuestionRepository {

    /**
     * A getter, so retrofit.create runs on every use.
     */
    private val api get() = retrofit.create(QuestionApi::class.java)

    /**
     * isParent defaults to false: source("ep-1", "episode") gives
     * {"slug":"ep-1","type":"episode","isParent":false}.
     */
    private fun source(slug: String, type: String, isParent: Boolean = false) = JsonObject().apply {
        addProperty("slug", slug)
        addProperty("type", type)
        addProperty("isParent", isParent)
    }

    override fun trackClipPlay(answerId: Int): LiveData<Resource<Any>> =
        api.trackClipPlay(JsonObject().apply { addProperty("answerId", answerId) }).toLiveData()

    /**
     * Same body shape as BookmarkRepositoryImple.flagContent: entityId and entityType.
     */
    override fun flagContent(questionId: Int, type: String): LiveData<Resource<Any>> =
        api.flagContent(JsonObject().apply {
            addProperty("entityId", questionId)
            addProperty("entityType", type)
        }).toLiveData()

    override fun fetchUserHarklist(uid: String, from: Int, limit: Int): LiveData<Resource<List<Question>>> =
        api.fetchUserQuestionList(uid, from, limit).toLiveData()

    /**
     * The uid comes from HarkClient.meUser and is passed as null when meUser is null.
     */
    override fun fetchUserMyHarklist(from: Int, limit: Int): LiveData<Resource<List<Question>>> =
        api.fetchUserQuestionList(HarkClient.meUser?.uid, from, limit).toLiveData()

    override fun fetchQuestions(podcasterUid: String, from: Int, limit: Int): LiveData<Resource<QuestionList>> =
        api.fetchQuestionList(podcasterUid, from, limit).toLiveData()

    override fun fetchQuestionsFromId(questionId: Int): LiveData<Resource<Question>> = api.fetchQuestionFromId(questionId).toLiveData()

    override fun fetchQuestionsFromHref(href: String): LiveData<Resource<List<Question>>> =
        api.fetchQuestionListFromHref(JsonObject().apply { addProperty("href", href) }).toLiveData()

    override fun fetchQuestionFromHref(href: String): LiveData<Resource<Question>> = api.fetchQuestionFromHref(href).toLiveData()

    override fun fetchMoreQuestionsFromId(questionId: Int): LiveData<Resource<List<Question>>> = api.fetchMoreQuestionFromId(questionId).toLiveData()

    override fun fetchMoreQuestionsFromPartnerSlug(partnerSlug: String): LiveData<Resource<List<Question>>> =
        api.fetchMoreQuestionFromPartnerSlug(partnerSlug).toLiveData()

    override fun fetchSameSourceHarklistFromEpisodeSlug(episodeSlug: String): LiveData<Resource<List<Question>>> =
        api.fetchQuestionListFromSlug(source(episodeSlug, "episode")).toLiveData()

    /**
     * The type is HarkClient.voicedarticle, and the caller's isParent decides whether the slug is
     * looked up itself or as a parent.
     */
    override fun fetchSameSourceHarklistFromPublisherSlug(publisherSlug: String, isParent: Boolean): LiveData<Resource<List<Question>>> =
        api.fetchQuestionListFromSlug(source(publisherSlug, HarkClient.voicedarticle, isParent)).toLiveData()

    /**
     * Audiobook slugs go to their own endpoint, with the type taken from HarkClient.audioBook.
     */
    override fun fetchSameSourceHarklistFromAudiobookSlug(audiobookSlug: String, isParent: Boolean): LiveData<Resource<List<Question>>> =
        api.fetchQuestionListFromAudiobookSlug(source(audiobookSlug, HarkClient.audioBook, isParent)).toLiveData()

    /**
     * Podcast lookups send isParent true and go to the href endpoint, not the slug endpoint.
     */
    override fun fetchQuestionsFromPodcastSlug(podcastSlug: String): LiveData<Resource<List<Question>>> =
        api.fetchQuestionListFromHref(source(podcastSlug, "podcast", true)).toLiveData()

    /**
     * Sends the same request as fetchSameSourceHarklistFromEpisodeSlug: type episode, isParent
     * false.
     */
    override fun fetchQuestionsFromEpisodeSlug(slug: String): LiveData<Resource<List<Question>>> =
        api.fetchQuestionListFromSlug(source(slug, "episode")).toLiveData()

    override fun fetchQuestionsFromIdWithAnswer(questionId: Int): LiveData<Resource<Question>> =
        api.fetchQuestionFromIdWithAnswers(questionId).toLiveData()

    override fun fetchSameSourceClipFromSlug(episodeSlug: String, answerType: AnswerType): LiveData<Resource<List<Answer>>> =
        when (answerType) {
            AnswerType.ARTICLE_CLIP -> api.fetchSameSourceArticleClip(source(episodeSlug, HarkClient.voicedarticle))
            AnswerType.CHAPTER_CLIP -> api.fetchSameSourceClip(source(episodeSlug, HarkClient.audioBook))
            AnswerType.EPISODE_CLIP -> api.fetchSameSourceClip(source(episodeSlug, "episode"))
        }.toLiveData { it?.clips }

    override fun deleteHarklist(questionId: Int): LiveData<Resource<Any>> = api.deleteHarklist(questionId).toLiveData()

    override fun fetchHarkListWithClip(answerId: Int): LiveData<Resource<List<Question>>> = api.getHarklistWithClip(answerId).toLiveData()

    override fun fetchNextPlaylist(answerId: Int): LiveData<Resource<List<Question>>> =
        api.nextPlaylist(NextPlaylistRequest(answerId, false)).toLiveData()

    /**
     * The only call here made through AnswerApi, passing from, limit and questionId in the same
     * order.
     */
    override fun fetchAnswerListFromQuestionId(from: Int, limit: Int, questionId: Int): LiveData<Resource<List<Answer>>> =
        retrofit.create(AnswerApi::class.java).fetchAnswersFromQuestionId(from, limit, questionId).toLiveData()
}

/*
 * Declares the question and answer reads and writes, each returning LiveData of a Resource.
 * Callers observe loading, success and error instead of receiving data directly. Lookups use
 * several kinds of key: numeric ids, href strings, and slugs for episodes, podcasts, publishers,
 * audiobooks and partners.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData
import com.dallevik.podcast.networkmodule.Repository
import com.dallevik.podcast.networkmodule.network.requests.AnswerType
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.QuestionList
import com.dallevik.podcast.networkmodule.network.responses.Resource

interface QuestionRepository: Repository {

    fun trackClipPlay(answerId: Int): LiveData<Resource<Any>>

    fun flagContent(questionId: Int, type: String): LiveData<Resource<Any>>

    /**
     * The defaults live on the interface, so a call that omits paging gets from 0 and limit 20.
     * Kotlin does not let an override declare its own defaults, so every implementation sees these
     * values.
     */
    fun fetchUserHarklist(uid: String, from: Int = 0, limit: Int = 20): LiveData<Resource<List<Question>>>

    fun fetchUserMyHarklist(from: Int = 0, limit: Int = 20): LiveData<Resource<List<Question>>>

    /**
     * The default limit here is 10, half that of the two Harklist fetches above.
     */
    fun fetchQuestions(podcasterUid: String, from: Int = 0, limit: Int = 10): LiveData<Resource<QuestionList>>

    fun fetchQuestionsFromId(questionId: Int): LiveData<Resource<Question>>

    fun fetchQuestionsFromHref(href: String): LiveData<Resource<List<Question>>>

    fun fetchQuestionFromHref(href: String): LiveData<Resource<Question>>

    fun fetchMoreQuestionsFromId(questionId: Int): LiveData<Resource<List<Question>>>

    fun fetchMoreQuestionsFromPartnerSlug(partnerSlug: String): LiveData<Resource<List<Question>>>

    fun fetchSameSourceHarklistFromEpisodeSlug(episodeSlug: String): LiveData<Resource<List<Question>>>

    fun fetchSameSourceHarklistFromPublisherSlug(publisherSlug: String, isParent: Boolean): LiveData<Resource<List<Question>>>

    fun fetchSameSourceHarklistFromAudiobookSlug(audiobookSlug: String, isParent: Boolean): LiveData<Resource<List<Question>>>

    fun fetchQuestionsFromPodcastSlug(podcastSlug: String): LiveData<Resource<List<Question>>>

    fun fetchQuestionsFromEpisodeSlug(slug: String): LiveData<Resource<List<Question>>>

    fun fetchQuestionsFromIdWithAnswer(questionId: Int): LiveData<Resource<Question>>

    fun fetchSameSourceClipFromSlug(episodeSlug: String, answerType: AnswerType): LiveData<Resource<List<Answer>>>

    fun deleteHarklist(questionId: Int): LiveData<Resource<Any>>

    fun fetchHarkListWithClip(answerId: Int): LiveData<Resource<List<Question>>>

    fun fetchNextPlaylist(answerId: Int): LiveData<Resource<List<Question>>>

    /**
     * Unlike the paged calls above, the paging values come first and the id last. There are no
     * defaults, so callers must pass all three.
     */
    fun fetchAnswerListFromQuestionId(from: Int, limit: Int, questionId: Int): LiveData<Resource<List<Answer>>>
}

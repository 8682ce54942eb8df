/*
 * A view model whose methods each forward a lookup to one repository and return that repository's
 * LiveData of Resource unchanged. It adds no caching or state of its own. The bookmark repository
 * goes to BaseViewModel and is not kept here.
 */
package com.dallevik.podcast.feature

import androidx.lifecycle.LiveData
import com.dallevik.podcast.networkmodule.network.AnswerRepository
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.QuestionRepository
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource

/**
 * Fetches the clip or harklist that a deep link or a push notification points to.
 */
class DeepLinkViewModel(
    private val questionRepository: QuestionRepository,
    private val answerRepository: AnswerRepository,
    bookmarkRepository: BookmarkRepository
) : BaseViewModel(bookmarkRepository) {

    fun fetchAnswerFromAnswerId(answerId: Int): LiveData<Resource<Answer>> =
        answerRepository.fetchAnswersFromAnswerId(answerId)

    /**
     * Looks up an answer by its link href instead of its numeric id; it returns the same
     * LiveData<Resource<Answer>> type as the id lookup.
     */
    fun fetchAnswerFromAnswerHref(href: String): LiveData<Resource<Answer>> =
        answerRepository.fetchAnswersFromAnswerHref(href)

    fun fetchQuestionFromQuestionId(questionId: Int): LiveData<Resource<Question>> =
        questionRepository.fetchQuestionsFromId(questionId)
}

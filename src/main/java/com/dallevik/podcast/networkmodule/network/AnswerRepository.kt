/*
 * Declares the answer and clip calls a repository must offer, each returning a LiveData of
 * Resource for callers to observe; fetchSearchClip's defaults mean callers that omit paging get
 * items from 0 with a limit of 10.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData

import com.dallevik.podcast.networkmodule.Repository
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.AnswerList
import com.dallevik.podcast.networkmodule.network.responses.Resource

interface AnswerRepository : Repository {
    fun fetchSearchClip(uid: String, from: Int = 0, limit: Int = 10): LiveData<Resource<AnswerList>>
    fun fetchAnswersFromAnswerId(answerId: Int): LiveData<Resource<Answer>>
    fun fetchAnswersFromAnswerHref(href: String): LiveData<Resource<Answer>>
    fun updateSuggestion(answerId: Int, questionId: Int, status: Boolean): LiveData<Resource<Any>>
    fun repostClip(answerId: Int, questionId: Int):  LiveData<Resource<Any>>
}

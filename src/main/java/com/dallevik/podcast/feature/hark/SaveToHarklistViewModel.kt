/*
 * Holds the answer id, harklist id and creator uid and name for a pending repost, and forwards the
 * repost request to AnswerRepository. The fragment sets these fields directly, and 0 or null means
 * unset.
 */
package com.dallevik.podcast.feature.hark

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.dallevik.podcast.networkmodule.network.AnswerRepository
import com.dallevik.podcast.networkmodule.network.responses.Resource

class SaveToHarklistViewModel(private val answerRepository: AnswerRepository) :
    ViewModel() {

    var answerIdForRepost: Int = 0
    var questionIdForRepost: Int = 0
    var questionCreatorUidForRepost: String? = null
    var questionCreatorNameForRepost: String? = null

    /**
     * Passes the ids straight to the repository and returns its LiveData.
     */
    fun repostClip(answerId: Int, qustionId: Int): LiveData<Resource<Any>> {
        return answerRepository.repostClip(answerId, qustionId)
    }

}

/*
 * Handles the result of a next-generated playlist request. On success with a non-empty list, it
 * logs the first question's title and passes that question and its recent answers to HarkPlayer.
 * Any other status, null data or an empty list leaves HarkPlayer untouched.
 */
package com.dallevik.podcast.player

import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import timber.log.Timber

internal object NextGeneratedPlaylistCallback : (Resource<List<Question>>) -> Unit {
    override fun invoke(it: Resource<List<Question>>) {
        when (it.status) {
            Status.SUCCESS -> {
                it.data?.let { networkList ->
                    if (networkList.isNotEmpty()) {
                        val title = networkList[0]?.title
                        Timber.i("next Gen harklist title: $title")
                    }
                }
                it.data?.let { networkList ->
                    if (networkList.isNotEmpty()) {
                        val recentAnswers = networkList[0].recentAnswers
                        if (recentAnswers != null && recentAnswers.isNotEmpty()) {
                            // Only the first question of the list is used, and its recent answers
                            // become the next answer list.
                            HarkPlayer.updateNextAnswerList(recentAnswers as ArrayList<Answer>, networkList[0])
                        } else{
                            // With null or empty recent answers, HarkPlayer is still updated with
                            // an empty list, so the first question is always passed along.
                            HarkPlayer.updateNextAnswerList(arrayListOf(), networkList[0])
                        }
                        //todo update playlist/playlist adapter
                    }
                }
            }
            else -> {}
        }
    }
}

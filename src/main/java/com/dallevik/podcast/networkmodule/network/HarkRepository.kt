/*
 * Declares the clip and Hark list calls. Most return LiveData wrapping a Resource, so callers
 * observe a loading, success or error state instead of receiving a value directly.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData
import com.dallevik.podcast.networkmodule.Repository
import com.dallevik.podcast.networkmodule.network.requests.ClipOrder
import com.dallevik.podcast.networkmodule.network.requests.CreateClipRequest
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Color
import com.dallevik.podcast.networkmodule.network.responses.PodcastIntro
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.UploadIntroResponse

interface HarkRepository: Repository {
    fun fetchColors(): LiveData<Resource<List<Color>>>

    fun createClip(body: CreateClipRequest): LiveData<Resource<Answer>>

    /**
     * Create and edit order their parameters differently: here description comes before hidden,
     * and in edit it comes after. Only edit takes an outro, so check positional calls against each
     * signature.
     */
    fun createHarkList(title: String,
                   color: String,
                   description: String,
                   hidden: Boolean,
                   playlistIntro: PodcastIntro?): LiveData<Resource<Question>>

    fun editHarkList(questionId: Int,
                       title: String,
                       color: String,
                       hidden: Boolean,
                       description: String,
                       playlistIntro: PodcastIntro?,
                       playlistOutro: PodcastIntro?): LiveData<Resource<Question>>

    fun uploadIntro(path: String): LiveData<Resource<UploadIntroResponse>>

    fun removeClip(clipId: Int): LiveData<Resource<Any>>

    fun rearrangeClipsInHarkList(body: ClipOrder): LiveData<Resource<Any>>

    /**
     * These two are plain synchronous calls with no LiveData or Resource wrapper, unlike the other
     * calls declared here.
     */
    fun harkTutorialDone(): Boolean

    fun setHarkTutorialDone()

    fun updateClip(answerId: Int, body: CreateClipRequest): LiveData<Resource<Answer>>
}

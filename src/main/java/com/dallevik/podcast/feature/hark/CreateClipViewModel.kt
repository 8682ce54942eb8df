/*
 * Sends create and update clip requests through HarkRepository and turns each request's status
 * stream into UI state. Each request's LiveData is added as a source of loaderState, whose
 * callback maps LOADING to SHOW_LOADING. SUCCESS and ERROR both hide the loader, then publish the
 * answer or the error message. Create and update write to the same response and failure streams,
 * so an observer cannot tell which call produced a result.
 */
package com.dallevik.podcast.feature.hark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.HarkRepository
import com.dallevik.podcast.networkmodule.network.requests.CreateClipRequest
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Status

import timber.log.Timber

class CreateClipViewModel(private val harkRepository: HarkRepository) : ViewModel() {
    private val _createClipResponseLiveData = MutableLiveData<Answer>()
    val createClipResponseLiveData: LiveData<Answer> = _createClipResponseLiveData
    private val _createClipFailedLiveData = MutableLiveData<String>()
    val createClipFailedLiveData: LiveData<String> = _createClipFailedLiveData
    var createClipData: CreateClipData? = null
    /**
     * The mediator only observes its sources while loaderState itself has an active observer, so
     * request results reach the response and failure streams only while something observes
     * loaderState.
     */
    val loaderState = MediatorLiveData<LoaderState>()
    var suggestedToOther = false
    /**
     * Reset to false at the start of each request; this class never sets it to true.
     */
    var isResponseConsumed = false
    fun createClip(body: CreateClipRequest) {
        isResponseConsumed = false

        Timber.i("Create clip api called ")
        var data = harkRepository.createClip(body)
        // The lambda runs for every status the repository emits, e.g. LOADING then SUCCESS gives
        // SHOW_LOADING, then HIDE_LOADING plus the answer.
        loaderState.addSource(data) { nt ->
            when(nt.status){
                Status.LOADING ->{
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS ->{
                    loaderState.value = LoaderState.HIDE_LOADING
                    _createClipResponseLiveData.value = nt.data
                }
                Status.ERROR ->{
                    loaderState.value = LoaderState.HIDE_LOADING
                    _createClipFailedLiveData.value = nt.message
                    Timber.i("failed ${nt.message}")
                }
            }

        }
    }

    /**
     * Mirrors createClip but sends answerId with the request; its results go to the same LiveData
     * as createClip's.
     */
    fun updateClip(answerId : Int, body: CreateClipRequest) {
        isResponseConsumed = false
        Timber.i("Create clip api called ")
        var data = harkRepository.updateClip(answerId,body)
        loaderState.addSource(data) { nt ->
            when(nt.status){
                Status.LOADING ->{
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS ->{
                    loaderState.value = LoaderState.HIDE_LOADING
                    _createClipResponseLiveData.value = nt.data
                }
                Status.ERROR ->{
                    loaderState.value = LoaderState.HIDE_LOADING
                    _createClipFailedLiveData.value = nt.message
                    Timber.i("failed ${nt.message}")
                }
            }
        }
    }

}

/*
 * Sends an email to the waitlist through GatingRepository and splits the returned Resource stream
 * into three LiveData values: loader state, the success response and the failure message.
 * loaderState is a MediatorLiveData, so it observes a request's source only while something is
 * actively observing loaderState. The fragment sets hitAddEmailInWaitList before each submit and
 * clears it once it has handled a result.
 */
package com.dallevik.podcast.feature.gating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.GatingRepository
import com.dallevik.podcast.networkmodule.network.responses.EmailValidateResponse
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status

class JoiningWaitlistViewModel(private val gatingRepository: GatingRepository) : ViewModel() {
    private var email: String? = null
    /**
     * The fragment sets this to true on submit and back to false after handling success or
     * failure. The view model never reads it.
     */
    var hitAddEmailInWaitList = false
    /**
     * As a MediatorLiveData, this observes repository sources only while it has an active
     * observer. If the fragment is not observing loaderState, a request's result is not forwarded.
     */
    val loaderState = MediatorLiveData<LoaderState>()
    private val _addInWaitlistLiveData = MutableLiveData<EmailValidateResponse>()
    val addInWaitlistLiveData: LiveData<EmailValidateResponse> = _addInWaitlistLiveData

    private val _addInWaitlistFailureLiveData = MutableLiveData<String>()
    val addInWaitlistFailureLiveData: LiveData<String> = _addInWaitlistFailureLiveData

    /**
     * This method is use for add email in waitlist
     */
    fun addEmailInWaitList(email: String) {
        this.email = email
        addInWaitList(email)
    }
    /**
     * This method is use for add email in waitlist api
     */
    private fun addInWaitList(email: String) {
        // Each submit adds another source, which is removed once it delivers its result.
        val source = gatingRepository.addEmailInWaitlist(email)
        // LOADING shows the spinner. SUCCESS and ERROR hide it and publish to their own LiveData.
        // Any other status is ignored.
        loaderState.addSource(source) { resource: Resource<EmailValidateResponse> ->
            when (resource.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    // Removing the source before publishing stops further emissions from this
                    // request from reaching the mediator.
                    loaderState.removeSource(source)
                    loaderState.value = LoaderState.HIDE_LOADING
                    _addInWaitlistLiveData.value = resource.data
                }
                Status.ERROR -> {
                    loaderState.removeSource(source)
                    loaderState.value = LoaderState.HIDE_LOADING
                    // This message becomes the body of the fragment's alert dialog.
                    _addInWaitlistFailureLiveData.value = resource.message
                }
                else -> {}
            }
        }
    }
}

/*
 * Runs the invitation checks: validateEmail and validateCode each attach a GatingRepository result
 * stream to loaderState. Its handler shows the loader while a check is loading and hides it on
 * success or error. A successful email check publishes the response data, a successful code check
 * publishes fixed text, and an error from either check publishes its message on the shared failure
 * stream.
 */
package com.dallevik.podcast.feature.gating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.GatingRepository
import com.dallevik.podcast.networkmodule.network.responses.EmailValidateResponse
import com.dallevik.podcast.networkmodule.network.responses.Status

class ActivateInvitationViewModel(
        private val gatingRepository: GatingRepository,
) : ViewModel() {
    var email: String? = null
    var codeName: String? = null
    var hitValidateInvitation = false

    /**
     * This also merges the repository results: the sources added below send updates only while
     * this has an active observer, so the screen must observe it before the other streams fill.
     */
    val loaderState: MediatorLiveData<LoaderState> = MediatorLiveData()

    private val _activateInvitationLiveData = MutableLiveData<EmailValidateResponse>()
    val activateInvitationLiveData: LiveData<EmailValidateResponse> get() = _activateInvitationLiveData

    private val _activateCodeLiveData = MutableLiveData<String>()
    val activateCodeLiveData: LiveData<String> get() = _activateCodeLiveData

    private val _activateInvitationFailureLiveData = MutableLiveData<String>()
    val activateInvitationFailureLiveData: LiveData<String> get() = _activateInvitationFailureLiveData

    fun validateEmail(email: String) {
        checkEmailApprove(email)
    }

    private fun checkEmailApprove(email: String) {
        // Each call attaches one more source and none is removed, so later updates from earlier
        // checks still reach this handler.
        loaderState.addSource(gatingRepository.checkEmailApprove(email)) {
            // Statuses other than these three are ignored.
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _activateInvitationLiveData.value = it.data
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // Failures of both checks arrive on this one stream as plain message text.
                    _activateInvitationFailureLiveData.value = it.message
                }
                else -> Unit
            }
        }
    }
    
    fun validateCode(code: String) {
        checkCode(code)
    }

    private fun checkCode(codeName: String) {
        loaderState.addSource(gatingRepository.checkCode(codeName)) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // This is fixed text, and nothing from the response is passed on.
                    _activateCodeLiveData.value = "Codename is valid"
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _activateInvitationFailureLiveData.value = it.message
                }
                else -> Unit
            }
        }
    }
}

/*
 * Sends a password-reset request through UserRepository and maps each status it reports into
 * loader, success and failure LiveData for the reset screen. apiCalled is raised here and cleared
 * by the observing fragment.
 */
package com.dallevik.podcast.feature.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.Status
import timber.log.Timber

class ResetPasswordViewModel(private val userRepository: UserRepository) : ViewModel() {

    var apiCalled = false
    private val _resetPasswordSuccessLiveData = MutableLiveData<Boolean>()
    val resetPasswordSuccessLiveData: LiveData<Boolean> = _resetPasswordSuccessLiveData

    private val _resetPasswordFailedLiveData = MutableLiveData<String>()
    val resetPasswordFailedLiveData: LiveData<String> = _resetPasswordFailedLiveData
    /**
     * A MediatorLiveData so the repository's LiveData can be attached as a source and mapped to
     * loader states.
     */
    val loaderState: MediatorLiveData<LoaderState> = MediatorLiveData()

    fun resetPassword(email: String) {
        apiCalled = true

        val listLiveData = userRepository.resetPassword(email)
        // The mediator observes sources only while loaderState has an active observer, so the
        // success and failure values are set only then.
        loaderState.addSource(listLiveData) {
            when (it.status) {
                Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _resetPasswordSuccessLiveData.value = true

                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _resetPasswordFailedLiveData.value = it.message
                    Timber.i("Error in api ${it.message}")


                }
            }
        }
    }
}

/*
 * Sends a password reset with a key and new password through UserRepository and turns the
 * request's status updates into loader state, a success flag or an error message. The fragment
 * stores the key here and passes it back at submit. apiCalled is set on each submit and cleared by
 * the fragment when it consumes a result, so results published before a view is recreated are not
 * handled again.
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

class UpdatePasswordViewModel(private val userRepository: UserRepository) : ViewModel() {

    private val _resetPasswordSuccessLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val resetPasswordSuccessLiveData: LiveData<Boolean> = _resetPasswordSuccessLiveData

    private val _resetPasswordFailedLiveData: MutableLiveData<String> = MutableLiveData()
    val resetPasswordFailedLiveData: LiveData<String> = _resetPasswordFailedLiveData

    /**
     * A mediator is used so each request's repository LiveData can be attached as a source and
     * detached once it finishes.
     */
    val loaderState = MediatorLiveData<LoaderState>()

    /**
     * Set here and cleared by the observing fragment; it marks a result as not yet handled.
     */
    var apiCalled = false
    var key: String? = null


    fun updateResetPassword(key: String, password: String) {
        apiCalled = true
        // Each submit adds the request's LiveData as a new source, removed once it has published
        // its outcome. LOADING shows the loader, while SUCCESS and ERROR hide it before publishing
        // the outcome.
        val source = userRepository.updateResetPassword(key, password)
        loaderState.addSource(source) {
            if (it.status != Status.LOADING) loaderState.removeSource(source)
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // The value is always true; observers react to the emission itself.
                    _resetPasswordSuccessLiveData.value = true
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _resetPasswordFailedLiveData.value = it.message
                    Timber.i("Error in api ${it.message}")
                }
                else -> {}
            }
        }
    }

}

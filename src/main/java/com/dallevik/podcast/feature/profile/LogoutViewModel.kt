/*
 * Exposes logout and account deletion as repository LiveData. Callers get their results by
 * observing the returned value.
 */
package com.dallevik.podcast.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.Resource

class LogoutViewModel(private val userRepository: UserRepository) : ViewModel() {
    val loaderState = MediatorLiveData<LoaderState>()

    /**
     * The token is passed to the repository unchanged.
     */
    fun logoutUser(token: String): LiveData<Resource<Any>> =
        userRepository.logout(token)

    fun deleteUserAccount(): LiveData<Resource<String>> = userRepository.deleteAccount()
}

/*
 * Tracks whether a podcast link has already been claimed. Each checkClaimedPodcast call subscribes
 * loaderState to a new repository LiveData and maps its status to show or hide loading. Only a
 * success result is published on checkClaimedLiveData. Because loaderState is a MediatorLiveData,
 * the repository source is only listened to while loaderState has an active observer, so a screen
 * that observes only checkClaimedLiveData gets no result.
 */
package com.dallevik.podcast.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.CheckClaimedResponse
import com.dallevik.podcast.networkmodule.network.responses.Status

class ClaimPodSearchViewModel(private val userRepository: UserRepository) :
    ViewModel() {

    private val _checkClaimedLiveData: MutableLiveData<CheckClaimedResponse?> =
        MutableLiveData()
    val checkClaimedLiveData: LiveData<CheckClaimedResponse?> =
        _checkClaimedLiveData

    val loaderState: MediatorLiveData<LoaderState> = MediatorLiveData()

    /**
     * Holds a closure that detaches the last added source; it is null until the first
     * checkClaimedPodcast call.
     */
    private var removeCheckClaimedSource: (() -> Unit)? = null

    fun checkClaimedPodcast(href : String) {

        // Each call replaces the previous repository source, so only the latest call drives
        // loaderState.
        removeCheckClaimedSource?.invoke()
        val source = userRepository.checkClaimedPodcast(href)
        // The lambda captures this call's source, so the next call removes exactly this one and
        // not a newer one.
        removeCheckClaimedSource = { loaderState.removeSource(source) }
        loaderState.addSource(source) {
            when (it.status) {
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // Data is published only on SUCCESS, so an ERROR hides the loader and leaves
                    // the previous value in checkClaimedLiveData.
                    _checkClaimedLiveData.value = it.data
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                }
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                else -> {

                }
            }
        }


    }
}

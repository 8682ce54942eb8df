/*
 * Drives two onboarding imports, podcasts fetched with a Spotify token and an uploaded OPML file,
 * and publishes each outcome through its own LiveData pair for success and failure. Callers first
 * set spotifyToken or filePath, then call the matching method. Each call adds the repository's
 * LiveData as a source of the inherited loaderState, and the source's callback routes Status
 * values to the right stream. Only the upload path shows and hides the loader, wraps its results
 * in StateEvent and raises the shared HarkClient refresh flags.
 */
package com.dallevik.podcast.feature.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.SearchRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.SpotifyPodcastResponse
import com.dallevik.podcast.networkmodule.network.responses.Status
import java.io.File

class SelectPodcastOptionViewModel(
    private val userRepository: UserRepository,
    private val searchRepository: SearchRepository
) :
    ListenPodcastViewModel(userRepository, searchRepository) {

    private val _spotifyPodcastLiveData = MutableLiveData<SpotifyPodcastResponse>()
    val spotifyPodcastLiveData: LiveData<SpotifyPodcastResponse>
        get() = _spotifyPodcastLiveData

    private val _spotifyPodcastFailureLiveData = MutableLiveData<String>()
    val spotifyPodcastFailureLiveData: LiveData<String>
        get() = _spotifyPodcastFailureLiveData

    private val _uploadOpmlLiveData = MutableLiveData<StateEvent<SpotifyPodcastResponse>>()
    val uploadOpmlLiveData: LiveData<StateEvent<SpotifyPodcastResponse>>
        get() = _uploadOpmlLiveData

    private val _uploadOpmlFailureLiveData = MutableLiveData<StateEvent<String>>()
    val uploadOpmlFailureLiveData: LiveData<StateEvent<String>>
        get() = _uploadOpmlFailureLiveData


    /**
     * Passed unchanged to fetchSpotifyPodcast, so it must be set before getSpotifyPodcastFromToken
     * is called.
     */
    var spotifyToken: String = ""
    /**
     * While this is null, uploadOpmlFile does nothing and emits nothing.
     */
    var filePath: File? = null
    var handleSpotifyPodcastResponse = false
    var isSkipPodcastClicked = true


    /**
     * Every call adds another source to loaderState, and this path never changes the loader value.
     * LOADING and any other status fall into the empty branch.
     */
    fun getSpotifyPodcastFromToken() {
        loaderState.addSource(userRepository.fetchSpotifyPodcast(spotifyToken)) {
            when (it.status) {
                Status.SUCCESS -> {
                    // A success with null data publishes nothing, so observers get no signal in
                    // that case.
                    it.data?.let { data ->
                        _spotifyPodcastLiveData.value = data
                    }
                }
                // An error with a null message is dropped in the same way.
                Status.ERROR -> it.message?.let { message ->
                    _spotifyPodcastFailureLiveData.value = message
                }
                else -> {

                }
            }
        }
    }


    fun uploadOpmlFile() {
        filePath?.let { file ->
            loaderState.addSource(userRepository.uploadOpmlFile(file)) {
                when (it.status) {
                    Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                    Status.SUCCESS -> {
                        // The !! throws if a success arrives without data. The StateEvent wrapper
                        // is kept separate from the plain Spotify stream.
                        _uploadOpmlLiveData.value = StateEvent(it.data!!)
                        // Both flags are raised only after a successful import, so failed uploads
                        // leave them untouched.
                        HarkClient.refreshMyPodcast = true
                        HarkClient.refreshMyEpisode = true
                        loaderState.value = LoaderState.HIDE_LOADING
                    }
                    Status.ERROR -> {
                        // The !! throws if an error arrives without a message, and then the loader
                        // is not hidden.
                        _uploadOpmlFailureLiveData.value = StateEvent(it.message!!)
                        loaderState.value = LoaderState.HIDE_LOADING
                    }
                }
            }
        }
    }

}

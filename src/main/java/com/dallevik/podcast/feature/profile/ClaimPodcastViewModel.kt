/*
 * Turns an EpisodeDetail into a ClaimPodcastRequest and sends it through UserRepository. It then
 * maps the LOADING, SUCCESS and ERROR statuses of the returned LiveData onto loaderState and a
 * user message in claimLiveData. Each claimPodcast call adds its response as a new source of the
 * loaderState MediatorLiveData.
 */
package com.dallevik.podcast.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.getPodcastImageFromHash500
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.requests.ClaimPodcastRequest
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Status

class ClaimPodcastViewModel(private val userRepository: UserRepository) : ViewModel() {
    private val _claimLiveData = MutableLiveData<String?>()
    val claimLiveData: LiveData<String?> = _claimLiveData
    val loaderState = MediatorLiveData<LoaderState>()

    fun claimPodcast(podcast: EpisodeDetail) {
        // A null artist name or title becomes an empty string; the image comes from
        // getPodcastImageFromHash500.
        val data = ClaimPodcastRequest(
            podcast.artistName ?: "",
            podcast.title ?: "",
            podcast.getPodcastImageFromHash500(),
            podcast.href
        )
        val response = userRepository.claimPodcast(data)
        // MediatorLiveData observes its sources only while it has an active observer, so
        // claimLiveData is updated only while loaderState is being observed.
        loaderState.addSource(response) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // The server message wins; the fixed text is used only when data or its
                    // message is null.
                    val str =
                        it.data?.message
                            ?: "Lookout an email from us in next two days."
                    _claimLiveData.value = str
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // May be null, which the String? type of claimLiveData allows.
                    _claimLiveData.value = it.message
                }
            }
        }
    }
}

/*
 * Loads one podcast's episodes for an href through DetailRepository and publishes them as
 * LiveData, optionally filtered by a search term. getEpisodeList attaches the repository's
 * LiveData as a source of loaderState. On each status, the callback sets the loader state, and on
 * success it refills podcastList and emits the full list, a filtered list, or an empty list plus a
 * clipping-blocked flag. searchEpisode refilters the stored podcastList without a new request. The
 * source callbacks only run while loaderState has an active observer, because MediatorLiveData
 * observes its sources only then.
 */
package com.dallevik.podcast.feature.hark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.DetailRepository
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.util.Utility
import timber.log.Timber

class EpisodeViewModel(private val detailRepository: DetailRepository) : ViewModel() {

    /**
     * Receives the full list, the filtered list, or an emptied list, depending on the success
     * branch and the search term.
     */
    private val _combineListLiveData = MutableLiveData<ArrayList<EpisodeDetail>?>()
    val combineListLiveData: LiveData<ArrayList<EpisodeDetail>?> get() = _combineListLiveData

    /**
     * Holds "true" after a clipping-blocked result and "" after each reset.
     */
    private val _clippingBlockedLiveData = MutableLiveData<String>()
    val clippingBlockedLiveData: LiveData<String> = _clippingBlockedLiveData

    /**
     * Holds the last successful, unfiltered result, and searchEpisode filters against it.
     */
    var podcastList = ArrayList<EpisodeDetail>()
    /**
     * Changes only through searchEpisode, but the next successful load also applies it.
     */
    var searchString = ""
        private set

    /**
     * Holds the last requested href and is compared on each call to skip repeats.
     */
    var href = ""

    val loaderState: MediatorLiveData<LoaderState> = MediatorLiveData()

    /**
     * Detaches the current repository source so a late emission for an older href cannot overwrite
     * newer data.
     */
    private var removeDetailSource: (() -> Unit)? = null

    fun getEpisodeList(href: String) {
        // Once an href is stored, calling again with the same value returns before any request.
        if (this.href == href) {
            return
        }
        this.href = href
        Timber.i("Episode Api called href is: $href")
        resetClippingMessage()
        // Drops the previous href's source before the new one is attached.
        removeDetailSource?.invoke()
        val detailSource = detailRepository.fetchPodcastDetail(href)
        removeDetailSource = { loaderState.removeSource(detailSource) }
        loaderState.addSource(detailSource) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    podcastList.clear()
                    podcastList.addAll(it.data?.podcasts as ArrayList<EpisodeDetail>)
                    // A podcast with clipping blocked shows no episodes
                    if (podcastList.isNotEmpty() && podcastList[0].isClippingBlocked == true) {
                        _clippingBlockedLiveData.value = "true"
                        podcastList.clear()
                        _combineListLiveData.value = podcastList
                    } else {
                        // With no search term, the response list itself is emitted rather than the
                        // podcastList copy.
                        _combineListLiveData.value = if (searchString.isEmpty()) {
                            it.data?.podcasts as ArrayList<EpisodeDetail>?
                        } else {
                            filterPodcast(searchString, podcastList)
                        }
                    }
                    loaderState.value = LoaderState.HIDE_LOADING
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                }
            }
        }
    }

    fun searchEpisode(searchString: String) {
        if (searchString != this.searchString) {
            this.searchString = searchString
            _combineListLiveData.value =
                filterPodcast(searchString, podcastList)
            Utility.searchEvent("view_search_results", searchString, "podcast")
        }
    }

    /**
     * Keeps episodes whose name contains the term, ignoring case, and drops those with a null
     * name. For example, "news" over "Daily News" and "Sports" gives ["Daily News"], and an empty
     * term keeps every named episode.
     */
    private fun filterPodcast(
        name: String,
        podcasts: List<EpisodeDetail>?
    ): ArrayList<EpisodeDetail> {
        val podcastList = arrayListOf<EpisodeDetail>()
        podcasts?.let { tempList ->
            tempList.forEach { podcasts ->
                if (podcasts.name?.contains(name, true) == true) {
                    podcastList.add(podcasts)
                }
            }
        }
        return podcastList
    }

    fun resetClippingMessage() {
        _clippingBlockedLiveData.value = ""
    }
}

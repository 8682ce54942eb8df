/*
 * Runs a paged podcast search and also forwards follow, unfollow and email-sharing requests to the
 * user repository. changeSearchString sets the query, resets the offset and empties the list.
 * getListofShows then fetches the page at from and feeds its LiveData into loaderState. The
 * loaderState observer shows or hides the loader, updates showLoadMore and appends results.
 * Responses that belong to an older query or an older request are dropped rather than appended, so
 * the earlier source need not be removed when the query changes.
 */
package com.dallevik.podcast.feature.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallevik.podcast.networkmodule.network.SearchRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import timber.log.Timber

class ShowSearchViewModel(
    private val searchRepo: SearchRepository,
    private val userRepository: UserRepository,

    ) : ViewModel() {

    private var from = 0
    var currentSearchText = ""
        private set
    private val limit = 20
    private var searchString = ""
    /**
     * Href of the last podcast passed to followPodcast or unfollowPodcast.
     */
    var subsUnsubsPodcastHref = ""
    var unFollowingPodcastSlug = ""
    var subscribeAfterLogin = false
    var subscribeAfterLoginPodcast: EpisodeDetail? = null

    /**
     * True while a non-empty page suggests that more results may follow.
     */
    private val _showLoadMore = MutableLiveData(false)
    val showLoadMore: LiveData<Boolean>
        get() = _showLoadMore

    private val list = ArrayList<EpisodeDetail>()

    private val _podcastSearchLiveData = MutableLiveData<List<EpisodeDetail>>()
    val podcastSearchLiveData: LiveData<List<EpisodeDetail>>
        get() = _podcastSearchLiveData

    val loaderState = MediatorLiveData<LoaderState>()

    private var latestSearchSource: LiveData<*>? = null

    fun getListofShows() {
        Timber.i("ShowsSearch Api called " + searchString)
        if (searchString.isEmpty()) {
            list.clear()
            _showLoadMore.value = false
            _podcastSearchLiveData.value = list
            return
        }
        Timber.i("hit search api from text: $searchString")
        // Query seen at this request's LOADING; it is compared at SUCCESS to spot a response for a
        // query that has since changed.
        var searchingForText = ""
        val source = searchRepo.fetchSearchPodcast(
                fromValue,
                limitValue,
                searchString
            )
        latestSearchSource = source
        loaderState.addSource(source) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    Timber.i("hit search api from text: $searchString success $searchingForText")
                    loaderState.removeSource(source)
                    // Both checks must hold: a response for an old query, or from a request
                    // replaced by a later getListofShows call, is dropped. A SUCCESS with no prior
                    // LOADING also fails the first check while searchString is non-empty.
                    if (searchingForText == searchString && source === latestSearchSource) {
                        loaderState.value = LoaderState.HIDE_LOADING
                        response.data?.let {
                            gotResponse(it.size)
                            list.addAll(it)
                        }
                        _podcastSearchLiveData.value = list
                    }
                }
                Status.ERROR -> {
                    // Errors hide the loader even when they come from a stale request.
                    loaderState.removeSource(source)
                    loaderState.value = LoaderState.HIDE_LOADING
                }
                Status.LOADING -> {
                    Timber.i("hit search api from text: $searchString loading")
                    searchingForText = searchString
                    // Only the first page hides the load-more control and shows the full loader.
                    if ((fromValue == 0)) {
                        _showLoadMore.value = false
                        loaderState.value = LoaderState.SHOW_LOADING
                    }
                }
            }

        }
    }

    val fromValue: Int
        get() = from

    fun isSamePreviousSearch(): Boolean {
        Timber.i("currentSearchText: $currentSearchText  and searchString: $searchString")
        return currentSearchText == searchString
    }

    private fun gotResponse(size: Int) {
        Timber.i("gotResponse of size: $size and from: $from")
        if (size != 0) {
            // Any non-empty page advances from by the full limit, not by its size: a page of 7
            // moves from 0 to 20. Only an empty page ends paging.
            from += limitValue
            _showLoadMore.value = true

        } else {
            // no more data available
            _showLoadMore.value = false
        }
    }

    private val limitValue: Int
        get() {
            return limit
        }

    fun changeSearchString(searchString: String) {
        this.from = 0
        this.searchString = searchString
        list.clear()
    }

    fun changedCurrentSearchText(searchString: String) {
        currentSearchText = searchString
    }

    fun resetValue() {
        from = 0
    }

    fun followPodcast(href: String, shareEmail: Boolean): LiveData<Resource<Any>> {
        subsUnsubsPodcastHref = href
        return userRepository.followPodcast(href, shareEmail)
    }

    fun unfollowPodcast(href: String, shareEmail: Boolean): LiveData<Resource<Any>> {
        subsUnsubsPodcastHref = href
        return userRepository.unfollowPodcast(href, shareEmail)
    }

    fun shareEmailWithPodcaster(href: String): LiveData<Resource<Any>> = userRepository.shareEmail(href)

    /**
     * Publishes a new list instance holding the same items, without fetching.
     */
    fun refreshDataForLoginChange() {
        _podcastSearchLiveData.value = list.toMutableList()
    }
}

/*
 * Runs a paged profile search, appending each page to one list and publishing it to the UI.
 * changeSearchString sets the query, detaches the latest request, resets the offset and empties
 * the list. getListofProfiles then fetches each page. Each request's LiveData is fed into
 * loaderState, whose observer turns LOADING, SUCCESS and ERROR into loader changes, stopLoading
 * flags and list updates, so responses are handled only while loaderState has an active observer.
 */
package com.dallevik.podcast.feature.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallevik.podcast.framework.extensions.removeDuplicate
import com.dallevik.podcast.networkmodule.network.SearchRepository
import com.dallevik.podcast.networkmodule.network.responses.ProfileSearch
import com.dallevik.podcast.networkmodule.network.responses.Status
import timber.log.Timber

class ProfileSearchViewModel(
    private val searchRepo: SearchRepository,
) : ViewModel() {

    /**
     * Offset of the next page; gotResponse advances it only after a full page.
     */
    private var from = 0
    var currentSearchText = ""
        private set
    private val limit = 20
    private var searchString = ""
    private val type = "members"

    /**
     * True once an empty query or a short page shows that no more results exist; false after a
     * full page.
     */
    val stopLoading = MutableLiveData<Boolean>()

    private val list = ArrayList<ProfileSearch>()

    private val _profileSearchLiveData = MutableLiveData<List<ProfileSearch>>()
    val profileSearchLiveData: LiveData<List<ProfileSearch>>
        get() = _profileSearchLiveData

    val loaderState = MediatorLiveData<LoaderState>()

    private var searchSource: LiveData<*>? = null

    fun getListofProfiles() {
        Timber.i("ProfileSearch Api called " + searchString)
        // An empty query publishes an empty list and stops paging without making a request.
        if (searchString.isEmpty()) {
            list.clear()
            stopLoading.value = true
            _profileSearchLiveData.value = list
            return
        }
        loaderState.addSource(
            searchRepo.fetchSearchProfile(
                from,
                limit,
                searchString,
                type
            ).also { searchSource = it }
        ) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    gotResponse((response.data as List<ProfileSearch>).size)
                    list.addAll(response.data!!)
                    _profileSearchLiveData.value = list.removeDuplicate()
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                }
                Status.LOADING -> {
                    // Only the first page shows the full loader; later pages load without it.
                    if (fromValue == 0) loaderState.value = LoaderState.SHOW_LOADING
                }
            }

        }
    }

    val fromValue: Int
        get() = from

    private fun gotResponse(size: Int) {
        Timber.i("gotResponse of size: $size and from: $from")
        // A full page of 20 moves from, for example, 0 to 20 and allows another request; a page of
        // 7 stops paging and leaves from unchanged.
        if (size == limit) {
            from += size
            stopLoading.value = false
        } else {
            stopLoading.value = true
        }
    }


    fun changeSearchString(searchString: String) {
        // Detaching the earlier request keeps its late response from being appended to the new
        // query's list.
        searchSource?.let { loaderState.removeSource(it) }
        searchSource = null
        loaderState.value = LoaderState.HIDE_LOADING
        this.from = 0
        this.searchString = searchString
        list.clear()
    }

    fun isSamePreviousSearch(): Boolean {
        return currentSearchText == searchString
    }

    fun changedCurrentSearchText(searchString: String) {
        currentSearchText = searchString
    }

    fun resetValue() {
        from = 0
    }

    fun refreshDataForLoginChange() {
        _profileSearchLiveData.value = list.toMutableList()
    }
}

/*
 * Keeps paged episode search state: an offset, a page size of 10, the applied search string, a
 * generation counter and the accumulated result list. changeSearchString must run before a fetch
 * for new text, because it resets the offset, clears the list and bumps the generation so
 * responses still in flight are ignored. getListofEpisodes attaches each repository response as a
 * source of loaderState, and successful pages are appended and published through episodesLiveData.
 * currentSearchText tracks the typed text separately from the applied searchString.
 */
package com.dallevik.podcast.feature.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.framework.extensions.removeDuplicate
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.SearchRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Status
import timber.log.Timber

class EpisodeSearchViewModel(
    private val searchRepo: SearchRepository,
    private val userRepository: UserRepository,
    private val bookmarkRepository: BookmarkRepository
) : BaseViewModel(bookmarkRepository) {

    private var from = 0
    private val limit: Int = 10
    private var searchString = ""
    private var searchGeneration = 0
    var currentSearchText = ""
        private set
    val stopLoading = MutableLiveData<Boolean>()
    private val list: ArrayList<EpisodeDetail> = arrayListOf()
    private val _episodesLiveData: MutableLiveData<List<EpisodeDetail>> = MutableLiveData()
    val episodesLiveData: LiveData<List<EpisodeDetail>> = _episodesLiveData
    val loaderState = MediatorLiveData<LoaderState>()
    val loaderStateLikeUnlike = MediatorLiveData<LoaderState>()



    fun getFromValue(): Int {
        return from
    }

    fun getListofEpisodes() {
        Timber.i("clip Api called $searchString")
        // An empty applied string publishes an empty list and stops paging without calling the
        // repository.
        if (searchString.length == 0) {
            list.clear()
            stopLoading.value = true
            _episodesLiveData.value = list
        } else {
            val source = searchRepo.fetchSearchEpisode(from, limit, searchString)
            // Captured now so the callback can tell whether changeSearchString ran after this
            // request started.
            val generation = searchGeneration
            loaderState.addSource(source) {
                // A response for an earlier search string is dropped together with its source.
                if (generation != searchGeneration) {
                    loaderState.removeSource(source)
                    return@addSource
                }
                when (it.status) {
                    Status.LOADING ->
                        if (getFromValue() == 0) loaderState.value = LoaderState.SHOW_LOADING
                    Status.SUCCESS -> {
                        loaderState.value = LoaderState.HIDE_LOADING
                        // Called before the page is appended, so the offset advances by this
                        // page's size.
                        gotResponse((it.data as List<EpisodeDetail>).size)
                        list.addAll(it.data!!)
                        // The backing list keeps every page as received; observers get the result
                        // of removeDuplicate.
                        _episodesLiveData.value = list.removeDuplicate()

                    }
                    // Errors leave from and the list unchanged, so the next fetch asks for the
                    // same offset again.
                    Status.ERROR ->
                        loaderState.value = LoaderState.HIDE_LOADING
                }
            }
        }
    }


    private fun gotResponse(size: Int) {
        Timber.i("gotResponse of size: $size and from: $from")
        // A full page means more results may follow
        if (size == limit) {
            from += size
            stopLoading.value = false
        } else {
            stopLoading.value = true
        }
    }

    fun isSamePreviousSearch(): Boolean {
        return currentSearchText == searchString
    }

    fun changeSearchString(searchString: String) {
        from = 0
        // Incrementing the generation invalidates every source added for the previous string.
        searchGeneration++
        loaderState.value = LoaderState.HIDE_LOADING
        this.searchString = searchString
        list.clear()
    }

    fun changedCurrentSearchText(searchString: String) {
        currentSearchText = searchString
    }

    /**
     * Resets only the offset; the list, search string and generation stay as they are.
     */
    fun resetValue() {
        from = 0
    }

    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        updateUiData?.apply {
            when (state) {
                UpdateUiStatus.EPISODE_PROGRESS_UPDATE -> {
                    // The flag is flipped so each event posts a value different from the previous
                    // one.
                    tempVarForRefresh = !tempVarForRefresh
                    _refreshLiveData.value = tempVarForRefresh
                }
                UpdateUiStatus.BOOKMARK_LIKE_EPISODE -> {
                    tempVarForRefreshEpisode = !tempVarForRefreshEpisode
                    _refreshEpisodeLiveData.value = tempVarForRefreshEpisode
                }
                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                }
                else -> {}
            }
        }
    }
}

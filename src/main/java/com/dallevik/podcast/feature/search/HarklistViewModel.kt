/*
 * Runs paged searches for questions and publishes the accumulated results to observers.
 * changeSearchString resets the paging state and bumps a generation counter. getListofHarklist
 * then requests one page and attaches the repository's LiveData to harklistState. Each success
 * advances the offset through gotResponse, appends the page to list and posts it through
 * removeDuplicate. Responses captured under an older generation are dropped, so pages for a
 * previous query never mix into the new list. onUpdateUiDataChange edits or refreshes the list
 * when shared UI updates arrive.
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
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.Suggestion

import timber.log.Timber

class HarklistViewModel(
        private val harklistRepository: SearchRepository,
        bookmarkRepository: BookmarkRepository
) : BaseViewModel(bookmarkRepository) {
    /**
     * Offset of the next page. It moves forward only after a full page arrives and goes back to 0
     * in changeSearchString and resetValue.
     */
    private var from = 0
    private val limit = 20
    private var searchString = ""
    private val type = "playlists"
    private val pickerHarklistSearchType = "question-create-clip"
    var pickerType: Boolean = false
    var currentSearchText = ""
        private set
    var isSearchSuggestion: Boolean = false
    var suggestion: Suggestion? = null
    val stopLoading = MutableLiveData<Boolean>()
    private var list = ArrayList<Question>()
    /**
     * Counts search-string changes. Callbacks compare the value captured at request time with this
     * one to detect stale responses.
     */
    private var searchGeneration = 0
    private val _harklistLiveData = MutableLiveData<List<Question>>()
    val harklistLiveData: LiveData<List<Question>> = _harklistLiveData

    val harklistState: MediatorLiveData<LoaderState> = MediatorLiveData()

    fun getFromValue() = from
    fun getListofHarklist() {
        Timber.i("Api called $searchString")

        // An empty query makes no request: it clears the list, stops pagination and publishes the
        // empty list.
        if (searchString.isEmpty()) {
            list.clear()
            stopLoading.value = true
            _harklistLiveData.value = list
        } else {
            // Captured here so the callback below can tell whether the query changed while this
            // page was loading.
            val generation = searchGeneration
            val data = harklistRepository.fetchSearchHarklist(from, limit, searchString,
                    if (pickerType) pickerHarklistSearchType else type, suggestion)

            harklistState.addSource(data) { response ->
                if (generation != searchGeneration) return@addSource
                val status = response.status
                when (status) {
                    Status.LOADING -> {
                        // The loader is shown only for the first page, so loading later pages does
                        // not cover results already on screen.
                        if (getFromValue() == 0) {
                            harklistState.value = LoaderState.SHOW_LOADING
                        }
                    }
                    Status.SUCCESS -> {
                        response.data
                        harklistState.value = LoaderState.HIDE_LOADING
                        // Runs before addAll and uses only this page's size. With limit 20, a page
                        // of 20 at from 0 moves from to 20; a page of 7 stops pagination.
                        this.gotResponse(response.data!!.size)
                        list.addAll(response.data!!)
                        // The list keeps every appended item; only the posted value goes through
                        // removeDuplicate.
                        _harklistLiveData.value = list.removeDuplicate()
                    }
                    Status.ERROR -> {
                        harklistState.value = LoaderState.HIDE_LOADING
                    }
                }
            }
        }
    }

    /**
     * stopLoading is to stop the pagination.
     * @param size is number if response size.
     */
    private fun gotResponse(size: Int) {
        Timber.i("gotResponse of size: $size and from: $from")
        // A page shorter than limit is taken as the last page, so from stays where it is.
        if (size == limit) {
            from += size
            stopLoading.value = false
        } else {
            stopLoading.value = true
        }

    }

    fun isSamePreviousSearch(): Boolean {
        Timber.i("currentSearchText: $currentSearchText  searchString: $searchString")
        // Compares the text last recorded by changedCurrentSearchText with the query last set by
        // changeSearchString.
        return currentSearchText.equals(searchString)
    }

    fun changeSearchString(searchString: String) {
        this.from = 0
        this.searchString = searchString
        this.list.clear()
        // Incrementing here makes every in-flight callback from the previous query return early.
        this.searchGeneration++
        this.harklistState.value = LoaderState.HIDE_LOADING
    }

    /**
     * Resets only the offset; the list, query and generation are left unchanged.
     */
    fun resetValue() {
        this.from = 0
    }

    fun resetSuggestionParameters() {
        isSearchSuggestion = false
        suggestion = null
    }

    fun changedCurrentSearchText(searchString: String) {
        Timber.i("changed currentSearchText: $searchString")
        this.currentSearchText = searchString
    }

    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        updateUiData?.let {
            when (it.state) {

                // if question is delete we are deleting that from existing list who listening for _harklistLiveData.
                UpdateUiStatus.QUESTION_DELETE_TYPE -> {
                    val question = it.question
                    // Removes the first element equal to the deleted question, then republishes
                    // the list.
                    list.remove(question)
                    _harklistLiveData.value = list.removeDuplicate()

                }

                UpdateUiStatus.BOOKMARK_LIKE_QUESTION -> {
                    // Flips the flag and posts it so observers of the refresh LiveData reload.
                    tempVarForRefreshHarklist = !tempVarForRefreshHarklist
                    _refreshHarklistLiveData.value = tempVarForRefreshHarklist
                }

                UpdateUiStatus.DOWNLOAD_HARKLIST -> {
                    updateForHarklistDownload()
                }

                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                }

                else -> {
                    //do nothing
                }
            }
        }
    }
}

/*
 * Backs an onboarding flow where the user picks podcasts and tags to follow. Suggested episodes
 * for chosen tag ids and search results arrive through repository LiveData sources added to the
 * loaderState mediator. Their callbacks toggle the loader and publish lists to read-only LiveData.
 * Picks made while searching are kept aside and merged back into the suggestion list once the
 * search text is cleared. followTagsAndPodcasts starts up to two follow requests and counts their
 * completions, emitting "SUCCESS" once two have been counted.
 */
package com.dallevik.podcast.feature.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.removeDuplicate
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.SearchRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Status

import timber.log.Timber

open class ListenPodcastViewModel(
    private val userRepository: UserRepository,
    private val searchRepository: SearchRepository
) : ViewModel() {

    /**
     * Suggested episodes, deduplicated; republished with search-time picks merged in when the
     * search text becomes blank.
     */
    private val _podcastListLiveData by lazy { MutableLiveData<List<EpisodeDetail>>() }
    val podcastListLiveData: LiveData<List<EpisodeDetail>> = _podcastListLiveData

    private val _searchPodcastListLiveData by lazy { MutableLiveData<List<EpisodeDetail>>() }
    val searchPodcastListLiveData: LiveData<List<EpisodeDetail>> = _searchPodcastListLiveData

    /**
     * Receives "SUCCESS" once both follow steps have completed, whatever their outcome.
     */
    private val _followTagsAndPodcastLiveData by lazy { MutableLiveData<String>() }
    val followTagsAndPodcastLiveData: LiveData<String> = _followTagsAndPodcastLiveData

    private var podcastList = ArrayList<EpisodeDetail>()
    /**
     * Every request here is attached as a source of this mediator; by LiveData rules its sources
     * are observed only while loaderState has an active observer, so the UI must observe it for
     * the callbacks below to fire.
     */
    val loaderState by lazy { MediatorLiveData<LoaderState>() }

    private var selectedPodcastInSearch = ArrayList<EpisodeDetail>()
    var selectedPodcastList = ArrayList<EpisodeDetail>()
    var tagsIds = ArrayList<Int>()

    var callFromCreated = false
    /**
     * When true, followTagsAndPodcasts skips the podcast subscription and counts that step as
     * done.
     */
    var skipingPodcast = false

    private var from = 0

    fun getSuggestedPodcast(tagIds: List<Int>) {
        // Each call adds another source; SUCCESS replaces podcastList with the result of
        // removeDuplicate and publishes it, while null data leaves the previous list in place.
        loaderState.addSource(userRepository.fetchPodcastList(tagIds)) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    it.data?.toMutableList()?.let { it1 ->
                        podcastList = it1 as ArrayList<EpisodeDetail>
                        podcastList = podcastList.removeDuplicate()
                        _podcastListLiveData.value = podcastList
                    }
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                }
            }
        }
    }

    /**
     * Appends, then reassigns the field to the result of removeDuplicate so a repeated pick does
     * not stay listed twice.
     */
    fun addPodcastListSelectedList(podcast: EpisodeDetail) {
        selectedPodcastList.add(podcast)
        selectedPodcastList = selectedPodcastList.removeDuplicate()
    }

    fun removeFromSelectedPodcastList(podcast: EpisodeDetail) {
        // Matches on href and removes the first match only; the break is required because the
        // range is fixed at loop start, so continuing after removeAt would index past the shrunken
        // list.
        for (i in 0 until selectedPodcastList.size) {
            if (podcast.href == selectedPodcastList[i].href) {
                selectedPodcastList.removeAt(i)
                break
            }
        }
    }

    /**
     * Deduplicated only when a whole list is assigned; calling add on the current list bypasses
     * this setter.
     */
    var selectedHrefList = ArrayList<String>()
        set(hrefList) {
            field = hrefList.removeDuplicate()
        }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes show up when
     * the search is cleared.
     */
    fun updateSelectedPodcastInSearch(podcastList: ArrayList<EpisodeDetail>) {
        selectedPodcastInSearch = podcastList
    }

    private var currentSearchText = ""
    /**
     * Page size sent with each search, together with the offset from.
     */
    private val limit = 20
    /**
     * Current search LiveData, remembered so the next query can detach it before attaching a new
     * one.
     */
    private var searchSource: LiveData<*>? = null

    fun searchTagText(searchString: String) {
        // Blank text ends the search: picks made while searching are pushed to the front one at a
        // time, which reverses their order (picks [A, B] give [B, A, ...]), then the list is
        // deduplicated, search results are cleared and the suggestions republished.
        if (searchString.isBlank()) {
            this.searchString = searchString
            for (data in selectedPodcastInSearch) podcastList.add(0, data)
            podcastList = podcastList.removeDuplicate()
            searchPodcastList.clear()
            _podcastListLiveData.value = podcastList
        } else {
            // Repeating the last query returns early, so unchanged text sends no second request.
            if (searchString != this.searchString)
                this.searchString = searchString
            else return

            // Detaching the old source keeps an earlier search from overwriting newer results.
            searchSource?.let { loaderState.removeSource(it) }
            val searchSourceData = searchRepository.fetchSearchPodcast(
                from,
                limit,
                searchString
            )
            searchSource = searchSourceData
            loaderState.addSource(
                searchSourceData
            ) {
                when (it.status) {
                    Status.LOADING -> {
                        loaderState.value = LoaderState.SHOW_LOADING
                    }
                    // Only this branch publishes; null data or ERROR leaves the previous search
                    // results.
                    Status.SUCCESS -> {
                        loaderState.value = LoaderState.HIDE_LOADING
                        it.data?.toMutableList()?.let { it1 ->
                            searchPodcastList = it1 as ArrayList<EpisodeDetail>
                            _searchPodcastListLiveData.value = searchPodcastList
                        }
                    }
                    Status.ERROR -> {
                        loaderState.value = LoaderState.HIDE_LOADING
                    }
                }
            }
        }
    }

    /**
     * Last query text applied; compared against new text for the early return and read by
     * isSearchStringBlank.
     */
    private var searchString = ""
    private var searchPodcastList = ArrayList<EpisodeDetail>()

    /**
     * Offset passed as the first argument of each search request.
     */
    fun getFromValue(): Int {
        return from
    }

    fun isSearchStringBlank() = searchString.isBlank()

    /**
     * Completion counter shared by both follow steps; manageResponse resets it to 0 once it
     * reaches 2.
     */
    private var apiResponseCount = 0

    fun followTagsAndPodcasts(podcastHrefList: ArrayList<String>, selectedTagList: ArrayList<Int>) {

        // Subscribes only when hrefs were chosen, HarkClient.podcastSet is empty and
        // skipingPodcast is false; otherwise the step counts as done at once, so the total still
        // reaches 2.
        if (podcastHrefList.isNotEmpty() && HarkClient.podcastSet.isEmpty() && !skipingPodcast) { //if podcasts are selected
            loaderState.addSource(
                userRepository.subscribeMultiplePodcast(
                    podcastHrefList
                )
            ) {
                when (it.status) {
                    Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                    // ERROR counts the same as SUCCESS, so the flow finishes even when the
                    // subscription fails.
                    Status.ERROR, Status.SUCCESS -> {
                        increaseCountManageResponse(
                            loaderState,
                            _followTagsAndPodcastLiveData
                        )
                    }
                }
            }
        } else {
            Timber.i("already selected podcaset href: " + HarkClient.podcastSet.size)
            increaseCountManageResponse(
                loaderState,
                _followTagsAndPodcastLiveData
            )
        }

        // Same pattern for tags, gated on HarkClient.tagSet being empty; if both steps are
        // skipped, the two immediate increments emit "SUCCESS" before this method returns.
        if (selectedTagList.isNotEmpty() && HarkClient.tagSet.isEmpty()) { //if tags are selected
            loaderState.addSource(
                userRepository.followTags(
                    selectedTagList
                )
            ) {
                when (it.status) {
                    Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                    Status.ERROR, Status.SUCCESS -> {
                        increaseCountManageResponse(
                            loaderState,
                            _followTagsAndPodcastLiveData
                        )
                    }
                }
            }
        } else {
            Timber.i("already selected tag id: " + HarkClient.tagSet.size)
            increaseCountManageResponse(
                loaderState,
                _followTagsAndPodcastLiveData
            )
        }
    }

    /**
     * Pre-increments the shared field and passes the new value on, e.g. 1 after the first
     * completion, 2 after the second.
     */
    private fun increaseCountManageResponse(
        loaderState: MediatorLiveData<LoaderState>,
        _followTagsAndPodcastLiveData: MutableLiveData<String>
    ) {
        manageResponse(
            ++apiResponseCount,
            loaderState,
            _followTagsAndPodcastLiveData
        )
    }

    private fun manageResponse(
        apiResponseCount: Int,
        loaderState: MediatorLiveData<LoaderState>,
        _followTagsAndPodcastLiveData: MutableLiveData<String>
    ) {
        // Fires when the running total hits 2, after a call's two completions, and then resets
        // the count for the next call.
        if (apiResponseCount == 2) {
            // The parameter shadows the field, so this. is needed to reset the counter rather than
            // the local value.
            this.apiResponseCount = 0
            // Sets HarkClient's three refresh flags before the loader is hidden and "SUCCESS" is
            // emitted.
            HarkClient.refreshHomeScreen = true
            HarkClient.refreshMyEpisode = true
            HarkClient.refreshMyPodcast = true
            loaderState.value = LoaderState.HIDE_LOADING
            _followTagsAndPodcastLiveData.apply { value = "SUCCESS" }
        }
    }
}

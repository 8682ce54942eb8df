/*
 * Loads the user's episodes page by page (15 per request) from DetailRepository and keeps them in
 * one growing list, which it publishes without duplicates through podcastLiveData. Each fetch's
 * Resource stream is attached to loaderState, and the observer moves the list forward on each
 * event. The paging offset, the pull-to-refresh flag and the refresh generation are shared with
 * those observers and read when the observers fire. A pull-to-refresh restarts paging at offset 0
 * and makes older responses be ignored. The view can also switch to showing only downloaded
 * episodes, filtered from the same list.
 */
package com.dallevik.podcast.feature.podcast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.identifier
import com.dallevik.podcast.framework.extensions.removeDuplicate
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.DetailRepository
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status

import timber.log.Timber

class MyEpisodeViewModel(
    private val detailRepository: DetailRepository,
    bookmarkRepository: BookmarkRepository
) : BaseViewModel(bookmarkRepository) {
    /**
     * Set to true on every request. Only the setter, or an ERROR on a later page, sets it back to
     * false.
     */
    private var episodeApiResponsePending = false
    private var from = 0
    /**
     * Raised on each pull-to-refresh. Observers compare it with the value they captured, so
     * responses to requests made before the refresh are dropped.
     */
    private var refreshGeneration = 0
    /**
     * True once a page came back shorter than limit. It is used to restore stopLoading when the
     * downloaded-only filter is turned off.
     */
    private var pagingEnded = false
    var isHitFromCreated = false
    var pullToRefresh = false
    private val limit = 15
    var calledUid: String = ""
    val stopLoading = MutableLiveData<Boolean>()
    private val _resetLoadingLiveData = MutableLiveData<Boolean>()
    val resetLoadingLiveData: LiveData<Boolean>
        get() = _resetLoadingLiveData
    /**
     * Holds every episode received so far, in arrival order, and may contain duplicates.
     * Deduplication happens only when the list is published.
     */
    private var list = ArrayList<EpisodeDetail>()
    private var downloadedOnlyList = ArrayList<EpisodeDetail>()
    private val _podcastLiveData = MutableLiveData<List<EpisodeDetail>>()
    val podcastLiveData: LiveData<List<EpisodeDetail>>
        get() = _podcastLiveData
    private val _episodeFailureLiveData = MutableLiveData<String>()
    val episodeFailureLiveData: LiveData<String>
        get() = _episodeFailureLiveData
    /**
     * Each fetch adds its own source, and every event from it is handled by the lambda in
     * getListOfEpisode.
     */
    val loaderState = MediatorLiveData<LoaderState>()

    /**
     * Shows a non-empty cached list at once, unless a refresh is in progress. It then requests the
     * page at the current offset, and the observer merges the result into list.
     */
    fun getListOfEpisode(uid: String, cachedList: List<EpisodeDetail>? = null) {
        if (cachedList?.isNotEmpty() == true && !pullToRefresh) {
            // The cast does not copy, so later clear and addAll calls act on the caller's list
            // object.
            list = cachedList as ArrayList<EpisodeDetail>
            _podcastLiveData.value = list.removeDuplicate()
        }
        episodeApiResponsePending = true
        calledUid = uid
        if (pullToRefresh) {
            updateResetLoading(true)
            from = 0
            refreshGeneration++
        }
        val generation = refreshGeneration
        // Each call adds a new source to loaderState. The observer reads `from` and pullToRefresh
        // when it fires, not when this call was made. Responses to requests made before the
        // latest refresh are ignored.
        detailRepository.fetchMyEpisode(from = from, limit = limit).also {
            loaderState.addSource(it) { resource ->
                if (generation != refreshGeneration) return@addSource
                when (resource.status) {
                    Status.LOADING -> {
                        // The spinner appears only for the very first page, and only when no
                        // refresh or cached list is already on screen.
                        if (getFromValue() == 0 && !pullToRefresh && HarkClient.cachedEpisodeList == null)
                            loaderState.value = LoaderState.SHOW_LOADING
                    }
                    Status.SUCCESS -> {
                        // The cached list was shown in place of fresh data, so it is dropped
                        // before the first real page is added.
                        if (HarkClient.cachedEpisodeList != null) {
                            list.clear()
                            HarkClient.cachedEpisodeList = null
                        }

                        loaderState.value = LoaderState.HIDE_LOADING
                        if (pullToRefresh)
                            list.clear()
                        resource?.data?.let {
                            // Runs before addAll. A full page moves from forward, so the next call
                            // fetches the following page.
                            gotResponse(it.size)
                            list.addAll(it)
                        }
                        pullToRefresh = false
                        _podcastLiveData.value = list.removeDuplicate()
                    }
                    Status.ERROR -> {
                        pullToRefresh = false
                        loaderState.value = LoaderState.HIDE_LOADING
                        // A failure is reported only on the first page. Later pages only clear the
                        // pending flag.
                        if (getFromValue() == 0)
                            _episodeFailureLiveData.value = resource.message ?: ""
                        else
                            setEpisodeApiResponsePending(false)
                    }
                    else -> {}
                }
            }
        }
    }


    fun getEpisodeApiResponsePending(): Boolean {
        return episodeApiResponsePending
    }

    fun setEpisodeApiResponsePending(episodeApiResponsePending: Boolean) {
        this.episodeApiResponsePending = episodeApiResponsePending
    }

    /**
     * Sends true and then false right away. Active observers see a one-time reset signal, and the
     * value stored afterwards is false.
     */
    private fun updateResetLoading(reset: Boolean) {
        _resetLoadingLiveData.value = reset
        _resetLoadingLiveData.value = false
    }


    private fun getFromValue(): Int {
        return from
    }

    /**
     * With limit 15, a size of 15 moves from from 0 to 15 and keeps paging open. A size of 7
     * leaves from unchanged, sets pagingEnded and sets stopLoading to true.
     */
    private fun gotResponse(size: Int) {
        Timber.i("gotResponse of size: $size and from: $from")
        pagingEnded = size != limit
        if (size == limit) {
            from += size
            stopLoading.value = false
        } else {
            stopLoading.value = true
        }
    }

    fun setDataWithEmptyList() {
        _podcastLiveData.value = list.removeDuplicate()
        stopLoading.value = true
    }

    fun userChangedClearList() {
        list.clear()
        from = 0
        updateResetLoading(true)
        stopLoading.value = true
    }

    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        updateUiData?.let {
            when (it.state) {
                UpdateUiStatus.EPISODE_PROGRESS_UPDATE -> {
                    // Flipping the flag makes each update carry a value different from the last
                    // one.
                    tempVarForRefresh = !tempVarForRefresh
                    _refreshLiveData.value = tempVarForRefresh
                }
                UpdateUiStatus.BOOKMARK_LIKE_EPISODE -> {
                    tempVarForRefreshEpisode = !tempVarForRefreshEpisode
                    _refreshEpisodeLiveData.value = tempVarForRefreshEpisode
                }
                UpdateUiStatus.DOWNLOAD_EPISODE, UpdateUiStatus.UPDATE_DOWNLOAD_SCREEN -> {
                    updateForDownload()
                    Timber.i("downloadInfo----- refresh UpdateUiStatus.DOWNLOAD_EPISODE")
                }
                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                }
                else -> {

                }
            }
        }
    }

    /**
     * Fetches the first 30 episodes directly. It leaves list, from and loaderState untouched.
     */
    fun episodeListFromAuto(): LiveData<Resource<List<EpisodeDetail>>> {
        return detailRepository.fetchMyEpisode(from = 0, limit = 30)
    }

    /**
     * Filtering reads the raw list, and stopLoading is forced to true while the filter is on.
     */
    fun showDownloadedEpisodeOnly(downloadedOnly: Boolean) {
        if (downloadedOnly) {
            downloadedOnlyList.clear()
            list.forEach { item ->
                val isDownloaded = DownloadHelper.isDownloaded(item.identifier)
                if (isDownloaded)
                    downloadedOnlyList.add(item)
            }
            _podcastLiveData.value = downloadedOnlyList
            stopLoading.value = true
        } else {
            _podcastLiveData.value = list.removeDuplicate()
            // Paging resumes only if the last page received was full.
            stopLoading.value = pagingEnded
        }


    }
}

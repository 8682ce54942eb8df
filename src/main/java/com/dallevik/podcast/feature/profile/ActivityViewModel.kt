/*
 * Builds a profile activity feed in pages. Suggested clips are fetched first; on success the list
 * is reset to them and a page of user activity is appended. Both requests feed the shared
 * loaderState, which drives a loading indicator, while the merged list and an ApiStatus result go
 * out through separate LiveData. A from/limit offset advances only when a full page arrives, and
 * resetForPullToRefresh rewinds it before a refresh.
 */
package com.dallevik.podcast.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.removeDuplicate
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.ActivityItem
import com.dallevik.podcast.networkmodule.network.responses.Status

import timber.log.Timber

class ActivityViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * Tells observers which of the two chained requests failed, so errorMessage can be shown for
     * the right step.
     */
    enum class ApiStatus {
        SUGGESTEDCLIP_API_FAILED,
        ACTIVITY_API_FAILED,
        SUCCESS
    }

    /**
     * When true, the LOADING branches skip SHOW_LOADING.
     */
    var pullToRefresh = false
    /**
     * Offset of the next activity page. It starts at 0 and grows only in gotResponse.
     */
    private var from = 0
    private var limit = 20
    /**
     * True when no further page is expected: after a short page or a pull-to-refresh reset.
     */
    val stopLoading = MutableLiveData<Boolean>()
    private val _resetLoadingLiveData = MutableLiveData<Boolean>()
    val resetLoadingLiveData: LiveData<Boolean> = _resetLoadingLiveData
    /**
     * One list holds suggested clips followed by activity pages, and the same instance is
     * republished on every change.
     */
    private var list = ArrayList<ActivityItem>()
    private val _myActivityLiveData = MutableLiveData<ArrayList<ActivityItem>>()
    val myActivityLiveData: LiveData<ArrayList<ActivityItem>> = _myActivityLiveData
    var errorMessage: String? = null
    /**
     * Each request registers its LiveData here as a source, so one observer sees the loader state
     * of both calls.
     */
    val loaderState = MediatorLiveData<LoaderState>()

    private val _apiStatusLiveData = MutableLiveData<ApiStatus>()
    val apiStatusLiveData: LiveData<ApiStatus> = _apiStatusLiveData

    fun fetchSuggestedClips() {
        loaderState.addSource(userRepository.fetchSuggestedClips()) {
            when (it.status) {
                Status.LOADING -> {
                    if (!pullToRefresh) {
                        loaderState.value = LoaderState.SHOW_LOADING
                    }
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // The list is cleared before the clips are added, so a repeat call starts over
                    // with clips first and activity appended behind them.
                    list.clear()
                    it.data?.let {
                        list.addAll(it)
                    }
                    // Activity is requested only after the clips succeed, so a clip failure means
                    // no activity request is made.
                    fetchUserActivity()
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    errorMessage = it.message
                    _apiStatusLiveData.value = ApiStatus.SUGGESTEDCLIP_API_FAILED
                }
            }
        }
    }

    fun fetchUserActivity() {
        val source = userRepository.fetchUserActivity(from, limit)
        loaderState.addSource(source) {
            when (it.status) {
                Status.LOADING -> {
                    // Only the first page shows the loader; later pages load behind the scroll
                    // listener.
                    if (from == 0 && !pullToRefresh) {
                        loaderState.value = LoaderState.SHOW_LOADING
                    }
                }
                Status.SUCCESS -> {
                    // The source is detached once it settles, so a later call adds a new source
                    // and does not stack observers. With null data the source is still removed,
                    // but no list or status is published.
                    loaderState.removeSource(source)
                    loaderState.value = LoaderState.HIDE_LOADING
                    it.data?.let {
                        gotResponse(it.size)
                        list.addAll(it)
                        // The fresh page is appended before this call, so repeated items across
                        // pages pass through removeDuplicate together.
                        list.removeDuplicate()
                        _myActivityLiveData.value = list
                        _apiStatusLiveData.value = ApiStatus.SUCCESS
                    }
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    errorMessage = it.message
                    _apiStatusLiveData.value = ApiStatus.ACTIVITY_API_FAILED
                    loaderState.removeSource(source)
                }
            }
        }
    }

    fun resetForPullToRefresh() {
        from = 0
        list.clear()
        updateResetLoading(true)
        stopLoading.value = true
    }

    /**
     * A pulse: observers active at the moment receive true, then false, and the stored value ends
     * as false so later observers do not see the reset again.
     */
    private fun updateResetLoading(reset: Boolean) {
        _resetLoadingLiveData.value = reset
        _resetLoadingLiveData.value = false
    }

    fun getFromValue(): Int{
       return  from
    }

    /**
     * Decides paging from page size. With limit 20, a page of 20 moves from from 0 to 20 and
     * leaves loading open; a page of 7 leaves from unchanged and sets stopLoading to true. The log
     * shows from before any increment.
     */
    private fun gotResponse(size: Int) {
        Timber.i("gotResponse of size: $size and from: $from")
        if (size == limit) {
            from += size
            stopLoading.value = false
        } else {
            stopLoading.value = true
        }
    }
    fun removeItem(item: ActivityItem) {
        // The logged value is the Boolean from remove, which is false when the item was not in the
        // list.
        Timber.i("removed item ${list.remove(item)}")
        _myActivityLiveData.value = list
    }
}

/*
 * Loads the harklists a user follows, one page at a time, and exposes them together with loading
 * signals. Each getFollowingHarklists call requests limit items starting at from and adds the
 * returned LiveData as a source of loaderState. On success it appends the items to the running
 * list, moves the offset forward through gotResponse, and publishes a de-duplicated list.
 * stopLoading tells the view whether another page may exist. Bookmark updates from the base class
 * flip a refresh flag.
 */
package com.dallevik.podcast.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.removeDuplicate
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Status
import timber.log.Timber

class FollowingHarklistViewModel(
    private val userRepository: UserRepository,
    bookmarkRepository: BookmarkRepository
): BaseViewModel(bookmarkRepository){

    /**
     * Offset of the next page to request; it moves forward only when a full page arrives.
     */
    private var from: Int = 0
    private val limit: Int = 20
    /**
     * Collects every page across calls and is never cleared here, so each publish contains all
     * pages loaded so far.
     */
    private var list = arrayListOf<Question>()
    val stopLoading = MutableLiveData<Boolean>()
    private val _myHarkLiveData = MutableLiveData<ArrayList<Question>>()
    val myHarkLiveData: LiveData<ArrayList<Question>>
        get() = _myHarkLiveData
    val loaderState = MediatorLiveData<LoaderState>()

    var isHitFromCreated = false

    fun getFollowingHarklists(uid: String) {
        val harklist = userRepository.getFollowingHarklist(uid, from, limit)
        // Each call adds a new source, and a MediatorLiveData only collects its sources while it
        // has an active observer.
        loaderState.addSource(harklist) {
            when (it.status) {
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    it.data?.let {
                        list.addAll(it)
                        gotResponse(it.size)
                    }
                    // Runs even when data is null. For example, pages of 20 and then 7 items leave
                    // 27 entries before duplicates are removed.
                    _myHarkLiveData.value = list.removeDuplicate()
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                }

                Status.LOADING -> {
                    // The full loading spinner shows only for the first page; later pages rely on
                    // the load-more footer.
                    if(from == 0)
                        loaderState.value = LoaderState.SHOW_LOADING

                }
            }
        }
    }

    private fun gotResponse(size: Int) {
        Timber.i("gotResponse of size: $size and from: $from")
        // With a limit of 20, a page of 20 moves from to 20 and allows more loading, while a page
        // of 7 leaves from unchanged and stops loading. If the total is exactly 20, the next call
        // returns 0 items, which stops loading.
        if (size == limit) {
            from += size
            stopLoading.value = false
        } else {
            stopLoading.value = true
        }
    }

    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        updateUiData?.let {
            when(it.state) {
                UpdateUiStatus.EMPTY_TYPE -> Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                UpdateUiStatus.DOWNLOAD_HARKLIST -> updateForHarklistDownload()
                UpdateUiStatus.BOOKMARK_LIKE_QUESTION -> {
                    // Flips the base class's flag and publishes the new value, so each bookmark or
                    // like event sends a different value from the one before.
                    tempVarForRefreshHarklist = !tempVarForRefreshHarklist
                    _refreshHarklistLiveData.value = tempVarForRefreshHarklist
                }
                else -> { }
            }
        }
    }
}

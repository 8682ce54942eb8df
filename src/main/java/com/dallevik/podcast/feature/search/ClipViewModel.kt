/*
 * Runs a paged clip search and keeps a local result list in step with like and unlike actions and
 * outside updates. getListofClips loads pages from the search repository into list and publishes
 * them through clipsLiveData, while gotResponse moves the from offset forward and sets
 * stopLoading. Like and unlike results update the shared like state in HarkClient and replace the
 * matching entry in list. Call changeSearchString before getListofClips for a new query, because
 * it resets paging and clears old results.
 */
package com.dallevik.podcast.feature.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.framework.extensions.removeDuplicate
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.SearchRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.Suggestion
import com.dallevik.podcast.util.AnalyticsUtility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ClipViewModel(private val searchRepo: SearchRepository,
                    private val userRepository: UserRepository,
                    private val bookmarkRepository: BookmarkRepository) : BaseViewModel(bookmarkRepository) {
    /**
     * Offset of the next page to request; it moves forward only after a full page arrives.
     */
    private var from = 0
    private val limit = 20
    private var searchString = ""
    private val type = "clips-condensed"
    var currentSearchText = ""
        private set
    val stopLoading = MutableLiveData<Boolean>()

    /**
     * Holds every page loaded so far and feeds each emission; setUpdatedAnswerInList changes it in
     * place.
     */
    var list: ArrayList<Answer> = arrayListOf()
    val _clipsLiveData = MutableLiveData<List<Answer>>()
    val clipsLiveData: LiveData<List<Answer>> = _clipsLiveData


    var likeAfterLogin: Boolean = false
    var answerForLikeAfterLogin: Answer? = null
    var isSearchSuggestion = false
    var suggestion: Suggestion? = null

    val loaderState: MediatorLiveData<LoaderState> = MediatorLiveData()
    val loaderStateLikeUnlike = MediatorLiveData<LoaderState>()

    fun getListofClips() {
        Timber.i("clip Api called $searchString")
        // An empty query makes no request: it clears the results, emits an empty list and tells
        // the UI to stop paging.
        if (searchString.isEmpty()) {
            list.clear()
            stopLoading.value = true
            _clipsLiveData.value = list
            return
        }
        // Only tag suggestions are passed along with the search
        val suggestionToSend = if (suggestion?.type == "tags") {
            suggestion
        } else {
            null
        }
        // Responses arrive through the repository's LiveData, which stays observed only while
        // loaderState itself has active observers.
        loaderState.addSource(searchRepo.fetchSearchClip(from, limit, searchString, type, suggestionToSend)) { response ->
            when (response.status) {
                Status.LOADING -> {
                    // The loader shows only for the first page, so loading later pages does not
                    // cover the list already shown.
                    if (getFromValue() == 0) {
                        loaderState.value = LoaderState.SHOW_LOADING
                    }
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // Paging is worked out from the size of this page alone, before its items join
                    // the accumulated list.
                    gotResponse(response.data!!.size)
                    list.addAll(response.data!!)
                    _clipsLiveData.value = list.removeDuplicate()
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                }
            }
        }
    }

    private fun gotResponse(size: Int) {
        Timber.i("gotResponse of size: $size and from: $from")
        // With limit 20, a page of 20 moves from from 0 to 20 and allows more paging, while a page
        // of 7 leaves from unchanged and stops paging.
        if (size == limit) {
            from += size
            stopLoading.value = false
        } else {
            stopLoading.value = true
        }
    }

    fun resetSuggestionParameters() {
        isSearchSuggestion = false
        suggestion = null
    }

    fun getFromValue() = from

    /**
     * Compares the text in the search box with the query last applied through changeSearchString.
     */
    fun isSamePreviousSearch(): Boolean {
        return currentSearchText == searchString
    }

    /**
     * Resets paging and results so the next getListofClips starts a new query from offset 0.
     */
    fun changeSearchString(searchString: String) {
        from = 0
        this.searchString = searchString
        list.clear()
    }

    fun changedCurrentSearchText(searchString: String) {
        this.currentSearchText = searchString
    }

    fun resetValue() {
        from = 0
    }

    /**
     * On success the like count moves by one, a copy goes to HarkClient and the same answer
     * replaces its entry in list.
     */
    fun likeUnlikeClipClick(answer: Answer, like: Boolean) {
        val liveData = if (like)
            userRepository.likeClip(answer._id)
        else userRepository.unlikeClip(answer._id)
        loaderState.addSource(liveData) { response ->
            when (response.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    if (like) {
                        AnalyticsUtility.likeUnlikeEvent(answer, like)
                        // If data is null, the count and list stay unchanged, but the list is
                        // still emitted below.
                        response.data?.let {
                            HarkClient.addInClipLikedSet(it)
                            answer.likeCount++
                            HarkClient.addLikeUnlikeAnswer(answer.copy())
                            list = setUpdatedAnswerInList(answer)
                        }
                    } else {
                        AnalyticsUtility.likeUnlikeEvent(answer, like)
                        response.data?.let {
                            // The unlike response holds several entries, and each one is removed
                            // from the liked set.
                            for (i in it)
                                HarkClient.removeFromClipLikedSet(i)
                            answer.likeCount--
                            HarkClient.addLikeUnlikeAnswer(answer.copy())
                            list = setUpdatedAnswerInList(answer)
                        }
                    }

                    _clipsLiveData.value = list.removeDuplicate()
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                }
            }
        }
    }

    fun observingLikedLiveData() {
        // Removing the source first lets this method be called again, because MediatorLiveData
        // rejects the same source added with a different observer.
        loaderStateLikeUnlike.removeSource(HarkClient.likedLiveData)
        loaderStateLikeUnlike.addSource(HarkClient.likedLiveData) {
            // Loops over a snapshot because setUpdatedAnswerInList changes list during the loop.
            for (answer in list.toList()) {
                val tempAnswer = HarkClient.getAnswerFromLikeUnlikeSet(answer)
                // For a liked clip the higher stored count wins, so local 5 and stored 6 gives 6;
                // otherwise the lower one wins, so local 5 and stored 4 gives 4.
                if (tempAnswer != null && HarkClient.isClipLiked(answer._id)) {
                    if (answer.likeCount < tempAnswer.likeCount) {
                        list = setUpdatedAnswerInList(tempAnswer.copy())
                    }
                } else if (tempAnswer != null && answer.likeCount > tempAnswer.likeCount) {
                    list = setUpdatedAnswerInList(tempAnswer.copy())
                }
            }
            _clipsLiveData.value = list.removeDuplicate()
        }
    }

    fun refreshDataForLoginChange() {
    }

    /**
     * Replaces the first entry with the same _id at its position; a null answer or no match leaves
     * list unchanged, and the same list instance is returned.
     */
    private fun setUpdatedAnswerInList(answer: Answer?): ArrayList<Answer> {
        var position = 0
        for (value in list) {
            if (answer != null && value._id == answer._id) {
                list.removeAt(position)
                list.add(position, answer)
                return list
            }
            position++
        }
        return list
    }

    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        updateUiData?.let {
            when (it.state) {
                UpdateUiStatus.BOOKMARK_LIKE_ANSWER -> {
                    // Flipping the flag makes each event emit a value different from the last one.
                    tempVarForRefreshClip = !tempVarForRefreshClip
                    _refreshClipLiveData.value = tempVarForRefreshClip
                }
                UpdateUiStatus.ANSWER_DELETE_TYPE -> {
                    viewModelScope.launch(Dispatchers.Default) {
                        val clips = it.clip
                        // list is used on the main thread and LiveData.value must be set there,
                        // so the removal and the emission both run on the main thread.
                        withContext(Dispatchers.Main) {
                            list.remove(clips)
                            // This emission sends list directly without removeDuplicate.
                            _clipsLiveData.value = list
                        }
                    }
                }
                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                }
                else -> {
                }
            }
        }
    }
}

/*
 * Loads a user's clips page by page from AnswerRepository, collects them in one local list and
 * publishes that list through clipsLiveData, while loaderState reports progress. Each repository
 * LiveData is attached to loaderState as a source, and its SUCCESS branch updates the shared list
 * and re-emits it. Like and unlike calls change the like count on the given Answer, record a copy
 * in HarkClient and swap it into the list by id. observingLikedLiveData reconciles the list's
 * counts with HarkClient's like state, and userChangedClearList resets paging to offset zero.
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
import com.dallevik.podcast.networkmodule.network.AnswerRepository
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.AnswerList
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import timber.log.Timber

class MyClipViewModel(
    private val answerRepository: AnswerRepository,
    private val userRepository: UserRepository,
    private val bookmarkRepository: BookmarkRepository
) : BaseViewModel(bookmarkRepository) {

    var isHitFromCreated = false
    /**
     * Becomes true once the collected clips reach the answeredCount the server reports.
     */
    val stopLoading = MutableLiveData<Boolean>()
    /**
     * When true, loading the first page does not show the loading state.
     */
    var pullToRefresh = false
    /**
     * Offset of the next page, advanced by the number of answers each page returns.
     */
    private var from = 0
    private val fromValue
        get() = from
    private val limit = 20
    /**
     * Answers gathered across all pages; paging appends to it and like handling replaces entries
     * in it.
     */
    private var list = ArrayList<Answer>()

    private val _clipsLiveData: MutableLiveData<List<Answer?>> = MutableLiveData()
    val clipsLiveData: LiveData<List<Answer?>> = _clipsLiveData

    val loaderState: MediatorLiveData<LoaderState> = MediatorLiveData()


    //To fetch clip for a particular user
    fun getListofClips(uid: String) {
        // Each call attaches the fetch for the current offset, e.g. from 0 with limit 20, then
        // from 20 once a full first page of 20 arrives.
        loaderState.addSource(answerRepository.fetchSearchClip(uid, fromValue, limit)) {
            when (it.status) {
                Status.LOADING -> {
                    // The spinner is shown only for the first page, and never during
                    // pull-to-refresh.
                    if (from == 0 && !pullToRefresh)
                        loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING

                    it.data?.answers?.let { answers ->
                        list.addAll(answers)
                        from += answers.size
                        // With answeredCount 35, this stays false after a 20-answer page and turns
                        // true after a second page of 15.
                        stopLoading.value = list.removeDuplicate().size >= it.data!!.answeredCount
                    }

                    _clipsLiveData.value = list.removeDuplicate()
                }

                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                }
            }
        }
    }

    fun userChangedClearList() {
        from = 0
        stopLoading.value = false
        list.clear()
    }


    fun likeUnlikeClipClick(answer: Answer, like: Boolean) {
        val source: LiveData<Resource<List<Int>>> = if (like)
            userRepository.likeClip(answer._id)
        else
            userRepository.unlikeClip(answer._id)

        // Unlike paging, every like or unlike shows the loading state.
        loaderState.addSource(source) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING

                    if (like) {
                        it.data?.let {
                            // The ids returned by likeClip go into HarkClient's liked set.
                            HarkClient.addInClipLikedSet(it)
                            answer?.apply {
                                this.likeCount++
                            }
                            // HarkClient gets a copy taken after the count change, while the list
                            // keeps this instance.
                            HarkClient.addLikeUnlikeAnswer(answer.copy())
                            list = setUpdatedAnswerInList(answer)
                        }
                    } else {
                        it.data?.let {
                            // Each id returned by unlikeClip is removed from the liked set.
                            it.forEach {
                                HarkClient.removeFromClipLikedSet(it)
                            }
                            answer?.apply {
                                this.likeCount--
                            }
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

    //using mediator for liked answers emitted by HarkClient
    fun observingLikedLiveData() {
        // MediatorLiveData throws if the same source is added again with a different observer, so
        // the old one is removed first.
        loaderState.removeSource(HarkClient.likedLiveData)
        loaderState.addSource(HarkClient.likedLiveData) {
            // Iterates over a copy because setUpdatedAnswerInList replaces entries in list.
            list.toMutableList().forEach { answer ->
                HarkClient.getAnswerFromLikeUnlikeSet(answer)?.let {
                    if (HarkClient.isClipLiked(answer._id)) {
                        // Counts only rise for liked clips and only fall for unliked ones: a list
                        // entry at 3 with a HarkClient entry at 4 is replaced only if the clip is
                        // liked.
                        if (answer.likeCount < it.likeCount) {
                            list = setUpdatedAnswerInList(it.copy())
                        }
                    } else if (answer.likeCount > it.likeCount) {
                        list = setUpdatedAnswerInList(it.copy())
                    }
                }
            }
            _clipsLiveData.value = list.removeDuplicate()
        }
    }

    //replaces the entry with the same id by the given answer
    private fun setUpdatedAnswerInList(answer: Answer): ArrayList<Answer> {
        // Only the first entry with a matching id is replaced, and the early return ends iteration
        // right after the list is changed.
        list.forEachIndexed { index, element ->
            if (element._id == answer._id) {
                list.removeAt(index)
                list.add(index, answer)
                return list
            }
        }

        // With no match, the list is returned unchanged.
        return list
    }

    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        updateUiData?.let {
            when (it.state) {
                UpdateUiStatus.BOOKMARK_LIKE_ANSWER -> {
                    // Flipping the flag gives observers a new value on every bookmark or like
                    // update.
                    tempVarForRefreshClip = !tempVarForRefreshClip
                    _refreshClipLiveData.value = tempVarForRefreshClip

                }
                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                }
                else -> {}
            }

        }
    }

}

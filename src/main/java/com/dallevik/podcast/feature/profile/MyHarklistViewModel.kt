/*
 * Pages through a user's harklists (questions) from QuestionRepository, gathers the pages into one
 * list and publishes a deduplicated copy through myHarkLiveData. getMyHarklists picks which
 * repository query to run and makes it the single source of loaderState. On success it appends the
 * page and moves the offset forward via gotResponse. The offset `from`, the gathered list and
 * stopLoading are shared state, and userChangedClearList resets them so the next load starts again
 * from offset zero. onUpdateUiDataChange patches the cached list when a question is edited or
 * deleted.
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
import com.dallevik.podcast.networkmodule.network.QuestionRepository
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status

import timber.log.Timber

class MyHarklistViewModel(
        private val quesRepo: QuestionRepository,
        bookmarkRepository: BookmarkRepository)
    : BaseViewModel(bookmarkRepository) {

    /**
     * Offset of the next page to request; it only advances when a full page of limit items
     * arrives.
     */
    private var from = 0
    private val limit = 20
    var pullToRefresh = false

    var calledUid: String = ""
    val stopLoading = MutableLiveData<Boolean>()
    /**
     * Holds every page received so far and can contain duplicates, so each published value is
     * passed through removeDuplicate first.
     */
    private var list: ArrayList<Question> = arrayListOf()
    private val _myHarkLiveData = MutableLiveData<List<Question>>()
    val myHarkLiveData: LiveData<List<Question>> = _myHarkLiveData
    val loaderState: MediatorLiveData<LoaderState> = MediatorLiveData()
    var isHitFromCreated = false
        get() = field
        set(value) { field = value }

    var showDownloadedItemsOnly = false

    /**
     * The repository LiveData that loaderState currently observes, kept so that the next call can
     * detach it.
     */
    private var harklistSource: LiveData<*>? = null

    /**
     * Hits the Api to fetch the next page of harklists of the user
     */
    fun getMyHarklists(uid: String, isMyHarklist: Boolean = false) {
        calledUid = uid
        val queryLive = when {
            isMyHarklist -> {
                quesRepo.fetchUserMyHarklist(from, limit)

            }
            else -> {
                quesRepo.fetchUserHarklist(uid, from, limit)
            }
        }
        // Detaching the previous query before attaching the new one means only the latest request
        // updates loaderState and appends to list; otherwise an earlier query's emissions would
        // keep adding pages.
        harklistSource?.let { loaderState.removeSource(it) }
        harklistSource = queryLive
        loaderState.addSource(queryLive) {
            when (it.status) {
                Status.LOADING -> {
                    // The loading state is shown only for the first page (from is 0) and only when
                    // this is not a pull-to-refresh; later pages and refreshes return without
                    // changing loaderState.
                    if (!(getFromValue() == 0 && !pullToRefresh))
                        return@addSource
                    loaderState.value = LoaderState.SHOW_LOADING

                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    it.data?.let { list ->
                        this.list.addAll(list)
                        gotResponse(list.size)
                    }
                    _myHarkLiveData.value = this.list.removeDuplicate().toList()

                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING

                }
            }
        }
    }

    private fun getFromValue() = from

    /**
     * Example with limit 20: a page of 20 moves from from 0 to 20 and keeps load-more enabled,
     * while a page of 7 leaves from unchanged and sets stopLoading to true.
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

    /**
     * Leaves myHarkLiveData untouched; setDataWithEmptyList can then publish the emptied list.
     */
    fun userChangedClearList() {
        from = 0
        stopLoading.value = false
        list.clear()

    }

    fun setDataWithEmptyList() {
        _myHarkLiveData.value = list.removeDuplicate()
    }

    fun stopLoadmore(stop: Boolean) {
        stopLoading.value = stop
    }

    override fun onUpdateUiDataChange(passedData: UpdateUiData?) {
        passedData?.let {
            when (passedData.state) {
                UpdateUiStatus.CLIP_EDIT_TYPE -> {
                    Timber.i("onUpdateUiDataChange CLIP_TYPE")
                }

                UpdateUiStatus.QUESTION_TYPE -> {
                    // Replaces the cached list with whatever matchQuestionFromQuestionList returns
                    // when given the updated question.
                    val listQues = matchQuestionFromQuestionList(list, passedData.question)

                    list = listQues as ArrayList<Question>
                    _myHarkLiveData.value = list.removeDuplicate().toMutableList()
                    Timber.i("onUpdateUiDataChange Question Updated")

                }
                UpdateUiStatus.QUESTION_DELETE_TYPE, ->
                {
                    list.remove(passedData.question)
                    _myHarkLiveData.value = list.removeDuplicate().toMutableList()
                    Timber.i("onUpdateUiDataChange Question Deleted")

                }
                UpdateUiStatus.BOOKMARK_LIKE_QUESTION ->{
                    // Toggling the flag posts an alternating value to _refreshHarklistLiveData on
                    // each bookmark or like event.
                    tempVarForRefreshHarklist = !tempVarForRefreshHarklist
                    _refreshHarklistLiveData.value = tempVarForRefreshHarklist
                }
                UpdateUiStatus.DOWNLOAD_HARKLIST -> {
                    updateForHarklistDownload()
                }
                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                }
                else -> {}
            }
        }

    }

    /**
     * Always requests offset 0 with a page size of 30, ignoring from, limit and the paging state
     * above.
     */
    fun getMyHarklistsFromAuto() = quesRepo.fetchUserMyHarklist(0, 30)


    fun fetchAnswersFromQuestionFromAuto(questionId: Int): LiveData<Resource<List<Answer>>> = quesRepo.fetchAnswerListFromQuestionId(0,30,questionId)

}

/*
 * Backs the screen that edits one harklist, held as a Question: it loads that harklist's answers
 * in pages of 10 and the available colors, builds a display list of one header item followed by
 * the answers, and sends title/color/privacy edits and clip reorders. Each repository call returns
 * LiveData that is added as a source of loaderState, whose observer turns the Resource status into
 * SHOW_LOADING/HIDE_LOADING and pushes any payload into a private MutableLiveData exposed
 * read-only. getHarkColor must run first, because it stores question, which loadMoreAnswers reads
 * and editHarkList and rearrangeClipsInHarkList dereference with !!. The paging offset from and
 * answerList are shared by every page fetch.
 */
package com.dallevik.podcast.feature.hark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.isDefaultHarklist
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.HarkRepository
import com.dallevik.podcast.networkmodule.network.QuestionRepository
import com.dallevik.podcast.networkmodule.network.requests.ClipOrder
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Color
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import timber.log.Timber

class EditHarkViewModel(
    private val harkRepository: HarkRepository,
    private val questionRepository: QuestionRepository,
    bookmarkRepository: BookmarkRepository
) : BaseViewModel(bookmarkRepository) {

    /**
     * Offset of the next answer page; gotResponse advances it only after a full page of limit
     * items.
     */
    private var from = 0
    var isDoneButtonClicked: Boolean = false
    var question: Question? = null
    /**
     * The same instance is placed as the header item in every combined list, so edits made through
     * it show in the list without rebuilding.
     */
    val editHeaderData = EditHeaderData()
    var showSwipe = true

    private val _colorListLiveData = MutableLiveData<ArrayList<Color>>()
    val colorListLiveData: LiveData<ArrayList<Color>> = _colorListLiveData

    /**
     * Set by gotResponse: true after a full page, false after a short or empty one.
     */
    var showLoadMore = MutableLiveData<Boolean>()
    private val limit = 10
    /**
     * Accumulates every loaded page in order; this same list object is what _clipResponseLiveData
     * and clip edits work on.
     */
    internal val answerList = arrayListOf<Answer>()

    // combine list of header item & answer list
    internal val _combineListLiveData = MutableLiveData<ArrayList<CombineEditHarkItem>>()
    val combineListLiveData: LiveData<ArrayList<CombineEditHarkItem>> = _combineListLiveData

    // response of answer clip live data
    internal val _clipResponseLiveData = MutableLiveData<ArrayList<Answer>>()
    val clipResponseLiveData: LiveData<ArrayList<Answer>> = _clipResponseLiveData

    // response of rearrangeResponse
    private val _rearrangeResponseLiveData = MutableLiveData<Any>()
    val rearrangeResponseLiveData: LiveData<Any> = _rearrangeResponseLiveData

    //response of hark edit response
    private val _editHarklistResponseLiveData = MutableLiveData<Question>()
    val editHarklistResponseLiveData: LiveData<Question> = _editHarklistResponseLiveData

    private val _editHarklistFailedLiveData = MutableLiveData<String>()
    val editHarklistFailedLiveData: LiveData<String> = _editHarklistFailedLiveData

    private val _editHarklistFailedForDeletedLiveData = MutableLiveData<StateEvent<String>>()
    val editHarklistFailedForDeletedLiveData: LiveData<StateEvent<String>> =
        _editHarklistFailedForDeletedLiveData

    /**
     * Each request adds its LiveData as a source here; besides LOADING, SUCCESS and ERROR, no
     * other status change reaches this value.
     */
    val loaderState = MediatorLiveData<LoaderState>()

    /**
     * Clip ids in their new order, filled by the caller; an empty list makes
     * rearrangeClipsInHarkList return without a request.
     */
    val rearrangeClips = arrayListOf<Int>()

    /**
     * Stores the question, starts the first answer page and fetches colors in parallel. When no
     * color is selected yet, the first returned color becomes the selection, e.g. blank selection
     * with colors [A, B] selects A; an existing selection is kept.
     */
    fun getHarkColor(ques: Question) {
        question = ques
        fetchAnswerList(ques._id, alternateImage = question?.isAlternateImage() ?: false)

        Timber.i("Color Api called ")
        loaderState.addSource(harkRepository.fetchColors()) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    val result = it.data as ArrayList<Color>?
                    if (editHeaderData.currentSelectedColor.isBlank() && !result.isNullOrEmpty()) {
                        editHeaderData.currentSelectedColor = result?.get(0)?.colorCode!!
                    }
                    if (result != null) {
                        editHeaderData.colorList = result
                    }
                    // A null result still posts an empty list, so observers always receive a
                    // value.
                    _colorListLiveData.value = result ?: arrayListOf()
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                }
            }
        }
    }

    /**
     * Does nothing until getHarkColor has set question; the page requested starts at from.
     */
    fun loadMoreAnswers() {
        question?.let {
            fetchAnswerList(it._id, true, it.isAlternateImage())
        }
    }

    /**
     * fromLoadMore keeps paged loads from toggling the full-screen loader. On success, paging is
     * updated first, each new answer gets the alternate-image flag, the page is appended, and the
     * combined list is rebuilt from the whole answerList.
     */
    private fun fetchAnswerList(questionId: Int, fromLoadMore: Boolean = false, alternateImage: Boolean) {
        loaderState.addSource(
            questionRepository.fetchAnswerListFromQuestionId(
                from,
                limit,
                questionId
            )
        ) {
            when (it.status) {
                Status.LOADING -> {
                    if (!fromLoadMore) {
                        loaderState.value = LoaderState.SHOW_LOADING
                    }
                }
                Status.SUCCESS -> {
                    if (!fromLoadMore) {
                        loaderState.value = LoaderState.HIDE_LOADING
                    }
                    // Counts only this page, e.g. from 0 and 10 answers gives from 10 with load
                    // more shown; 4 answers leaves from at 0 and hides it.
                    gotResponse(it.data?.size ?: 0)
                    it.data?.let { it1 ->
                        it1.forEach {
                            it.displayAlternateImage = alternateImage
                        }
                        answerList.addAll(it1)
                        _combineListLiveData.value = prepareCombineList(editHeaderData, answerList)
                    }
                    // Posted even when data is null, which republishes the current list.
                    _clipResponseLiveData.value = answerList
                }
                Status.ERROR -> {
                    if (!fromLoadMore) {
                        loaderState.value = LoaderState.HIDE_LOADING
                    }
                }
            }
        }
    }

    /**
     * Header gets position 0 and answers follow from 1, e.g. 3 answers give 4 items with positions
     * 0 to 3.
     */
    internal fun prepareCombineList(
        editHeaderData: EditHeaderData,
        answerList: ArrayList<Answer>
    ): ArrayList<CombineEditHarkItem> {
        var itemPosition = 0
        val list = arrayListOf<CombineEditHarkItem>()
        list.add(CombineEditHarkItem(itemPosition, EditHarkItemType.HEADER_TYPE, editHeaderData))
        itemPosition++
        for (answer in answerList) {
            list.add(
                CombineEditHarkItem(
                    itemPosition,
                    EditHarkItemType.ANSWER_TYPE,
                    null,
                    answer
                )
            )
            itemPosition++
        }
        return list
    }

    /**
     * Returns without a request or loader change when title or color is blank. Privacy is sent as
     * the negation of isPublicEnable.
     */
    fun editHarkList() {
        if (editHeaderData.harklistTitle.isBlank() || editHeaderData.currentSelectedColor.isBlank()) {
            Timber.i("editHarkList Api not called, title or color blank ")
            return
        } else {
            Timber.i("editHarkList Api called ")
            loaderState.addSource(
                harkRepository.editHarkList(
                    question?._id!!,
                    editHeaderData.harklistTitle,
                    editHeaderData.currentSelectedColor,
                    !editHeaderData.isPublicEnable,
                    editHeaderData.description,
                    editHeaderData.playlistIntro,
                    editHeaderData.playlistOutro
                )
            ) {
                when (it.status) {
                    Status.LOADING -> {
                        loaderState.value = LoaderState.SHOW_LOADING
                    }
                    Status.SUCCESS -> {
                        loaderState.value = LoaderState.HIDE_LOADING
                        it.data?.let { it1 ->
                            _editHarklistResponseLiveData.value = it1
                        }
                    }
                    Status.ERROR -> {
                        loaderState.value = LoaderState.HIDE_LOADING
                        // A 404 goes to the StateEvent channel and any other error to the plain
                        // string channel; a null message becomes an empty string in both.
                        if (it.code != null &&
                            it.code == 404
                        ) {
                            _editHarklistFailedForDeletedLiveData.value =
                                StateEvent((it.message ?: ""))
                        } else {
                            _editHarklistFailedLiveData.value = (it.message ?: "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Not routed through loaderState; the caller observes the returned LiveData itself.
     */
    fun removeClip(clipId: Int): LiveData<Resource<Any>> {
        return harkRepository.removeClip(clipId)
    }

    /**
     * False when question is still null.
     */
    fun isDefaultHarklist(): Boolean {
        if (question?.isDefaultHarklist() == true) {
            return true
        }
        return false
    }

    fun rearrangeClipsInHarkList() {
        if (rearrangeClips.isEmpty()) {
            Timber.i("rearrangeClipsInHarkList Api not called, rearrangeClips is blank ")
            return
        }

        Timber.i("rearrangeClipsInHarkList Api called ")
        loaderState.addSource(harkRepository.rearrangeClipsInHarkList(
            ClipOrder(
                question?._id!!,
                rearrangeClips
            )
        )) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                // Success posts a fixed message string; every other status, including ERROR, only
                // hides the loader.
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _rearrangeResponseLiveData.value = ("Rearrange successfully")
                }
                else -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                }
            }
        }
    }

    /**
     * A full page means more may exist, a shorter one ends paging. When the total is an exact
     * multiple of 10, one more request returns 0 items and hides load more.
     */
    internal fun gotResponse(size: Int) {
        Timber.i("gotResponse of size: $size and from: $from")
        if (size == limit) {
            from += size
            showLoadMore.value = true
        } else {
            showLoadMore.value = false
        }
    }

    fun changeColor(color: String) {
        editHeaderData.currentSelectedColor = color
    }

    /**
     * Only CLIP_EDIT_TYPE changes state; the other states just log. _combineListLiveData is not
     * rebuilt here, only _clipResponseLiveData is posted.
     */
    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        updateUiData?.let {
            when (it.state) {
                UpdateUiStatus.QUESTION_TYPE -> {
                    Timber.i("onUpdateUiDataChange Question Updated")
                }
                UpdateUiStatus.CLIP_EDIT_TYPE -> {

                    // The bound is read once; removing and re-adding at index i keeps the size
                    // unchanged, so it stays valid. Each answer whose _id matches the edited clip
                    // is replaced at its position, posting once per match.
                    var position = answerList.size
                    var i = 0
                    while (i < position) {
                        if (updateUiData.clip != null && answerList[i]._id == updateUiData.clip!!._id) {

                            answerList.removeAt(i)
                            answerList.add(i, updateUiData?.clip!!)

                            _clipResponseLiveData.value = answerList

                        }
                        i++
                    }

                    Timber.i("onUpdateUiDataChange CLIP_TYPE")
                }
                UpdateUiStatus.NEW_CLIP_ADDED -> {
                    Timber.i("onUpdateUiDataChange NEW CLIP ADDED")
                }
                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                }
                else -> {}
            }
        }
    }
}

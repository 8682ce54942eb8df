/*
 * Builds and keeps current the list shown on a clip detail screen: a header row for the current
 * answer, then, when any are known, a "Featured in" category row and one row per question the clip
 * appears in. getClipDetail shows a first list at once and, unless the clip is suggested,
 * fetchQuesionsFromAudioUrl loads the questions and rebuilds it. Repository results and the shared
 * liked-clip stream are attached as sources of loaderState, so their callbacks run only while
 * loaderState has an active observer. The answer and questionList fields hold the latest state,
 * and every rebuild passes copies of them to prepareListDataQuestionNDetail.
 */
package com.dallevik.podcast.feature.clip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.AnswerRepository
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.QuestionRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.player.HarkPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Takes repositories for questions, answers, user actions and bookmarks; the bookmark repository
 * is also handed to BaseViewModel.
 */
class ClipDetailViewModel(
    private val questionRepository: QuestionRepository,
    private val answerRepository: AnswerRepository,
    private val userRepository: UserRepository,
    private val bookmarkRepository : BookmarkRepository
) : BaseViewModel(bookmarkRepository) {

    /**
     * Clip being shown; null until getClipDetail runs, and replaced by like updates and clip edit
     * events.
     */
    var answer: Answer? = null
    /**
     * Questions from the last successful fetch, or null when none were loaded; every later rebuild
     * of the list reads it.
     */
    private var questionList : List<Question>? = null
    private var suggestedInQuestion : Question? = null
    private val _combineListLiveData = MutableLiveData<ArrayList<CombineClipDetailItem>>()
    val combineListLiveData: LiveData<ArrayList<CombineClipDetailItem>> = _combineListLiveData
    /**
     * Shows or hides the loader, and is also the MediatorLiveData that observes each repository
     * LiveData added below.
     */
    val loaderState = MediatorLiveData<LoaderState>()
    private val _questionForPlayLiveData = MutableLiveData<Question>()
    val questionForPlayLiveData: LiveData<Question> = _questionForPlayLiveData
    private val _answerListForPlayFailedLiveData = MutableLiveData<String>()
    val answerListForPlayFailedLiveData: LiveData<String> = _answerListForPlayFailedLiveData
    private val _popScreenLiveData = MutableLiveData<Boolean>()
    val popScreenLiveData: LiveData<Boolean> = _popScreenLiveData
    private val _answerResponseFailureLiveData = MutableLiveData<String>()
    val answerResponseFailureLiveData : LiveData<String> = _answerResponseFailureLiveData
    var repostAfterLoginAnswer : Answer?=null
    var likeAfterLogin : Boolean = false
    var likeAfterLoginAnswerId : Int = 0
    /**
     * Reset to false whenever fetchAnswerListToPlay starts; nothing else in this class sets it.
     */
    var ansListForPlayResponseConsumed : Boolean = false

    /**
     * A question whose _id is 0 counts as none. Example: suggestedClip true with question id 7
     * gives rows with ids 0, 1 and 2; suggestedClip false gives the header alone and then starts
     * the fetch.
     */
    fun getClipDetail(answer: Answer, question: Question? = null,suggestedClip : Boolean = false) {
        this.answer = answer
        this.suggestedInQuestion = question
        var suggestedQuestionList : ArrayList<Question>? = null
        if(suggestedInQuestion!=null && suggestedInQuestion?._id!=0){
            suggestedQuestionList = ArrayList()
            suggestedQuestionList.add(suggestedInQuestion!!)
        }
        loaderState.value = LoaderState.HIDE_LOADING
        // The copy means later in-place changes to likeCount on the answer field do not alter the
        // row already posted.
        _combineListLiveData.value = prepareListDataQuestionNDetail(answer.copy(), if(suggestedClip) suggestedQuestionList else null )
        Timber.i("ClipDetail Api called $suggestedClip")
        // Suggested clips keep the single question passed in, so no fetch is made for them.
        if(!suggestedClip){
            fetchQuesionsFromAudioUrl(answer._id)
        }
    }

    private fun fetchQuesionsFromAudioUrl(answerId: Int) {
        val liveData = questionRepository.fetchHarkListWithClip(answerId)
        loaderState.addSource(liveData){
            when(it.status){
                Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    questionList = it.data
                    _combineListLiveData.value = prepareListDataQuestionNDetail(answer?.copy(), questionList?.toList())
                }
                // On error the list falls back to the header alone, while questionList keeps any
                // earlier value.
                Status.ERROR ->{
                    loaderState.value = LoaderState.HIDE_LOADING
                    _combineListLiveData.value = prepareListDataQuestionNDetail(answer?.copy(), null)
                }
            }
        }
    }

    /**
     * Row ids are fixed: header 0, category 1, and each question its index plus 2, so three
     * questions give ids 0 to 4. A null or empty list yields only the header, and each question is
     * copied before it is wrapped.
     */
    private fun prepareListDataQuestionNDetail(
        answer: Answer?,
        suggestionList: List<Question>?
    ): ArrayList<CombineClipDetailItem> {
        val combinedData = ArrayList<CombineClipDetailItem>()
        combinedData.add(CombineClipDetailItem(0, ClipDetailItemType.HEADER_TYPE, answer))
        if (!suggestionList.isNullOrEmpty()) {
            combinedData.add(
                CombineClipDetailItem(
                    1,
                    ClipDetailItemType.CATEGORY_TYPE,
                    buttonText = "Featured in"
                )
            )
            for ((index, question) in suggestionList.withIndex()) {
                combinedData.add(
                    CombineClipDetailItem(
                        (index + 2).toLong(),
                        ClipDetailItemType.HARKLIST_TYPE,
                        question = question.copy()
                    )
                )
            }
        }
        return combinedData
    }

    /**
     * Returns false when no answer has been set yet.
     */
    fun isSameCall(answer: Answer) : Boolean{
        return this.answer !=null && this.answer?._id == answer._id
    }

    /**
     * Returns the repository LiveData as is, not routed through loaderState, so the caller must
     * observe it for the request to report back.
     */
    fun updateSuggestion(answerId : Int, qustionId : Int, status : Boolean) : LiveData<Resource<Any>>{
        return answerRepository.updateSuggestion(answerId,qustionId,status)
    }

    fun repostClip(answerId: Int, qustionId: Int) : LiveData<Resource<Any>>{
        return answerRepository.repostClip(answerId,qustionId)
    }

    /**
     * On success the liked set in HarkClient is updated, the local likeCount moves by one (4
     * becomes 5 on like, 3 on unlike) and a copy is published. If data is null the count is left
     * alone but the list is still rebuilt.
     */
    fun likeUnlikeClip(answerId: Int, like: Boolean) {
        val resourceLiveData =
            if (like) userRepository.likeClip(answerId) else userRepository.unlikeClip(answerId)
        loaderState.addSource(resourceLiveData) {
            when (it.status) {
                Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    it.data?.run {
                        if (like) HarkClient.addInClipLikedSet(this) else forEach {
                            HarkClient.removeFromClipLikedSet(
                                it
                            )
                        }
                        answer?.apply {
                            likeCount = if (like) {
                                likeCount+1
                            } else {
                                likeCount-1
                            }
                            HarkClient.addLikeUnlikeAnswer(this.copy())
                        }
                    }
                    _combineListLiveData.value =
                        prepareListDataQuestionNDetail(answer?.copy(), questionList?.toList())
                }
                // After a failure the list is rebuilt with the harklists already held.
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _combineListLiveData.value =
                        prepareListDataQuestionNDetail(answer?.copy(), questionList?.toList())
                }
            }
        }
    }

    /**
     * Must be called only after getClipDetail has set answer, because answer!! throws on null. A
     * shared count is taken only if it moves the expected way: with the clip liked, a local 5
     * against a shared 6 adopts 6; with it unliked, only a lower shared count is adopted.
     */
    fun observingLikedLiveData() {
        loaderState.addSource(HarkClient.likedLiveData){ supressNotifyOnlyDeletion ->
            supressNotifyOnlyDeletion?.run {
                val updatedAnswer = HarkClient.getAnswerFromLikeUnlikeSet(answer!!)
                if(updatedAnswer!=null){
                    if(HarkClient.isClipLiked(answer!!._id)){
                        if(updatedAnswer.likeCount > answer!!.likeCount){
                            answer = updatedAnswer.copy()
                            _combineListLiveData.value =
                                prepareListDataQuestionNDetail(answer?.copy(), questionList?.toList())
                        }
                    }else{
                        if(updatedAnswer.likeCount < answer!!.likeCount){
                            answer = updatedAnswer.copy()
                            _combineListLiveData.value =
                                prepareListDataQuestionNDetail(answer?.copy(), questionList?.toList())
                        }
                    }
                }
                // Runs on every non-null emission, so the list is rebuilt even when the count was
                // not adopted.
                _combineListLiveData.value =
                    prepareListDataQuestionNDetail(answer?.copy(), questionList?.toList())
            }
        }
    }

    /**
     * Handles app-wide UI events; the clip edit and delete cases act only when the event's clip
     * has the same id as the shown answer.
     */
    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        updateUiData?.run {
            when(state){
                UpdateUiStatus.CLIP_EDIT_TYPE -> {
                    Timber.i("onUpdateUiDataChange CLIP_TYPE")
                    if (this@ClipDetailViewModel.answer?._id == this.clip?._id) {
                        this@ClipDetailViewModel.answer = this.clip
                        _combineListLiveData.value =
                            prepareListDataQuestionNDetail(answer?.copy(), questionList?.toMutableList())
                    }
                }
                UpdateUiStatus.ANSWER_DELETE_TYPE -> {
                    if (this@ClipDetailViewModel.answer?._id == this.clip?._id) {
                        updatePopScreenData(true)
                    }
                }
                // Raises answerCount in place on each held question whose id matches the new
                // clip's question, for example 3 becoming 4, and rebuilds only when the list is
                // non-empty.
                UpdateUiStatus.NEW_CLIP_ADDED -> {
                    questionList?.run {
                        if(!isNullOrEmpty()){
                            for(i in indices){
                                if( this[i]._id == clip?.question?._id){
                                    this[i].answerCount+=1
                                }
                            }
                            _combineListLiveData.value =
                                prepareListDataQuestionNDetail(answer?.copy(), questionList?.toMutableList())
                        }
                    }
                    Timber.i("onUpdateUiDataChange NEW CLIP ADDED")
                }
                // Updates the question embedded in the answer when ids match, then replaces
                // questionList with whatever matchQuestionFromQuestionList returns before
                // rebuilding.
                UpdateUiStatus.QUESTION_TYPE -> {
                    if (this@ClipDetailViewModel.answer?.question?._id == question?._id) {
                        question?.run {
                            this@ClipDetailViewModel.answer?.question = this.copy()
                        }
                    }

                    questionList = matchQuestionFromQuestionList(questionList, updateUiData.question)
                    _combineListLiveData.value =
                        this@ClipDetailViewModel.prepareListDataQuestionNDetail(answer?.copy(), questionList?.toList())

                    Timber.i("onUpdateUiDataChange Question Updated")
                }
                UpdateUiStatus.QUESTION_DELETE_TYPE -> {
                    // Works on a copy so the old list object is left unchanged; remove uses equals
                    // and drops only the first element equal to the event's question.
                    questionList = questionList?.toMutableList()?.run {
                        remove(question)
                        toMutableList()
                    }

                    _combineListLiveData.value =
                        this@ClipDetailViewModel.prepareListDataQuestionNDetail(answer?.copy(), questionList?.toList())

                    Timber.i("onUpdateUiDataChange Question Deleted")

                }

                UpdateUiStatus.BOOKMARK_LIKE_QUESTION -> {
                    // logic to refresh harklist tab harklist list
                    this@ClipDetailViewModel.tempVarForRefreshHarklist = !this@ClipDetailViewModel.tempVarForRefreshHarklist
                    _refreshHarklistLiveData.value = this@ClipDetailViewModel.tempVarForRefreshHarklist
                }
                UpdateUiStatus.BOOKMARK_LIKE_ANSWER -> {
                    // logic to refresh clip tab like list
                    this@ClipDetailViewModel.tempVarForRefreshClip = !this@ClipDetailViewModel.tempVarForRefreshClip
                    _refreshClipLiveData.value = this@ClipDetailViewModel.tempVarForRefreshClip
                }
                UpdateUiStatus.DOWNLOAD_HARKLIST ->{
                    updateForHarklistDownload()
                }
                UpdateUiStatus.EMPTY_TYPE -> Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                else -> {}
            }
        }
    }

    /**
     * Marks the player as loading and clears the consumed flag before the fetch. A SUCCESS with
     * null data is reported as "No clip found." through the failure LiveData.
     */
    fun fetchAnswerListToPlay(questionId: Int) {
        HarkPlayer.setClipDetailAnswerLoadingToPlay(true)
        ansListForPlayResponseConsumed = false
        val liveData = questionRepository.fetchQuestionsFromIdWithAnswer(questionId)
        loaderState.addSource(liveData){
            when(it.status){
                Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    it.data?.apply { _questionForPlayLiveData.value = this }
                        ?: apply { _answerListForPlayFailedLiveData.value = "No clip found." }
                }
                Status.ERROR ->{
                    loaderState.value = LoaderState.HIDE_LOADING
                    // Uses the server message when one is given, else a generic retry text.
                    _answerListForPlayFailedLiveData.value =
                        it.message ?: "Sorry, we're having trouble! Please try again."
                }
            }
        }
    }

    /**
     * Returns the answer field as it stands, including like and edit updates applied since
     * getClipDetail.
     */
    fun getUpdatedAnswer() = answer

    /**
     * Rebuilds the rows from the held answer and questions without a network call.
     */
    fun refreshDataForLoginChange() {
        _combineListLiveData.value =
            prepareListDataQuestionNDetail(answer?.copy(), questionList?.toList())
    }

    /**
     * A null id does nothing. The downloaded harklist is read on the IO dispatcher, and LiveData
     * values are set back on Main. The loader is hidden after either outcome even though this
     * method never shows it.
     */
    fun fetchDownloadedQuestion(quesitonId : Int? ){
           quesitonId?.let {
               HarkPlayer.setClipDetailAnswerLoadingToPlay(true)
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val harklist = getDownloadedHarklist(quesitonId)
                    withContext(Dispatchers.Main) {
                        harklist?.let {
                            _questionForPlayLiveData.value = it
                        } ?: apply { _answerListForPlayFailedLiveData.value = "No clip found" }
                        loaderState.value = LoaderState.HIDE_LOADING
                    }
                }
            }
        }
    }
    /**
     * Set to true when an ANSWER_DELETE_TYPE event matches the shown clip.
     */
    fun updatePopScreenData(update : Boolean){
        _popScreenLiveData.value = update
    }
}

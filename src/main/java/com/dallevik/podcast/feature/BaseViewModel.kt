/*
 * Shared base ViewModel for screens that bookmark, like, flag, delete and rate content, and that
 * read harklist download state. Most action methods call a BookmarkRepository method that returns
 * LiveData of Resource and add it as a source of baseLoaderState. The source callback turns
 * LOADING into SHOW_LOADING and SUCCESS or ERROR into HIDE_LOADING. On success it also updates
 * HarkClient's in-memory id sets and tells BottomNavFragment to refresh its UI. Construction
 * registers updateUiObserver permanently on BottomNavFragment's updateUiLiveData, so
 * removeObserver must be called to detach it. The download helpers merge DownloadHelper records
 * into questions parsed from stored JSON.
 */
package com.dallevik.podcast.feature

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.util.AnalyticsUtility

import kotlinx.coroutines.launch

import timber.log.Timber

open class BaseViewModel(private val bookmarkRepository: BookmarkRepository) : ViewModel() {
    /**
     * Both bookmark methods set this to true before sending their request, and nothing in this
     * class sets it back, so callers read and reset it.
     */
    var bookmarkClicked: Boolean = false

    /**
     * Toggle flags for the refresh streams: update methods such as updateForDownload flip one and
     * post its new value, so successive posts alternate between true and false.
     */
    protected var tempVarForRefresh: Boolean = false
    protected var tempVarForRefreshEpisode: Boolean = false
    protected var tempVarForRefreshDownloadEpisode: Boolean = false
    protected var tempVarForRefreshArticle: Boolean = false
    protected var tempVarForRefreshHarklist: Boolean = false
    protected var tempVarForRefreshClip: Boolean = false
    protected var tempVarForRefreshDownloadHarklist: Boolean = false

    protected val _refreshLiveData = MutableLiveData<Boolean>()
    val refreshForEpisodeProgressLiveData: LiveData<Boolean> = _refreshLiveData

    protected val _refreshClipLiveData = MutableLiveData<Boolean>()
    val refreshForClipLiveData: LiveData<Boolean> = _refreshClipLiveData

    protected val _refreshHarklistLiveData = MutableLiveData<Boolean>()
    val refreshForHarklistLiveData: LiveData<Boolean> = _refreshHarklistLiveData

    protected val _refreshEpisodeLiveData = MutableLiveData<Boolean>()
    val refreshForEpisodeLiveData: LiveData<Boolean> = _refreshEpisodeLiveData

    protected val _refreshArticleLiveData = MutableLiveData<Boolean>()
    val refreshArticleLiveData: LiveData<Boolean> = _refreshArticleLiveData

    protected val _questionToDownloadLiveData = MutableLiveData<StateEvent<Resource<Question>>>()
    val questionToDownloadLiveData: LiveData<StateEvent<Resource<Question>>> = _questionToDownloadLiveData


    val _wantMoreLikeThisLiveData = MutableLiveData<StateEvent<Boolean>>()
    val wantMoreLikeThisLiveData: LiveData<StateEvent<Boolean>> = _wantMoreLikeThisLiveData

    val _wantMoreLessFailedLiveData = MutableLiveData<StateEvent<String>>()
    val wantMoreLessFailedLiveData: LiveData<StateEvent<String>> = _wantMoreLessFailedLiveData

    /**
     * Loader state for the view, fed by the repository LiveData that the action methods add as
     * sources. A MediatorLiveData only forwards source emissions while it has an active observer,
     * so these callbacks stay idle until the view observes it.
     */
    val baseLoaderState = MediatorLiveData<LoaderState>()




    /**
     * Forwards each UpdateUiData to the open hook. removeObserver detaches whatever this field
     * holds at that moment, so replacing it after construction would leave the first instance
     * registered.
     */
    var updateUiObserver: UpdateUiObserver = object :
        UpdateUiObserver {
        override fun onChanged(updateUiData: UpdateUiData) {
            onUpdateUiDataChange(updateUiData)
        }

    }

    /**
     * The observer is registered during construction, before any subclass initialisers run. If
     * BottomNavFragment.bottomNavFragment or its LiveData is null at that moment, nothing is
     * registered.
     */
    init {
        addObserver()
    }

    /**
     * Hook with an empty body that subclasses override to react to UI update data pushed by
     * BottomNavFragment.
     */
    open fun onUpdateUiDataChange(updateUiData: UpdateUiData?){

    }

    /**
     * observeForever keeps the observer, and through it this ViewModel, referenced until
     * removeObserver is called. LiveData requires this call on the main thread.
     */
    fun addObserver(){
        BottomNavFragment.bottomNavFragment?.updateUiLiveData?.observeForever(updateUiObserver)

    }

    fun removeObserver(){
        BottomNavFragment.bottomNavFragment?.updateUiLiveData?.removeObserver(updateUiObserver)
    }






    /**
     * Returns a copy of questions in which every entry with the same _id as question is replaced
     * by question, in the same position. Example: [A(1), B(2), C(3)] with B'(2) gives [A, B', C].
     * A null question, or a null or empty list, gives an empty list. The original list is not
     * changed.
     */
    fun matchQuestionFromQuestionList(
        questions: List<Question>?,
        question: Question?
    ): MutableList<Question> {
        val size = questions?.size ?: 0
        val newList: ArrayList<Question> = arrayListOf()
        if (question == null || size == 0)
            return newList
        newList.addAll(questions!!)
        for (i in 0 until size) {
            val clip = questions?.get(i)
            if (clip?._id == question._id) {
                // Removing and then inserting at the same index keeps the list size and order, so
                // i still lines up with the source list.
                newList.removeAt(i)
                newList.add(i, question)
            }
        }
        return newList
    }

    /**
     * Returns true when clip's _id matches an entry in answerList. A null clip or an empty list
     * gives false.
     */
    fun isShowingAnswerChanged(
        answerList: ArrayList<Answer>,
        clip: Answer?
    ): Boolean {
        val size = answerList.size ?: 0
        for (i in 0 until size) {
            val answer = answerList.get(i)
            if (clip != null && answer?._id == clip._id) {
                return true
            }
        }
        return false
    }

    /**
     * Episodes with a null _id are ignored. The repository receives the inverse of bookmark, while
     * on success the local set is updated according to bookmark itself.
     */
    fun bookmarkEpisode(podcast: EpisodeDetail, bookmark: Boolean) {
        if (podcast._id == null)
            return
        bookmarkClicked = true

        val request = bookmarkRepository.setBookmarkEpisode(podcast._id!!, !bookmark)
        // Only this method removes its request from baseLoaderState on SUCCESS and ERROR, so later
        // emissions from that request are no longer delivered.
        baseLoaderState.addSource(request) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    baseLoaderState.removeSource(request)

                    if (bookmark) {
                        HarkClient.addInEpisodeBookmarkedSet(podcast._id!!)

                    } else {
                        HarkClient.removeFromEpisodeBookmarkedSet(podcast._id!!)
                    }
                    BottomNavFragment.bottomNavFragment?.setBookmarkLikeEpisodeForUiUpdate(podcast)
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                }
                Status.ERROR -> {
                    baseLoaderState.removeSource(request)
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                }
                Status.LOADING -> {
                    baseLoaderState.value = LoaderState.SHOW_LOADING
                }
            }
        }
    }

    /**
     * Selects which content kind bookmarkHarklistAndClip targets and which HarkClient set it
     * updates.
     */
    enum class BookmarkIntType {
        Harklist, Clip, Article, Chapter
    }

    /**
     * Maps the type to the name sent to the server: Harklist gives "question", Clip "answer" and
     * Chapter "chapter", and anything else (only Article remains) gives "article". As in
     * bookmarkEpisode, the repository receives the inverse of bookmark.
     */
    fun bookmarkHarklistAndClip(questionAnswerId: Int, bookmark: Boolean, bookmarkType: BookmarkIntType) {
        val bookmarkTypeName = if (bookmarkType == BookmarkIntType.Harklist)
            "question"
        else if (bookmarkType == BookmarkIntType.Clip)
            "answer"
        else if (bookmarkType == BookmarkIntType.Chapter)
            "chapter"
        else
            "article"
        bookmarkClicked = true
        baseLoaderState.addSource(
            bookmarkRepository.setBookmarkQuestionAndAnswer(
                questionAnswerId,
                bookmarkTypeName,
                !bookmark
            )
        ) { response ->
            when (response.status) {
                Status.SUCCESS -> {

                    // On success only the set for the chosen type changes, and the fragment is
                    // asked to refresh with null rather than a specific item. Chapter touches no
                    // set and triggers no UI refresh.
                    if (bookmarkType == BookmarkIntType.Harklist) {
                        if (bookmark) {
                            HarkClient.addInHarklistBookmarkedSet(questionAnswerId)
                        } else {
                            HarkClient.removeFromHarklistBookmarkedSet(questionAnswerId)
                        }
                        BottomNavFragment.bottomNavFragment?.setBookmarkLikeHarklistForUiUpdate(null)

                    } else if (bookmarkType == BookmarkIntType.Clip) {
                        if (bookmark) {
                            HarkClient.addInClipBookmarkedSet(questionAnswerId)
                        } else {
                            HarkClient.removeFromClipBookmarkedSet(questionAnswerId)
                        }
                        BottomNavFragment.bottomNavFragment?.setBookmarkLikeAnswerForUiUpdate(null)

                    } else if (bookmarkType == BookmarkIntType.Article) {
                        if (bookmark) {
                            HarkClient.addInArticleBookmarkedSet(questionAnswerId)
                        } else {
                            HarkClient.removeFromArticleBookmarkedSet(questionAnswerId)
                        }
                        BottomNavFragment.bottomNavFragment?.setBookmarkLikeArticleForUiUpdate(null)

                    } else if (bookmarkType == BookmarkIntType.Chapter) {

                    }

                    // Loading is hidden after the set and UI updates for every type, Chapter
                    // included.
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                }
                Status.ERROR -> {
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                }
                Status.LOADING -> {
                    baseLoaderState.value = LoaderState.SHOW_LOADING
                }
            }
        }
    }

    /**
     * Sends a like or dislike for the given tags on one item of dataType. Success publishes liked
     * as a one-shot event; failure publishes the server message, or the fixed apology text when
     * the message is null.
     */
    fun moreLessLike(
        id: Int,
        dataType: String,
        liked: Boolean,
        tags: List<Int>
    ) {
        baseLoaderState.addSource(
            bookmarkRepository.setLikeDislikeTag(
                tags,
                id,
                dataType,
                liked
            )
        ) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                    _wantMoreLikeThisLiveData.value = StateEvent(data = liked)

                }
                Status.ERROR -> {
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                    _wantMoreLessFailedLiveData.value = StateEvent(
                        data = response?.message
                            ?: "Sorry, we're having trouble! Please try again."
                    )
                }
                Status.LOADING -> {
                    baseLoaderState.value = LoaderState.SHOW_LOADING
                }
            }
        }
    }

    /**
     * Sends the new position of a bookmark. Every status branch is empty, so the call changes
     * neither loader state nor local state.
     */
    fun sortBookmark(id: String, type: BookmarkRepository.BookmarkType, position: Int) {
        baseLoaderState.addSource(
            bookmarkRepository.sortBookmarkItem(
                id,
                type,
                position
            )
        ) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                }
                Status.ERROR -> {
                }
                Status.LOADING -> {
                }
            }
        }
    }

    /**
     * Episodes with a null _id are ignored. On success it logs podcast_episode_like or
     * podcast_episode_unlike, adds the id to or removes it from the liked set, and then refreshes
     * the UI with the episode.
     */
    fun likeUnlikeEpisode(podcast: EpisodeDetail, like: Boolean) {
        if (podcast._id == null)
            return
        baseLoaderState.addSource(bookmarkRepository.likeUnlikeEpisode(podcast._id!!, like)) {
            when (it.status) {
                Status.SUCCESS -> {

                    if (like) {
                        AnalyticsUtility.episodeTrackEvent("podcast_episode_like", podcast)
                        HarkClient.addInEpisodeLikedSet(podcast._id!!)
                    } else {
                        AnalyticsUtility.episodeTrackEvent("podcast_episode_unlike", podcast)
                        HarkClient.removeFromEpisodeLikedSet(podcast._id!!)
                    }
                    BottomNavFragment.bottomNavFragment?.setBookmarkLikeEpisodeForUiUpdate(podcast)
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                }
                Status.ERROR -> {
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                }
                Status.LOADING -> {
                    baseLoaderState.value = LoaderState.SHOW_LOADING
                }
            }
        }
    }

    /**
     * Same flow as likeUnlikeEpisode for articles, with the article_like and article_unlike events
     * and the article liked set. There is no null-id guard here.
     */
    fun likeUnlikeArticle(article: Article, like: Boolean) {
        val id = article._id
        baseLoaderState.addSource(bookmarkRepository.likeUnlikeArticle(article._id, like)) {
            when (it.status) {
                Status.SUCCESS -> {

                    if (like) {
                        AnalyticsUtility.articleTrackEvent("article_like", article)
                        HarkClient.addInArticleLikedSet(article._id)
                    } else {
                        AnalyticsUtility.articleTrackEvent("article_unlike", article)
                        HarkClient.removeFromArticleLikedSet(article._id)
                    }
                    BottomNavFragment.bottomNavFragment?.setBookmarkLikeArticleForUiUpdate(article)
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                }
                Status.ERROR -> {
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                }
                Status.LOADING -> {
                    baseLoaderState.value = LoaderState.SHOW_LOADING
                }
            }
        }
    }

    /**
     * Same flow for harklists (questions): it logs playlist_like or playlist_unlike and updates
     * the harklist liked set.
     */
    fun likeUnlikeHarklist(question: Question, like: Boolean) {
        val id = question._id
        baseLoaderState.addSource(bookmarkRepository.likeUnlikeHarklist(question._id, like)) {
            when (it.status) {
                Status.SUCCESS -> {

                    if (like) {
                        AnalyticsUtility.harkItemTrackEvent("playlist_like", question)
                        HarkClient.addInHarklistLikedSet(question._id)
                    } else {
                        AnalyticsUtility.harkItemTrackEvent("playlist_unlike", question)
                        HarkClient.removeFromHarklistLikedSet(question._id)
                    }
                    BottomNavFragment.bottomNavFragment?.setBookmarkLikeHarklistForUiUpdate(question)
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                }
                Status.ERROR -> {
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                }
                Status.LOADING -> {
                    baseLoaderState.value = LoaderState.SHOW_LOADING
                }
            }
        }
    }

    /**
     * Unlike its siblings it hides loading first, and it takes the ids from the response data
     * instead of answer._id. On like, non-null data goes to addInClipLikedSet as a whole. On
     * unlike, each element of the data is converted with toInt and removed one at a time. Null
     * data leaves the set unchanged. Subclasses may override this method.
     */
    open fun likeUnlikeClip(answer: Answer, like: Boolean) {
        baseLoaderState.addSource(bookmarkRepository.likeUnlikeClip(answer._id, like)) {
            when (it.status) {
                Status.SUCCESS -> {
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                    if (like) {

                        AnalyticsUtility.answerTrackEvent("clip_like", answer)
                        it.data?.let {
                            HarkClient.addInClipLikedSet(
                                it
                            )
                        }
                    } else {
                        AnalyticsUtility.answerTrackEvent("clip_unlike", answer)
                        it.data?.let {
                            it.forEach {
                                HarkClient.removeFromClipLikedSet(it.toInt())
                            }
                        }
                    }
                    BottomNavFragment.bottomNavFragment?.setBookmarkLikeAnswerForUiUpdate(answer)
                }
                Status.ERROR -> {
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                }
                Status.LOADING -> {
                    baseLoaderState.value = LoaderState.SHOW_LOADING
                }
            }
        }
    }

    /**
     * Flags a question using the content type string "questions". Success logs playlist_flag and
     * shows the flagged message. Failure shows the failure message with the server text, which may
     * be null.
     */
    fun flagContent(question: Question) {
        baseLoaderState.addSource(bookmarkRepository.flagContent(question._id, "questions")) {
            when (it.status) {
                Status.SUCCESS -> {
                    AnalyticsUtility.harkItemTrackEvent("playlist_flag", question)
                    BottomNavFragment.bottomNavFragment?.showFlagQuestionMessage()
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                }
                Status.ERROR -> {
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                    BottomNavFragment.bottomNavFragment?.ShowFailedFlagHarklistMessage(it.message)
                }
                Status.LOADING -> {
                    baseLoaderState.value = LoaderState.SHOW_LOADING
                }
            }
        }
    }

    /**
     * On success the fragment is given the deleted question before clearUpdatedUi is called, in
     * that order, and loading is hidden last.
     */
    fun deleteHarklist(question: Question) {
        baseLoaderState.addSource(bookmarkRepository.deleteHarklist(question._id)) {
            when (it.status) {
                Status.SUCCESS -> {
                    AnalyticsUtility.harkItemTrackEvent("harklist_delete", question)
                    BottomNavFragment.bottomNavFragment?.setDeletedQuestion(question)
                    BottomNavFragment.bottomNavFragment?.clearUpdatedUi()
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                }
                Status.ERROR -> {
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                    BottomNavFragment.bottomNavFragment?.ShowFailedDeleteHarklistMessage(it.message)
                }
                Status.LOADING -> {
                    baseLoaderState.value = LoaderState.SHOW_LOADING
                }
            }
        }
    }

    /**
     * Mirrors deleteHarklist for clips. On failure it reuses the harklist delete failure message,
     * and it logs no analytics event.
     */
    fun deleteClip(answer: Answer) {
        baseLoaderState.addSource(bookmarkRepository.deleteClip(answer._id)) {
            when (it.status) {
                Status.SUCCESS -> {
                    BottomNavFragment.bottomNavFragment?.setDeletedAnswer(answer)
                    BottomNavFragment.bottomNavFragment?.clearUpdatedUi()
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                }
                Status.ERROR -> {
                    baseLoaderState.value = LoaderState.HIDE_LOADING
                    BottomNavFragment.bottomNavFragment?.ShowFailedDeleteHarklistMessage(it.message)
                }
                Status.LOADING -> {
                    baseLoaderState.value = LoaderState.SHOW_LOADING
                }
            }
        }
    }


    /**
     * Flips the download flag and pushes the same new value to both the episode and article
     * refresh streams. Starting from false, the first call emits true to both and the second emits
     * false. Setting the value notifies active observers on every call, and it must run on the
     * main thread.
     */
    fun updateForDownload() {
        Timber.i("downloadInfo----- refresh11 $tempVarForRefreshDownloadEpisode")
        tempVarForRefreshDownloadEpisode = !tempVarForRefreshDownloadEpisode
        _refreshEpisodeLiveData.value = tempVarForRefreshDownloadEpisode
        _refreshArticleLiveData.value = tempVarForRefreshDownloadEpisode
    }

    /**
     * Harklist counterpart of updateForDownload, with its own flag, so the two toggles alternate
     * independently.
     */
    fun updateForHarklistDownload() {
        tempVarForRefreshDownloadHarklist = !tempVarForRefreshDownloadHarklist
        _refreshHarklistLiveData.value = tempVarForRefreshDownloadHarklist
    }

    /**
     * Fetches the question in viewModelScope, which is cancelled when the ViewModel is cleared.
     * postValue delivers the result to the main thread as a one-shot event.
     */
    fun fetchQuestionToDownload(questionId: Int) {
        viewModelScope.launch {
            _questionToDownloadLiveData.postValue(
                StateEvent(
                    bookmarkRepository.fetchQuestionForDownload(
                        questionId
                    )
                )
            )
        }
    }

    /**
     * Checks are ordered: fully downloaded first, then downloading, waiting and failed. Each of
     * the last three returns the question stored with its DownloadHelper item, and the method
     * returns null when none of the four states applies.
     */
    suspend fun getDownloadedHarklist(questionId: Int): Question? {

        if (!DownloadHelper.isHarklistDownloaded(questionId)) {
            // Not downloaded yet, check if download ID in currently in map

            if (DownloadHelper.isHarklistDownloading(questionId)) {
                // Currently downloading, return downloading question
                return DownloadHelper.getDownloadingHarklistItem(questionId)?.question
            } else if (DownloadHelper.isHarklistDownloadInWaiting(questionId)) {
                return DownloadHelper.getWaitingHarklistItem(questionId)?.question
            } else if (DownloadHelper.isFailedHarklistDownload(questionId)) {
                return DownloadHelper.getFailedHarklistItem(questionId)?.question
            } else {
                return null
            }
        } else {
            // A downloaded record keeps the question as JSON. It is parsed with Gson, then
            // enriched with local file paths. The result is null when there is no record or
            // parsing gives null.
            val downloadedQuestion = DownloadHelper.getDownloadedHarklist(questionId)
            return downloadedQuestion?.let {
                val question = Gson().fromJson(downloadedQuestion.questionDataAsString, Question::class.java)
                question?.let {
                    return updateQuestionWithDownloadedInfo(question = it)
                }
            }
        }

    }

    /**
     * Changes question in place and returns the same instance. Without a downloaded harklist
     * record it comes back unchanged. Otherwise the question is marked downloaded with its intro
     * and outro paths, and every recent answer that has a downloaded clip record gets its local
     * intro, image and audio paths and is marked downloaded. Answers without a record keep their
     * current values.
     */
    suspend fun updateQuestionWithDownloadedInfo(question: Question): Question {

        DownloadHelper.getDownloadedHarklist(question._id)?.let { downloadedHarklist ->
            question.downloaded = true
            question.downloadedIntroPath = downloadedHarklist.introPath
            question.downloadedOutroPath = downloadedHarklist.outroPath

            question.recentAnswers?.let {
                // Has Answers

                it.forEach { answer ->
                    // Check if clip is downloaded or not

                    DownloadHelper.getDownloadedClip(answer._id)?.let { downloadedClip ->
                        answer.downloadedIntro = downloadedClip.introPath
                        answer.downloadedImage = downloadedClip.imagePath
                        answer.downloadedAudio = downloadedClip.audioPath
                        answer.downloaded = true
                    }

                }
            }

        }

        // The return value is always the argument itself, so callers may ignore it and use their
        // own reference.
        return question
    }


}

/*
 * Loads an audiobook by slug, then its related harklist questions, and turns both into one ordered
 * list of typed rows for the detail screen. Both fetches feed loaderState, which mirrors their
 * loading status. A detail success publishes the audiobook and starts the question fetch; that
 * result, or its failure, triggers the first list build. Later UI events, searches and view-all or
 * login refreshes rebuild the list from the cached audiobook, questionsList and searchString. Two
 * builders share that cache: the plain one emits only header and harklist rows, the filtered one
 * adds search, chapter and load-more rows.
 */
package com.dallevik.podcast.feature.audiobook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.DetailRepository
import com.dallevik.podcast.networkmodule.network.QuestionRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.PodcastDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.util.Utility

import timber.log.Timber

/**
 * Follow and notify calls go straight to userRepository; the caller observes the returned
 * LiveData.
 */
class AudiobookDetailViewModel(private val detailRepository: DetailRepository,
                             private val questionRepository: QuestionRepository,private val userRepository: UserRepository,bookmarkRepository: BookmarkRepository) :
    BaseViewModel(bookmarkRepository) {
    /**
     * Cached by both list builders; the refresh, search and update paths dereference it with !!,
     * so they assume a detail load has already succeeded.
     */
    var audiobook: Audiobook? = null
    private var questionsList: List<Question>? = null
    var sendScreenEventFromPodcastObserver = false
    var showAllChapter = false
    var subscribeAfterLogin = false
    /**
     * Slug of the last accepted request; the same slug again does not start a second fetch.
     */
    private var podcastSlug = ""
    private val _detailLiveData = MutableLiveData<PodcastDetail>()
    val detailLiveData: LiveData<PodcastDetail> = _detailLiveData
    private val featuringHarklistTitle = "Harklists featuring %s"
    private val viewAllChapter = "View All Chapters"
    private val _combineListLiveData = MutableLiveData<ArrayList<CombineAudiobookDetailItem>>()
    val combineListLiveData = _combineListLiveData as LiveData<ArrayList<CombineAudiobookDetailItem>>
    private val _audiobookDetailLiveData = MutableLiveData<Audiobook>()
    val audiobookDetailLiveData = _audiobookDetailLiveData as LiveData<Audiobook>

    var href = ""
    var subsUnsubsPodcastHref = ""
    var notifyUnNotifyPodcastSlug = ""
    /**
     * Last filter text, reused by rebuilds that pass searchString instead of a new query.
     */
    private var searchString = ""
    /**
     * When false, the load-more row is left out even if more than five chapters match.
     */
    var showLoadMoreChapter = true
    /**
     * A MediatorLiveData only collects its added sources while it has an active observer, so the
     * fetches below report state only while the screen observes loaderState.
     */
    val loaderState by lazy {
        MediatorLiveData<LoaderState>()
    }

    /**
     * Skips blank slugs and a repeat of the current slug. Each accepted slug adds a new source
     * without removing older ones. A detail success does not hide the loader; that waits for the
     * question fetch it starts.
     */
    fun getPodcastDetailFromPodcastSlug(audiobookSlug: String) {
        if (audiobookSlug.isNotBlank() && podcastSlug != audiobookSlug) {
            podcastSlug = audiobookSlug
            Timber.i("AudiobookDetail Api called Slug is: $audiobookSlug")
            val result = detailRepository.fetchAudiobookDetailFromAudiobookSlug(audiobookSlug)
            loaderState.addSource(result) {
                when (it.status) {
                    Status.SUCCESS -> {
                        _audiobookDetailLiveData.value = it.data
                        fetchQuestionList(it.data)
                    }
                    Status.LOADING -> {
                        loaderState.value = LoaderState.SHOW_LOADING
                    }
                    Status.ERROR -> {
                        loaderState.value = LoaderState.HIDE_LOADING
                    }
                }
            }
        }
    }


    /**
     * Returns early when the book has no slug, so no list is built on that path. On ERROR the list
     * is still built with null questions, so header, search and chapters show without harklist
     * rows.
     */
    private fun fetchQuestionList(audiobook: Audiobook?) {
        if (audiobook?.bookSlug.isNullOrBlank()) {
            return
        }
        val response = questionRepository.fetchSameSourceHarklistFromAudiobookSlug(audiobook?.bookSlug!!, true)
        loaderState.addSource(response) {
            when (it.status) {
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _combineListLiveData.value = prepareListDataQuestionNDetailWithFilter(audiobook, it.data, searchString)
                }
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _combineListLiveData.value = prepareListDataQuestionNDetailWithFilter(audiobook, null, searchString)
                }
            }
        }
    }

    /**
     * Records href in subsUnsubsPodcastHref before delegating, so callers can tell which podcast
     * the pending result belongs to; unfollowPodcast does the same.
     */
    fun followPodcast(href: String, shareEmail: Boolean): LiveData<Resource<Any>> {
        subsUnsubsPodcastHref = href
        return userRepository.followPodcast(href, shareEmail)
    }

    fun unfollowPodcast(href: String, shareEmail: Boolean): LiveData<Resource<Any>> {
        subsUnsubsPodcastHref = href
        return userRepository.unfollowPodcast(href, shareEmail)
    }

    /**
     * Same pattern as follow: notifyUnNotifyPodcastSlug keeps the slug of the latest notify or
     * un-notify request.
     */
    fun notifyPodcast(slug: String): LiveData<Resource<Any>> {
        notifyUnNotifyPodcastSlug = slug
        return userRepository.notifyNewEpisode(slug)
    }

    fun unNotifyPodcast(slug: String): LiveData<Resource<Any>> {
        notifyUnNotifyPodcastSlug = slug
        return userRepository.unNotifyNewEpisode(slug)
    }

    /**
     * Plain builder: header id 0, plus category id 1 and playlist id 2 only when questions is
     * non-empty. It adds no search, chapter or load-more rows. It also overwrites the cached
     * audiobook and questionsList.
     */
    private fun prepareListDataQuestionNDetail(audiobook: Audiobook?, questions: List<Question>?): ArrayList<CombineAudiobookDetailItem> {
        val list: java.util.ArrayList<CombineAudiobookDetailItem> = java.util.ArrayList()
        this.audiobook = audiobook
        this.questionsList = questions

        list.add(
            CombineAudiobookDetailItem(
                (0).toLong(),
                AudiobookDetailItemType.HEADER_TYPE,audiobook?.copy()))


        if (questions != null && questions.isNotEmpty()) {
            list.add(
                CombineAudiobookDetailItem(
                    (1).toLong(),
                    AudiobookDetailItemType.CATEGORY_TYPE,null,getQuestionCategoryTitle(audiobook)))
            list.add(CombineAudiobookDetailItem((2).toLong(), AudiobookDetailItemType.PLAYLIST_TYPE, null, null, questions.toList()))
        }
        return list
    }



    /**
     * Groups chapters by publication year in first-seen order, since LinkedHashMap keeps insertion
     * order. For years A, B, A the keys are [A, B], and flattening gives both A chapters and then
     * the B chapter. A null pubDate is formatted as 0L.
     */
    private fun chapterDateWise(chapters: ArrayList<Chapter>?): HashMap<String, ArrayList<Chapter>> {
        val chapterList = LinkedHashMap<String, ArrayList<Chapter>>()
        chapters?.forEach { chapterData ->
            val year = Utility.convertLongToDateString(chapterData.pubDate ?: 0L, "yyyy")
            if (chapterList.containsKey(year).not()) {
                val yearChapters: ArrayList<Chapter> = ArrayList()
                yearChapters.add(chapterData)
                chapterList[year] = yearChapters
            } else {
                chapterList[year]?.add(chapterData)
            }
        }
        return chapterList
    }


    /**
     * A null book title falls back to "Book"; title X gives "Harklists featuring X".
     */
    private fun getQuestionCategoryTitle(audiobook: Audiobook?): String {
        val title = audiobook?.bookTitle ?: "Book"
        return String.format(featuringHarklistTitle, title)
    }



    /**
     * Events that change questions rebuild with the plain builder, so the list then holds only
     * header and harklist rows. The bookmark and progress events instead flip a per-kind flag and
     * post it, so each signal alternates true and false.
     */
    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        if (updateUiData != null) {
            when(updateUiData.state){
                UpdateUiStatus.QUESTION_TYPE -> {
                    // matchQuestionFromQuestionList is inherited; its result replaces the cached
                    // list before the rebuild.
                    questionsList = matchQuestionFromQuestionList(questionsList,updateUiData.question)
                    _combineListLiveData.value = prepareListDataQuestionNDetail(audiobook!!,questionsList)
                    Timber.i("onUpdateUiDataChange Question Updated")
                }
                UpdateUiStatus.QUESTION_DELETE_TYPE -> {
                    // Removes only the first element equal to the event's question; a null list
                    // stays null.
                    questionsList = questionsList?.toMutableList()?.apply {
                      this.remove(updateUiData.question)
                    }
                    _combineListLiveData.value = prepareListDataQuestionNDetail(audiobook!!,questionsList)
                    Timber.i("onUpdateUiDataChange Question Updated")
                }
                UpdateUiStatus.CLIP_EDIT_TYPE -> {
                    Timber.i("onUpdateUiDataChange CLIP_TYPE")
                }
                UpdateUiStatus.EPISODE_PROGRESS_UPDATE -> {
                    tempVarForRefresh = !tempVarForRefresh
                    _refreshLiveData.value = (tempVarForRefresh)
                }
                UpdateUiStatus.BOOKMARK_LIKE_EPISODE -> {
                    tempVarForRefreshEpisode = !tempVarForRefreshEpisode
                    _refreshEpisodeLiveData.value = (tempVarForRefreshEpisode)
                }

                UpdateUiStatus.BOOKMARK_LIKE_ARTICLE ,UpdateUiStatus.ARTICLE_PROGRESS_UPDATE -> {
                    tempVarForRefreshArticle = !tempVarForRefreshArticle
                    _refreshArticleLiveData.value = (tempVarForRefreshArticle)
                }

                UpdateUiStatus.BOOKMARK_LIKE_QUESTION -> {
                    tempVarForRefreshHarklist = !tempVarForRefreshHarklist
                    _refreshHarklistLiveData.value = (tempVarForRefreshHarklist)
                }

                UpdateUiStatus.BOOKMARK_LIKE_ANSWER -> {
                    tempVarForRefreshClip = !tempVarForRefreshClip
                    _refreshClipLiveData.value = (tempVarForRefreshClip)
                }

                UpdateUiStatus.DOWNLOAD_EPISODE,UpdateUiStatus.UPDATE_DOWNLOAD_SCREEN -> {
                    updateForDownload()
                    Timber.i("downloadInfo----- refresh UpdateUiStatus.DOWNLOAD_EPISODE")
                }

                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                }

                // Matching is by _id alone, and every match has answerCount raised by one in place
                // on the shared Question object. With no cached questions, nothing is rebuilt.
                UpdateUiStatus.NEW_CLIP_ADDED ->{
                    if(questionsList!=null && questionsList!!.isNotEmpty()){
                        for(i in 0 until  questionsList!!.size ){
                            val questionId=questionsList!![i]?._id
                            val clipId=updateUiData.clip?.question?._id
                            if(questionId==clipId){
                                val question =questionsList!![i]
                                question?.answerCount =question?.answerCount!! +1
                            }
                        }
                        _combineListLiveData.value = prepareListDataQuestionNDetail(audiobook!!,questionsList)
                    }
                    Timber.i("onUpdateUiDataChange NEW CLIP ADDED")
                }
                else -> {}
            }
        }
    }

    /**
     * Rebuilds with the filtered builder, keeping the search, chapter and load-more rows.
     */
    fun refreshDataForViewAll() {
        _combineListLiveData.value = prepareListDataQuestionNDetailWithFilter(audiobook!!, questionsList, searchString)
    }

    /**
     * Uses the plain builder, so search, chapter and load-more rows are not in the rebuilt list.
     */
    fun refreshDataForLoginChange() {
        _combineListLiveData.value = prepareListDataQuestionNDetail(audiobook!!, questionsList)
    }

    /**
     * The new query becomes searchString inside the filtered builder, so later view-all refreshes
     * keep applying it.
     */
    fun searchChapterText(string: String) {
        _combineListLiveData.value =
            prepareListDataQuestionNDetailWithFilter(
                audiobook!!,
                questionsList,
                string
            )
    }


    /**
     * Case-insensitive substring match on name, then on description; each chapter is added at most
     * once. An empty query matches any chapter whose name or description is non-null. A chapter
     * with both null never matches.
     */
    private fun filterChapters(query: String, chapters: List<Chapter>?): ArrayList<Chapter> {
        val filteredChapter: ArrayList<Chapter> = ArrayList()
        chapters?.forEach {
            if (it.name?.contains(query, true) == true) {
                filteredChapter.add(it)
            } else if (it.chapterDescription?.contains(query, true) == true) {
                filteredChapter.add(it)
            }
        }
        return filteredChapter
    }

    /**
     * Row ids run in order. With questions: header 0, category 1, playlist 2, search 3, then
     * chapter 4 and load-more 5. Without questions: search 1, then chapter or no-result 2,
     * load-more 3.
     */
    private fun prepareListDataQuestionNDetailWithFilter(
        audiobook: Audiobook?,
        questions: List<Question>?,
        filterString: String
    ): ArrayList<CombineAudiobookDetailItem> {
        val list: java.util.ArrayList<CombineAudiobookDetailItem> = java.util.ArrayList()
        this.audiobook = audiobook
        this.questionsList = questions
        this.searchString = filterString

        list.add(
            CombineAudiobookDetailItem(
                (0).toLong(),
                AudiobookDetailItemType.HEADER_TYPE,audiobook?.copy()))

        // Id of the search item: right after the header, or after the harklist items when present
        var startPosition = 1
        if (questions != null && questions.isNotEmpty()) {
            list.add(
                CombineAudiobookDetailItem(
                    (1).toLong(),
                    AudiobookDetailItemType.CATEGORY_TYPE,null,getQuestionCategoryTitle(audiobook)))
            list.add(CombineAudiobookDetailItem((2).toLong(), AudiobookDetailItemType.PLAYLIST_TYPE, null, null, questions.toList()))
            startPosition = 3
        }

        // The search row carries the stored searchString, which equals filterString after the
        // assignment above.
        list.add(CombineAudiobookDetailItem((startPosition).toLong(), AudiobookDetailItemType.SEARCH_TYPE, null, null, null, null, null, searchString))

        var position = startPosition

        // Filtering runs before grouping, so the year groups and the flattened chapter order only
        // hold matching chapters.
        val chapters = audiobook?.chapters ?: arrayListOf()
        val filteredChapter = filterChapters(filterString, chapters)
        val chapterList = chapterDateWise(filteredChapter)
        val entrySet = chapterList.entries
        // Every year group holds at least one chapter, so this no-result row and the chapter row
        // below never appear together.
        if (entrySet.size == 0) {
            list.add(CombineAudiobookDetailItem((++position).toLong(), AudiobookDetailItemType.NO_RESULT_FOUND_TYPE))
        }

        // Flattening the year groups reorders chapters by first-seen year, not by original list
        // position.
        val unFilterChapters = arrayListOf<Chapter>()
        entrySet.forEach {
            unFilterChapters.addAll(it.value)
        }

        if (unFilterChapters.size > 0) {
            list.add(CombineAudiobookDetailItem((++position).toLong(), AudiobookDetailItemType.CHAPTER_TYPE, chapters = unFilterChapters))
        }

        if (showLoadMoreChapter) {
            // Load-more appears only when more than five chapters pass the filter; five or fewer
            // shows no load-more row.
            if (unFilterChapters.size > 5) {
                list.add(CombineAudiobookDetailItem((++position).toLong(), AudiobookDetailItemType.LOAD_MORE_TYPE, loadMoreText = viewAllChapter))
            }
        }

        return list
    }

}

/*
 * Loads a publisher by slug, then that publisher's same-source questions, and turns both into one
 * flat list of typed rows exposed through combineListLiveData. The rows are header, then category
 * and playlist if there are questions, then search, then articles or a no-result row, then an
 * optional load-more row. The first build runs on the main thread inside the loaderState
 * callbacks. Later rebuilds for search, question changes, new clips and login changes go through
 * prepareListOnDefaultDispatcher. The builders write publisher, questionsList and searchString, so
 * those rebuilds are skipped until one build has set publisher.
 */
package com.dallevik.podcast.feature.voicedarticle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.DetailRepository
import com.dallevik.podcast.networkmodule.network.QuestionRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.PodcastDetail
import com.dallevik.podcast.networkmodule.network.responses.Publisher
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.util.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class PublisherDetailViewModel(
    private val detailRepository: DetailRepository,
    private val questionRepository: QuestionRepository,
    private val userRepository: UserRepository,
    bookmarkRepository : BookmarkRepository
) : BaseViewModel(bookmarkRepository) {

    /**
     * Set only by the list builders, so it stays null after the detail request succeeds until the
     * question request finishes.
     */
    var publisher : Publisher ? = null
    private var questionsList : List<Question> ? = null
    var subscribeAfterLogin : Boolean = false
    /**
     * Last requested slug; a repeated call with the same slug does not fetch again.
     */
    private var publisherSlug : String = ""
    private val _detailLiveData = MutableLiveData<PodcastDetail>()
    val detailLiveData: LiveData<PodcastDetail> = _detailLiveData

    /**
     * The %s receives the publisher title, for example "Harklists featuring X".
     */
    private val featuringHarklistTitle: String = "Harklists featuring %s"
    private val viewAllArticle: String = "View All Articles"

    private val _combineListLiveData = MutableLiveData<ArrayList<CombinePublisherDetailItem>>()
    val combineListLiveData: LiveData<ArrayList<CombinePublisherDetailItem>> get() = _combineListLiveData

    private var searchString : String = ""
    var sendScreenEventFromPodcastObserver : Boolean = false
    private val _publisherDetailLiveData = MutableLiveData<Publisher>()
    val publisherDetailLiveData: LiveData<Publisher> get() = _publisherDetailLiveData

    var href : String = ""
    var subsUnsubsPodcastHref : String = ""
    var notifyUnNotifyPodcastSlug : String = ""
    var showAllArticle = false
    /**
     * Read by both builders to decide whether the load-more row is added.
     */
    var showLoadMoreArticle = true
    /**
     * Held so a new rebuild can cancel the previous one.
     */
    private var prepareListJob : Job? = null
    /**
     * Lets only one build run at a time, because each build writes the shared publisher,
     * questionsList and searchString fields.
     */
    private val prepareListMutex = Mutex()

    fun getPublisherDetailFromPublisherSlug(publisherSlug: String) {
        // Each new slug adds another source to loaderState, and earlier sources are not removed.
        if(publisherSlug.isNotBlank() && this.publisherSlug != publisherSlug) {
            this.publisherSlug = publisherSlug
            Timber.i("PublisherDetail Api called Slug is: $publisherSlug")
            loaderState.addSource(detailRepository.fetchPublisherDetailFromPublisherSlug(publisherSlug)) {
                when(it.status) {
                    Status.LOADING -> {
                        loaderState.value = LoaderState.SHOW_LOADING
                    }
                    Status.SUCCESS -> {
                        if(it.data != null) {
                            // The detail is published before the questions load, so observers of
                            // publisherDetailLiveData get it before the combined list.
                            _publisherDetailLiveData.value = it.data!!
                            // The loader is not hidden here; the question request's SUCCESS or
                            // ERROR branch hides it.
                            fetchQuestionList(it.data)
                        } else {
                            loaderState.value = LoaderState.HIDE_LOADING
                        }
                    }
                    Status.ERROR -> {
                        loaderState.value = LoaderState.HIDE_LOADING
                    }
                    else -> {}
                }
            }
        }
    }

    private fun fetchQuestionList(publisher: Publisher?) {
        // A null publisher or blank slug returns without building the list.
        if(publisher?.publisherSlug.isNullOrBlank()) return
        loaderState.addSource(questionRepository.fetchSameSourceHarklistFromPublisherSlug(publisher?.publisherSlug!!, true)) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _combineListLiveData.value = prepareListDataQuestionNDetail(publisher, it.data)
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // On failure the list is still built without questions, so the header, search
                    // and articles still show.
                    _combineListLiveData.value = prepareListDataQuestionNDetail(publisher, null)
                }
                else -> {}
            }
        }
    }

    /**
     * Both follow and unfollow write subsUnsubsPodcastHref, so it holds the href of whichever was
     * called last.
     */
    fun followPodcast(href: String, shareEmail: Boolean) : LiveData<Resource<Any>> {
        subsUnsubsPodcastHref = href
        return userRepository.followPodcast(href, shareEmail)
    }

    fun unfollowPodcast(href: String, shareEmail: Boolean) : LiveData<Resource<Any>> {
        subsUnsubsPodcastHref = href
        return userRepository.unfollowPodcast(href, shareEmail)
    }

    /**
     * Both notify and unNotify write notifyUnNotifyPodcastSlug, so it holds the last slug used.
     */
    fun notifyPodcast(slug: String) : LiveData<Resource<Any>> {
        notifyUnNotifyPodcastSlug = slug
        return userRepository.notifyNewEpisode(slug)
    }

    fun unNotifyPodcast(slug: String) : LiveData<Resource<Any>> {
        notifyUnNotifyPodcastSlug = slug
        return userRepository.unNotifyNewEpisode(slug)
    }

    private fun prepareListDataQuestionNDetail(
        publisher: Publisher?,
        questions: List<Question>?,
    ) : ArrayList<CombinePublisherDetailItem> {
        val list = ArrayList<CombinePublisherDetailItem>()
        // Stored so later rebuilds can reuse the publisher and questions without fetching again.
        this.publisher = publisher
        questionsList = questions
        // itemId goes up by one per added row. With questions and some articles the
        // ids are header 0, category 1, playlist 2, search 3, articles 4, and load-more 5 if
        // shown. Without questions they are header 0, search 1, articles 2.
        var itemId = 0L
        //Add Header Into List
        list.add(CombinePublisherDetailItem(itemId, PublisherDetailItemType.HEADER_TYPE, headerItem = publisher?.copy()))
        itemId++
        //Add Question List on Same Source
        if(!questions.isNullOrEmpty()) {
            list.add(CombinePublisherDetailItem(itemId, PublisherDetailItemType.CATEGORY_TYPE, questionsTitle = getQuestionCategoryTitle(publisher)))
            itemId++
            list.add(CombinePublisherDetailItem(itemId, PublisherDetailItemType.PLAYLIST_TYPE, questions = questions.toList()))
            itemId++
        }
        list.add(CombinePublisherDetailItem(itemId, PublisherDetailItemType.SEARCH_TYPE, searchText = ""))
        itemId++
        //Add Article Into List
        val articles = publisher?.articles ?: arrayListOf()
        // Articles are grouped by year and then flattened, so they are ordered by the year each
        // first appears. For years 2023, 2022, 2023, the order becomes a1, a3, a2.
        val setArticleList = articleDateWise(articles as ArrayList<Article>).entries
        // The map is empty only when there are no articles, so this row and the article row never
        // appear together.
        if(setArticleList.size == 0) {
            list.add(CombinePublisherDetailItem(itemId, PublisherDetailItemType.NO_RESULT_FOUND_TYPE))
            itemId++
        }
        val listOfArticle = arrayListOf<Article>()

        for (elem in setArticleList) {
            listOfArticle.addAll(elem.value)
        }
        if(listOfArticle.size > 0) {
            list.add(CombinePublisherDetailItem(itemId, PublisherDetailItemType.ARTICLE_TYPE, articles = listOfArticle))
            itemId++
        }
        // Six articles add the load-more row, but five do not. itemId is not increased because
        // this is always the last row.
        if(listOfArticle.size > 5  && showLoadMoreArticle) {
            list.add(CombinePublisherDetailItem(itemId, PublisherDetailItemType.LOAD_MORE_TYPE, loadMoreText = viewAllArticle))
        }
        return list
    }

    /**
     * A LinkedHashMap is returned through the HashMap type, so insertion order by first seen year
     * is kept. Articles with no pubDate are formatted from 0.
     */
    private fun articleDateWise(articles: ArrayList<Article>?): HashMap<String, ArrayList<Article>> {
        val setArticleList : LinkedHashMap<String, ArrayList<Article>> = linkedMapOf()

        articles?.forEach {
            val date = Utility.convertLongToDateString(it.pubDate?: 0, "yyyy")

            if (!setArticleList.containsKey(date)) {
                // add it to the Map first
                val list= arrayListOf<Article>()
                list.add(it)

                setArticleList[date] = list
            } else {
                // add it into existing list
                setArticleList[date]?.add(it)
            }
        }
        return setArticleList
    }

    private fun getQuestionCategoryTitle(publisher: Publisher?): String {
        // A null publisher or title gives "Harklists featuring Publisher".
        return String.format(featuringHarklistTitle, publisher?.title ?: "Publisher")
    }

    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        if(updateUiData != null) {
            when(updateUiData.state) {
                UpdateUiStatus.QUESTION_TYPE -> {
                    // Rebuilding with searchString keeps the current article filter across
                    // question updates.
                    questionsList = matchQuestionFromQuestionList(questionsList, updateUiData.question)
                    // Skipped until publisher has been set by an earlier successful load.
                    publisher?.let { prepareListOnDefaultDispatcher(it, questionsList, searchString) }
                    Timber.i("onUpdateUiDataChange Question Updated")
                }
                UpdateUiStatus.QUESTION_DELETE_TYPE -> {
                    // toMutableList returns an ArrayList, so this check fails only when
                    // questionsList is null. In that case nothing is removed. remove drops the
                    // first question equal to the deleted one.
                    if(questionsList?.toMutableList() is ArrayList<*>) {
                        val list1: ArrayList<Question> = questionsList?.toMutableList() as ArrayList<Question>
                        list1.remove(updateUiData.question)

                        questionsList = list1
                    }
                    publisher?.let { prepareListOnDefaultDispatcher(it, questionsList, searchString) }
                    Timber.i("onUpdateUiDataChange Question Updated")
                }
                UpdateUiStatus.BOOKMARK_LIKE_QUESTION -> {
                    // The flag is flipped so every event sets a value different from the last, and
                    // observers see each refresh.
                    tempVarForRefreshHarklist = !tempVarForRefreshHarklist
                    _refreshHarklistLiveData.value = tempVarForRefreshHarklist
                }
                UpdateUiStatus.BOOKMARK_LIKE_ANSWER -> {
                    tempVarForRefreshClip = !tempVarForRefreshClip
                    _refreshClipLiveData.value = tempVarForRefreshClip
                }
                UpdateUiStatus.BOOKMARK_LIKE_ARTICLE, UpdateUiStatus.ARTICLE_PROGRESS_UPDATE-> {
                    tempVarForRefreshArticle = !tempVarForRefreshArticle
                    _refreshArticleLiveData.value = tempVarForRefreshArticle
                }
                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                }
                UpdateUiStatus.CLIP_EDIT_TYPE -> {
                    Timber.i("onUpdateUiDataChange CLIP_TYPE")
                }
                UpdateUiStatus.NEW_CLIP_ADDED -> {
                    // Every question whose _id equals the clip's question id gets one more answer.
                    // The list is rebuilt only when there are questions.
                    if(questionsList != null && questionsList!!.isNotEmpty()) {
                        for(i in 0 until questionsList!!.size) {
                            // When the clip or its question is null, the right side is null, so a
                            // question with a null _id would match.
                            if(questionsList?.get(i)?._id == updateUiData.clip?.question?._id) {
                                questionsList?.get(i)?.answerCount = (questionsList?.get(i)?.answerCount?:0) + 1
                            }
                        }
                        publisher?.let { prepareListOnDefaultDispatcher(it, questionsList, searchString) }
                    }

                    Timber.i("onUpdateUiDataChange NEW CLIP ADDED")
                }
                UpdateUiStatus.DOWNLOAD_HARKLIST -> {
                    updateForHarklistDownload()
                }
                UpdateUiStatus.DOWNLOAD_EPISODE, UpdateUiStatus.UPDATE_DOWNLOAD_SCREEN -> {
                    updateForDownload()
                }
                else -> {}
            }
        }
    }

    fun refreshDataForViewAll() {
        refreshDataForLoginChange()
    }

    fun searchArticleText(string: String) {
        // searchString is updated inside the background build. A second call with the same text
        // made before that build runs can therefore start another rebuild.
        if(searchString != string) {
            // This requires that a build has already set publisher; before that the !! throws.
            prepareListOnDefaultDispatcher(publisher!!, questionsList, string)
        }
    }

    private fun prepareListOnDefaultDispatcher(publisher: Publisher, questionsList: List<Question>?, searchText: String) {
        // The build itself has no suspension points, so a cancelled job may still finish building
        // and write the shared fields. It is then stopped at the lock or at the cancellable switch
        // to Main, so its list is not posted.
        prepareListJob?.cancel()
        prepareListJob = viewModelScope.launch(Dispatchers.Default) {
            prepareListMutex.withLock {
                val list = prepareListDataQuestionNDetailWithFilter(publisher, questionsList, searchText)

                withContext(Dispatchers.Main) {
                    // LiveData.value must be set on the main thread.
                    _combineListLiveData.value = list
                }
            }
        }
    }

    private fun prepareListDataQuestionNDetailWithFilter(
        publisher: Publisher,
        questions: List<Question>?,
        searchText: String
    )  : ArrayList<CombinePublisherDetailItem> {
        val list = ArrayList<CombinePublisherDetailItem>()
        this.publisher = publisher
        questionsList = questions
        // Stored so question-driven and login-driven rebuilds keep the same filter.
        searchString = searchText
        var itemId = 0L
        //Add Header Into List
        list.add(CombinePublisherDetailItem(itemId, PublisherDetailItemType.HEADER_TYPE, headerItem = publisher.copy()))
        itemId++
        //Add Question List on Same Source
        if(!questions.isNullOrEmpty()) {
            list.add(CombinePublisherDetailItem(itemId, PublisherDetailItemType.CATEGORY_TYPE, questionsTitle = getQuestionCategoryTitle(this.publisher)))
            itemId++
            list.add(CombinePublisherDetailItem(itemId, PublisherDetailItemType.PLAYLIST_TYPE, questions = questions.toList()))
            itemId++
        }
        list.add(CombinePublisherDetailItem(itemId, PublisherDetailItemType.SEARCH_TYPE, searchText = searchText))
        itemId++
        //Add Article Into List
        val articles = this.publisher?.articles
        // Filtering happens before grouping. Empty search text keeps every article whose title or
        // description is non-null, because contains("") is true.
        val setArticleList = articleDateWise(filterArticles(searchText, articles)).entries
        if(setArticleList.size == 0) {
            list.add(CombinePublisherDetailItem(itemId, PublisherDetailItemType.NO_RESULT_FOUND_TYPE))
            itemId++
        }
        val listOfArticle = arrayListOf<Article>()
        for (elem in setArticleList) {
            listOfArticle.addAll(elem.value)
        }

        if(listOfArticle.size > 0) {
            list.add(CombinePublisherDetailItem(itemId, PublisherDetailItemType.ARTICLE_TYPE, articles = listOfArticle))
            itemId++
        }

        if(listOfArticle.size > 5 && showLoadMoreArticle) {
            list.add(CombinePublisherDetailItem(itemId, PublisherDetailItemType.LOAD_MORE_TYPE, loadMoreText = viewAllArticle))
        }

        // This runs on every rebuild, including question and login triggered ones, with whatever
        // search text is current.
        Utility.searchEvent("view_search_results", searchText, "publisher")
        return list
    }

    /**
     * Matching ignores case and checks the title first, then the description, so each article is
     * added at most once.
     */
    private fun filterArticles(searchText: String, articles: List<Article>?): ArrayList<Article> {
        val listOfArticles = arrayListOf<Article>()
        articles?.forEach{
            if(it.title?.contains(searchText, true) == true) {
                listOfArticles.add(it)
            } else if(it.description?.contains(searchText, true) == true) {
                listOfArticles.add(it)
            }
        }

        return listOfArticles
    }

    fun refreshDataForLoginChange() {
        // Does nothing until a build has set publisher.
        publisher?.let { prepareListOnDefaultDispatcher(it, questionsList, searchString) }
    }

    /**
     * Both the detail request and the question request are added as sources here. MediatorLiveData
     * runs their callbacks only while loaderState has an active observer.
     */
    val loaderState : MediatorLiveData<LoaderState> = MediatorLiveData()

    /**
     * Returns the stored publisher's unfiltered articles, or null before the first build.
     */
    fun getAllArticles() = publisher?.articles
}

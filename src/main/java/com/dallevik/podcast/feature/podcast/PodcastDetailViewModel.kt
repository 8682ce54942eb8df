/*
 * Loads a podcast's detail by href or by slug, then loads its related questions, either by the
 * podcaster uids or by the same href or slug. It merges both into one flat list of typed rows that
 * is posted to combineListLiveData. Each repository LiveData is attached to loaderState, which
 * turns LOADING, SUCCESS and ERROR into show or hide loader states. The list builder caches the
 * detail, the questions and the search text in fields. Search, sorting, pagination and UI-update
 * events reuse that cache, so they depend on a first successful build having set podcastDetail.
 * Rebuilds run on the Default dispatcher, and each new rebuild cancels and waits for the previous
 * one before it posts.
 */
package com.dallevik.podcast.feature.podcast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.home.models.ItemType
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.DetailRepository
import com.dallevik.podcast.networkmodule.network.QuestionRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.PodcastDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.util.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PodcastDetailViewModel constructor(
    private val detailRepository: DetailRepository,
    private val questionRepository: QuestionRepository,
    private val userRepository: UserRepository,
    bookmarkRepository : BookmarkRepository
):  BaseViewModel(bookmarkRepository) {

    /**
     * Set by the list builder on every build, and read by every later rebuild; it stays null until
     * a first detail has been built.
     */
    var podcastDetail : PodcastDetail? = null
    /**
     * Questions from the last build; NEW_CLIP_ADDED changes the Question objects in place, and the
     * two QUESTION events replace the list.
     */
    private var questionsList: List<Question>? = null

    private val _detailLiveData = MutableLiveData<PodcastDetail>()
    val detailLiveData: LiveData<PodcastDetail> = _detailLiveData

    /**
     * Copied into the SEARCH_TYPE row so that a rebuilt list keeps the text the user typed.
     */
    var currentSearchTextInEditText: String = ""
    /**
     * Filter applied by the last build; searchPodcastText compares against it to skip a rebuild
     * for the same text.
     */
    private var searchString = ""
    private val harklistTitle = "Harklists by this Podcaster"
    private val featuringHarklistTitle = "Harklists featuring this podcast"
    private val viewAllEpisodes = "View All Episodes"

    private val _combineListLiveData = MutableLiveData<ArrayList<CombinePodcastDetailItem>>()
    val combineListLiveData: LiveData<ArrayList<CombinePodcastDetailItem>> = _combineListLiveData

    /**
     * Threshold for the load-more row: it starts at 15, grows by limit in updateFromValue, and
     * resetPagination sets it back to 15. With 20 filtered episodes and from at 15 the row is
     * added; after one updateFromValue from is 30 and the row is dropped.
     */
    private var from =15
    private val limit = 15

    private val _podcastDetailLiveData = MutableLiveData<PodcastDetail>()
    val podcastDetailLiveData: LiveData<PodcastDetail> = _podcastDetailLiveData

    private val _podcastDetailFailedLiveData = MutableLiveData<StateEvent<String>>()
    val podcastDetailFailedLiveData: LiveData<StateEvent<String>> = _podcastDetailFailedLiveData

    var href = ""
    private var podcastSlug = ""
    /**
     * Hold the href or slug of the most recent follow, unfollow or share call and of the most
     * recent notify or unnotify call; each is set before the repository LiveData is returned.
     */
    var subsUnsubsPodcastHref = ""
    var notifyUnNotifyPodcastSlug = ""
    /**
     * When true, more than 5 episodes add a VIEW_ALL row; when false, more than from episodes add
     * a load-more row instead.
     */
    var showViewAllEpisodeButton = true

    /**
     * MediatorLiveData only observes its sources while it has an active observer, so the fetches
     * added below run only while something observes loaderState.
     */
    val loaderState = MediatorLiveData<LoaderState>()

    /**
     * Set by fetchMoreEpisode and cleared on the main thread once the rebuilt list is posted.
     */
    var isLoadingEpisode: Boolean = false
    private var rebuildJob: Job? = null

    /**
     * When true, the episode order from the repository is reversed.
     */
    var ascSort = false
    var sendScreenEventFromPodcastObserver = false
    var subscribeAfterLogin = false

    fun getPodcastDetail(href: String)
    {
        // Blank input, or the same href as the last request, returns at once, so repeated calls do
        // not fetch again.
        if(href.isBlank() || this.href == href)
        {
            return
        }
        this.href = href
        Timber.i("PodcastDetail Api called href is: $href")

        loaderState.addSource(detailRepository.fetchPodcastDetail(href = href)) {
            when (it.status) {
                Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                Status.SUCCESS -> {
                    if (it.data != null) {
                        _podcastDetailLiveData.value = it.data!!

                        // With podcaster uids, questions are fetched by those uids. Otherwise the
                        // detail is also posted to detailLiveData and questions are fetched by
                        // href. detailLiveData is set only on this second path.
                        if (!it.data?.podcasterUids.isNullOrEmpty()) {
                            fetchQuestionList(it.data)
                        } else {
                            _detailLiveData.value = it.data!!
                            fetchQuestionListFromHref(it.data!!, href)
                        }
                    } else {
                        loaderState.value = LoaderState.HIDE_LOADING
                    }
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // Wrapped in StateEvent with a fallback message when the repository gives
                    // none.
                    _podcastDetailFailedLiveData.value =
                        StateEvent(it.message ?: "Sorry, we're having trouble! Please try again.")
                }
                else ->{}
            }
        }
    }

    /**
     * Same flow as getPodcastDetail, but keyed and guarded by slug; the slug guard is separate
     * from the href guard.
     */
    fun getPodcastDetailFromPodcastSlug(podcastSlug: String)
    {
        if(podcastSlug.isBlank() || this.podcastSlug == podcastSlug)
        {
            return
        }

        this.podcastSlug = podcastSlug
        Timber.i("PodcastDetail Api called href is: $podcastSlug")
        loaderState.addSource(detailRepository.fetchPodcastDetailFromPodcastSlug(podcastSlug = this.podcastSlug)) {
            when (it.status) {
                Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                Status.SUCCESS -> {
                    if (it.data != null) {
                        _podcastDetailLiveData.value = it.data!!

                        if (!it.data?.podcasterUids.isNullOrEmpty()) {
                            fetchQuestionList(it.data)
                        } else {
                            _detailLiveData.value = it.data!!
                            // Passing the slug makes fetchQuestionListFromHref choose the slug
                            // endpoint.
                            fetchQuestionListFromHref(it.data!!, podcastSlug = this.podcastSlug)
                        }
                    } else {
                        loaderState.value = LoaderState.HIDE_LOADING
                    }
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _podcastDetailFailedLiveData.value =
                        StateEvent(it.message ?: "Sorry, we're having trouble! Please try again.")
                }
                else ->{}
            }
        }
    }

    private fun fetchQuestionList(detail: PodcastDetail?){

        // Uids are joined with commas, for example ["a","b"] becomes "a,b"; with no uids nothing
        // is fetched and the loader is left as it was.
        val testString = detail?.podcasterUids?.joinToString(",")

        Timber.i("testString11: $testString")
        if(testString.isNullOrBlank()){
            return
        }

        loaderState.addSource(questionRepository.fetchUserHarklist(testString)){
            when(it.status){
                Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                Status.SUCCESS -> {
                    // The builder is a suspend function, so it runs in a coroutine. On ERROR the
                    // list is built with no questions, so the header, search and episode rows
                    // still appear.
                    viewModelScope.launch(Dispatchers.Main) {
                        val list = prepareListDataQuestionNDetailWithFilter(detail!!, it.data, searchString, ascSort)
                        _combineListLiveData.value = list
                        loaderState.value = LoaderState.HIDE_LOADING
                    }
                }
                Status.ERROR -> {
                    viewModelScope.launch(Dispatchers.Main) {
                        val list = prepareListDataQuestionNDetailWithFilter(detail!!, null, searchString, ascSort)
                        _combineListLiveData.value = list
                        loaderState.value = LoaderState.HIDE_LOADING
                    }
                }
                else ->{}
            }
        }
    }

    private fun fetchQuestionListFromHref(detail: PodcastDetail?, href: String? = null, podcastSlug: String? = null){


        // A non-blank slug takes priority; otherwise the href is used, as an empty string when it
        // is null.
        val questionRepo =  if(!podcastSlug.isNullOrBlank()) questionRepository.fetchQuestionsFromPodcastSlug(podcastSlug=podcastSlug)
        else questionRepository.fetchQuestionsFromHref(href = href ?: "")

        loaderState.addSource(questionRepo){
            when(it.status){
                Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                Status.SUCCESS -> {
                    viewModelScope.launch(Dispatchers.Main) {
                        // Without a detail no list is built, and only the loader is hidden.
                        if(detail!=null) {
                            val list = prepareListDataQuestionNDetailWithFilter(
                                detail,
                                it.data,
                                searchString,
                                ascSort
                            )
                            _combineListLiveData.value = list
                        }
                        loaderState.value = LoaderState.HIDE_LOADING
                    }
                }
                Status.ERROR -> {
                    viewModelScope.launch(Dispatchers.Main) {
                        if(detail!=null) {
                            val list =
                                prepareListDataQuestionNDetailWithFilter(detail, null, searchString, ascSort)
                            _combineListLiveData.value = list
                        }
                        loaderState.value = LoaderState.HIDE_LOADING
                    }
                }
                else ->{}
            }
        }
    }

    /**
     * The repository LiveData is returned directly; nothing here observes it, so the caller's
     * observer drives the request.
     */
    fun followPodcast(href: String, shareEmail: Boolean) : LiveData<Resource<Any>> {
        subsUnsubsPodcastHref = href
        return userRepository.followPodcast(href, shareEmail)
    }

    fun unfollowPodcast(href: String, shareEmail: Boolean) : LiveData<Resource<Any>> {
        subsUnsubsPodcastHref = href
        return userRepository.unfollowPodcast(href, shareEmail)
    }

    fun notifyPodcast(slug: String) : LiveData<Resource<Any>> {
        notifyUnNotifyPodcastSlug = slug
        return userRepository.notifyNewEpisode(slug)
    }

    fun unNotifyPodcast(slug: String) : LiveData<Resource<Any>> {
        notifyUnNotifyPodcastSlug = slug
        return userRepository.unNotifyNewEpisode(slug)
    }

    fun shareEmailWithPodcaster(href: String) : LiveData<Resource<Any>> {
        subsUnsubsPodcastHref = href
        return userRepository.shareEmail(href)
    }

    /**
     * Row ids are numbered from 0 in the order rows are added. With questions, 8 matching episodes
     * and showViewAllEpisodeButton true the rows are: header 0, category 1, playlist 2, search 3,
     * episodes 4, view all 5. The cached fields are written from the Default dispatcher.
     */
    internal suspend fun prepareListDataQuestionNDetailWithFilter(
        detail: PodcastDetail,
        questions: List<Question>?, name: String, ascSort: Boolean
    ): ArrayList<CombinePodcastDetailItem> {
        return withContext(Dispatchers.Default) {

            val list = ArrayList<CombinePodcastDetailItem>()
            podcastDetail = detail
            questionsList = questions
            searchString = name

            // The header gets a copy whose href is never null.
            list.add(CombinePodcastDetailItem(0, ItemType.HEADER_TYPE, headerItem = detail.copy(href = detail.href?:"")))
            var count = 1
            if (questions != null && questions.isNotEmpty()) {
                // The category and playlist rows are added only when there is at least one
                // question.
                list.add(CombinePodcastDetailItem(count++.toLong(), ItemType.CATEGORY_TYPE, questionsTitle = getQuestionCategoryTitle()))
                list.add(CombinePodcastDetailItem(count++.toLong(), ItemType.PLAYLIST_TYPE, questions = questions.toList()))
            }

            // The search row is always present, even when nothing matches.
            list.add(CombinePodcastDetailItem(count++.toLong(), ItemType.SEARCH_TYPE, searchText = currentSearchTextInEditText))

            val episodes = getAllEpisodeWithDateSorting(podcastDetail?.podcasts, ascSort)
            // Episodes are filtered by the search text and then grouped by year. Flattening the
            // groups below puts same-year episodes together, in the order their years first
            // appear. For years 2021, 2020, 2021 the order becomes e1, e3, e2.
            val dateWiseList = podcastDateWise(filterPodcast(name, episodes)).entries

            // An empty grouping means the filter matched no episode, so a single no-result row
            // stands in for the episode rows.
            if(dateWiseList.size==0){
                list.add(CombinePodcastDetailItem(count++.toLong(), ItemType.NO_RESULT_FOUND_TYPE))
            }

            val episodeDetailList = arrayListOf<EpisodeDetail>()
            for (data in dateWiseList) {
                episodeDetailList.addAll(data.value)
            }
            if(episodeDetailList.size > 0) {
                Timber.i("episodeDetailList size =${episodeDetailList.size}")
                list.add(
                    CombinePodcastDetailItem(
                        count++.toLong(),
                        ItemType.PODCAST_TYPE,
                        podcasts = episodeDetailList
                    )
                )
            }


            if(episodeDetailList.size>5 && showViewAllEpisodeButton){
                list.add(CombinePodcastDetailItem(count++.toLong(), ItemType.VIEW_ALL_EPISODE_TYPE, loadMoreText = viewAllEpisodes))
            }
            // Compares the filtered count against from, not against the rows shown; it applies
            // only in the mode without the view-all button.
            if(episodeDetailList.size > from && !showViewAllEpisodeButton)
                list.add(CombinePodcastDetailItem(count++.toLong(), ItemType.EPISODE_LOAD_MORE_TYPE, loadMoreText = "Loading..."))


            // Sends the analytics event on every build, including sort, pagination and refresh
            // rebuilds.
            Utility.searchEvent("view_search_results", searchString = name, selectedTab = "podcast")
            list
        }
    }

    private fun getAllEpisodeWithDateSorting(
        podcasts: List<EpisodeDetail>?,
        ascSort: Boolean
    ) :  List<EpisodeDetail>{
        // Null and empty input both give an empty list; otherwise the list is reversed when
        // ascSort is true and kept as is when it is false.
        return if (ascSort) {
            podcasts?.let {
                if (it.isNotEmpty())
                    podcasts.reversed()
                else
                    emptyList()
            } ?: emptyList()
        } else {
            podcasts?.let {
                if (it.isNotEmpty())
                    podcasts
                else
                    emptyList()
            } ?: emptyList()
        }
    }

    private fun getQuestionCategoryTitle(): String {
        // Reads the uids from podcastDetailLiveData, not from the detail passed to the builder.
        // With no uids the "featuring" title is used.
        return if(podcastDetailLiveData.value?.podcasterUids.isNullOrEmpty())
            featuringHarklistTitle
        else
            harklistTitle
    }

    fun searchPodcastText(string: String){
        // Identical text is ignored. New text resets pagination to 15 before the rebuild, and it
        // needs podcastDetail to be set.
        if(searchString==string)
        {
            return
        }
        resetPagination()
       prepareListOnDefaultDispatcher(podcastDetail!!, questionsList, string, ascSort)
    }

    fun fetchMoreEpisode(){
        // Rebuilds with the current from; the threshold itself only moves in updateFromValue.
        isLoadingEpisode = true
        prepareListOnDefaultDispatcher(podcastDetail!!, questionsList, searchString, ascSort)
    }

    fun updateSorting(sort: Boolean){
        // Acts only when the requested value equals the current ascSort, and then stores its
        // opposite. With ascSort false, updateSorting(false) sets it to true and rebuilds, while
        // updateSorting(true) does nothing.
        if(ascSort==sort){
            resetPagination()
            ascSort = !sort
            prepareListOnDefaultDispatcher(podcastDetail!!, questionsList, searchString, ascSort)
        }
    }
    fun updateFromValue(){
        // Each call adds 15: 15, 30, 45.
        from+=limit
        Timber.i("showing Episode count $from")
    }

    fun getFromValue():Int{
        return from
    }

    fun resetPagination(){
        from = 15
    }

    private fun prepareListOnDefaultDispatcher(podcastDetail: PodcastDetail, questionsList: List<Question>?, string: String, ascSort: Boolean) {
        // The new job cancels and joins the previous one before building. An older rebuild
        // therefore either posts before the newer job starts building, or is cancelled at
        // withContext and never posts.
        val previous = rebuildJob
        rebuildJob = viewModelScope.launch(Dispatchers.Default) {
            previous?.cancelAndJoin()
            val list = prepareListDataQuestionNDetailWithFilter(podcastDetail, questionsList, string, ascSort)
            withContext(Dispatchers.Main) {
                isLoadingEpisode = false
                _combineListLiveData.value = list
            }
        }
    }

    /**
     * Case-insensitive match on title, then name, then description; each episode is added at most
     * once. An empty text matches every episode that has any of these fields set.
     */
    private fun filterPodcast(
        text: String,
        podcastDataList: List<EpisodeDetail>?
    ): ArrayList<EpisodeDetail> {
        val filterList = arrayListOf<EpisodeDetail>()
        podcastDataList?.let {
            for (item in podcastDataList) {
                if (item.title?.contains(text, true) == true) {
                    filterList.add(item)
                } else if (item.name?.contains(text, true) == true) {
                    filterList.add(item)
                } else if (item.description?.contains(text, true) == true) {
                    filterList.add(item)
                }
            }
        }
        return filterList
    }

    // Groups episodes by publication year, keeping the order in which years first appear
    private fun podcastDateWise(episodeList : ArrayList<EpisodeDetail>?): HashMap<String, ArrayList<EpisodeDetail>> {
        // A LinkedHashMap keeps the years in first-seen order, even though the return type is
        // HashMap; the keys are pubDate formatted as "yyyy".
        val podcastDateWiseList = LinkedHashMap<String, ArrayList<EpisodeDetail>>()
        episodeList?.let{
            for (episode in it) {
                val dateString = Utility.convertLongToDateString(episode.pubDate, "yyyy")

                if (!podcastDateWiseList.containsKey(dateString)) {
                    val arrayList = ArrayList<EpisodeDetail>()
                    arrayList.add(episode)
                    podcastDateWiseList[dateString] = arrayList
                } else {
                    podcastDateWiseList[dateString]?.add(episode)
                }
            }
        }
        return podcastDateWiseList
    }

    /**
     * Returns all episodes in the current sort order, with no search filter.
     */
    fun getAllEpisode(): List<EpisodeDetail> {
        return getAllEpisodeWithDateSorting(podcastDetail?.podcasts, ascSort)
    }

    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        if(updateUiData!=null){
            when(updateUiData.state) {
                UpdateUiStatus.CLIP_EDIT_TYPE -> {
                    Timber.i("onUpdateUiDataChange CLIP_TYPE")
                }
                UpdateUiStatus.NEW_CLIP_ADDED -> {
                    // Adds one to answerCount of every cached question whose id matches the clip's
                    // question; a null count becomes 1. The Question objects are changed in place,
                    // and the rebuild then shows the new counts.
                    if (!questionsList.isNullOrEmpty()) {
                        val size1 = questionsList?.size ?: 0
                        for (i in 0 until size1) {
                            val questionId = questionsList?.get(i)?._id
                            val questionClipId = updateUiData.clip?.question?._id
                            if (questionId == questionClipId) {
                                questionsList?.get(i)?.answerCount = (questionsList?.get(i)?.answerCount
                                    ?: 0) + 1
                            }
                        }
                        prepareListOnDefaultDispatcher(podcastDetail!!, questionsList, searchString, ascSort)
                    }
                    Timber.i("onUpdateUiDataChange NEW CLIP ADDED")
                }
                UpdateUiStatus.QUESTION_TYPE -> {
                    // The result of matchQuestionFromQuestionList replaces the cached list; the
                    // rebuild runs only when a detail exists.
                    questionsList = matchQuestionFromQuestionList(questions = questionsList, question = updateUiData.question)
                    podcastDetail?.let { prepareListOnDefaultDispatcher(it, questionsList, searchString, ascSort) }
                    Timber.i("onUpdateUiDataChange Question Updated")
                }
                UpdateUiStatus.QUESTION_DELETE_TYPE -> {
                    // Removes the question by equality from a copy of the cached list, then
                    // rebuilds with that copy.
                    questionsList = questionsList?.toMutableList()?.also {
                        it.remove(updateUiData.question)
                    }
                    podcastDetail?.let { prepareListOnDefaultDispatcher(it, questionsList, searchString, ascSort) }
                    Timber.i("onUpdateUiDataChange Question Updated")
                }
                UpdateUiStatus.EPISODE_PROGRESS_UPDATE->{
                    // Flipping the flag gives each refresh a value different from the last one;
                    // the same pattern is used for the episode, harklist and clip refreshes below.
                    tempVarForRefresh = !tempVarForRefresh
                    _refreshLiveData.value = tempVarForRefresh
                }
                UpdateUiStatus.BOOKMARK_LIKE_EPISODE->{
                    tempVarForRefreshEpisode = !tempVarForRefreshEpisode
                    _refreshEpisodeLiveData.value = tempVarForRefreshEpisode
                }

                UpdateUiStatus.BOOKMARK_LIKE_QUESTION->{
                    tempVarForRefreshHarklist = !tempVarForRefreshHarklist
                    _refreshHarklistLiveData.value = tempVarForRefreshHarklist
                }
                UpdateUiStatus.BOOKMARK_LIKE_ANSWER->{
                    tempVarForRefreshClip = !tempVarForRefreshClip
                    _refreshClipLiveData.value = tempVarForRefreshClip
                }
                UpdateUiStatus.DOWNLOAD_EPISODE, UpdateUiStatus.UPDATE_DOWNLOAD_SCREEN -> {
                    updateForDownload()
                    Timber.i("downloadInfo----- refresh UpdateUiStatus.DOWNLOAD_EPISODE")
                }
                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                }
                UpdateUiStatus.DOWNLOAD_HARKLIST -> {
                    updateForHarklistDownload()
                }
                else ->{}
            }
        }
    }

    /**
     * Performs the same rebuild from cached state as refreshDataForLoginChange.
     */
    fun refreshDataForViewAll(){
        refreshDataForLoginChange()
    }

    fun refreshDataForLoginChange(){
        // Rebuilds from the cached detail, questions, search text and sort order; this needs
        // podcastDetail to be set.
        prepareListOnDefaultDispatcher(podcastDetail!!, questionsList, searchString, ascSort)
    }

    fun setShowViewAllButton(loadMore: Boolean) {
        // Takes effect at the next rebuild; the list already posted is not changed.
        showViewAllEpisodeButton = loadMore
    }
}

/*
 * Backs the search and explore screen: each fetch attaches a status-wrapped LiveData from the
 * repository to a MediatorLiveData, which maps LOADING, ERROR and SUCCESS onto a loader state and
 * publishes the data through private mutable LiveData exposed read-only. A successful tag fetch
 * leads straight into a tag search: a synthetic tag with id 0 covering every tag id is prepended,
 * selected, and searched. The latest search result is kept in combineList, so delete events from
 * onUpdateUiDataChange can remove a clip or question from it on a background dispatcher and
 * publish a fresh copy on the main thread. The other update events only flip boolean flags from
 * the base class so observers refresh.
 */
package com.dallevik.podcast.feature.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.SearchRepository
import com.dallevik.podcast.networkmodule.network.responses.CombineExploreItem
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.Suggestion
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.util.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The bookmark repository is only handed to the base class; every fetch made here goes through
 * searchRepo.
 */
class SearchViewModel(private val searchRepo: SearchRepository,
                      bookmarkRepository: BookmarkRepository
) : BaseViewModel(bookmarkRepository) {
    private val _suggestionLiveData: MutableLiveData<List<Suggestion>> = MutableLiveData()
    val suggestionLiveData: LiveData<List<Suggestion>> get() = _suggestionLiveData

    /**
     * Within this class only getSuggestions drives this state; tag fetches and tag searches report
     * through customLoaderState instead.
     */
    val loaderState = MediatorLiveData<LoaderState>()
    var currentScreenType = ExploreScreenType.Explore
    private val _customLoaderState = MediatorLiveData<LoaderState>()
    val customLoaderState: LiveData<LoaderState> get() = _customLoaderState
    private val _tagsLiveData: MutableLiveData<List<TagItem>> = MutableLiveData()
    val tagsLiveData: LiveData<List<TagItem>> get() = _tagsLiveData
    internal val _combineExploreItemLiveData: MutableLiveData<List<CombineExploreItem>> = MutableLiveData()
    val combineExploreItemLiveData: LiveData<List<CombineExploreItem>> get() = _combineExploreItemLiveData

    enum class ExploreScreenType{
        Explore,Suggestion, Tab
    }

    fun getSuggestions() {
        // On SUCCESS with null data the loader still hides, and the suggestion list keeps its last
        // value.
        loaderState.addSource(searchRepo.fetchSearchSuggestion()) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    it.data?.let { suggestion ->
                        _suggestionLiveData.value = suggestion
                    }

                }
            }
        }
    }
    //Search Tags
    // flag for pull to refresh
    var pullToRefresh = false
    /**
     * The latest tag-search result as received, before copying; the delete handlers edit its items
     * in place and publish again from it.
     */
    private var combineList: List<CombineExploreItem>? = null
    var currentSelectedTag: TagItem? = null
    var isSuggestionSelected = false
    var apiAlreadyHit = false
    var isCreatedOnce = false
    /**
     * Set on each getTags call to the signed-in user's uid, or to an empty string when HarkClient
     * returns no user.
     */
    var calledUid = ""
    /**
     * Kept so the next request can detach it first, leaving only the newest request wired to
     * customLoaderState.
     */
    private var tagsSource: LiveData<*>? = null
    private var tagSearchSource: LiveData<*>? = null

    fun getTags(){
        val uid = HarkClient.getMeUser()?.uid ?: ""
        calledUid = uid
        // Detaching the old source stops a stale response from setting the loader or replacing the
        // tag list after a newer request has started.
        tagsSource?.let { _customLoaderState.removeSource(it) }
        val source = searchRepo.fetchUserTags()
        tagsSource = source
        _customLoaderState.addSource(source) {
            when (it.status) {
                Status.LOADING -> {
                    // During pull-to-refresh the spinner is not shown, but ERROR and SUCCESS still
                    // emit HIDE_LOADING.
                    if (!pullToRefresh) {
                        _customLoaderState.setValue(LoaderState.SHOW_LOADING)
                    }
                }
                Status.ERROR -> {
                    _customLoaderState.setValue(LoaderState.HIDE_LOADING)
                }
                Status.SUCCESS -> {
                    _customLoaderState.setValue(LoaderState.HIDE_LOADING)
                    val newTagList = ArrayList<TagItem>()

                    // Null or empty data publishes nothing and starts no search, so tagsLiveData
                    // keeps its previous list.
                    if (!it.data.isNullOrEmpty()) {
                        val harkListIdList = ArrayList<Int>()
                        // Names are title-cased in place on the response items, and each id is
                        // collected for the synthetic tag.
                        it.data!!.forEach { item ->
                            item.name = Utility.toTitleCase(item.name)!!
                            harkListIdList.add(item._id)
                        }

                        // synthetic "All" tag grouping every tag id
                        val tag = TagItem(_id = 0, name = "All", childTags = harkListIdList, isSelected = true)
                        // Example: tags with ids 5 and 9 give the list [All(0, childTags [5, 9]),
                        // 5, 9], and the search then runs with [5, 9].
                        newTagList.add(tag)
                        newTagList.addAll(it.data!!)

                        _tagsLiveData.setValue(newTagList)
                        // The tag must be set first, because searchViaTags reads
                        // currentSelectedTag.
                        setCurrentTag(tag)
                        searchViaTags()
                    }
                }
            }
        }
    }

    /**
     * Always returns a new list, empty for null or empty input, so each emission is a distinct
     * object even when its contents are unchanged.
     */
    internal fun prepareCombineList(combineList: List<CombineExploreItem>?): MutableList<CombineExploreItem> {
        val mutableList = mutableListOf<CombineExploreItem>()
        if(!combineList.isNullOrEmpty()){
            mutableList.addAll(combineList)
        }
        return mutableList
    }

    fun setCurrentTag(tag: TagItem){
        currentSelectedTag = tag
        refreshTag()
    }

    private fun getSearchByTags(list: List<Int>){
            // This works like the detaching in getTags: only the latest tag search can update the
            // loader and the results.
            tagSearchSource?.let { _customLoaderState.removeSource(it) }
            val source = searchRepo.searchViaTags(list)
            tagSearchSource = source
            _customLoaderState.addSource(source) {
                when (it.status) {
                    Status.LOADING -> {
                        if (!pullToRefresh) {
                            _customLoaderState.setValue(LoaderState.SHOW_LOADING)
                        }
                    }
                    Status.ERROR -> {
                        _customLoaderState.setValue(LoaderState.HIDE_LOADING)
                    }
                    Status.SUCCESS -> {
                        _customLoaderState.setValue(LoaderState.HIDE_LOADING)

                        // The raw list is kept for the delete handlers, while observers receive a
                        // copy.
                        combineList = it.data
                        _combineExploreItemLiveData.value = prepareCombineList(combineList)
                    }
                }

            }
    }

    /**
     * Empties the results and the tag list; currentSelectedTag and the attached sources are left
     * as they are.
     */
    fun clearData(){
        combineList = listOf()
        _combineExploreItemLiveData.value = combineList
        _tagsLiveData.value = listOf()
    }

    /**
     * Emits the current tag list again without changes so observers redraw it after the selection
     * changes; the isSelected flags on the items are not touched here.
     */
    private fun refreshTag(){
        _tagsLiveData.value = tagsLiveData.value
    }
    fun searchViaTags(){
        currentSelectedTag?.let {
            var requiredList = listOf<Int>()
            // Id 0 marks the synthetic tag from getTags, whose childTags hold every tag id; any
            // other tag is searched by its own id alone. A null selection or null childTags starts
            // no search.
            if (it._id != 0){
                requiredList = listOf(it._id)
                getSearchByTags(requiredList)
            }
            else{
                it.childTags?.let { listId -> getSearchByTags(listId) }
            }
        }
    }
    //Search Tags END

    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        // Null updates are ignored.
        if (updateUiData == null)
            return
        when (updateUiData.state) {
            UpdateUiStatus.EPISODE_PROGRESS_UPDATE -> {
                // Flipping the flag makes each posted value differ from the previous one, so every
                // event yields a change for observers.
                tempVarForRefresh = !tempVarForRefresh
                _refreshLiveData.value = tempVarForRefresh
            }
            UpdateUiStatus.BOOKMARK_LIKE_EPISODE -> {
                tempVarForRefreshEpisode = !tempVarForRefreshEpisode
                _refreshEpisodeLiveData.value = tempVarForRefreshEpisode
            }
            UpdateUiStatus.BOOKMARK_LIKE_ARTICLE, UpdateUiStatus.ARTICLE_PROGRESS_UPDATE -> {
                tempVarForRefreshArticle = !tempVarForRefreshArticle
                _refreshArticleLiveData.value = tempVarForRefreshArticle
            }

            UpdateUiStatus.BOOKMARK_LIKE_QUESTION -> {
                tempVarForRefreshHarklist = !tempVarForRefreshHarklist
                _refreshHarklistLiveData.value = tempVarForRefreshHarklist

            }
            UpdateUiStatus.BOOKMARK_LIKE_ANSWER -> {
                tempVarForRefreshClip = !tempVarForRefreshClip
                _refreshClipLiveData.value = tempVarForRefreshClip

            }

            UpdateUiStatus.DOWNLOAD_HARKLIST -> {
                updateForHarklistDownload()
            }

            UpdateUiStatus.ANSWER_DELETE_TYPE -> {
                // The scan runs on Dispatchers.Default, but LiveData.value may only be set on the
                // main thread, so publishing switches to Dispatchers.Main.
                viewModelScope.launch(Dispatchers.Default) {
                    combineList?.takeIf { it.isNotEmpty() }?.let { collection ->
                        for (item in this@SearchViewModel.combineList ?: listOf()) {
                            // The first item whose answers list holds the clip is changed. The
                            // clip is removed from a copy of that list, and the scan ends there.
                            item.answers?.takeIf { it.isNotEmpty() }?.let { coll ->
                                val remaining = coll.toMutableList()
                                // remove matches by equals and drops only the first equal entry.
                                // An item without the clip is left untouched and the loop moves
                                // on; if no item holds the clip, nothing is published.
                                if (remaining.remove(updateUiData.clip)) {
                                    item.answers = remaining
                                    withContext(Dispatchers.Main) {
                                        _combineExploreItemLiveData.value = prepareCombineList(combineList)
                                    }
                                    return@launch
                                }
                            }
                        }
                    }
                }
            }

            UpdateUiStatus.QUESTION_DELETE_TYPE -> {
                // Follows the same flow as ANSWER_DELETE_TYPE, but works on harklists and the
                // question carried by the update.
                viewModelScope.launch(Dispatchers.Default) {
                    combineList?.takeIf { it.isNotEmpty() }?.let { collection ->
                        for (item in this@SearchViewModel.combineList ?: listOf()) {
                            // The first item whose harklists list holds the question is changed. The
                            // question is removed from a copy of that list, and the scan ends
                            // there.
                            item.harklists?.takeIf { it.isNotEmpty() }?.let { coll ->
                                val remaining = coll.toMutableList()
                                if (remaining.remove(updateUiData.question)) {
                                    item.harklists = remaining
                                    withContext(Dispatchers.Main) {
                                        _combineExploreItemLiveData.value = prepareCombineList(combineList)
                                    }
                                    return@launch
                                }
                            }
                        }
                    }
                }
            }

            UpdateUiStatus.EMPTY_TYPE ->{
                // This case is only logged; no LiveData changes.
                Timber.i("onUpdateUiDataChange EMPTY_TYPE $this")
            }
            else -> {}
        }
    }
}

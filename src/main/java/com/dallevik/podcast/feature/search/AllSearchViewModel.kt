/*
 * Runs an "all" search through the search repository and publishes the results as a list of
 * combined explore items, along with a loader state. Callers set the term with changeSearchString
 * and then call getAllSearchData, which either publishes an empty list or attaches the
 * repository's LiveData to loaderState. The last results are kept in `list`. Later bookmark,
 * progress and delete events either flip refresh flags from the base class or edit that list in
 * place and publish it again.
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
import com.dallevik.podcast.networkmodule.network.SearchRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.CombineExploreItem
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.Suggestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AllSearchViewModel(
    private val searchRepo: SearchRepository,
    private val userRepository: UserRepository,
    private val bookmarkRepository: BookmarkRepository
) : BaseViewModel(bookmarkRepository) {

    /**
     * No method shown here reads or writes this; callers set and use it.
     */
    var suggestion: Suggestion? = null
    /**
     * Changed only through changedCurrentSearchText and compared with searchString by
     * isSamePreviousSearch.
     */
    var currentSearchText = ""
        private set
    /**
     * The term the next getAllSearchData call sends; an empty value means clear the results
     * instead of querying.
     */
    private var searchString = ""
    private val type = "all"
    /**
     * Set to true only on the empty-term branch of getAllSearchData.
     */
    val stopLoading = MutableLiveData<Boolean>()

    /**
     * Results from the last successful search; the delete handlers edit its items in place and
     * publish it again.
     */
    private var list: ArrayList<CombineExploreItem> = ArrayList()
    /**
     * Null until the first non-empty search; kept so the next search can detach it.
     */
    private var lastSearchSource: LiveData<*>? = null

    private val _combineExploreItemLiveData = MutableLiveData<List<CombineExploreItem>>()
    val combineExploreItemLiveData: LiveData<List<CombineExploreItem>> =
        _combineExploreItemLiveData

    /**
     * Carries both the loader signal and the subscription to the current search source.
     */
    val loaderState = MediatorLiveData<LoaderState>()
    /**
     * Reads searchString, so changeSearchString must come first. For example, with "" no request
     * is made: an empty list is published and stopLoading becomes true.
     */
    fun getAllSearchData() {
        Timber.i("All Api called $searchString")
        if (searchString.isEmpty()) {
            list.clear()
            stopLoading.value = true
            _combineExploreItemLiveData.value = prepareCombineList(list)
        } else {
            // The repository's results are forwarded only while loaderState has an active
            // observer, because MediatorLiveData listens to its sources only when it is active.
            // Each non-blank call replaces the previous source with a new one.
            lastSearchSource?.let { loaderState.removeSource(it) }
            val source = searchRepo.searchAllData(searchString)
            lastSearchSource = source
            loaderState.addSource(source) {
                when (it.status) {
                    Status.LOADING -> {
                        loaderState.value = LoaderState.SHOW_LOADING
                    }
                    Status.SUCCESS -> {
                        loaderState.value = LoaderState.HIDE_LOADING
                        // Data that is null or is not an ArrayList counts as no results, and an
                        // empty list is published.
                        if (it.data != null && it.data is ArrayList<*>) {
                            list = it.data as ArrayList<CombineExploreItem>
                            _combineExploreItemLiveData.value = prepareCombineList(list)
                        } else {
                            list = ArrayList()
                            _combineExploreItemLiveData.value = prepareCombineList(list)
                        }
                    }
                    // On error, list and the published results keep their previous values; only
                    // the loader is hidden.
                    Status.ERROR -> {
                        loaderState.value = LoaderState.HIDE_LOADING
                    }
                    else -> {}
                }

            }
        }
    }

    /**
     * Returns a new ArrayList on each call, so each publish hands observers a different object.
     * For example, [a, b] gives a new [a, b], and null or an empty list gives an empty list.
     */
    private fun prepareCombineList(combineList: List<CombineExploreItem>?): List<CombineExploreItem> {
        val list: ArrayList<CombineExploreItem> = arrayListOf()
        if (!combineList.isNullOrEmpty()) {
            list.addAll(combineList)
        }
        return list

    }

    /**
     * True when the text recorded by changedCurrentSearchText equals the pending term, for example
     * both "news"; two empty strings also match.
     */
    fun isSamePreviousSearch() = currentSearchText == searchString

    /**
     * Clears the cached results without publishing, so observers keep showing the old list until
     * getAllSearchData runs.
     */
    fun changeSearchString(searchString: String) {
        this.searchString = searchString
        list.clear()
    }

    fun changedCurrentSearchText(searchString: String) {
        currentSearchText = searchString
    }


    /**
     * A null update is ignored. Each bookmark or progress state flips its Boolean flag and posts
     * it, so observers see the value alternate between true and false on each event. Article
     * bookmarks and article progress share one flag.
     */
    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        updateUiData?.let {
            when (it.state) {
                UpdateUiStatus.BOOKMARK_LIKE_ANSWER -> {
                    tempVarForRefreshClip = !tempVarForRefreshClip
                    _refreshClipLiveData.value = tempVarForRefreshClip
                }
                UpdateUiStatus.BOOKMARK_LIKE_QUESTION -> {
                    tempVarForRefreshHarklist = !tempVarForRefreshHarklist
                    _refreshHarklistLiveData.value = tempVarForRefreshHarklist
                }
                UpdateUiStatus.BOOKMARK_LIKE_EPISODE -> {
                    tempVarForRefreshEpisode = !tempVarForRefreshEpisode
                    _refreshEpisodeLiveData.value = tempVarForRefreshEpisode
                }
                UpdateUiStatus.BOOKMARK_LIKE_ARTICLE -> {
                    tempVarForRefreshArticle = !tempVarForRefreshArticle
                    _refreshArticleLiveData.value = tempVarForRefreshArticle
                }
                UpdateUiStatus.ARTICLE_PROGRESS_UPDATE -> {
                    tempVarForRefreshArticle = !tempVarForRefreshArticle
                    _refreshArticleLiveData.value = tempVarForRefreshArticle
                }
                UpdateUiStatus.EPISODE_PROGRESS_UPDATE -> {
                    tempVarForRefresh = !tempVarForRefresh
                    _refreshLiveData.value = tempVarForRefresh
                }
                // Handled entirely by the base class.
                UpdateUiStatus.DOWNLOAD_HARKLIST -> {
                    updateForHarklistDownload()
                }
                UpdateUiStatus.ANSWER_DELETE_TYPE -> {
                    // The items are edited and the result is published on Main. Only the first
                    // item with non-empty answers is edited, and the loop stops there.
                    viewModelScope.launch(Dispatchers.Main) {
                        if (list.isNotEmpty()) {
                            for (i in list) {
                                if (!i.answers.isNullOrEmpty()) {
                                    if (i.answers?.toMutableList() is ArrayList) {
                                        // Work on a copy so the deleted clip is removed without touching the original list
                                        val newList = i.answers?.toMutableList() as ArrayList<Answer>
                                        // Removes the first answer equal to the event's clip. If
                                        // none matches, the copy is unchanged but is still
                                        // assigned and published, and the loop still stops at this
                                        // item.
                                        newList.remove(it.clip)
                                        i.answers = newList
                                        withContext(Dispatchers.Main) {
                                            _combineExploreItemLiveData.value = prepareCombineList(list)
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                // Same as the answer case, but for the first item with non-empty harklists,
                // removing the event's question.
                UpdateUiStatus.QUESTION_DELETE_TYPE -> {
                    viewModelScope.launch(Dispatchers.Main) {
                        if (list.isNotEmpty()) {
                            for (i in list) {
                                if (!i.harklists.isNullOrEmpty()) {
                                    if (i.harklists?.toMutableList() is ArrayList) {
                                        val newList = i.harklists?.toMutableList() as ArrayList<Question>
                                        newList.remove(it.question)
                                        i.harklists = newList
                                        withContext(Dispatchers.Main) {
                                            _combineExploreItemLiveData.value = prepareCombineList(list)
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                // Only logged; no state changes.
                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                }
                else -> {}
            }
        }
    }
}

/*
 * Drives the interest-tag screens by loading tags from UserRepository and merging every batch
 * (top-level tags, followed tags, child tags, load-more pages) into one accumulated finalTagList
 * that is published to the UI. Every repository call is attached to the shared loaderState
 * MediatorLiveData, so its results only arrive while that mediator has an active observer, and
 * each handler also sets the loader visibility. Each publish of the list rebuilds a
 * TagSelectionItem list from the current selectedTagsIds and childTagList. Saving compares
 * alreadySelectedTagsIds with selectedTagsIds, unfollows the difference and then follows the
 * selection. The onboarding path instead counts two responses before reporting success.
 */
package com.dallevik.podcast.feature.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.removeDuplicate
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.SpotifyPodcastResponse
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.networkmodule.network.responses.TagResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class InterestTagViewModel(private val userRepository: UserRepository) : ViewModel() {
    /**
     * getInterestTag uses the paged top-level fetch only when this is true and onBoardingTagScreen
     * is false; any other combination uses the repository's default fetch.
     */
    var updateTagScreen = false
    var onBoardingTagScreen = false

    /**
     * Grows across every successful load and is reassigned to the removeDuplicate result after
     * each merge, so code must read the field rather than keep an older reference.
     */
    private var finalTagList = arrayListOf<TagItem>()
    /**
     * Replaced on each successful getInterestTag and cleared on its error;
     * createTagListForSelection picks each tag's children out of this list by id.
     */
    private var childTagList = arrayListOf<TagItem>()

    var comingFromPrompt = false

    var isMoreTagLoading: Boolean = false

    /**
     * Set by loadMoreTags to true when the call is skipped because the selection is unchanged, and
     * back to false when a request is sent.
     */
    var hideLoadMore: Boolean = false

    var callFromCreated = false

    var selectedPodcastHrefs = arrayListOf<String>()

    /**
     * Snapshots from the last load-more request, compared with ArrayList equality, which is
     * element-wise and order-sensitive.
     */
    var moreCalledSelectedTagsIds = arrayListOf<Int>()

    var moreCalledUnselectedTagsIds = arrayListOf<Int>()

    var handleSpotifyPodcastResponse = false

    /**
     * Must be set before getSpotifyPodcastFromToken, which reads it at call time.
     */
    var spotifyToken = ""


    /**
     * Paging values for the update-screen fetch; from is never changed in this class, so that
     * fetch always starts at 0 with 100 items.
     */
    private val limit = 100
    private val level = "top"
    private val childTagLimit = 10
    private var from = 0
    private var isolated = 0
    private var searchString = ""

    private val _tagResponseLiveData = MutableLiveData<TagResponse>()
    val tagResponseLiveData: LiveData<TagResponse> = _tagResponseLiveData

    private var tagResponse: TagResponse? = null
    private var searchTagResponse: TagResponse? = null
    private var tagListForSearch: ArrayList<TagItem>? = null

    /**
     * Shared hub for every repository LiveData added below; observing it is what starts those
     * sources.
     */
    val loaderState = MediatorLiveData<LoaderState>()

    /**
     * Tags chosen while a search is active; getSearchTags puts them back into finalTagList once
     * the query becomes blank.
     */
    private var selectedTagsInSearch = arrayListOf<TagItem>()

    private val _alreadySelectedTagLiveData = MutableLiveData<ArrayList<TagItem>>()
    val alreadySelectedTagLiveData: LiveData<ArrayList<TagItem>> = _alreadySelectedTagLiveData

    private val _finalTagLiveData = MutableLiveData<ArrayList<TagItem>>()
    val finalTagLiveData: LiveData<ArrayList<TagItem>> = _finalTagLiveData

    private val _searchTagLiveData = MutableLiveData<ArrayList<TagItem>>()
    val searchTagLiveData: LiveData<ArrayList<TagItem>> = _searchTagLiveData


    private val _updateTagLiveData = MutableLiveData<String>()
    val updateTagLiveData: LiveData<String> = _updateTagLiveData

    private val _followTagsAndPodcastLiveData = MutableLiveData<String>()
    val followTagsAndPodcastLiveData: LiveData<String> = _followTagsAndPodcastLiveData

    /*
     * The livedata is used to send new list to the tag adapter
     */
    private val _tagSelectionStateLiveData = MutableLiveData<ArrayList<TagSelectionItem>>()
    val tagSelectionStateLiveData: LiveData<ArrayList<TagSelectionItem>> = _tagSelectionStateLiveData

    /**
     * Ids the user already follows on the server; unfollowTag unfollows any of these missing from
     * selectedTagsIds.
     */
    val alreadySelectedTagsIds = arrayListOf<Int>()
    val selectedTagsIds = arrayListOf<Int>()

    //update apis calls the follow multiple podcast and follow interest tag so increasing the response count to manage the data
    private var apiResponseCount = 0
    val successResponse = "Successfully Updated"

    private val _spotifyPodcastLiveData = MutableLiveData<SpotifyPodcastResponse>()
    val spotifyPodcastLiveData: LiveData<SpotifyPodcastResponse> = _spotifyPodcastLiveData

    private val _spotifyPodcastFailureLiveData = MutableLiveData<String>()
    val spotifyPodcastFailureLiveData: LiveData<String> = _spotifyPodcastFailureLiveData

    /**
     * Loading states are ignored here, so loaderState is never changed by this request; success
     * and failure go to separate LiveData.
     */
    fun getSpotifyPodcastFromToken(){
        loaderState.addSource(userRepository.fetchSpotifyPodcast(spotifyToken)){ result ->
            when (result.status) {
                Status.SUCCESS -> _spotifyPodcastLiveData.value=result.data;
                Status.ERROR -> _spotifyPodcastFailureLiveData.value = result.message;
                else -> {}
            }
        }
    }
    /**
     * Throws on the !! if HarkClient has no current user. On success each followed id is added to
     * both id lists, so already-followed tags start out selected, and the tags are prepended to
     * selectedTagsInSearch so that clearing a search re-inserts them. Neither success nor error
     * sets HIDE_LOADING here.
     */
    fun getAlreadySelectedTag() {

        loaderState.addSource(userRepository.followedTags(HarkClient.meUser?.uid!!)) { result ->
            when (result.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    result.data?.let {
                        for (tagItem in result.data!!) {
                            alreadySelectedTagsIds.add(tagItem._id)
                            selectedTagsIds.add(tagItem._id)
                        }
                        selectedTagsInSearch.addAll(0,result.data!!)
                        finalTagList.addAll(result.data!!)
                        finalTagList = finalTagList.removeDuplicate()
                        updateFinalTagLiveData(finalTagList)
                    }
                }
                Status.ERROR -> {

                }
            }
        }
    }

    /**
     * Only selectedTagsIds is cleared, and alreadySelectedTagsIds keeps growing: with already [1]
     * and list [2,3], already becomes [1,2,3] and selected [2,3], so a later unfollowTag would
     * unfollow 1.
     */
    fun setSelectedTagsIds(list: List<Int>) {
        selectedTagsIds.clear()
        alreadySelectedTagsIds.addAll(list)
        selectedTagsIds.addAll(list)

    }

    /**
     * The LiveData gets the same list instance that the field holds, while the selection builder
     * works on a copy.
     */
    private fun updateFinalTagLiveData(finalTagList: ArrayList<TagItem>) {
        _finalTagLiveData.value = finalTagList
        // The selection list is built in a coroutine on the main thread, and its result goes
        // out through postValue.
        viewModelScope.launch {
            //using this as a clone so it won't affect the original copy at any point of time
            val cloneTagList = ArrayList<TagItem>()
            // The copy stays unchanged by later addAll calls on the field, though its TagItem
            // objects are shared.
            cloneTagList.addAll(finalTagList)
            createTagListForSelection(cloneTagList)
        }
    }

    /**
     * Builds the selection state of every tag, with its child tags and the selected child ids,
     * and posts it on the ui after the operation gets completed
     */
    private fun createTagListForSelection(finalTagList: ArrayList<TagItem>) {
        // A tag whose childTags is null gets no children. selectedChildIds is taken from all of
        // childTagList, not only this tag's children, so every item carries the same list.
        // Example: childTagList ids [10,11,12], tag childTags [10,12], selected [10,11] gives
        // children 10 and 12 and selectedChildIds [10,11].
        val createdList = arrayListOf<TagSelectionItem>()
        finalTagList.forEach { tagItem ->
            val childList = childTagList.filter {
                tagItem.childTags?.contains(it._id) ?: false
            }
            val isSelectedTag = selectedTagsIds.contains(tagItem._id)
            val selectedChildIds = childTagList.filter {
                selectedTagsIds.contains(it._id)
            }.map { it._id }
            createdList.add(
                TagSelectionItem(
                    tagItem,
                    childList,
                    isSelectedTag,
                    selectedChildIds
                )
            )

        }
        _tagSelectionStateLiveData.postValue(createdList)
    }

    /**
     * Sends the whole current selection, not only new ids; the outcome reaches updateTagLiveData
     * as successResponse or the error message.
     */
    fun followTag() {
        loaderState.addSource(userRepository.followTags(selectedTagsIds)) { result ->
            when (result.status) {
                Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _updateTagLiveData.value = successResponse
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _updateTagLiveData.value = result.message
                }
            }
        }
    }

    /**
     * Example: already [1,2,3] and selected [2,4] unfollows [1,3] and then follows [2,4]. The
     * follow runs only after the unfollow succeeds, and an unfollow error skips it.
     */
    fun unfollowTag() {
        val unselectedTagIds = arrayListOf<Int>()
        for (tempTagId in alreadySelectedTagsIds) {
            if (!selectedTagsIds.contains(tempTagId)) {
                unselectedTagIds.add(tempTagId)
            }
        }
        if (unselectedTagIds.isNotEmpty()) {
            loaderState.addSource(userRepository.unfollowTags(unselectedTagIds)) { result ->
                when (result.status) {
                    Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                    Status.SUCCESS -> {
                        followTag()
                    }
                    Status.ERROR -> {
                        loaderState.value = LoaderState.HIDE_LOADING
                        _updateTagLiveData.value = result.message
                    }
                }
            }
        } else
            followTag()
    }

    /**
     * On success tagList is appended to finalTagList and childTagList is replaced; a null tagList
     * leaves both lists and the UI untouched.
     */
    fun getInterestTag() {
        Timber.i("list size is: getInterestTag")
        loaderState.addSource(
            if (updateTagScreen && !onBoardingTagScreen)
                userRepository.fetchTagList(from, limit, isolated, level)
            else userRepository.fetchTagList()
        ) { result ->
            when (result.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    tagResponse = result.data
                    result.data?.let {
                        if (it.tagList != null) {
                            finalTagList.addAll(ArrayList(result.data!!.tagList!!))
                            finalTagList = finalTagList.removeDuplicate()
                            childTagList = ArrayList(result.data!!.childTagList!!)
                            updateFinalTagLiveData(finalTagList)
                        }
                    }
                }
                Status.ERROR -> {
                    childTagList.clear()
                    loaderState.value = LoaderState.HIDE_LOADING
                }
            }
        }
    }

    /**
     * A blank query inserts each saved search tag at index 0 in turn, so [A,B] lands as B,A ahead
     * of the existing list. After the merge the search list is reset and the saved tags are
     * cleared. This runs on every blank call, while a non-blank query equal to the last one does
     * nothing.
     */
    fun getSearchTags(searchString: String) {
        if (searchString.isBlank()) {
            this.searchString = searchString
            for (tagItem in selectedTagsInSearch) {
                finalTagList.add(0, tagItem)
            }
            tagListForSearch?.removeAll(selectedTagsInSearch)
            finalTagList = finalTagList.removeDuplicate()
            searchTagResponse = null
            tagListForSearch = arrayListOf()
            updateFinalTagLiveData(finalTagList)
            selectedTagsInSearch.clear()
        } else if (searchString != this.searchString) {
            this.searchString = searchString
            loaderState.addSource(userRepository.searchTags(searchString)) { result ->
                when (result.status) {
                    Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                    Status.SUCCESS -> {
                        loaderState.value = LoaderState.HIDE_LOADING
                        searchTagResponse = result.data
                        if (result.data?.tagList != null) {
                            // A null tag list and an error both publish an empty list, so the
                            // search UI always receives a value.
                            tagListForSearch = ArrayList(result.data!!.tagList!!)
                            _searchTagLiveData.value = tagListForSearch
                        } else {
                            tagListForSearch = arrayListOf()
                            _searchTagLiveData.value = tagListForSearch
                        }
                    }
                    Status.ERROR -> {
                        loaderState.value = LoaderState.HIDE_LOADING
                        tagListForSearch = arrayListOf()
                        _searchTagLiveData.value = tagListForSearch
                    }
                }
            }
        }
    }

    /**
     * Child tags are always merged into finalTagList, but only one list is published:
     * finalTagLiveData normally, or the search list when callFromSearch is true. An empty or null
     * result publishes nothing and only hides the loader.
     */
    fun getChildTag(tagId: Int, callFromSearch: Boolean = false) {
        loaderState.addSource(userRepository.fetchChildTags(tagId, childTagLimit)) { result ->
            when (result.status) {
                Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    if (result.data != null) {
                        val list = arrayListOf<TagItem>().apply { addAll(result.data!!) }
                        if (list.isNotEmpty()) {
                            finalTagList.addAll(list)
                            finalTagList = finalTagList.removeDuplicate()
                            if (!callFromSearch) {
                                updateFinalTagLiveData(finalTagList)
                            } else {

                                // When tagListForSearch is null, nothing is appended and null is
                                // published.
                                tagListForSearch?.addAll(list)
                                tagListForSearch =
                                    if (tagListForSearch != null) tagListForSearch!!.removeDuplicate() else null
                                _searchTagLiveData.value = tagListForSearch
                            }
                        }
                    }
                }
                Status.ERROR -> loaderState.value = LoaderState.HIDE_LOADING
            }
        }
    }

    /**
     * The unselected ids are the tags in finalTagList that are not selected. If both id lists
     * equal the last request's snapshots, the call returns early with hideLoadMore set, so
     * repeated taps without a change in selection send nothing. Page size is fixed at 20, in both
     * the analytics event and the request.
     */
    fun loadMoreTags() {
        Timber.i("loadmore called")
        val unselectedTagIds = arrayListOf<Int>()
        for (tag in finalTagList) {
            if (!selectedTagsIds.contains(tag._id)) {
                unselectedTagIds.add(tag._id)
            }
        }
        if (selectedTagsIds == moreCalledSelectedTagsIds && unselectedTagIds == moreCalledUnselectedTagsIds) {
            hideLoadMore =
                true //to hide the load more button when the selection hasn't changed since the last load more call
            return
        }
        hideLoadMore = false
        moreCalledSelectedTagsIds = ArrayList(selectedTagsIds)
        moreCalledUnselectedTagsIds = ArrayList(unselectedTagIds)
        isMoreTagLoading = true
        HarkAnalytics.trackEvent("tag_load_more", AnalyticsMap.addDataInMap(mapOf("selected_tags" to moreCalledSelectedTagsIds,
                "unselected_tags" to moreCalledUnselectedTagsIds, "limit" to 20)))
        loaderState.addSource(userRepository.loadMoreTags(
                selectedTagsIds,
                unselectedTagIds,
                20
        )) { result ->
            when (result.status) {
                // LOADING falls into the else branch, so this request never shows the loader, and
                // isMoreTagLoading stays true until a success or error arrives.
                Status.SUCCESS -> {
                    isMoreTagLoading = false
                    loaderState.value = LoaderState.HIDE_LOADING
                    if (result.data != null) {
                        val list = arrayListOf<TagItem>().apply { addAll(result.data!!) }
                        if (list.isNotEmpty()) {
                            finalTagList.addAll(list)
                            finalTagList = finalTagList.removeDuplicate()

                        }
                        // Republished even when the page is empty, so observers get a fresh list
                        // after every successful load-more; a null body publishes nothing.
                        updateFinalTagLiveData(finalTagList)
                    }
                }
                // Republishing the unchanged list on error lets the screen refresh after the
                // failed attempt.
                Status.ERROR -> {
                    isMoreTagLoading = false
                    updateFinalTagLiveData(finalTagList)
                    loaderState.value = LoaderState.HIDE_LOADING
                }
                else -> {}
            }
        }
    }

    /**
     * Removes only the first match by id after de-duplicating. The break is needed because
     * removeAt shifts later elements while the range stays at the old size, so continuing could
     * index past the end.
     */
    fun removeSearchList(tagItem: TagItem) {
        selectedTagsInSearch = selectedTagsInSearch.removeDuplicate()
        for (i in 0 until selectedTagsInSearch.size) {
            if (selectedTagsInSearch[i]._id == tagItem._id) {
                selectedTagsInSearch.removeAt(i)
                break
            }
        }
    }

    /**
     * Appends without checking for an existing entry; copies are thinned out later by
     * removeDuplicate in removeSearchList and getSearchTags.
     */
    fun addInSearchList(tagItem: TagItem) {
        selectedTagsInSearch.add(tagItem)
    }

    /**
     * Reflects the last string passed to getSearchTags, which starts empty, so this is true until
     * a search runs.
     */
    fun isSearchStringBlank() = searchString.isBlank()

    /**
     * Each of the two branches adds exactly one count, either from its response or at once when
     * the request is skipped. Podcasts are sent only if the list is non-empty and
     * HarkClient.podcastSet is empty, and tags likewise with tagSet. Errors count the same as
     * successes. Example: podcasts skipped (count 1), then the tag call fails (count 2), which
     * still posts "SUCCESS".
     */
    fun followTagsAndPodcasts(podcastHrefList: ArrayList<String>, selectedTagList: ArrayList<Int>) {
        apiResponseCount = 0
        if (podcastHrefList.isNotEmpty() && HarkClient.podcastSet.isEmpty()) {

            loaderState.addSource(userRepository.subscribeMultiplePodcast(podcastHrefList)) { result ->
                when (result.status) {
                    Status.SUCCESS -> {

                        increaseCountManageResponse(loaderState, _followTagsAndPodcastLiveData)
                    }
                    Status.LOADING -> {
                    }
                    Status.ERROR -> {

                        increaseCountManageResponse(loaderState, _followTagsAndPodcastLiveData)
                    }
                }
            }
        } else {
            Timber.i("already selected podcast href: " + HarkClient.podcastSet.size)

            increaseCountManageResponse(loaderState, _followTagsAndPodcastLiveData)
        }
        if (selectedTagList.isNotEmpty() && HarkClient.tagSet.isEmpty()) {

            loaderState.addSource(userRepository.followTags(selectedTagList)) { result ->
                when (result.status) {
                    Status.SUCCESS -> {

                        increaseCountManageResponse(loaderState, _followTagsAndPodcastLiveData)
                    }
                    Status.LOADING -> {
                    }
                    Status.ERROR -> {

                        increaseCountManageResponse(loaderState, _followTagsAndPodcastLiveData)
                    }
                }
            }
        } else {
            Timber.i("already selected tag id: " + HarkClient.tagSet.size)
            increaseCountManageResponse(loaderState, _followTagsAndPodcastLiveData)
        }
    }

    /**
     * The parameters shadow the fields of the same names but are always called with those fields.
     */
    private fun increaseCountManageResponse(
            loaderState: MediatorLiveData<LoaderState>,
            _followTagsAndPodcastLiveData: MutableLiveData<String>
    ) {
        apiResponseCount += 1
        manageResponse(apiResponseCount, loaderState, _followTagsAndPodcastLiveData)
    }

    private fun manageResponse(
            apiResponseCount: Int,
            loaderState: MediatorLiveData<LoaderState>,
            _followTagsAndPodcastLiveData: MutableLiveData<String>
    ) {
        // Testing for exactly 2 makes this fire once per followTagsAndPodcasts call, after both
        // branches have reported; it also raises HarkClient's refresh flags for the home, episode
        // and podcast screens.
        if (apiResponseCount == 2) {
            HarkClient.refreshHomeScreen = true
            HarkClient.refreshMyEpisode = true
            HarkClient.refreshMyPodcast = true

            loaderState.value = LoaderState.HIDE_LOADING
            _followTagsAndPodcastLiveData.value = "SUCCESS"
        }
    }

    /**
     * Adding does not check for an existing id, while removing by predicate drops every copy of
     * it. Deselecting a parent also drops all of its child ids, but selecting a parent adds none
     * of them.
     */
    fun addAndRemoveInSelectedList(tagItem: TagItem, selectTag: Boolean, isParentTag: Boolean = false) {
        if (selectTag)
            selectedTagsIds.add(tagItem._id)
        else
            selectedTagsIds.removeAll { it == tagItem._id }
        if (isParentTag) {
            if (!selectTag) {
                // remove all child ids from parent if present
                selectedTagsIds.removeAll(tagItem.childTags ?: emptyList())
            }
        }
        selectedTagsIds.removeDuplicate()
        // Republishing rebuilds the selection items so the adapter shows the new selection state.
        updateFinalTagLiveData(finalTagList)
    }
}

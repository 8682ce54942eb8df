/*
 * Builds and maintains the ordered list of home-screen sections that the UI observes through
 * combineListLiveData, and derives scroll-depth analytics markers and a player playlist from it.
 * getHomeData shows the cached JSON copy from SharedPreferenceData first when there is one, then
 * refreshes it with separate coroutines for the header endpoint and the home endpoint; without a
 * cache it requests both in parallel. Every assembled list goes through setDataAndHitDynamicApi.
 * That call puts the header at position 0, drops ERROR_HANDLING items, recomputes the percent
 * markers and launches one request for each section whose dataType is "api". Those responses
 * replace their section in the shared mutable combineList with a retyped copy, and each change
 * ends in updateCombineList, which snapshots the list, caches it and posts it unless hitApi is
 * set.
 */
package com.dallevik.podcast.feature.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.player.HomePlayItemType
import com.dallevik.podcast.feature.player.HomePlayerPlaylistItem
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.HomeRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.HomeItemType
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.TagDataWithText
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.networkmodule.util.CustomParser
import com.dallevik.podcast.util.AnalyticsUtility
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Keeps a single working list, combineList, that every section updater edits in place on the main
 * dispatcher before handing it to updateCombineList. Section lookups use two different keys: the
 * dynamic-API path finds items by their own index field, while the episode, podcast and article
 * fetchers use the list position that was current when the request was launched.
 */
class HomeViewModel constructor(
    private val homeRepository: HomeRepository,
    private val userRepository: UserRepository,
    bookmarkRepository: BookmarkRepository
) : BaseViewModel(bookmarkRepository) {

    /**
     * When true, updateCombineList neither writes the cache nor posts the list.
     * onUpdateUiDataChange sets it for NEW_CLIP_ADDED, QUESTION_TYPE and QUESTION_DELETE_TYPE, and
     * nothing in this class sets it back to false.
     */
    var hitApi:Boolean = false
    /**
     * Only saveCombineList writes it, always with a fresh ArrayList copy; getAlreadyShowingData
     * reads it back as the base for merging new data.
     */
    internal val _combineListLiveData = MutableLiveData<ArrayList<CombineHomeItem>>()
    val combineListLiveData: LiveData<ArrayList<CombineHomeItem>> = _combineListLiveData
    /**
     * Receives one StateEvent per failure from showErrorMessage; the text is never null because a
     * default message is supplied.
     */
    private val _homeFailedLiveData = MutableLiveData<StateEvent<String>>()
    val homeFailedLiveData: LiveData<StateEvent<String>> = _homeFailedLiveData
    /**
     * Serves both as the loading-indicator signal and as the host for the LiveData sources added
     * in likeUnlikeClipClick and observingLikedLiveData, so those source callbacks run only while
     * the UI observes loaderState.
     */
    val loaderState: MediatorLiveData<LoaderState> = MediatorLiveData()
    /**
     * While true, getHomeData skips SHOW_LOADING. updateDataWithHomeApi clears it on both success
     * and error, but the no-cache path never clears it.
     */
    var pullToRefresh = false
    private var globalHomeDataList: ArrayList<CombineHomeItem>? = null
    /**
     * Holds the first item returned by fetchHarkDaily and is reapplied at position 0 on every
     * setDataAndHitDynamicApi call. That lets a header that arrives before any list still appear
     * once a list is set.
     */
    private var globalHeaderItem: CombineHomeItem? = null
    /**
     * Reassigned by setDataAndHitDynamicApi and setDataInCombineList, and mutated in place by all
     * section updaters; null until the first list has been set.
     */
    internal var combineList: MutableList<CombineHomeItem>? = null
    /**
     * Counts the cached-data parses since the last resetCountValue; it is only written to the log
     * here.
     */
    private var count = 0L
    var viewAll = false

    /**
     * Holds the milestone marker of the last analytics event sent, so the same milestone is not
     * reported twice in a row; -1 means nothing has been sent yet.
     */
    var lastHomeScreenPercentSent = -1
    /**
     * Each of these four markers stores the index field of the section sitting at roughly 25, 50,
     * 75 and 100 percent of the list, as set by setDataInCombineList; -1 means not yet computed.
     */
    var homeScreen25PercentShown = -1
    var homeScreen50PercentShown = -1
    var homeScreen75PercentShown = -1
    var homeScreen100PercentShown = -1
    /**
     * Holds the marker of the last milestone item reached in either scroll direction; an event
     * fires only when the new milestone is larger than this one.
     */
    var upDownUpdateHomeScreenPercent = -1
    var calledUid: String = ""



    /**
     * Entry point for loading the home screen. It picks the cached path or the network-only path,
     * and all the work after the loader update runs in coroutines, so the method returns at once.
     */
    fun getHomeData() {
        Timber.i("Home Api called")
        // During pull-to-refresh the swipe indicator already shows progress, so the full-screen
        // loader is skipped.
        if(!pullToRefresh)
            loaderState.value = LoaderState.SHOW_LOADING

        viewModelScope.launch {
            val cachedJson = SharedPreferenceData.getString("home_screen_data")

            // Defaults to 1 when the key was never written, so on a first run the comparison below
            // fails and the cache is discarded.
            val prev_versionCode = SharedPreferenceData.getInt("previous_version_code", 1)
            // the cached home JSON is only reused by the build that stored it
          val dataToPass = if (89 == prev_versionCode)
                cachedJson ?: "[]"
            else {
                Timber.i("MultipleAPIHit : build updated cleared home json")
              HarkClient.clearHomeScreenData()
                "[]"

            }

            // The constant 89 is written on every call, so after one mismatching run the following
            // calls accept whatever cache saveCombineList has stored in the meantime.
            SharedPreferenceData.setData(
                "previous_version_code",
                89
            )

                // Blank JSON or the literal "[]" counts as no cache. Both the cleared case and an
                // empty saved list therefore take the parallel network path.
                if (!dataToPass.isBlank() && dataToPass != "[]") {
                    // The header is cleared so that the cached list is shown with its own saved
                    // first item; addUpdatedHeader does nothing while the header is null.
                    globalHeaderItem = null
                    globalHomeDataList = ArrayList()
                    // The three calls below each launch their own coroutine and return
                    // immediately, so the cache parse, the header result and the home result can
                    // arrive in any order. Each merges into whatever list is showing at that
                    // moment instead of replacing it, and the loader stays visible until the home
                    // API answers.
                    parseCachedDataSetOnUi(dataToPass)
                    updateDataWithHarkDailyApi()
                    updateDataWithHomeApi()

                } else {
                    // If no cached value is available, perform parallel API calls
                    val harkDailyDeferred = async { homeRepository.fetchHarkDaily() }
                    // Both requests start before either is awaited, so their network time overlaps
                    // rather than adding up.
                    val homeDataDeferred = async { homeRepository.fetchHomeData(HarkClient.homeUiVersion) }

                    try {
                        // Await results of both API calls in parallel
                        val harkDailyResult = harkDailyDeferred.await()
                        // Both results are awaited before the UI is touched. An exception from
                        // either request skips the success handling and lands in the catch block
                        // below.
                        val homeDataResult = homeDataDeferred.await()
                        withContext(Dispatchers.Main) {
                            loaderState.value = LoaderState.HIDE_LOADING
                            // Only the home result's status decides success. The header uses its
                            // data when present and otherwise leaves globalHeaderItem null, so the
                            // list is shown without a new header.
                            if (homeDataResult.status == Status.SUCCESS) {
                                globalHeaderItem = harkDailyResult.data?.firstOrNull()
                                val homeList = homeDataResult.data ?: ArrayList()
                                prepareNewList(homeList)
                                setDataAndHitDynamicApi(globalHeaderItem, homeList)
                            } else {
                                // The header message takes precedence; the home message is used
                                // only when the header message is null.
                                showErrorMessage(harkDailyResult.message, homeDataResult.message)
                            }
                        }
                    } catch (e: Exception) {
                        // Handling exceptions for both calls
                        withContext(Dispatchers.Main) {
                            loaderState.value = LoaderState.HIDE_LOADING
                            // A null exception message falls through to the default text in
                            // showErrorMessage.
                            showErrorMessage(e.message, null)
                        }
                    }
                }

        }
    }

    /**
     * Refreshes the section list from the home endpoint on the IO dispatcher and merges the result
     * on the main dispatcher, keeping any header already at position 0.
     */
    private fun updateDataWithHomeApi() {
        viewModelScope.launch(Dispatchers.IO) {
            Timber.i("MultipleAPIHit : new coroutine started for Home API..............")

            val homeApi = homeRepository.fetchHomeData(HarkClient.homeUiVersion)
            // This cast is used only for the size in the log line below; the merge reads
            // homeApi.data directly.
            val homeApiData = homeApi.data as ArrayList<*>?

            Timber.i("MultipleAPIHit : home api data Home API."+homeApiData?.size)

            // A LOADING result only logs; the loader stays as it was.
            when (homeApi.status) {
                Status.LOADING -> {
                    Timber.i("MultipleAPIHit : home api coroutine data is loading")

                }

                Status.SUCCESS -> {
                    Timber.i("MultipleAPIHit : home api coroutine data is success")
                    // Written from the IO dispatcher before switching to the main one.
                    pullToRefresh = false
                    withContext(Dispatchers.Main) {
                        loaderState.value = LoaderState.HIDE_LOADING
                        val homeList = homeApi.data ?: ArrayList()
                        prepareNewList(homeList)
                        // Example: showing [H, A, B] and receiving [C, D] gives [H, C, D]; showing
                        // nothing gives [C, D]. setDataAndHitDynamicApi then re-inserts
                        // globalHeaderItem at position 0 if one has been fetched.
                        val combineListSetData = getAlreadyShowingData()
                        if (combineListSetData.isEmpty())
                            combineListSetData.addAll(homeList)
                        else
                            updateAllExceptHeader(combineListSetData, homeList)
                        setDataAndHitDynamicApi(globalHeaderItem, combineListSetData)
                    }
                }

                Status.ERROR -> {
                    Timber.i("MultipleAPIHit : header is error inside home api, home api coroutine data is error")
                    pullToRefresh = false
                    withContext(Dispatchers.Main) {
                        loaderState.value = LoaderState.HIDE_LOADING
                        // Passing two nulls always produces the default error text.
                        showErrorMessage(null, null)
                    }
                }
            }
        }
    }

    /**
     * Stores a separate ArrayList copy, so later in-place edits of the passed list do not change
     * globalHomeDataList.
     */
    private fun prepareNewList(combineHomeItems: ArrayList<CombineHomeItem>) {
        val finalList: ArrayList<CombineHomeItem> = ArrayList()
        finalList.addAll(combineHomeItems)
        globalHomeDataList = finalList
    }

    /**
     * Fetches only the header and swaps it into the list that is already set. If combineList is
     * still null or empty, nothing is inserted yet, but globalHeaderItem is kept for the next
     * setDataAndHitDynamicApi call.
     */
    private fun updateDataWithHarkDailyApi() {
        viewModelScope.launch(Dispatchers.IO) {
            Timber.i("MultipleAPIHit : New Coroutine Started for harkdaily")
            val harkDailyApi = homeRepository.fetchHarkDaily()
            when (harkDailyApi.status) {
                Status.LOADING -> {
                    Timber.i("MultipleAPIHit : harkdaily is loading in harkdaily coroutine")
                }

                Status.SUCCESS -> {
                    Timber.i("MultipleAPIHit : harkdaily is success in harkdaily coroutine")
                    withContext(Dispatchers.Main) {
                        // A success with empty or null data sets the header to null.
                        // addUpdatedHeader then leaves the list untouched, including any old
                        // header.
                        globalHeaderItem = harkDailyApi.data?.firstOrNull()
                        addUpdatedHeader(globalHeaderItem, combineList)
                        // Percent markers are not recomputed here, because replacing the header
                        // keeps the list size the same.
                        updateCombineList(combineList)
                    }
                }

                // On error the previously shown header stays in place and nothing is posted.
                Status.ERROR -> {
                    Timber.i("MultipleAPIHit : harkDaily is error in harkdaily coroutine Error")
                }

            }
        }
    }

    /**
     * Picks the first non-null of the two messages. For example (null, "Timeout") yields
     * "Timeout", and (null, null) yields the default sentence.
     */
    private fun showErrorMessage(message1: String?, message2: String?) {
        val errorMessage =
            message1 ?: message2 ?: "Sorry, we're having trouble! Please try again."
        _homeFailedLiveData.value = StateEvent(errorMessage)
    }


    /**
     * Decodes the cached JSON on the IO dispatcher, then on the main dispatcher merges it the same
     * way as a fresh home response and runs it through setDataAndHitDynamicApi. Dynamic sections
     * in the cache are therefore requested again.
     */
    private fun parseCachedDataSetOnUi(cachedDataBody: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            Timber.i("MultipleAPIHit : New Coroutine started for cached data parsing..............")

            // Gson throws if the stored text is not a JSON array of items.
            val groupList: ArrayList<CombineHomeItem> = convertStringToCombineHomeList(cachedDataBody)
            withContext(Dispatchers.Main) {
                prepareNewList(groupList)

                val combineListSetData = getAlreadyShowingData()

                Timber.i("MultipleAPIHit : combineListSetData size : " + combineListSetData.size)

                // With nothing shown yet, the cached items are used as they are. Otherwise
                // updateAllExceptHeader keeps the current header and replaces everything after it
                // with the cached items.
                if (combineListSetData.isEmpty())
                    combineListSetData.addAll(groupList)
                else
                    updateAllExceptHeader(combineListSetData, groupList)

                Timber.i("MultipleAPIHit : updated size of combine list (for cached data): " + combineListSetData.size)

                setDataAndHitDynamicApi(globalHeaderItem, combineListSetData)
                count++
                Timber.i("scrollPercentClip: New Home Api is hit first time" + count)
            }
        }
    }

    /**
     * Returns the list instance that combineListLiveData currently holds, not a copy, or a new
     * empty list when nothing has been posted yet; callers then edit that instance in place.
     */
    private suspend fun getAlreadyShowingData(): MutableList<CombineHomeItem> {
        return withContext(Dispatchers.Main) { combineListLiveData.value ?: ArrayList() }

    }

    /**
     * Replaces the contents of combineListSetData with data while keeping its first item if it is
     * a header. Example: [H, A, B] with [C] gives [H, C]; [A, B] with [C] gives [C]. An empty
     * target list is left unchanged, which is why callers handle the empty case themselves.
     */
    private fun updateAllExceptHeader(combineListSetData: MutableList<CombineHomeItem>, data: ArrayList<CombineHomeItem>) {
        if (combineListSetData.isNotEmpty()) {
            val headerObject =
                if (isHeaderItem(combineListSetData[0])) combineListSetData[0] else null

            combineListSetData.clear()

            combineListSetData.addAll(data)
            headerObject?.let {
                combineListSetData.add(0, it)
            }
        }
    }

    /**
     * Both the horizontal and the vertical header layouts count as the header slot.
     */
    private fun isHeaderItem(combineHomeItem: CombineHomeItem): Boolean {
        return (combineHomeItem.type == HomeItemType.HEADER_TYPE
                || combineHomeItem.type == HomeItemType.VERTICAL_HEADER_TYPE)
    }

    /**
     * The order matters. The header is placed first, then error items are filtered out and the
     * percent markers are computed on the final list. Dynamic requests are launched over that
     * filtered list so their index lookups find live items, and the list is posted last. Dynamic
     * responses arrive later and post again.
     */
    private fun setDataAndHitDynamicApi(
        data: CombineHomeItem?,
        combineListSetData: MutableList<CombineHomeItem>
    ) {
        this.combineList = combineListSetData

        // Edits combineListSetData in place, because combineList still refers to that same
        // instance at this point.
        addUpdatedHeader(data, combineList)

        // removeErrorHandlingItem returns a new list, so from here on combineList no longer refers
        // to the caller's instance.
        setDataInCombineList(removeErrorHandlingItem(this.combineList))

        fetchDynamicApisOnCondition(combineList)
        updateCombineList(combineList)
    }



    /**
     * Puts data at position 0 and replaces an existing header there. Example: [H_old, A] with
     * H_new gives [H_new, A]; [A] with H_new gives [H_new, A]. Nothing happens when the list is
     * null or empty or data is null, so a header is never shown alone.
     */
    private fun addUpdatedHeader(
        data: CombineHomeItem?,
        combineList: MutableList<CombineHomeItem>?
    ) {

        if (!combineList.isNullOrEmpty() && data != null) {

            Timber.i("MultipleAPIHit : before adding list size: " + combineList.size)

            if (isHeaderItem(combineList[0])) {
                combineList.removeAt(0)
            }

            combineList.add(0, data)


            Timber.i("MultipleAPIHit : after adding list size: " + combineList.size)
            Timber.i("MultipleAPIHit : adding header " + data.question?.title)

        }
    }

    /**
     * The common exit point for every list change. It copies the list on Main.immediate, so later
     * in-place edits do not change what gets saved and posted, then calls saveCombineList unless
     * hitApi is set.
     */
    internal fun updateCombineList(combineList: MutableList<CombineHomeItem>?) {
        viewModelScope.launch {
            val finalList = withContext(Dispatchers.Main.immediate) {
                ArrayList(combineList.orEmpty())
            }

            if (hitApi) {
                Timber.i("HitApi::Inside HomeRefreshInfo")
            } else
                saveCombineList(finalList)
        }


    }

    private fun convertStringToCombineHomeList(cachedDataBody: String?): ArrayList<CombineHomeItem> {
        // The TypeToken keeps the generic element type at runtime, so Gson builds CombineHomeItem
        // objects rather than untyped maps.
        val groupListType: Type = object : TypeToken<ArrayList<CombineHomeItem?>?>() {}.type
        return Gson().fromJson(cachedDataBody, groupListType)
    }

    /**
     * Returns a new list without ERROR_HANDLING items and reports each dropped item's errorData to
     * analytics. A null input yields an empty list.
     */
    fun removeErrorHandlingItem(arrayList: List<CombineHomeItem>?): MutableList<CombineHomeItem> {

        val list = ArrayList<CombineHomeItem>()
        arrayList?.let {
            for (item in it) {
                if (item.type != HomeItemType.ERROR_HANDLING) {
                    list.add(item)
                } else {
                    Timber.i("Errrr: " + item.errorData)
                    AnalyticsUtility.homeJsonErrorData(item.errorData)
                }
            }
        }
        return list
    }

    /**
     * Sets combineList to the given list, which may be null, and picks the milestone markers from
     * it. Sizes 1 to 3 set only some markers, and the others keep their earlier values.
     */
    internal fun setDataInCombineList(combinedList: MutableList<CombineHomeItem>?) {

        combineList = combinedList

        combinedList?.let {
            when (combinedList.size) {
                0 -> {}
                1 -> homeScreen100PercentShown = it[0].index
                2 -> {
                    homeScreen25PercentShown = it[0].index
                    homeScreen100PercentShown = it[1].index
                }

                3 -> {
                    homeScreen25PercentShown = it[0].index
                    homeScreen50PercentShown = it[1].index
                    homeScreen100PercentShown = it[2].index
                }

                else -> {
                    // Example with 10 items: positions 10/4-1=1, 10/2-1=4, 30/4-1=6 and 9. With 4
                    // items the positions are 0, 1, 2 and 3. The markers store each item's index
                    // field, not the position.
                    val index25 = combinedList.size / 4 - 1
                    val index50 = combinedList.size / 2 - 1
                    val index75 = combinedList.size * 3 / 4 - 1
                    val index100 = combinedList.size - 1


                    homeScreen25PercentShown = it[index25].index
                    homeScreen50PercentShown = it[index50].index
                    homeScreen75PercentShown = it[index75].index
                    homeScreen100PercentShown = it[index100].index

                }
            }
            Timber.i("scroll percentage -- 25:$homeScreen25PercentShown 50:$homeScreen50PercentShown 75:$homeScreen75PercentShown 100:$homeScreen100PercentShown")
        }
    }


    /**
     * errorLogIndex is the list position captured when the request was launched. On success the
     * section at that position is re-read, and it is retyped only if its designType is still one
     * of the three episode layouts.
     */
    private fun getHomeEpisodeList(errorLogIndex: Int, api: String) {
        Timber.i("Home Episode List Api called")

        viewModelScope.launch {

            val episodes = homeRepository.fetchHomeEpisodes(api)
            when (episodes.status) {

                Status.SUCCESS -> {
                    withContext(Dispatchers.Main) {

                        episodes.run {
                            val episodeList = data?.toCollection(ArrayList())
                            val designType = combineList?.get(errorLogIndex)?.designType
                            if (designType == "episodeListSectionType1" || designType == "episodeListSectionType2" ||
                                designType == "episodeListSectionVerticalType1"
                            ) {
                                val combineHomeItem =
                                    combineList?.get(errorLogIndex)?.copy()

                                // Empty or missing episodes switch the section to the empty-state
                                // type that matches its layout, so it still takes up a slot rather
                                // than disappearing.
                                if (episodeList.isNullOrEmpty()) {
                                    when (designType) {
                                        "episodeListSectionType1" -> {
                                            combineHomeItem?.type = HomeItemType.EMPTY_EPISODE_TYPE
                                        }

                                        "episodeListSectionType2" -> {
                                            combineHomeItem?.type =
                                                HomeItemType.EMPTY_EPISODE_TYPE_2
                                        }

                                        else -> {
                                            combineHomeItem?.type =
                                                HomeItemType.VERTICAL_EMPTY_EPISODE_TYPE
                                        }
                                    }
                                } else {
                                    when (designType) {
                                        "episodeListSectionType1" -> {
                                            combineHomeItem?.type = HomeItemType.EPISODE_TYPE
                                        }

                                        "episodeListSectionType2" -> {
                                            combineHomeItem?.type = HomeItemType.EPISODE_TYPE_2
                                        }

                                        else -> {
                                            combineHomeItem?.type = HomeItemType.VERTICAL_EPISODE_TYPE
                                        }
                                    }
                                }
                                combineHomeItem?.episodeList = episodeList?.toMutableList()
                                // The copy replaces the original at the same position, so the
                                // section order stays the same.
                                combineList?.removeAt(errorLogIndex)
                                combineHomeItem?.let { combineList!!.add(errorLogIndex, it) }
                            }
                            // The list is posted even when the designType check failed and nothing
                            // changed.
                            updateCombineList(combineList)
                        }
                    }
                }

                Status.ERROR -> {
                    withContext(Dispatchers.Main) {
                        // An error is treated like an empty result, so the section shows its
                        // empty-state type.
                        updateCombineList(updateCombineListFromEpisode(errorLogIndex, null))
                    }
                }

                else -> {}

            }
        }
    }

    /**
     * index is the section's own index field, not its list position, so the lookups below still
     * work after items have been removed. A successful response is handed to
     * homeDynamicDataSuccess; an error sets a failure or empty type only for the questionList,
     * episodeList and podcastList types.
     */
    internal fun getHomeDynamicData(index: Int, api: String, type: String, designType: String) {

        Timber.i("Home dynamic Api called")
        viewModelScope.launch {
            val response = homeRepository.fetchHomeDynamicData(api, type)
            when (response.status) {
                Status.SUCCESS -> {
                    withContext(Dispatchers.Main) {
                        // Each type is parsed from its JSON into typed items and merged by homeDynamicDataSuccess.
                        homeDynamicDataSuccess(type, response, this@HomeViewModel, index, designType)
                    }
                }

                Status.ERROR -> {
                    withContext(Dispatchers.Main) {
                        run {
                            when (type) {
                                "questionList" -> {
                                    if (designType == "playlistListSectionType1"
                                        || designType == "playlistListSectionVerticalType1"
                                    ) {
                                        val updatedList =
                                            combineList?.firstOrNull { it.index == index }
                                                ?.copy(dataType = type)
                                        combineList?.let {
                                            val itemIndex =
                                               it.indexOf(updatedList)
                                            if (itemIndex != -1 && updatedList != null) {
                                                updatedList.type = HomeItemType.EMPTY_FAILED_PODCAST_TYPE
                                                it.removeAt(itemIndex)
                                                it.add(itemIndex, updatedList)
                                            }
                                        }
                                        updateCombineList(combineList)
                                    }
                                }

                                "question" -> {
                                }

                                "tagList" -> {
                                }

                                "episodeList" -> {
                                    if (designType == "episodeListSectionType1" || designType == "episodeListSectionType2" ||
                                        designType == "episodeListSectionVerticalType1"
                                    ) {
                                        // A missing section gives position -1. getOrNull then
                                        // yields null, so the replacement below is skipped.
                                        val position = combineList?.indexOfFirst { it.index == index } ?: -1
                                        val combineHomeItem =
                                            combineList?.getOrNull(position)?.copy()
                                        when (designType) {
                                            "episodeListSectionType1" -> {
                                                combineHomeItem?.type = HomeItemType.EMPTY_EPISODE_TYPE
                                            }
                                            "episodeListSectionType2" -> {
                                                combineHomeItem?.type = HomeItemType.EMPTY_EPISODE_TYPE_2
                                            }
                                            else -> {
                                                combineHomeItem?.type = HomeItemType.VERTICAL_EMPTY_EPISODE_TYPE
                                            }
                                        }
                                        combineHomeItem?.let {
                                            combineList!!.removeAt(position)
                                            combineList!!.add(position, it)
                                        }
                                        // The list is posted even when no matching section was
                                        // found.
                                        updateCombineList(combineList)
                                    }
                                }

                                "podcastList" -> {
                                    if (designType == "podcastListSectionType2") {
                                        val position = combineList?.indexOfFirst { it.index == index } ?: -1
                                        val combineHomeItem =
                                            combineList?.getOrNull(position)?.copy()
                                        combineHomeItem?.type = HomeItemType.EMPTY_FAILED_PODCAST_TYPE
                                        combineHomeItem?.let {
                                            combineList!!.removeAt(position)
                                            combineList!!.add(position, it)
                                        }
                                        updateCombineList(combineList)
                                    }
                                }

                                "articleList" -> {
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * Fills a playlist section with its questions: an empty or null list removes the section, and
     * otherwise its type becomes the horizontal or vertical category view. Any other designType
     * leaves the list unchanged. Each branch returns a new copy of combineList, or null if it is
     * null.
     */
    internal fun updateCombineListFromQuestionList(index: Int, questionList: List<Question>?,designType: String?,type:String): MutableList<CombineHomeItem>? {
        if (designType == "playlistListSectionType1"
            || designType == "playlistListSectionVerticalType1"
        ) {
            val updatedList =
                combineList?.firstOrNull { it.index == index }?.copy(dataType = type)
            combineList?.let {
                val itemIndex =
                    it.indexOf(updatedList)
                if (itemIndex != -1) {
                    if (questionList.isNullOrEmpty())
                        combineList?.removeAt(itemIndex)
                    else {
                        updatedList?.type = if (designType == "playlistListSectionType1")HomeItemType.HORIZONTAL_CATEGORY_VIEW_TYPE
                        else HomeItemType.VERTICAL_CATEGORY_VIEW_TYPE
                        updatedList?.questionList = questionList?.toMutableList()
                        combineList?.removeAt(itemIndex)
                        updatedList?.let { it1 -> combineList?.add(itemIndex, it1) }
                    }
                }

            }
            Timber.i(
                "Home dynamic Api called questionList size is " + questionList?.size
            )
        }
        return combineList?.toMutableList()
    }
    /**
     * Fills the weekly section with a single question. The section is removed when the question is
     * null or has no recentAnswers, and otherwise becomes FEATURE_YOUR_WEEKLY_HARK.
     */
    internal fun updateCombineListFromQuestion(index: Int, questionList: Question?,designType: String?,type:String): MutableList<CombineHomeItem>? {
        if (designType == "featuredPlaylistTypeWeeklyHark1") {
            val updatedList =
                combineList?.firstOrNull { it.index == index }?.copy(dataType = type)
            combineList?.let {
                val itemIndex =
                    it.indexOf(updatedList)
                if (itemIndex != -1) {
                    if (questionList == null || questionList.recentAnswers.isNullOrEmpty())
                        combineList?.removeAt(itemIndex)
                    else {
                        updatedList?.type = HomeItemType.FEATURE_YOUR_WEEKLY_HARK
                        updatedList?.question = questionList
                        combineList?.removeAt(itemIndex)
                        updatedList?.let { it1 -> combineList?.add(itemIndex, it1) }
                    }
                }

            }
            Timber.i(
                "Home dynamic Api called questionList size is " + questionList?.title
            )
        }
        return combineList?.toMutableList()
    }

    /**
     * Builds the tag section's button data from the section's apiData, using an empty string when
     * actionText is missing. An empty tag list removes the section; otherwise its type becomes
     * TAG_BUTTON.
     */
    internal fun updateCombineListFromTagList(index: Int, tagList: List<TagItem>?,designType: String?,type:String): MutableList<CombineHomeItem>? {
        if (designType == "tagsWithButton2") {
            val cloneList = combineList?.firstOrNull { it.index == index }

            Timber.i("api Data is : ${cloneList?.apiData}")
            val updatedList =
                cloneList?.copy(
                    dataType = type,
                    tagWithButton = TagDataWithText(
                        cloneList.apiData?.actionText ?: "",
                        cloneList.apiData?.action,
                        tagList,
                        cloneList.apiData?.subTitle,
                        cloneList.apiData?.title
                    )
                )
            combineList?.let {
                val itemIndex =
                    it.indexOf(updatedList)
                if (itemIndex != -1) {
                    if (tagList.isNullOrEmpty()) {
                        updatedList?.type = HomeItemType.EMPTY_FAILED_PODCAST_TYPE
                        combineList?.removeAt(itemIndex)
                    }
                    else {
                        updatedList?.type = HomeItemType.TAG_BUTTON
                        combineList?.removeAt(itemIndex)
                        updatedList?.let { it1 -> combineList?.add(itemIndex, it1) }
                    }
                }

            }
            Timber.i(
                "Home dynamic Api called questionList size is " + tagList?.size
            )
        }
        return combineList?.toMutableList()
    }

    /**
     * Unlike the question and tag updaters, this one never removes the section. An empty result
     * maps to the empty-state type for its layout, and the episode list is stored either way.
     */
    internal fun updateCombineListFromEpisodeList(index: Int, episodeList: List<EpisodeDetail>?,designType: String?,type:String): MutableList<CombineHomeItem>? {
        if (designType == "episodeListSectionType1" || designType == "episodeListSectionType2" ||
            designType == "episodeListSectionVerticalType1"
        ) {
            val updatedList =
                combineList?.firstOrNull { it.index == index }?.copy(dataType = type)
            combineList?.let {
                val itemIndex =
                    it.indexOf(updatedList)
                if (itemIndex != -1) {
                    if (episodeList.isNullOrEmpty()) {
                        when (designType) {
                            "episodeListSectionType1" -> {
                                updatedList?.type = HomeItemType.EMPTY_EPISODE_TYPE
                            }
                            "episodeListSectionType2" -> {
                                updatedList?.type = HomeItemType.EMPTY_EPISODE_TYPE_2
                            }
                            else -> {
                                updatedList?.type = HomeItemType.VERTICAL_EMPTY_EPISODE_TYPE
                            }
                        }
                    } else {
                        when (designType) {
                            "episodeListSectionType1" -> {
                                updatedList?.type = HomeItemType.EPISODE_TYPE
                            }
                            "episodeListSectionType2" -> {
                                updatedList?.type = HomeItemType.EPISODE_TYPE_2
                            }
                            else -> {
                                updatedList?.type = HomeItemType.VERTICAL_EPISODE_TYPE
                            }
                        }
                    }
                    Timber.i(
                        "Home dynamic Api called episodeList size is " + episodeList?.size
                    )
                    updatedList?.let {
                        it.episodeList = episodeList?.toMutableList()
                        combineList?.removeAt(itemIndex)
                        combineList?.add(itemIndex, it)
                    }
                }

            }

        }
        return combineList?.toMutableList()
    }

    /**
     * An empty result keeps the section as EMPTY_FAILED_PODCAST_TYPE instead of removing it. This
     * failure type is what updateCombineListFromPodcastForRetry later resets to loading.
     */
    internal fun updateCombineListFromPodcastList(index: Int, podcastList: List<EpisodeDetail>?,designType: String?,type:String): MutableList<CombineHomeItem>? {
        if (designType == "podcastListSectionType2") {
            val updatedList =
                combineList?.firstOrNull { it.index == index }?.copy(dataType = type)
            combineList?.let {
                val itemIndex =
                    it.indexOf(updatedList)
                if (itemIndex != -1) {
                    if (podcastList.isNullOrEmpty())
                        updatedList?.type = HomeItemType.EMPTY_FAILED_PODCAST_TYPE
                    else {
                        updatedList?.type = HomeItemType.PODCAST_TYPE
                    }
                    Timber.i(
                        "Home dynamic Api called podcastList size is " + podcastList?.size
                    )
                    updatedList?.let {
                        it.podcastList = podcastList?.toMutableList()
                        combineList?.removeAt(itemIndex)
                        combineList?.add(itemIndex, it)
                    }
                }

            }
        }
        return combineList?.toMutableList()
    }

    /**
     * Works by list position like getHomeEpisodeList, and reuses fetchHomeEpisodes for the podcast
     * data. A network error goes through the same path as an empty result.
     */
    private fun getHomePodcastList(errorLogIndex: Int, api: String, designType: String?) {
        Timber.i("Home Episode List Api called")

        viewModelScope.launch {

            val podcasts = homeRepository.fetchHomeEpisodes(api)
            when (podcasts.status) {

                Status.SUCCESS -> {
                    withContext(Dispatchers.Main) {
                        updateCombineList(updateCombineListFromPodcast(errorLogIndex, podcasts.data))
                    }
                }

                Status.ERROR -> {
                    withContext(Dispatchers.Main) {
                        updateCombineList(updateCombineListFromPodcast(errorLogIndex, null))
                    }
                }

                else -> {}

            }
        }
    }

    /**
     * Position-based like getHomeEpisodeList. A section whose designType is not one of the two
     * article layouts is left unchanged, and an error posts the list without changes.
     */
    private fun getHomeArticleList(errorLogIndex: Int, api: String) {
        Timber.i("Home Article List Api called")

        viewModelScope.launch {

            val articles = homeRepository.fetchHomeArticles(api)
            when (articles.status) {

                Status.SUCCESS -> {
                    withContext(Dispatchers.Main) {

                        articles.run {
                            val articleList = data?.toCollection(ArrayList())
                            val designType = combineList?.get(errorLogIndex)?.designType
                            if (designType == "articleListSectionType1" || designType == "articleListSectionVerticalType1") {
                                val combineHomeItem =
                                    combineList?.get(errorLogIndex)?.copy()
                                if (articleList.isNullOrEmpty())
                                    // Example: articleListSectionType1 with no articles becomes
                                    // EMPTY_ARTICLE_TYPE, while the vertical layout becomes
                                    // VERTICAL_EMPTY_ARTICLE_TYPE.
                                    combineHomeItem?.type = if(designType == "articleListSectionType1") HomeItemType.EMPTY_ARTICLE_TYPE
                                    else HomeItemType.VERTICAL_EMPTY_ARTICLE_TYPE
                                else
                                    combineHomeItem?.type = if(designType == "articleListSectionType1") HomeItemType.ARTICLE_TYPE
                                    else HomeItemType.VERTICAL_ARTICLE_TYPE
                                combineHomeItem?.articleList = articleList?.toMutableList()
                                combineList?.removeAt(errorLogIndex)
                                combineHomeItem?.let { combineList!!.add(errorLogIndex, it) }
                            }
                            updateCombineList(combineList)
                        }
                    }
                }

                Status.ERROR -> {
                    withContext(Dispatchers.Main) {
                        updateCombineList(combineList)
                    }
                }

                else -> {}

            }
        }
    }

    /**
     * Puts the last podcastListSectionType2 section into the loading state with an empty episode
     * list, posts that state, then requests data again for every section with that design. When
     * there is no such section, the pair is null and the retyping is skipped, but the post and the
     * fetch still run.
     */
    fun updateCombineListFromPodcastForRetry() {
        val loadingCombineHomeItem = combineList
            ?.mapIndexedNotNull { index, item -> if (item.designType == "podcastListSectionType2") index to item else null }
            ?.lastOrNull()
        if (loadingCombineHomeItem?.first != -1 && loadingCombineHomeItem?.second != null) {
            val combineHomeItem = combineList?.get(loadingCombineHomeItem.first)?.copy()
            combineHomeItem?.type = HomeItemType.LOADING_PODCAST_TYPE
            combineHomeItem?.episodeList= ArrayList()
            combineList?.removeAt(loadingCombineHomeItem.first)
            combineHomeItem?.let {
                combineList!!.add(loadingCombineHomeItem.first, it)
            }
        }
        updateCombineList(combineList)
        fetchHomePodcastOnCondition(combineList)
    }

    /**
     * Position-based retyping for podcast results: an empty or null list gives
     * EMPTY_FAILED_PODCAST_TYPE and anything else gives PODCAST_TYPE. It returns a copy of the
     * whole list.
     */
    private fun updateCombineListFromPodcast(index: Int, podcastList: List<EpisodeDetail>?): MutableList<CombineHomeItem>? {
        val designType: String? = combineList?.get(index)?.designType
        if (designType == "podcastListSectionType2") {
            val combineHomeItem =
                combineList?.get(index)?.copy()
            if (podcastList.isNullOrEmpty())
                combineHomeItem?.type = HomeItemType.EMPTY_FAILED_PODCAST_TYPE
            else {
                combineHomeItem?.type = HomeItemType.PODCAST_TYPE
            }

            combineHomeItem?.podcastList = podcastList?.toMutableList()
            combineList?.removeAt(index)
            combineHomeItem?.let { combineList!!.add(index, it) }
        }
        return combineList?.toMutableList()
    }

    /**
     * Position-based twin of updateCombineListFromEpisodeList. It is used for episode errors, with
     * a null list, so the section ends in its empty-state type.
     */
    private fun updateCombineListFromEpisode(index: Int, episodeList: List<EpisodeDetail>?): MutableList<CombineHomeItem>? {
        val designType: String? = combineList?.get(index)?.designType
        if (designType == "episodeListSectionType1" || designType == "episodeListSectionType2" ||
            designType == "episodeListSectionVerticalType1") {
            val combineHomeItem =
                combineList?.get(index)?.copy()
            if (episodeList.isNullOrEmpty()) {
                when (designType) {
                    "episodeListSectionType1" -> {
                        combineHomeItem?.type = HomeItemType.EMPTY_EPISODE_TYPE
                    }
                    "episodeListSectionType2" -> {
                        combineHomeItem?.type = HomeItemType.EMPTY_EPISODE_TYPE_2
                    }
                    else -> {
                        combineHomeItem?.type = HomeItemType.VERTICAL_EMPTY_EPISODE_TYPE
                    }
                }
            } else {
                when (designType) {
                    "episodeListSectionType1" -> {
                        combineHomeItem?.type = HomeItemType.EPISODE_TYPE
                    }
                    "episodeListSectionType2" -> {
                        combineHomeItem?.type = HomeItemType.EPISODE_TYPE_2
                    }
                    else -> {
                        combineHomeItem?.type = HomeItemType.VERTICAL_EPISODE_TYPE
                    }
                }
            }
            combineHomeItem?.episodeList = episodeList?.toMutableList()
            combineList?.removeAt(index)
            combineHomeItem?.let { combineList!!.add(index, it) }

        }
        return combineList?.toMutableList()
    }

    private fun updateCombineListFromArticle(index: Int, articleList: List<Article>?): MutableList<CombineHomeItem>? {
        val designType: String? = combineList?.get(index)?.designType
        if (designType == "articleListSectionType1" || designType == "articleListSectionVerticalType1") {
            val combineHomeItem =
                combineList?.get(index)?.copy()
            if (articleList.isNullOrEmpty())
                combineHomeItem?.type = if(designType == "articleListSectionType1") HomeItemType.EMPTY_ARTICLE_TYPE
                else HomeItemType.VERTICAL_EMPTY_ARTICLE_TYPE
            else
                combineHomeItem?.type = if(designType == "articleListSectionType1") HomeItemType.ARTICLE_TYPE
                else HomeItemType.VERTICAL_ARTICLE_TYPE
            combineHomeItem?.articleList = articleList?.toMutableList()
            combineList?.removeAt(index)
            combineHomeItem?.let { combineList!!.add(index, it) }
        }
        return combineList?.toMutableList()
    }



    private fun fetchHomeEpisodeOnCondition(combineList: List<CombineHomeItem>?) {
        combineList?.forEachIndexed { index, item ->
            if (item.designType == "episodeListSectionType1" || item.designType == "episodeListSectionType2" ||
                item.designType == "episodeListSectionVerticalType1")
                getHomeEpisodeList(
                    index,
                    item.apiData?.api!!
                )

        }
    }

    /**
     * Starts one request per podcastListSectionType2 section, passing its current list position.
     * apiData.api must be non-null for those sections, because the !! throws otherwise.
     */
    fun fetchHomePodcastOnCondition(combineList: List<CombineHomeItem>?) {
        combineList?.forEachIndexed { index, item ->
            if (item.designType == "podcastListSectionType2")
                getHomePodcastList(
                    index, item.apiData?.api!!, item.designType
                )
        }
    }

    private fun fetchHomeArticleOnCondition(combineList: List<CombineHomeItem>?) {
        try {
            combineList?.forEachIndexed { index, item ->
                if (item.designType == "articleListSectionType1" || item.designType == "articleListSectionVerticalType1")
                    getHomeArticleList(
                        index, item.apiData?.api!!
                    )
            }
        } catch (e: Exception) {
            Timber.i("handling Exception fetchHomeArticleOnCondition exception :${e.message}")
        }

    }








    /**
     * Resets the counter logged by parseCachedDataSetOnUi.
     */
    fun resetCountValue() {
        count =0L
    }


    /**
     * Reacts to UI change events from BaseViewModel. Clip and question changes set hitApi, and
     * each refresh flag is flipped so every event emits a value different from the last one.
     */
    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        updateUiData?.let {
            when (it.state) {
                UpdateUiStatus.CLIP_EDIT_TYPE -> {
                    Timber.i("onUpdateUiDataChange CLIP_TYPE")
                }

                UpdateUiStatus.NEW_CLIP_ADDED-> {
                    hitApi = true
                    Timber.i("onUpdateUiDataChange NEW CLIP ADDED")

                }

                UpdateUiStatus.QUESTION_TYPE,
                    UpdateUiStatus.QUESTION_DELETE_TYPE-> {
                    hitApi = true
                    Timber.i("onUpdateUiDataChange Question Updated")
                }

                UpdateUiStatus.EPISODE_PROGRESS_UPDATE -> {
                    // Flipping the value, rather than posting a constant, guarantees that two
                    // events in a row never carry the same value.
                    tempVarForRefresh = !tempVarForRefresh
                    _refreshLiveData.value = tempVarForRefresh
                }


                UpdateUiStatus.BOOKMARK_LIKE_QUESTION -> {
                    tempVarForRefreshHarklist = !tempVarForRefreshHarklist
                    _refreshHarklistLiveData.value = tempVarForRefreshHarklist
                }


                UpdateUiStatus.BOOKMARK_LIKE_EPISODE -> {
                    tempVarForRefreshEpisode = !tempVarForRefreshEpisode
                    _refreshEpisodeLiveData.value = tempVarForRefreshEpisode
                }

                UpdateUiStatus.BOOKMARK_LIKE_ARTICLE,
                UpdateUiStatus.ARTICLE_PROGRESS_UPDATE -> {
                    tempVarForRefreshArticle = !tempVarForRefreshArticle
                    _refreshArticleLiveData.value = tempVarForRefreshArticle
                }


                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE"+this)
                }

                UpdateUiStatus.DOWNLOAD_EPISODE,
                UpdateUiStatus.UPDATE_DOWNLOAD_SCREEN  -> {
                    updateForDownload()
                    Timber.i("downloadInfo----- refresh UpdateUiStatus.DOWNLOAD_EPISODE")
                }
                UpdateUiStatus.DOWNLOAD_HARKLIST -> {
                    updateForHarklistDownload()
                    Timber.i("downloadingInfo----- refresh UpdateUiStatus.DOWNLOAD_HARKLIST")
                }

                else -> Unit
            }
        }


    }

    /**
     * Sends a like or unlike for the clip and follows the returned LiveData through loaderState.
     * On success it adjusts the local like count by one, records a copy in HarkClient, writes the
     * answer into the header section and posts the list.
     */
    fun likeUnlikeClipClick(answer: Answer, like: Boolean) {
        val response = if (like) {
            userRepository.likeClip(answer._id)
        } else {
            userRepository.unlikeClip(answer._id)
        }

                // The callback runs only while loaderState has an active observer, and each call
                // adds another source.
                loaderState.addSource(response) {
                    when (it.status) {
                        Status.LOADING -> {
                            loaderState.value = LoaderState.SHOW_LOADING
                        }

                        Status.SUCCESS -> {
                            loaderState.value = LoaderState.HIDE_LOADING
                            if (like) {
                                it.data?.let {
                                    // For a like the response data is a single item; for an
                                    // unlike, further down, it is iterated and each element is
                                    // removed from the liked set.
                                    HarkClient.addInClipLikedSet(it)
                                    answer.likeCount = answer.likeCount + 1
                                    HarkClient.addLikeUnlikeAnswer(answer.copy())
                                    // setUpdatedAnswerInCombineList returns a copy.
                                    // setDataInCombineList then makes that copy the new
                                    // combineList and recomputes the milestone markers.
                                    setDataInCombineList(setUpdatedAnswerInCombineList(answer))

                                }
                            } else {
                                it.data?.let {
                                    it.forEach {
                                        HarkClient.removeFromClipLikedSet(it)
                                    }
                                    answer.likeCount = answer.likeCount - 1
                                    HarkClient.addLikeUnlikeAnswer(answer.copy())
                                    setDataInCombineList(setUpdatedAnswerInCombineList(answer))
                                  }
                            }

                           // Runs on every success, including when the response data was null and
                           // the count was not changed.
                           updateCombineList(combineList)
                        }

                        Status.ERROR -> {
                            loaderState.value = LoaderState.HIDE_LOADING

                        }
                    }
                }


    }

    /**
     * Writes the updated answer into the recentAnswers of the featuredPlaylistBigHeaderType1
     * section; if several match, the last one wins. The item and its question are copied before
     * editing, and the result is a new list built from combineList.
     */
    private fun setUpdatedAnswerInCombineList(answer: Answer): ArrayList<CombineHomeItem> {
        var headerItem: CombineHomeItem? = null
        var questionItem: Question? = null
        var answers: ArrayList<Answer>? = null
        var headerItemIndex: Int = -1



        combineList?.forEachIndexed { index, item ->
            if (item.designType == "featuredPlaylistBigHeaderType1") {
                headerItem = item.copy()
                questionItem = headerItem?.question?.copy()
                val answersFromQuestion = questionItem?.recentAnswers?.toMutableList()
                // Requires the header's question to have recentAnswers, because the !! throws
                // otherwise.
                answers = setUpdatedAnswerInList(answer, answersFromQuestion!! as ArrayList<Answer>)
                headerItemIndex = index

            }
        }

        if (headerItemIndex != -1 && headerItem != null && questionItem != null) {
            headerItem?.question = questionItem
            headerItem?.question?.recentAnswers = answers
            // Update the original list with the modified item
            combineList?.removeAt(headerItemIndex)
            headerItem?.let { combineList?.add(headerItemIndex, it) }
        }

        return combineList!!.toMutableList() as ArrayList<CombineHomeItem>
    }

  /**
   * Replaces the first answer with the same _id inside answersList itself and returns that same
   * list. A null answer, or no matching id, returns the list unchanged.
   */
  private  fun setUpdatedAnswerInList(

        answer: Answer?,
        answersList: ArrayList<Answer>
    ): ArrayList<Answer> {
        for ((index, item) in answersList.withIndex()) {
            if (answer != null && item._id == answer._id) {
                answersList.removeAt(index)
                answersList.add(index, answer)
                return answersList
            }
        }
        return answersList
    }

    /**
     * Registers a single callback on HarkClient.likedLiveData. It is removed first because
     * MediatorLiveData.addSource throws when the same source is added again with a different
     * observer.
     */
    fun observingLikedLiveData() {
        loaderState.removeSource(HarkClient.likedLiveData)
        loaderState.addSource(HarkClient.likedLiveData) {
            var headerItem: CombineHomeItem? = null
            var questionItem: Question? = null
            var answers: MutableList<Answer>? = null
            var headerItemIndex: Int = -1
            // Both big-header layouts are checked; the last matching section is the one written
            // back.
            combineList?.forEachIndexed { index, item ->
                if (item.designType == "featuredPlaylistBigHeaderType1" ||
                    item.designType == "featuredPlaylistBigHeaderExpandingType1") {
                    headerItem = item.copy()
                    questionItem = headerItem?.question?.copy()
                    answers = questionItem?.recentAnswers?.toMutableList()

                    if (answers != null) {
                        for (answerIndex in 0 until answers!!.size) {
                            val answer = answers!![answerIndex]
                            val returnedAnswer = HarkClient.getAnswerFromLikeUnlikeSet(answer)
                            if (returnedAnswer != null) {
                                // Adopts the stored copy only when it moves the count in the liked
                                // direction. Example: liked, shown 5, stored 6 gives 6; not liked,
                                // shown 5, stored 4 gives 4; liked, shown 6, stored 5 stays 6.
                                if (HarkClient.isClipLiked(answer._id)) {
                                    if (answer.likeCount < returnedAnswer.likeCount)
                                        answers = setUpdatedAnswerInList(
                                            returnedAnswer.copy(),
                                            answers as ArrayList<Answer>
                                        )
                                } else if (answer.likeCount > returnedAnswer.likeCount) {
                                    answers = setUpdatedAnswerInList(
                                        returnedAnswer.copy(),
                                        answers as ArrayList<Answer>
                                    )
                                }
                            }
                        }
                    }
                    headerItemIndex = index

                }
            }

            if (headerItemIndex != -1 && headerItem != null && questionItem != null) {
                headerItem?.question = questionItem
                headerItem?.question?.recentAnswers = answers
                // Update the original list with the modified item
                combineList?.removeAt(headerItemIndex)
                headerItem?.let { combineList?.add(headerItemIndex, it) }
                // Posts only when a header section was found, so other like events cause no
                // update.
                updateCombineList(combineList)

            }




        }
    }

    /**
     * Flattens the sections into player items. Header and weekly sections give one item with their
     * clips, playlist features and horizontal episode lists give one item each, and vertical
     * episode lists and category-like sections give one item per episode or question. Any other
     * type is skipped.
     */
    fun createHomePlaylist(combineList: List<CombineHomeItem>): ArrayList<HomePlayerPlaylistItem> {
        val playerPlaylist: ArrayList<HomePlayerPlaylistItem> = ArrayList()
        combineList.forEach {
            when (it.type) {

                HomeItemType.HEADER_TYPE,
                HomeItemType.VERTICAL_HEADER_TYPE -> {
                    val playerPlaylistItem = HomePlayerPlaylistItem()
                    playerPlaylistItem.clips = it.question?.recentAnswers
                    playerPlaylistItem.question = it.question
                    playerPlaylistItem.sectionType = HomePlayItemType.HEADER_TYPE
                    playerPlaylistItem.sectionName = it.series?.title
                    playerPlaylistItem.sectionPosition = it.index
                    playerPlaylist.add(playerPlaylistItem)
                }

                HomeItemType.FEATURE_YOUR_WEEKLY_HARK -> {
                    val playerPlaylistItem = HomePlayerPlaylistItem()
                    playerPlaylistItem.clips = it.question?.recentAnswers
                    playerPlaylistItem.question = it.question
                    playerPlaylistItem.sectionType = HomePlayItemType.FEATURED_WEEKLY_HARK
                    playerPlaylistItem.sectionName = it.question?.title
                    playerPlaylistItem.sectionPosition = it.index
                    playerPlaylist.add(playerPlaylistItem)
                }

                HomeItemType.PLAYLIST_FEATURE_TYPE -> {
                    val playerPlaylistItem = HomePlayerPlaylistItem()
                    playerPlaylistItem.question = it.question
                    playerPlaylistItem.sectionType = HomePlayItemType.FEATURED_HARKLIST_TYPE
                    playerPlaylistItem.sectionName = it.question?.title
                    playerPlaylistItem.sectionPosition = it.index
                    playerPlaylist.add(playerPlaylistItem)
                }

                HomeItemType.PLAYLIST_FEATURE_WITH_TITLE_TYPE -> {
                    val playerPlaylistItem = HomePlayerPlaylistItem()
                    playerPlaylistItem.question = it.question
                    playerPlaylistItem.sectionType = HomePlayItemType.PLAYLIST_FEATURE_WITH_TITLE_TYPE
                    playerPlaylistItem.sectionName = it.categoryTitle ?: it.question?.title
                    playerPlaylistItem.sectionPosition = it.index
                    playerPlaylist.add(playerPlaylistItem)
                }

                HomeItemType.EPISODE_TYPE,HomeItemType.EPISODE_TYPE_2 -> {
                    val playerPlaylistItem = HomePlayerPlaylistItem()
                    playerPlaylistItem.sectionType = HomePlayItemType.EPISODE_LIST_TYPE
                    playerPlaylistItem.sectionName = it.apiData?.title ?: ""
                    playerPlaylistItem.sectionPosition = it.index
                    playerPlaylistItem.episodeList = it.episodeList
                    playerPlaylist.add(playerPlaylistItem)
                }

                // Each episode gets its own item, and sectionItemIndex records its position within
                // the section.
                HomeItemType.VERTICAL_EPISODE_TYPE -> {
                    it.episodeList?.forEachIndexed {index, episodeItem ->
                        val playerPlaylistItem = HomePlayerPlaylistItem()
                        playerPlaylistItem.sectionType = HomePlayItemType.VERTICAL_EPISODE_TYPE
                        playerPlaylistItem.sectionName = it.apiData?.title ?: ""
                        playerPlaylistItem.sectionPosition = it.index
                        playerPlaylistItem.sectionItemIndex = index
                        playerPlaylistItem.episode = episodeItem
                        playerPlaylist.add(playerPlaylistItem)
                    }

                }

                HomeItemType.CATEGORY_VIEW_TYPE, HomeItemType.SERIES_VIEW_TYPE,
                HomeItemType.SUBCATEGORY_VIEW_TYPE,
                HomeItemType.HORIZONTAL_CATEGORY_VIEW_TYPE, HomeItemType.HORIZONTAL_SUBCATEGORY_VIEW_TYPE,
                HomeItemType.VERTICAL_CATEGORY_VIEW_TYPE, HomeItemType.VERTICAL_SERIES_VIEW_TYPE,
                HomeItemType.VERTICAL_SUBCATEGORY_VIEW_TYPE,HomeItemType.HORIZONTAL_SERIES_VIEW_TYPE -> {
                    // A category-like section can add items from category, subCategory, series and
                    // questionList in that order. Each source numbers its items from 0, so
                    // sectionItemIndex values can repeat within one section.
                    it.category?.questions?.forEachIndexed { queIndex, question ->
                        val playerPlaylistItem = HomePlayerPlaylistItem()
                        playerPlaylistItem.question = question
                        playerPlaylistItem.sectionType = HomePlayItemType.HARKLIST_TYPE
                        playerPlaylistItem.sectionName = it.category?.title
                        playerPlaylistItem.sectionPosition = it.index
                        playerPlaylistItem.sectionItemIndex = queIndex
                        playerPlaylist.add(playerPlaylistItem)
                    }
                    it.subCategory?.questions?.forEachIndexed { queIndex, question ->
                        val playerPlaylistItem = HomePlayerPlaylistItem()
                        playerPlaylistItem.question = question
                        playerPlaylistItem.sectionType = HomePlayItemType.HARKLIST_TYPE
                        playerPlaylistItem.sectionName = it.subCategory?.title
                        playerPlaylistItem.sectionPosition = it.index
                        playerPlaylistItem.sectionItemIndex = queIndex
                        playerPlaylist.add(playerPlaylistItem)
                    }
                    it.series?.questions?.forEachIndexed { queIndex, question ->
                        val playerPlaylistItem = HomePlayerPlaylistItem()
                        playerPlaylistItem.question = question
                        playerPlaylistItem.sectionType = HomePlayItemType.HARKLIST_TYPE
                        playerPlaylistItem.sectionName = it.series?.title
                        playerPlaylistItem.sectionPosition = it.index
                        playerPlaylistItem.sectionItemIndex = queIndex
                        playerPlaylist.add(playerPlaylistItem)
                    }
                    it.questionList?.forEachIndexed { queIndex, question ->
                        val playerPlaylistItem = HomePlayerPlaylistItem()
                        playerPlaylistItem.question = question
                        playerPlaylistItem.sectionType = HomePlayItemType.HARKLIST_TYPE
                        playerPlaylistItem.sectionName = it.categoryTitle ?: ""
                        playerPlaylistItem.sectionPosition = it.index
                        playerPlaylistItem.sectionItemIndex = queIndex
                        playerPlaylist.add(playerPlaylistItem)
                    }
                }
             else -> {}
            }
        }
        return playerPlaylist
    }

    /**
     * Runs the request in viewModelScope, so it is cancelled when the ViewModel is cleared, and
     * await then throws CancellationException to the caller.
     */
    suspend fun getHomeDataFromAndroidAuto(): Resource<ArrayList<CombineHomeItem>>  {
        val deferredResult = viewModelScope.async {
            homeRepository.fetchHomeDataForCarPlay(HarkClient.homeUiVersion)
        }
        return deferredResult.await()
    }

    /**
     * Reports a milestone when a newly bound item's index equals a marker. Branches are tried in
     * order, so when two markers are equal the lower percentage wins. Example with markers 3, 6,
     * 9, 12: reaching 6 after 3 sends 50. Scrolling back to 3 sends nothing and lowers upDown to
     * 3, and returning to 6 is then blocked only because 50 was the last event sent.
     */
    fun sendHomeScreenPercentAnalytics(itemIndex: Int) {
         when (itemIndex) {
            homeScreen25PercentShown -> {
                if (upDownUpdateHomeScreenPercent < homeScreen25PercentShown) {
                    if (lastHomeScreenPercentSent != homeScreen25PercentShown) {
                        lastHomeScreenPercentSent =
                            homeScreen25PercentShown
                        AnalyticsUtility.scrollPercentSent("Home",25)
                    }
                }
                upDownUpdateHomeScreenPercent =
                    homeScreen25PercentShown
            }
            homeScreen50PercentShown -> {
                if (upDownUpdateHomeScreenPercent < homeScreen50PercentShown) {
                    if (lastHomeScreenPercentSent != homeScreen50PercentShown) {
                        lastHomeScreenPercentSent =
                            homeScreen50PercentShown
                        AnalyticsUtility.scrollPercentSent("Home",50)
                    }
                }
                upDownUpdateHomeScreenPercent =
                    homeScreen50PercentShown
            }
            homeScreen75PercentShown -> {
                if (upDownUpdateHomeScreenPercent < homeScreen75PercentShown) {
                    if (lastHomeScreenPercentSent != homeScreen75PercentShown) {
                        lastHomeScreenPercentSent =
                            homeScreen75PercentShown
                        AnalyticsUtility.scrollPercentSent("Home",75)
                    }
                }
                upDownUpdateHomeScreenPercent =
                    homeScreen75PercentShown
            }
            homeScreen100PercentShown -> {
                if (upDownUpdateHomeScreenPercent < homeScreen100PercentShown) {
                    if (lastHomeScreenPercentSent != homeScreen100PercentShown) {
                        lastHomeScreenPercentSent =
                            homeScreen100PercentShown
                        AnalyticsUtility.scrollPercentSent("Home",100)
                    }
                }
                upDownUpdateHomeScreenPercent =
                    homeScreen100PercentShown
            }
        }
    }

    /**
     * Internal function to fetch dynamic APIs on condition.
     */
    private fun fetchDynamicApisOnCondition(combineList: List<CombineHomeItem>?) {
        // Only sections whose dataType is "api" and that have a non-blank returnType and
        // designType are requested. Updated copies carry dataType set to the return type, so a
        // later pass over the same items skips them; apiData.api must be non-null.
        combineList?.forEach { item ->
            if (item.dataType == "api") {
                Timber.i("Home dynamic Api called   returnType: ${item.apiData?.returnType} designType: ${item.designType}")
                if (!item.apiData?.returnType.isNullOrBlank() && item.designType.isNotBlank()) {
                    getHomeDynamicData(
                        item.index,
                        item.apiData?.api!!,
                        item.apiData?.returnType!!,
                        item.designType
                    )
                }
            }
        }
    }

    /**
     * An empty list is not cached, so the previous cache survives, but the empty list is still
     * posted. postValue gets a fresh copy, so later edits to combineList do not change the posted
     * value.
     */
    private suspend fun saveCombineList(
        combineList: List<CombineHomeItem>?
    ) {
        val data: List<CombineHomeItem> = combineList ?: ArrayList()
        if (data.isNotEmpty()) {
            val homeListJson = Gson().toJson(data)
            SharedPreferenceData.setData("home_screen_data", homeListJson)
        }
        withContext(Dispatchers.Main) {
            Timber.i("MultipleAPIHit : posting data " + data.size)
            try {
                _combineListLiveData.postValue(ArrayList(data))
            } catch (ex: Exception) {
                Timber.i("Handled exception " + ex.message)
            }
        }
    }

    // Parses the section data by its type and merges it into the home combine list.
    private fun homeDynamicDataSuccess(
        dataType:String,
        response: Resource<Any>,
        model:HomeViewModel,
        position:Int,
        designType:String
    ) {
        // Each list type is serialized back to JSON and re-parsed with CustomParser to get typed
        // items; "question" uses Gson directly. A list type whose data is neither null nor a List
        // falls to the last branch, which keeps combineList as it is.
        val listItems: ArrayList<CombineHomeItem>? = if (dataType == "episodeList" &&
            (response.data == null || response.data is List<*>)
        ) {
            val gson = Gson()
            val json = gson.toJson(response.data)
            model.updateCombineListFromEpisodeList(
                position,
                CustomParser.convertStringToEpisodeArray(json),
                designType,dataType
            ) as ArrayList<CombineHomeItem>
        } else if (dataType == "podcastList" &&
            (response.data == null || response.data is List<*>)
        ) {
            val gson = Gson()
            val json = gson.toJson(response.data)
            model.updateCombineListFromPodcastList(
                position,
                CustomParser.convertStringToEpisodeArray(json),
                designType,dataType
            ) as ArrayList<CombineHomeItem>
        }
        else if (dataType == "questionList" &&
            (response.data == null || response.data is List<*>)
        ) {
            val gson = Gson()
            val json = gson.toJson(response.data)
            model.updateCombineListFromQuestionList(
                position,
                CustomParser.convertStringToQuestionArray(json),
                designType,dataType
            ) as ArrayList<CombineHomeItem>
        }
        else if( dataType == "question"){
            val gson = Gson()
            val json = gson.toJson(response.data)
            val question:Question? = gson.fromJson(json,Question::class.java)
            model.updateCombineListFromQuestion(position, question,designType,dataType) as ArrayList<CombineHomeItem>
        }

        else if (dataType == "tagList") {
            val gson = Gson()
            val json = gson.toJson(response.data)
            model.updateCombineListFromTagList(
                position,
                CustomParser.convertStringToTagArray(json),
                designType,dataType
            ) as ArrayList<CombineHomeItem>
        } else {
            // Types with no parser here, such as articleList, leave the list unchanged; it is
            // still passed on and posted below.
            model.combineList as ArrayList<CombineHomeItem>?


        }

        Timber.i("Home dynamic Api called success size is ${listItems?.size}")
        // The returned copy becomes the new combineList and the markers are recomputed, because
        // question and tag sections may have been removed.
        model.setDataInCombineList(listItems)
        model.updateCombineList(model.combineList)

    }
}

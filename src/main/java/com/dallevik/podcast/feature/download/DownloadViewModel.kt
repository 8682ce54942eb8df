/*
 * Builds the list behind the downloads screen by reading the download state that DownloadHelper
 * keeps: downloaded, downloading, failed and waiting episodes and articles, plus harklist
 * questions. Each entry is turned into a CombineDownloadItem, mostly by parsing stored JSON with
 * Gson. fetchDownloadedData does this work on a background dispatcher, sorts the result, gives
 * HarkPlayer a matching playlist and then publishes the list and a loader state on the main
 * thread. The `list` field is shared: a fetch replaces it, while removeDownloadFromList and
 * clearData change that same instance in place and post it again. onUpdateUiDataChange turns
 * update events into refetches or into flips of the refresh LiveData values.
 */
package com.dallevik.podcast.feature.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.download.harklist.DownloadableHarklistItem
import com.dallevik.podcast.feature.download.harklist.HarklistDownloadingInfo
import com.dallevik.podcast.feature.player.BookmarkPlayerPlaylistItem
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.setDownloadedData
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.player.HarkPlayer

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Holds download-screen state for the UI. Besides the list data, it stores several plain flags and
 * values that callers set and read.
 */
class DownloadViewModel(private val bookmarkRepository: BookmarkRepository) :
    BaseViewModel(bookmarkRepository) {
    /**
     * The list last posted to combineAllDownloadItemLiveData. Observers may hold this same
     * instance, so the in-place changes made by clearData and removeDownloadFromList are visible
     * to them even before the value is posted again.
     */
    private var list = arrayListOf<CombineDownloadItem>()
    /**
     * Set only by fetchDownloadedDataOnlyForAndroidAuto and reset by clearData. Nothing in this
     * class reads it for any other purpose.
     */
    private var downloadedListOnly = arrayListOf<CombineDownloadItem>()
    /**
     * This flag, calledUid, pullToRefresh, apiAlreadyHit, showingDownloadedOnly and
     * currentSelectedTag are only stored here for callers. No method of this class reads them.
     */
    private var isHitFromCreated: Boolean = false
    fun isHitFromCreated(): Boolean = isHitFromCreated

    fun setHitFromCreated(hitFromCreated: Boolean) {
        isHitFromCreated = hitFromCreated
    }

    private var calledUid: String = ""
    fun getCalledUid(): String = calledUid

    fun setCalledUid(calledUid: String) {
        this.calledUid = calledUid
    }

    private var pullToRefresh: Boolean = false
    fun getPullToRefresh(): Boolean = pullToRefresh

    fun setPullToRefresh(pullToRefresh: Boolean) {
        this.pullToRefresh = pullToRefresh
    }


    private var apiAlreadyHit: Boolean = false
    fun getApiAlreadyHit(): Boolean = apiAlreadyHit

    fun setApiAlreadyHit(apiAlreadyHit: Boolean) {
        this.apiAlreadyHit = apiAlreadyHit
    }


    private var showingDownloadedOnly: Boolean = false
    fun getShowingDownloadedOnly(): Boolean = showingDownloadedOnly

    fun setShowingDownloadedOnly(showingDownloadedOnly: Boolean) {
        this.showingDownloadedOnly = showingDownloadedOnly
    }

    private val loaderState = MediatorLiveData<LoaderState>()
    /**
     * Returns the MediatorLiveData itself rather than a read-only LiveData, so callers can set it
     * or add sources to it. Nothing in this class sets it.
     */
    fun getLoaderState(): MediatorLiveData<LoaderState> {
        return loaderState
    }

    /**
     * Both fetch methods set this to SHOW_LOADING when they start. They set it to HIDE_LOADING on
     * the invalid-path exit and on the normal exit, but not if the coroutine is cancelled first.
     */
    private val _customLoaderState = MediatorLiveData<LoaderState>()
    val customLoaderState: LiveData<LoaderState> = _customLoaderState

    private val _combineAllDownloadItemLiveData = MutableLiveData<MutableList<CombineDownloadItem>>()
    val combineAllDownloadItemLiveData: LiveData<MutableList<CombineDownloadItem>> =
        _combineAllDownloadItemLiveData

    private var currentSelectedTag: TagItem? = null
    fun getCurrentSelectedTag(): TagItem? = currentSelectedTag

    fun setCurrentSelectedTag(currentSelectedTag: TagItem?) {
        this.currentSelectedTag = currentSelectedTag
    }

    /**
     * Sets LiveData values synchronously, so it must be called on the main thread. The list it
     * posts is grouped in this order before sorting: downloading, failed and waiting harklists;
     * downloaded episodes and articles; downloaded harklists; then downloading, failed and waiting
     * episodes and articles.
     */
    fun fetchDownloadedData() {
        _customLoaderState.value = LoaderState.SHOW_LOADING
        // A new empty list replaces the old one here, so the list that observers already hold is
        // not changed before a new value is posted.
        list = arrayListOf()
        // The coroutine is tied to viewModelScope. If the ViewModel is cleared partway through,
        // neither the list nor HIDE_LOADING is posted.
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // With no valid download path, the new empty list is published.
                // return@withContext ends only this block, and launch then completes.
                if (!DownloadHelper.isValidDownloadPathFound()){
                    withContext(Dispatchers.Main){
                        _combineAllDownloadItemLiveData.value = list
                        _customLoaderState.value = LoaderState.HIDE_LOADING
                    }
                    return@withContext
                }
                // Runs only after the path check passes, so DownloadHelper is never set up for a
                // missing download location.
                DownloadHelper.initDownload()

                val harklistCombineList: MutableList<CombineDownloadItem> = mutableListOf()
                val combineDownloadedList = mutableListOf<CombineDownloadItem>()
                // mapIndexed is used only for its side effect, and its result is discarded. The
                // index is the position in the downloaded harklist, so it starts again at 0 apart
                // from the other groups.
                DownloadHelper.getDownloadedHarklist().mapIndexed { index, downloadedQuestion ->
                    val question = Gson().fromJson(
                        downloadedQuestion.questionDataAsString,
                        Question::class.java
                    )
                    // Enrich the stored question with its locally downloaded info
                    val questionWithDownloadedData = withContext(Dispatchers.IO) {
                        // Gson returns null for null or empty JSON. In that case the let is
                        // skipped and the item is still added, but with a null question.
                        question?.let { updateQuestionWithDownloadedInfo(it) }
                    }
                    combineDownloadedList.add(
                        CombineDownloadItem(
                            index,
                            "harklistCard",
                            "question",
                            question = questionWithDownloadedData,
                            timeStamp = downloadedQuestion.timeStamp
                        )
                    )
                }
                // Each converter numbers its own items from 0, so indices repeat across groups.
                // For example, the first downloading harklist and the first failed harklist both
                // get index 0.
                harklistCombineList.addAll(convertDownloadingHarklistItemInCombineList(DownloadHelper.getDownloadingHarklistItems()))
                harklistCombineList.addAll(convertFailedHarkItemInCombineList(DownloadHelper.getFailedHarklistItems()))
                harklistCombineList.addAll(convertHarkWaitingItemInCombineList(DownloadHelper.getWaitingHarklistItems()))
                harklistCombineList.addAll(convertDownloadedItemInCombineList(DownloadHelper.downloadedEpisodes))
                harklistCombineList.addAll(combineDownloadedList)

                harklistCombineList.addAll(convertDownloadingItemInCombineList(DownloadHelper.getDownloadingChildItems()))
                harklistCombineList.addAll(convertFailedItemInCombineList(DownloadHelper.getFailedChildItems()))
                harklistCombineList.addAll(convertWaitingItemInCombineList(DownloadHelper.getWaitingChildItems()))
                // Uses CombineDownloadItem's own ordering. Kotlin's sorted is stable, so items
                // that compare equal keep the group order in which they were appended above.
                val sortedList = ArrayList(harklistCombineList.sorted())

                // The playlist is built from the sorted list before anything is posted. This means
                // the player's downloaded playlist matches the order the screen will show.
                HarkPlayer.setLatestDownloadedPlayerPlaylist(createDownloadedPlaylist(sortedList))
                withContext(Dispatchers.Main) {
                    // Assigned only on the main thread, so the methods that change `list` in place
                    // do not see it swapped by the background work while they run.
                    list = sortedList
                    _combineAllDownloadItemLiveData.value = list
                    _customLoaderState.value = LoaderState.HIDE_LOADING
                }
            }
        }

    }

    /**
     * Returns a new LiveData on every call, and only that LiveData receives the result. It
     * includes downloaded episodes, downloaded articles and downloaded harklists only;
     * downloading, failed and waiting items are left out.
     */
    fun fetchDownloadedDataOnlyForAndroidAuto(): LiveData<MutableList<CombineDownloadItem>> {
        _customLoaderState.value = LoaderState.SHOW_LOADING
        val liveData = MutableLiveData<MutableList<CombineDownloadItem>>()
        downloadedListOnly = arrayListOf()
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                if (!DownloadHelper.isValidDownloadPathFound()){
                    withContext(Dispatchers.Main){
                        // On an invalid path the caller gets an empty list, and downloadedListOnly
                        // stays as the empty list set above.
                        liveData.value = arrayListOf()
                        _customLoaderState.value = LoaderState.HIDE_LOADING
                    }
                    return@withContext
                }
                DownloadHelper.initDownload()

                val harklistCombineList = mutableListOf<CombineDownloadItem>()
                // Same parsing as in fetchDownloadedData: questions whose JSON parses to null
                // still produce an item with a null question.
                DownloadHelper.getDownloadedHarklist().mapIndexed { index, downloadedQuestion ->
                    val question = Gson().fromJson(
                        downloadedQuestion.questionDataAsString,
                        Question::class.java
                    )
                    // Enrich the stored question with its locally downloaded info
                    val questionWithDownloadedData = withContext(Dispatchers.IO) {
                        question?.let { updateQuestionWithDownloadedInfo(it) }
                    }
                    harklistCombineList.add(
                        CombineDownloadItem(
                            index,
                            "harklistCard",
                            "question",
                            question = questionWithDownloadedData,
                            timeStamp = downloadedQuestion.timeStamp
                        )
                    )
                }
                val combineList = mutableListOf<CombineDownloadItem>()
                // Downloaded episodes and articles go first and harklists after. Because the sort
                // is stable, this order is kept only for items that compare equal.
                combineList.addAll(convertDownloadedItemInCombineList(DownloadHelper.downloadedEpisodes))
                combineList.addAll(harklistCombineList)
                val sortedList = ArrayList(combineList.sorted())

                // Called from both fetch methods, so whichever finishes last sets the player's
                // playlist. Here that playlist holds only completed downloads.
                HarkPlayer.setLatestDownloadedPlayerPlaylist(createDownloadedPlaylist(sortedList))
                withContext(Dispatchers.Main) {
                    // downloadedListOnly is replaced rather than changed in place, so a later
                    // clearData or refetch does not alter what this LiveData holds.
                    downloadedListOnly = sortedList
                    liveData.value = downloadedListOnly
                    _customLoaderState.value = LoaderState.HIDE_LOADING
                }
            }
        }
        return liveData
    }

    /**
     * Turns waiting episodes and articles into cards. toList takes a snapshot of the concurrent
     * queue, so items added during the loop are not seen. Other data types are dropped but still
     * use up an index: a queue of episode, other, article gives indices 0 and 2.
     */
    private fun convertWaitingItemInCombineList(waitingItems: ConcurrentLinkedQueue<DownloadableItem>): List<CombineDownloadItem> {
        val waitingList = mutableListOf<CombineDownloadItem>()
        if (waitingItems.isNotEmpty()) {
            waitingItems.toList().mapIndexed { index, item ->
                when (item.dataType) {
                    ChildDownloadDataType.EPISODE -> {
                        val episodeDetail = Gson().fromJson(item.data, EpisodeDetail::class.java)
                        waitingList.add(
                            CombineDownloadItem(
                                index,
                                "episodeCard",
                                "episode",
                                episodeDetail = episodeDetail,
                                timeStamp = item.timeStamp
                            )
                        )
                    }
                    ChildDownloadDataType.ARTICLE -> {
                        val article = Gson().fromJson(item.data, Article::class.java)
                        waitingList.add(
                            CombineDownloadItem(
                                index,
                                "articleCard",
                                "article",
                                article = article,
                                timeStamp = item.timeStamp
                            )
                        )
                    }
                    else -> {

                    }
                }
            }
        }
        return waitingList
    }

    /**
     * Only this child converter calls setDownloadedData on each parsed episode or article. The
     * downloading, failed and waiting converters leave the parsed objects as they are. Items are
     * visited in the map's iteration order, which the index follows.
     */
    private fun convertDownloadedItemInCombineList(downloadedEpisodes: ConcurrentHashMap<String, DownloadedData>): List<CombineDownloadItem> {
        val downloadedList = mutableListOf<CombineDownloadItem>()
        if (downloadedEpisodes.isNotEmpty()) {
            downloadedEpisodes.values.toMutableList().mapIndexed { index, item ->
                when (item.dataType) {
                    ChildDownloadDataType.EPISODE -> {
                        val episodeDetail = Gson().fromJson(item.data, EpisodeDetail::class.java)
                        episodeDetail.setDownloadedData()
                        downloadedList.add(
                            CombineDownloadItem(
                                index,
                                "episodeCard",
                                "episode",
                                episodeDetail = episodeDetail,
                                timeStamp = item.timeStamp
                            )
                        )
                    }
                    ChildDownloadDataType.ARTICLE -> {
                        val article = Gson().fromJson(item.data, Article::class.java)
                        article.setDownloadedData()
                        downloadedList.add(
                            CombineDownloadItem(
                                index,
                                "articleCard",
                                "article",
                                article = article,
                                timeStamp = item.timeStamp
                            )
                        )
                    }
                    else -> {

                    }
                }
            }
        }
        return downloadedList
    }

    /**
     * Builds cards for downloads in progress, with the same type handling as the waiting
     * converter. Only EPISODE and ARTICLE produce cards.
     */
    private fun convertDownloadingItemInCombineList(downloadingMap: ConcurrentHashMap<String, DownloadInfo>): List<CombineDownloadItem> {
        val downloadingList = mutableListOf<CombineDownloadItem>()
        if (downloadingMap.isNotEmpty()) {
            downloadingMap.values.toMutableList().mapIndexed { index, item ->
                when (item.dataType) {
                    ChildDownloadDataType.EPISODE -> {
                        val episodeDetail = Gson().fromJson(item.data, EpisodeDetail::class.java)
                        downloadingList.add(
                            CombineDownloadItem(
                                index,
                                "episodeCard",
                                "episode",
                                episodeDetail = episodeDetail,
                                timeStamp = item.timeStamp
                            )
                        )
                    }
                    ChildDownloadDataType.ARTICLE -> {
                        val article = Gson().fromJson(item.data, Article::class.java)
                        downloadingList.add(
                            CombineDownloadItem(
                                index,
                                "articleCard",
                                "article",
                                article = article,
                                timeStamp = item.timeStamp
                            )
                        )
                    }
                    else -> {

                    }
                }
            }
        }
        return downloadingList
    }

    /**
     * Builds cards for failed downloads, with the same parsing and index rules as the downloading
     * converter.
     */
    private fun convertFailedItemInCombineList(failedMap: ConcurrentHashMap<String, DownloadableItem>): List<CombineDownloadItem> {
        val downloadingList = mutableListOf<CombineDownloadItem>()
        if (failedMap.isNotEmpty()) {
            failedMap.values.toMutableList().mapIndexed { index, item ->
                when (item.dataType) {
                    ChildDownloadDataType.EPISODE -> {
                        val episodeDetail = Gson().fromJson(item.data, EpisodeDetail::class.java)
                        downloadingList.add(
                            CombineDownloadItem(
                                index,
                                "episodeCard",
                                "episode",
                                episodeDetail = episodeDetail,
                                timeStamp = item.timeStamp
                            )
                        )
                    }
                    ChildDownloadDataType.ARTICLE -> {
                        val article = Gson().fromJson(item.data, Article::class.java)
                        downloadingList.add(
                            CombineDownloadItem(
                                index,
                                "articleCard",
                                "article",
                                article = article,
                                timeStamp = item.timeStamp
                            )
                        )
                    }
                    else -> {

                    }
                }
            }
        }
        return downloadingList
    }

    /**
     * Maps each card to a player item by its designType string, keeping the list order. Cards
     * whose designType is not one of the three names are left out of the playlist.
     */
    fun createDownloadedPlaylist(list: ArrayList<CombineDownloadItem>): ArrayList<BookmarkPlayerPlaylistItem> {
        val playlist = ArrayList<BookmarkPlayerPlaylistItem>()
        for (playlistItem in list) {
            when (playlistItem.designType) {
                "episodeCard" -> {
                    val item = BookmarkPlayerPlaylistItem().apply {
                        episode = playlistItem.episodeDetail
                        designType = playlistItem.designType
                    }
                    playlist.add(item)
                }

                "harklistCard" -> {
                    val item = BookmarkPlayerPlaylistItem().apply {
                        question = playlistItem.question
                        designType = playlistItem.designType
                    }
                    playlist.add(item)
                }

                "articleCard" -> {
                    val item = BookmarkPlayerPlaylistItem().apply {
                        article = playlistItem.article
                        designType = playlistItem.designType
                    }
                    playlist.add(item)
                }
            }
        }
        return playlist
    }

    /**
     * Clears `list` in place and posts that same empty instance. downloadedListOnly is replaced
     * instead, so LiveData already returned by the Android Auto fetch keeps its items.
     */
    fun clearData() {
        list.clear()
        downloadedListOnly = arrayListOf()
        _combineAllDownloadItemLiveData.value = list
    }

    /**
     * Events are handled only when updateUiData is not null, and always after the base class has
     * handled them. Events not listed here do nothing beyond the base handling.
     */
    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        super.onUpdateUiDataChange(updateUiData)
        updateUiData?.let {
            when (it.state) {
                UpdateUiStatus.DOWNLOAD_EPISODE -> {
                    updateForDownload()
                    Timber.i("downloadInfo----- refresh UpdateUiStatus.DOWNLOAD_EPISODE")
                }
                UpdateUiStatus.DOWNLOAD_HARKLIST -> {
                    updateForHarklistDownload()
                    Timber.i("downloadInfo----- refresh UpdateUiStatus.DOWNLOAD_HARKLIST")
                }

                UpdateUiStatus.UPDATE_DOWNLOAD_SCREEN -> {
                    // Runs a full reload, which shows the loader and replaces `list` with a new
                    // instance.
                    fetchDownloadedData()
                    Timber.i("downloadInfo----- refresh UpdateUiStatus.UPDATE_DOWNLOAD_SCREEN")
                }

                // Each event flips the stored Boolean and posts it. For example, if it starts as
                // false, two BOOKMARK_LIKE_EPISODE events post true and then false.
                UpdateUiStatus.BOOKMARK_LIKE_EPISODE -> {
                    tempVarForRefreshEpisode = !tempVarForRefreshEpisode
                    _refreshEpisodeLiveData.value = tempVarForRefreshEpisode
                }
                // Article bookmark and article progress events share one refresh flag, so either
                // one flips it.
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
                UpdateUiStatus.EPISODE_PROGRESS_UPDATE -> {
                    tempVarForRefresh = !tempVarForRefresh
                    _refreshLiveData.value = tempVarForRefresh
                }
                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                }
                else -> {}
            }
        }
    }

    /**
     * If both arguments are given, only the episode is removed. Only the first card whose id
     * matches is removed, and the list is posted again even when nothing matched. Article cards
     * and downloadedListOnly are not touched.
     */
    fun removeDownloadFromList(question: Question? = null, episodes: EpisodeDetail? = null) {
        when {
            episodes != null -> {
                val item = list.find { it.episodeDetail?._id == episodes._id }
                item?.let {
                    list.remove(it)
                }
            }
            question != null -> {
                val item = list.find { it.question?._id == question._id }
                item?.let {
                    list.remove(it)
                }
            }
        }
        _combineAllDownloadItemLiveData.value = list
    }

    /**
     * Harklist converters take the question object directly from DownloadHelper, with no Gson
     * parsing and no downloaded-info update.
     */
    private fun convertDownloadingHarklistItemInCombineList(downloadingMap: ConcurrentHashMap<Int, HarklistDownloadingInfo>): List<CombineDownloadItem> {
        val downloadingList = mutableListOf<CombineDownloadItem>()
        if (downloadingMap.isNotEmpty()) {
            downloadingMap.values.toMutableList().mapIndexed { index, item ->
                downloadingList.add(
                    CombineDownloadItem(
                        index, "harklistCard", "question",
                        question = item.question, timeStamp = item.timeStamp
                    )
                )
            }
        }
        return downloadingList
    }

    /**
     * Failed harklists are shown as ordinary harklist cards, with the same index rule as the other
     * converters.
     */
    private fun convertFailedHarkItemInCombineList(failedMap: ConcurrentHashMap<Int, DownloadableHarklistItem>): List<CombineDownloadItem> {
        val downloadingList = mutableListOf<CombineDownloadItem>()
        if (failedMap.isNotEmpty()) {
            failedMap.values.toMutableList().mapIndexed { index, item ->
                downloadingList.add(
                    CombineDownloadItem(
                        index, "harklistCard", "question",
                        question = item.question, timeStamp = item.timeStamp
                    )
                )
            }
        }
        return downloadingList
    }

    /**
     * toList snapshots the concurrent queue. The order of the snapshot sets the indices, which
     * start at 0.
     */
    private fun convertHarkWaitingItemInCombineList(waitingItems: ConcurrentLinkedQueue<DownloadableHarklistItem>): List<CombineDownloadItem> {
        val waitingList = mutableListOf<CombineDownloadItem>()
        if (waitingItems.isNotEmpty()) {
            waitingItems.toList().mapIndexed { index, item ->
                waitingList.add(
                    CombineDownloadItem(
                        index, "harklistCard", "question",
                        question = item.question, timeStamp = item.timeStamp
                    )
                )
            }
        }
        return waitingList
    }


}

/*
 * Keeps the user's bookmarked items for a screen, loads them from the repository and keeps the
 * bookmark playlist handed to HarkPlayer in step with what is shown. getBookmarkedData routes the
 * repository LiveData through _customLoaderState and, on success, replaces list, publishes it,
 * rebuilds bookmarkPlayerPlaylist and passes that playlist to HarkPlayer. Removal, reordering and
 * the downloaded-only filter each change or read list and rebuild a playlist from it with
 * createBookmarkedPlaylist. The showingDownloadedOnly property decides whether the filtered list
 * and its playlist or the full ones are published. onUpdateUiDataChange turns UI events into
 * refresh signals or removals.
 */
package com.dallevik.podcast.feature.bookmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.player.BookmarkPlayerPlaylistItem
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.getIdentifier
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.CombineBookmarkItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.player.HarkPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * bookmarkRepository is used here for fetching and is also passed to BaseViewModel.
 */
class AllBookmarkViewModel(private val bookmarkRepository: BookmarkRepository) :
    BaseViewModel(bookmarkRepository) {
    var pullToRefresh: Boolean = false
    var apiAlreadyHit = false
    var isHitFromCreated = false
    var currentSelectedTag: TagItem? = null
    var showingDownloadedOnly = false
    /**
     * Full bookmark list in display order; each successful fetch replaces the instance, so a
     * reference taken earlier no longer sees later changes.
     */
    internal var list = ArrayList<CombineBookmarkItem>()
    /**
     * Rebuilt from list by showDownloadedOnly; only downloaded episodes and articles are added to
     * it.
     */
    private var downloadedList = ArrayList<CombineBookmarkItem>()
    internal var bookmarkPlayerPlaylist = ArrayList<BookmarkPlayerPlaylistItem>()
    /**
     * Playlist built from downloadedList; updateBookmarkPlaylist sends it to HarkPlayer when the
     * downloaded-only view is on.
     */
    private var downloadedOnlyBookmarkPlayerPlaylist = ArrayList<BookmarkPlayerPlaylistItem>()

    var calledUid: String = ""

    val loaderState = MediatorLiveData<LoaderState>()

    /**
     * Besides carrying loader state, this mediator keeps the repository LiveData observed while it
     * has an observer.
     */
    private val _customLoaderState = MediatorLiveData<LoaderState>()
    val customLoaderState: LiveData<LoaderState> = _customLoaderState

    internal val _CombineBookmarkItemLiveData = MutableLiveData<List<CombineBookmarkItem>>()
    val CombineBookmarkItemLiveData: LiveData<List<CombineBookmarkItem>> =
        _CombineBookmarkItemLiveData

    /**
     * Publishes the same list instance, now empty, so observers get an empty list.
     */
    fun clearData() {
        list.clear()
        _CombineBookmarkItemLiveData.value = list
    }

    /**
     * A null updateUiData does nothing beyond the super call. Each refresh case inverts its
     * Boolean flag and sets it on the matching LiveData, so observers of that LiveData are
     * notified.
     */
    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        super.onUpdateUiDataChange(updateUiData)

        updateUiData?.let {

            when (it.state) {
                UpdateUiStatus.EPISODE_PROGRESS_UPDATE -> {
                    tempVarForRefresh = !tempVarForRefresh
                    _refreshLiveData.value = tempVarForRefresh
                }
                UpdateUiStatus.BOOKMARK_LIKE_EPISODE -> {
                    tempVarForRefreshEpisode = !tempVarForRefreshEpisode
                    _refreshEpisodeLiveData.value = tempVarForRefreshEpisode
                }
                UpdateUiStatus.BOOKMARK_LIKE_QUESTION -> {
                    tempVarForRefreshHarklist = !tempVarForRefreshHarklist
                    _refreshHarklistLiveData.value = tempVarForRefreshHarklist
                }
                UpdateUiStatus.BOOKMARK_LIKE_ANSWER -> {
                    tempVarForRefreshClip = !tempVarForRefreshClip
                    _refreshClipLiveData.value = tempVarForRefreshClip
                }

                // Both download events take the same path.
                UpdateUiStatus.DOWNLOAD_EPISODE, UpdateUiStatus.UPDATE_DOWNLOAD_SCREEN -> {
                    updateForDownload()
                    Timber.i("downloadInfo----- refresh UpdateUiStatus.DOWNLOAD_EPISODE")
                }
                UpdateUiStatus.BOOKMARK_LIKE_ARTICLE, UpdateUiStatus.ARTICLE_PROGRESS_UPDATE -> {
                    tempVarForRefreshArticle = !tempVarForRefreshArticle
                    _refreshArticleLiveData.value = tempVarForRefreshArticle
                }

                UpdateUiStatus.DOWNLOAD_HARKLIST -> {
                    updateForHarklistDownload()
                }
                // Delete events remove the item from this screen, using question for questions and
                // clip as the answer.
                UpdateUiStatus.QUESTION_DELETE_TYPE -> {
                    removeUnbookmarkFromList(question = updateUiData.question)
                }
                UpdateUiStatus.ANSWER_DELETE_TYPE -> {
                    removeUnbookmarkFromList(answer = updateUiData.clip)
                }
                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                }
                else -> {
                }
            }
        }
    }


    /**
     * Each item becomes one entry that carries only the payload matching its designType, in the
     * same order as the input. Items whose designType is none of the four listed are skipped, so a
     * list of three items where one has an unmatched type yields a playlist of two.
     */
    fun createBookmarkedPlaylist(list: ArrayList<CombineBookmarkItem>): ArrayList<BookmarkPlayerPlaylistItem> {
        val playlist = ArrayList<BookmarkPlayerPlaylistItem>()

        for (item in list) {

            when (item.designType) {
                "harklistCard" -> {
                    val playlistInstance = BookmarkPlayerPlaylistItem()
                    playlistInstance.question = item.question
                    playlistInstance.designType = item.designType
                    playlist.add(playlistInstance)
                }
                "episodeCard" -> {
                    val playlistInstance = BookmarkPlayerPlaylistItem()
                    playlistInstance.episode = item.episodeDetail
                    playlistInstance.designType = item.designType
                    playlist.add(playlistInstance)
                }
                "articleCard" -> {
                    val playlistInstance = BookmarkPlayerPlaylistItem()
                    playlistInstance.article = item.article
                    playlistInstance.designType = item.designType
                    playlist.add(playlistInstance)
                }

                "clipCard" -> {
                    val playlistInstance = BookmarkPlayerPlaylistItem()
                    playlistInstance.answer = item.answer
                    playlistInstance.designType = item.designType
                    playlist.add(playlistInstance)
                }

            }

        }

        return playlist
    }

    /**
     * The parameter shadows the property of the same name; the argument alone picks which playlist
     * HarkPlayer gets.
     */
    fun updateBookmarkPlaylist(showingDownloadedOnly : Boolean) {
        if (showingDownloadedOnly) {
            HarkPlayer.setLatestBookmarkPlayerPlaylist(downloadedOnlyBookmarkPlayerPlaylist)
        }else{
            HarkPlayer.setLatestBookmarkPlayerPlaylist(bookmarkPlayerPlaylist)
        }
    }

    /**
     * Only the first non-null argument is matched, checked in the order episode, article, answer,
     * question, and matching is by _id. When nothing matches, list is unchanged but is still
     * republished and the playlist is still rebuilt.
     */
    fun removeUnbookmarkFromList(
        question: Question? = null,
        answer: Answer? = null,
        episodeDetail: EpisodeDetail? = null,
        article: Article? = null,
    ) {
        // Lookup, removal, the playlist rebuild and the publish all run on the main thread, the
        // same thread that sorts, filters and reloads the list.
        viewModelScope.launch(Dispatchers.Main) {
            var item: CombineBookmarkItem? = null
            when {
                episodeDetail != null -> {
                    item = list.firstOrNull {
                        it.episodeDetail?._id == episodeDetail._id
                    }
                }
                article != null -> {
                    item = list.firstOrNull {
                        it.article?._id == article._id
                    }
                }
                answer != null -> {
                    item = list.firstOrNull {
                        it.answer?._id == answer._id
                    }
                }
                question != null -> {
                    item = list.firstOrNull {
                        it.question?._id == question._id
                    }
                }
            }
            if (item != null) {
                list.remove(item)
            }
            // bookmarkPlayerPlaylist is always rebuilt from the full list. With the filter on,
            // showDownloadedOnly(true) refilters and publishes the downloaded subset instead of
            // the full list.
            withContext(Dispatchers.Main) {
                bookmarkPlayerPlaylist = createBookmarkedPlaylist(list)
                if (showingDownloadedOnly) {
                    showDownloadedOnly(true)
                } else {
                    _CombineBookmarkItemLiveData.value = list
                }
                updateBookmarkPlaylist(showingDownloadedOnly)
            }
        }
    }

    /**
     * Moves the matched item to toPosition, which is read as an index after the item is removed:
     * in [A, B, C], moving A to 2 gives [B, C, A]. Argument precedence and _id matching work as in
     * removeUnbookmarkFromList. The new order is not published to the LiveData. Only the full-list
     * playlist is rebuilt and sent to HarkPlayer, whatever the filter state.
     */
    fun sortOriginalList(
        toPosition: Int,
        question: Question? = null,
        answer: Answer? = null,
        episodeDetail: EpisodeDetail? = null,
        article: Article? = null,
    ) {
        try {
            var item: CombineBookmarkItem? = null
            when {
                episodeDetail != null -> {
                    item = list.firstOrNull {
                        it.episodeDetail?._id == episodeDetail._id
                    }
                }
                article != null -> {
                    item = list.firstOrNull {
                        it.article?._id == article._id
                    }
                }
                answer != null -> {
                    item = list.firstOrNull {
                        it.answer?._id == answer._id
                    }
                }
                question != null -> {
                    item = list.firstOrNull {
                        it.question?._id == question._id
                    }
                }
            }
            item?.let {
                list.remove(it)
                list.add(toPosition, it)
            }

            bookmarkPlayerPlaylist = createBookmarkedPlaylist(list)
            HarkPlayer.setLatestBookmarkPlayerPlaylist(bookmarkPlayerPlaylist)
        } catch(e : Exception){
            Timber.i(e.toString())
        }
    }

    /**
     * Returns the repository LiveData as it is; getBookmarkedData observes it.
     */
    fun fetchBookmarkedData(): LiveData<Resource<List<CombineBookmarkItem>>> {
        return bookmarkRepository.fetchBookmarkedItems()
    }

    /**
     * A LOADING status shows the loader only when the load was not started by pull-to-refresh.
     * ERROR only hides the loader and leaves list as it was.
     */
    fun getBookmarkedData() {
        _customLoaderState.addSource(fetchBookmarkedData()) {
            when (it.status) {
                Status.LOADING -> {
                    if (!pullToRefresh) {
                        _customLoaderState.value = LoaderState.SHOW_LOADING
                    }
                }
                Status.SUCCESS -> {
                    _customLoaderState.value = LoaderState.HIDE_LOADING
                    // A SUCCESS with null data hides the loader and keeps the current list.
                    it.data?.let {
                        // toMutableList copies the data into a new ArrayList, so later removals
                        // and moves do not change the repository's list.
                        list = it.toMutableList() as ArrayList<CombineBookmarkItem>
                        _CombineBookmarkItemLiveData.value = list
                        bookmarkPlayerPlaylist = createBookmarkedPlaylist(list)
                        HarkPlayer.setLatestBookmarkPlayerPlaylist(bookmarkPlayerPlaylist)
                    }
                }
                Status.ERROR -> {
                    _customLoaderState.value = LoaderState.HIDE_LOADING
                }
                else -> {
                }
            }
        }
    }

    /**
     * Only items whose dataType is "episode" or "article" are checked with
     * DownloadHelper.isDownloaded, so other bookmark types never appear in the filtered view. This
     * method does not set the showingDownloadedOnly property and does not call HarkPlayer. Callers
     * use updateBookmarkPlaylist for that.
     */
    fun showDownloadedOnly(showingDownloadedOnly: Boolean) {
        if (showingDownloadedOnly) {
            downloadedList.clear()
            for (item in list) {
                val dataType = item.dataType
                if (dataType == "episode") {
                    if (DownloadHelper.isDownloaded(item.episodeDetail?.getIdentifier())) {
                        downloadedList.add(item)
                    }
                } else if (dataType == "article") {
                    if (DownloadHelper.isDownloaded(item.article?.getIdentifier())) {
                        downloadedList.add(item)
                    }
                }
            }
            _CombineBookmarkItemLiveData.value = downloadedList
            downloadedOnlyBookmarkPlayerPlaylist = createBookmarkedPlaylist(downloadedList)
        } else {
            // Turning the filter off publishes the full list again and rebuilds its playlist from
            // the current order.
            _CombineBookmarkItemLiveData.value = list
            bookmarkPlayerPlaylist = createBookmarkedPlaylist(list)
        }
    }
}

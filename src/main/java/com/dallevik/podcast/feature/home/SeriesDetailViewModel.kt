/*
 * Loads a series and its paged playlist of questions, and publishes them as one combined list: a
 * header item, plus a playlist item when there are questions. There are two entry points. Loading
 * by numeric id fetches the series and the first page at the same time. Loading by title slug
 * fetches the series first and then uses its id to fetch the playlist. fetchMorePlaylist appends
 * later pages, using the shared from offset and the page limit; gotResponse advances that offset
 * only when a full page arrives. Errors go to a failure LiveData, and update events arriving
 * through onUpdateUiDataChange patch the cached questions and rebuild the list.
 */
package com.dallevik.podcast.feature.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.home.models.HarkDetailItemType
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.DetailRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Status

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The bookmark repository is only passed on to BaseViewModel; the other two repositories are used
 * directly for the series and playlist requests.
 */
class SeriesDetailViewModel(
        private val detailRepository: DetailRepository,
        private val userRepository: UserRepository,
        bookmarkRepository: BookmarkRepository
) : BaseViewModel(bookmarkRepository) {
    var series: Category? = null
    private var questionList: List<Question>? = null
    /**
     * Offset of the next playlist page. The id-based load sets it to 0, and gotResponse advances
     * it by one limit after each full page.
     */
    private var from = 0
    private val _combineListLiveData = MutableLiveData<ArrayList<CombineSeriesDetailItem>>()
    val combineListLiveData: LiveData<ArrayList<CombineSeriesDetailItem>> = _combineListLiveData

    private val _seriesResponseFailureLiveData = MutableLiveData<String>()
    val seriesResponseFailureLiveData: LiveData<String> = _seriesResponseFailureLiveData
    var seriesId = 0
    var titleSlug = ""

    private val _showLoadMore = MutableLiveData<Boolean>(false)
    val showLoadMore: LiveData<Boolean> = _showLoadMore

    /**
     * Page size for every playlist request; gotResponse compares each returned page size against
     * it.
     */
    private val limit = 10
    /**
     * The shown code only ever sets this to HIDE_LOADING, on both success and failure of the
     * initial loads.
     */
    val loaderState = MediatorLiveData<LoaderState>()


    fun getSeriesDetail(seriesId: Int) {
        // Stored so that fetchMorePlaylist later pages the same series.
        this.seriesId = seriesId
        from = 0
        viewModelScope.launch {
            // The two requests run concurrently, and the playlist request reads from just after it
            // was reset to 0, so it asks for the first page.
            val getSeriesDeferred = async {
                detailRepository.fetchSeriesFromId(seriesId)
            }
            val getPlaylistDeferred = async {
                detailRepository.fetchPlaylistForSeries(seriesId, getFromValue(), getLimitValue())
            }

            val getSeriesResource = getSeriesDeferred.await()
            val getPlaylistResource = getPlaylistDeferred.await()

            // The playlist's status is not checked, only its data, so an empty playlist is
            // reported as a failure even when the series itself loaded.
            if (getSeriesResource.status == Status.SUCCESS && getSeriesResource.data != null && !getPlaylistResource.data.isNullOrEmpty()) {
                loaderState.value = LoaderState.HIDE_LOADING
                series = getSeriesResource.data

                Timber.i("--question list size before: ${questionList?.size}")
                questionList = getPlaylistResource.data
                Timber.i("--question list size after: ${questionList?.size}")

                getPlaylistResource.data?.let { gotResponse(it.size) }

                // Here series has just been set from data that was checked non-null above.
                _combineListLiveData.value =
                        prepareListDataSeriesNDetail(series!!, questionList)


            } else {
                loaderState.value = LoaderState.HIDE_LOADING
                // The series message wins, then the playlist message, and the fixed text is used
                // only when both are null.
                _seriesResponseFailureLiveData.value =
                        getSeriesResource.message ?: getPlaylistResource.message ?: "Sorry, we're having trouble! Please try again."
            }

        }

    }

    fun getSeriesDetail(titleSlug: String) {
        this.titleSlug = titleSlug
        viewModelScope.launch {
            val getSeriesDeferred = async {
                detailRepository.fetchSeriesFromSlug(titleSlug)
            }
            val getSeriesResource = getSeriesDeferred.await()

            if (getSeriesResource.status == Status.SUCCESS && getSeriesResource.data != null) {
                series = getSeriesResource.data
                // The playlist endpoint takes a numeric id, so the id comes from the resolved
                // series; a null _id becomes 0.
                seriesId = series?._id ?: 0

                // This is awaited at once, so the playlist request runs strictly after the series
                // request.
                val getPlayliDeferred= async {
                    detailRepository.fetchPlaylistForSeries(seriesId, getFromValue(), getLimitValue())
                }
                val getPlayliResource = getPlayliDeferred.await()

                // Only the data is checked here; a null or empty page falls to the failure branch
                // below.
                if (!getPlayliResource.data.isNullOrEmpty()) {
                    loaderState.value = LoaderState.HIDE_LOADING
                    series = getSeriesResource.data

                    questionList = getPlayliResource.data
                    getPlayliResource.data?.let { gotResponse(it.size) }
                    _combineListLiveData.value =
                            prepareListDataSeriesNDetail(series!!, questionList)
                } else {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _seriesResponseFailureLiveData.value =
                            getSeriesResource.message ?: getPlayliResource.message ?: "Sorry, we're having trouble! Please try again."
                }


            } else {
                loaderState.value = LoaderState.HIDE_LOADING
                _seriesResponseFailureLiveData.value =
                        getSeriesResource.message
                                ?: "Sorry, we're having trouble! Please try again."
            }

        }

    }

    /**
     * Returns false while no series has loaded, because a null _id never equals an Int.
     */
    fun isSameCall(seriesId: Int): Boolean {
        return series?._id == seriesId
    }


    fun fetchMorePlaylist() {
        viewModelScope.launch {
            val playlistDeferred = async {
                detailRepository.fetchPlaylistForSeries(seriesId, getFromValue(), getLimitValue())
            }
            val resource = playlistDeferred.await()
            // A failed request, or one made before any series has loaded, only hides the load-more
            // control; no failure message is posted.
            if (series !=null && resource.status == Status.SUCCESS) {
                if (!resource.data.isNullOrEmpty()) {
                    // The existing questions are copied into a new list and the page is appended.
                    // For example, 10 cached plus 10 new gives 20, and gotResponse then moves from
                    // from 10 to 20.
                    val updatedList: ArrayList<Question> = ArrayList()

                    Timber.i("question list size before: ${questionList?.size}")
                    updatedList.addAll(questionList ?: ArrayList())
                    updatedList.addAll(resource.data!!)
                    questionList = updatedList
                    Timber.i("question list size after: ${questionList?.size}")

                    resource.data?.let { gotResponse(it.size) }
                    _combineListLiveData.value =
                            prepareListDataSeriesNDetail(series!!, questionList)
                } else {
                    _showLoadMore.value = false
                }

            } else {
                _showLoadMore.value = false
            }

        }

    }

    fun isSameCall(titleSlug: String): Boolean {
        return series?.titleSlug == titleSlug
    }

    private fun prepareListDataSeriesNDetail(
            category: Category,
            playlist: List<Question>?
    ) : ArrayList<CombineSeriesDetailItem> {
        val list = ArrayList<CombineSeriesDetailItem>()
        // The header always sits first with id 0, so the result has size 1 when the playlist is
        // null or empty and size 2 otherwise.
        val combineSeriesDetailItem = CombineSeriesDetailItem(0, HarkDetailItemType.HEADER_TYPE, category, null)
        list.add(combineSeriesDetailItem)

        if (!playlist.isNullOrEmpty()) {
            val combinePlaylistItem = CombineSeriesDetailItem(1, HarkDetailItemType.HARKLIST_TYPE, null, playlist)
            list.add(combinePlaylistItem)
        }

        return list
    }

    fun getFromValue(): Int {
        return from
    }

    fun getLimitValue(): Int {
        return limit
    }

    // A full page means more items may follow, so advance the offset and offer "load more".
    private fun gotResponse(size:Int) {
        Timber.i("gotResponse of size: $size and from: $from")
        // With limit 10: a page of 10 at from 0 moves from to 10 and shows load more, while a page
        // of 7 leaves from unchanged and hides it.
        if (size == getLimitValue()) {
            from += size
            _showLoadMore.value = true
        } else {
            _showLoadMore.value = false
        }
    }



    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        // A null update is ignored entirely.
        updateUiData?.let {
            when (it.state) {
                UpdateUiStatus.QUESTION_TYPE -> {
                    // The matched list replaces the cache; the UI list is rebuilt only if a series
                    // is loaded and the result is non-empty.
                    questionList = matchQuestionFromQuestionList(questionList, it.question)
                    if (series != null && !questionList.isNullOrEmpty()) {
                        _combineListLiveData.value =
                                prepareListDataSeriesNDetail(series!!, questionList)
                    }

                    Timber.i("onUpdateUiDataChange Question Updated")
                }

                UpdateUiStatus.NEW_CLIP_ADDED -> {
                    Timber.i("onUpdateUiDataChange NEW CLIP ADDED")
                }
                UpdateUiStatus.CLIP_EDIT_TYPE -> {
                    Timber.i("onUpdateUiDataChange CLIP_TYPE")

                }
                UpdateUiStatus.BOOKMARK_LIKE_QUESTION -> {
                    // Flips the shared flag and publishes the new value to
                    // _refreshHarklistLiveData.
                    tempVarForRefreshHarklist = !tempVarForRefreshHarklist
                    _refreshHarklistLiveData.value = tempVarForRefreshHarklist

                }
                UpdateUiStatus.DOWNLOAD_HARKLIST -> {
                    updateForHarklistDownload()
                    Timber.i("downloadingInfo----- refresh UpdateUiStatus.DOWNLOAD_HARKLIST")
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
     * Rebuilds the list from cached data without any network call, and does nothing until a series
     * has loaded.
     */
    fun refreshDataForLoginChange() {
        if (series != null) {
            _combineListLiveData.value =
                    prepareListDataSeriesNDetail(series!!, questionList)
        }
    }



}

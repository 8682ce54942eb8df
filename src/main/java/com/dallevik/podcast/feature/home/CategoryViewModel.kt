/*
 * Loads the home items for one category or partner screen, publishes them through LiveData, and
 * picks the header category and partner out of them. Each load runs in viewModelScope and drives
 * loaderState from the repository status. On success it stores the list, scans it for category and
 * partner, and then posts it to combineListLiveData. Update events from the base class either flip
 * refresh flags that observers watch or set hitApi to true for other code to read.
 */
package com.dallevik.podcast.feature.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.HomeRepository
import com.dallevik.podcast.networkmodule.network.QuestionRepository
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.Partner
import com.dallevik.podcast.networkmodule.network.responses.Status
import kotlinx.coroutines.launch
import timber.log.Timber

class CategoryViewModel(
    private val homeRepository: HomeRepository,
    private val questionRepository: QuestionRepository,
    bookmarkRepository: BookmarkRepository
) : BaseViewModel(bookmarkRepository) {

    var type: String = "Category"
    
    var category: Category? = null
    var partner: Partner? = null
    /**
     * Holds the last successful response and serves only as input to the two scans; a failed load
     * leaves it unchanged.
     */
    private var combineList: ArrayList<CombineHomeItem>? = null
    /**
     * This class only ever sets hitApi to true, on NEW_CLIP_ADDED and QUESTION_TYPE, and never
     * resets it.
     */
    var hitApi: Boolean = false

    private val _combineListLiveData = MutableLiveData<ArrayList<CombineHomeItem>>()
    val combineListLiveData: LiveData<ArrayList<CombineHomeItem>>
        get() = _combineListLiveData


    /**
     * A null update is ignored. Each refresh branch flips its own Boolean and sets it, so
     * consecutive events of one kind post alternating values; the value only signals that a change
     * happened.
     */
    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        updateUiData?.let { data ->
            when (data.state) {
                UpdateUiStatus.CLIP_EDIT_TYPE -> {
                    Timber.i("onUpdateUiDataChange CLIP_TYPE")
                }
                UpdateUiStatus.NEW_CLIP_ADDED -> {
                    hitApi = true
                    Timber.i("onUpdateUiDataChange NEW CLIP ADDED")
                }
                UpdateUiStatus.QUESTION_TYPE -> {
                    hitApi = true
                    Timber.i("onUpdateUiDataChange Question Updated")
                }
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
                // Download events delegate to the base class helpers instead of flipping a flag.
                UpdateUiStatus.DOWNLOAD_HARKLIST -> {
                    updateForHarklistDownload()
                    Timber.i("downloadingInfo----- refresh UpdateUiStatus.DOWNLOAD_HARKLIST")
                }
                // Article likes and article progress share one refresh signal.
                UpdateUiStatus.BOOKMARK_LIKE_ARTICLE, UpdateUiStatus.ARTICLE_PROGRESS_UPDATE -> {
                    tempVarForRefreshArticle = !tempVarForRefreshArticle
                    _refreshArticleLiveData.value = tempVarForRefreshArticle
                }
                UpdateUiStatus.DOWNLOAD_EPISODE,
                UpdateUiStatus.UPDATE_DOWNLOAD_SCREEN-> {
                    updateForDownload()
                    Timber.i("downloadInfo----- refresh UpdateUiStatus.DOWNLOAD_EPISODE")
                }
                UpdateUiStatus.BOOKMARK_LIKE_ANSWER -> {
                    tempVarForRefreshClip = !tempVarForRefreshClip
                    _refreshClipLiveData.value = tempVarForRefreshClip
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
     * No sources are added here, so this is used as a plain settable holder.
     */
    val loaderState: MediatorLiveData<LoaderState> = MediatorLiveData()

    fun getCategoryData(categoryId: Int) {
        Timber.i("CategoryDetail Api called")
        // The loader is shown before the coroutine starts, so the spinner appears even before the
        // repository answers.
        loaderState.value = LoaderState.SHOW_LOADING
        viewModelScope.launch {
            val resource = homeRepository.fetchCategoryData(categoryId)
            when (resource.status) {

                // For loading
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }

                // For Success
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // If resource.data is null, the loader is hidden but nothing is stored or
                    // posted, and the previous list stays on screen.
                    @Suppress("UNCHECKED_CAST")
                    resource.data?.apply {
                        combineList = this
                        // Both values are recomputed from the same list, so a response with no
                        // header or partner item resets them to null.
                        category = getCategoryFromList(combineList)
                        partner = getPartnerFromList(combineList)
                        _combineListLiveData.value = this
                    }
                }

                // For Error
                Status.ERROR -> {
                    // An error only hides the loader, so earlier data, category and partner are
                    // kept.
                    loaderState.value = LoaderState.HIDE_LOADING
                }

                else -> {
                }
            }
        }
    }


    /* loads partner data unless type is "Category", category data otherwise
    * */
    fun getDataFromSlugAndType(titleSlug: String, type: String = "Category") {
        // Unlike getCategoryData, this does not show the loader up front; the spinner appears only
        // if the repository reports LOADING. The type parameter shadows the property of the same
        // name.
        Timber.i("CategoryDetail Api called")
        viewModelScope.launch {
            // Only the exact, case-sensitive string "Category" picks the category endpoint. For
            // example, "Partner" or "category" both call fetchPartnerData.
            val resource =
                if (type != "Category") homeRepository.fetchPartnerData(titleSlug) else homeRepository.fetchCategoryData(
                    titleSlug
                )

            when (resource.status) {

                // For loading
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }

                // For Success
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING

                    @Suppress("UNCHECKED_CAST")
                    resource.data?.apply {
                        combineList = this
                        category = getCategoryFromList(combineList)
                        partner = getPartnerFromList(combineList)
                        _combineListLiveData.value = this
                    }
                }

                // For Error
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                }

                else -> {
                }
            }
        }
    }

    /**
     * Returns the first item whose designType is one of the four header types and whose dataType
     * is series, category or subcategory. A header with any other dataType is skipped, so for
     * [header2/partner, header1/series] the series of the second item is returned. A null list or
     * no match gives null.
     */
    private fun getCategoryFromList(combineList: ArrayList<CombineHomeItem>?): Category? {
        combineList?.forEach {
            when (it.designType) {
                "categoryHeaderType1", "categoryHeaderType2", "categoryHeaderType3", "categoryHeaderType4" -> {
                    when (it.dataType) {
                        "series" -> return it.series
                        "category" -> return it.category
                        "subcategory" -> return it.subCategory
                    }
                }
            }
        }
        return null
    }

    /**
     * Takes the first item with dataType "partner", whatever its designType; a null list or no
     * match gives null.
     */
    private fun getPartnerFromList(combineList: ArrayList<CombineHomeItem>?): Partner? {
        combineList?.forEach {
            if (it.dataType == "partner") {
                return it.partner
            }
        }
        return null
    }
}

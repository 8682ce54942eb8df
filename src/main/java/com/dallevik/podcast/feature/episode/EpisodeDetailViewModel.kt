/*
 * Loads one episode's detail from DetailRepository, either by slug or by search using href and
 * name. Each repository LiveData is observed through the loaderState MediatorLiveData. Its
 * LOADING, SUCCESS and ERROR states toggle the loader and publish either a failure message or a
 * flat ordered list of CombineEpisodeDetailItem rows. The MediatorLiveData only forwards source
 * updates while loaderState has an active observer, so the screen must observe it for any result
 * to arrive. onUpdateUiDataChange reacts to app-wide update events, either by refetching with the
 * stored slug or by toggling refresh flags.
 */
package com.dallevik.podcast.feature.episode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.home.models.ItemType
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.DetailRepository
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetailResponse
import com.dallevik.podcast.networkmodule.network.responses.Status

import timber.log.Timber

class EpisodeDetailViewModel(private val detailRepository: DetailRepository, bookmarkRepository: BookmarkRepository): BaseViewModel(bookmarkRepository) {

    private val _combineListLiveData = MutableLiveData<ArrayList<CombineEpisodeDetailItem>>()
    val combineListLiveData: LiveData<ArrayList<CombineEpisodeDetailItem>>
        get() = _combineListLiveData

    private val _failureMessageLiveData = MutableLiveData<String>()
    val failureMessageLiveData: LiveData<String> get() = _failureMessageLiveData

    private val _episodeDetailLiveData = MutableLiveData<EpisodeDetail>()
    val episodeDetailLiveData: LiveData<EpisodeDetail>
        get() = _episodeDetailLiveData

    /**
     * This is the last response turned into rows. prepareListData and the search success path set
     * it, and the no-argument getEpisodeDetail reads it.
     */
    private var episodeDetailResponse: EpisodeDetailResponse? = null
    private val clipListTitle = "Clips from this episode"
    val loaderState = MediatorLiveData<LoaderState>()
    /**
     * This stays empty until getEpisodeDetail runs. onUpdateUiDataChange refetches with it only
     * when it is not blank.
     */
    private var episodeSlug: String = ""
    /**
     * This holds the removal for the current slug source, so at most one slug fetch feeds
     * loaderState at a time.
     */
    private var removeEpisodeDetailSource: (() -> Unit)? = null
    var isHitFromCreated = false
    private var episodeName = ""
    private var episodeHref = ""
    var sendScreenEventFromEpisodeObserver:Boolean = false
    var fromOffline = false

    /**
     * Every call replaces the previous detail source on loaderState. isHitFromCreated becomes true even when
     * calledFromViewCreated is false.
     */
    fun getEpisodeDetail(href: String, calledFromViewCreated:Boolean = false) {
        Timber.i("EpisodeDetail Api called ")
        episodeSlug = href
        isHitFromCreated = true
        val data = detailRepository.fetchEpisodeDetail(href)
        // The old source is detached before the new one is added. Otherwise a stale response from
        // an earlier slug could still overwrite the list.
        removeEpisodeDetailSource?.invoke()
        removeEpisodeDetailSource = { loaderState.removeSource(data) }
        loaderState.addSource(data) {
            when (it.status) {
                Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                Status.SUCCESS -> {
                    // Refetches triggered by update events pass false, so they refresh the list
                    // but leave episodeDetailLiveData unchanged.
                    if(calledFromViewCreated)
                        it.data?.detail?.let { result -> _episodeDetailLiveData.value = result }

                    loaderState.value = LoaderState.HIDE_LOADING
                    _combineListLiveData.value = prepareListData(it.data!!)
                }
                Status.ERROR ->{
                    loaderState.value = LoaderState.HIDE_LOADING
                    _failureMessageLiveData.value = it.message ?: "Sorry, we're having trouble! Please try again."
                }
            }
        }
    }

    fun getEpisodeDetailFromSearch(href: String, name: String, calledFromViewCreated:Boolean = false) {
        Timber.i("EpisodeDetail Search Api called href: $href name:$name")
        episodeName = name
        episodeHref = href
        isHitFromCreated = true
        val data = detailRepository.fetchEpisodeDetailFromSearch(true, href, name)
        loaderState.addSource(data) {
            when (it.status) {
                Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                Status.SUCCESS -> {
                    // The search result is shown first as a list built from the detail alone. If
                    // it carries a slug, getEpisodeDetail is chained with calledFromViewCreated
                    // false, and its success then replaces the list with one that includes clips
                    // and questions.
                    if(calledFromViewCreated) {
                        it.data?.let { detail ->
                            _episodeDetailLiveData.value = detail
                            episodeDetailResponse = EpisodeDetailResponse(detail)
                            detail.episodeSlug?.let {episodeSlug->
                                getEpisodeDetail(episodeSlug)
                            }
                        }
                    }
                    loaderState.value = LoaderState.HIDE_LOADING
                    // When calledFromViewCreated is false, this rebuilds the list from whatever
                    // response is already stored. If nothing is stored yet, no list is published.
                    episodeDetailResponse?.let { result->
                        _combineListLiveData.value = prepareListData(result)
                    }
                }
                Status.ERROR ->{
                    loaderState.value = LoaderState.HIDE_LOADING
                    _failureMessageLiveData.value = it.message ?: "Sorry, we're having trouble! Please try again."
                }
            }
        }
    }

    fun resetFailureMessage() {
        // LiveData hands its latest value to new observers, for example after rotation. Clearing
        // it to an empty string stops the old error from being shown again.
        this._failureMessageLiveData.value = ""
    }

    /**
     * This also stores detailResponse as the current response. Row ids count up from 0. With both
     * answers and questions present, the rows are HEADER 0, CLIP_TITLE 1, CLIP 2, CATEGORY 3 and
     * PLAYLIST 4. With no answers they are HEADER 0, CATEGORY 1 and PLAYLIST 2. With neither, only
     * the header remains.
     */
    private fun prepareListData(detailResponse: EpisodeDetailResponse):ArrayList<CombineEpisodeDetailItem> {
        val result = ArrayList<CombineEpisodeDetailItem>()
        episodeDetailResponse = detailResponse
        var position = 0L
        result.add(CombineEpisodeDetailItem(position,ItemType.HEADER_TYPE, detailResponse.detail))
        position += 1
        if (!detailResponse.answers.isNullOrEmpty()){
            // adding clip title
            result.add(CombineEpisodeDetailItem(position, ItemType.CLIP_TITLE_TYPE))
            position += 1
            // adding Clip type
            result.add(CombineEpisodeDetailItem(position, ItemType.CLIP_TYPE, answers = detailResponse.answers))
            position += 1
        }

        if (!detailResponse.questions.isNullOrEmpty()){
            // Category item
            result.add(CombineEpisodeDetailItem(position, ItemType.CATEGORY_TYPE))
            position += 1

            // playlist type
            result.add(CombineEpisodeDetailItem(position, ItemType.PLAYLIST_TYPE, questions =  detailResponse.questions))
        }

        return result
    }

    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        // A null updateUiData has a null state and falls through to the empty else branch.
        when(updateUiData?.state) {
            UpdateUiStatus.CLIP_EDIT_TYPE -> {
                Timber.i("onUpdateUiDataChange CLIP_TYPE")
            }
            UpdateUiStatus.NEW_CLIP_ADDED -> {
                if(episodeSlug.isNotBlank())
                    getEpisodeDetail(episodeSlug)
                Timber.i("onUpdateUiDataChange NEW CLIP ADDED")
            }
            UpdateUiStatus.QUESTION_TYPE, UpdateUiStatus.QUESTION_DELETE_TYPE -> {
                if(episodeSlug.isNotBlank()) {
                    getEpisodeDetail(episodeSlug)
                }
                Timber.i("onUpdateUiDataChange Question Updated")
            }
            UpdateUiStatus.EMPTY_TYPE -> Timber.i("onUpdateUiDataChange EMPTY_TYPE")

            UpdateUiStatus.BOOKMARK_LIKE_QUESTION -> {
                // Flipping the flag makes each event publish a value that differs from the
                // previous one.
                tempVarForRefreshHarklist = !tempVarForRefreshHarklist
                _refreshHarklistLiveData.value = tempVarForRefreshHarklist
            }

            UpdateUiStatus.BOOKMARK_LIKE_EPISODE -> {
                tempVarForRefreshEpisode = !tempVarForRefreshEpisode
                _refreshEpisodeLiveData.value = tempVarForRefreshEpisode
            }

            UpdateUiStatus.DOWNLOAD_EPISODE -> {
                updateForDownload()
                Timber.i("downloadInfo----- refresh UpdateUiStatus.DOWNLOAD_EPISODE")
            }

            UpdateUiStatus.UPDATE_DOWNLOAD_SCREEN -> {
                updateForDownload()
                Timber.i("downloadInfo----- refresh UpdateUiStatus.DOWNLOAD_EPISODE")
            }

            UpdateUiStatus.DOWNLOAD_HARKLIST -> updateForHarklistDownload()

            else -> {}
        }
    }

    /**
     * This returns null until a response has been stored by a load or by updateEpisodeDetail.
     */
    fun getEpisodeDetail() = episodeDetailResponse?.detail

    /**
     * A null argument changes nothing. Otherwise the list is rebuilt from this detail alone, which
     * replaces the stored response and hides the loader without a network call.
     */
    fun updateEpisodeDetail(episodeDetail: EpisodeDetail?) {
        episodeDetail?.let { epDetail ->
            loaderState.value = LoaderState.HIDE_LOADING
            _combineListLiveData.value = prepareListData(EpisodeDetailResponse(epDetail))
        }
    }

}

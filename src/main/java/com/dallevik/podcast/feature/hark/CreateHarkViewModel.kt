/*
 * Holds the form state for creating a hark list and runs two repository requests whose LiveData
 * results drive one shared loaderState. getHarkColor fetches the colors, preselects the first
 * color code and publishes the list. setColorList can publish a list directly instead.
 * createHarkList sends a request only once a title and a selected color are set. It wraps each
 * final result in a StateEvent for observers.
 */
package com.dallevik.podcast.feature.hark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.HarkRepository
import com.dallevik.podcast.networkmodule.network.responses.Color
import com.dallevik.podcast.networkmodule.network.responses.PodcastIntro
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status

import timber.log.Timber

class CreateHarkViewModel(private val harkRepository: HarkRepository) : ViewModel() {

    var playlistIntro: PodcastIntro? = null
    var description: String = ""
    var editDescrition: Boolean = false
    val loaderState = MediatorLiveData<LoaderState>()
    private val _colorListLiveData = MutableLiveData<ArrayList<Color>>()
    val colorListLiveData: LiveData<ArrayList<Color>> = _colorListLiveData
    var currentSelectedColor: String = ""
    private val _createHarkListResponseLiveData = MutableLiveData<StateEvent<Resource<Question>>?>()
    val createHarkListResponseLiveData = _createHarkListResponseLiveData as LiveData<StateEvent<Resource<Question>>?>
    var harklistTitle: String = ""
    var isPublicEnable =  true
    var isResponseConsumed = false

    fun getHarkColor() {
        Timber.i("Color Api called ")
        val source = harkRepository.fetchColors()
        // Sources are added to loaderState and never removed, so the loader reflects whichever
        // request emitted last.
        loaderState.addSource(source) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    val list = result.data as ArrayList<Color>?
                    // Preselect the first color of the fetched list
                    if (!list.isNullOrEmpty()) {
                        // This overwrites any color chosen earlier through changeColor. A null
                        // colorCode on the first entry raises a NullPointerException here.
                        currentSelectedColor = list!![0].colorCode!!
                    }
                    _colorListLiveData.value = list
                }

                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                }

                Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING

                else -> {}
            }
        }

    }

    fun createHarkList() {
        // Blank means empty or whitespace only, so a title of "  " skips the request and leaves
        // loaderState and the response LiveData unchanged.
        if (harklistTitle.isNotBlank() && currentSelectedColor.isNotBlank()) {
            Timber.i("createHarklist Api called ")
            // The flag is reset so the new result counts as not yet handled. This class only
            // writes it and never reads it.
            isResponseConsumed = false
            val source =
                harkRepository.createHarkList(
                    harklistTitle,
                    currentSelectedColor,
                    description,
                    !isPublicEnable,
                    playlistIntro
                )
            loaderState.addSource(source) { result ->
                when (result.status) {
                    Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING

                    else -> {
                        // SUCCESS, ERROR and any other non-loading status all hide the loader and
                        // publish the result.
                        loaderState.value = LoaderState.HIDE_LOADING
                        _createHarkListResponseLiveData.value = StateEvent(result)
                    }
                }
            }
        } else {
            Timber.i("createHarklist Api not called, title or color blank ")
        }
    }

    fun changeColor(color: String) {
        currentSelectedColor = color
    }

    fun harkTutorialDone(): Boolean {
        return harkRepository.harkTutorialDone()
    }

    fun setHarkTutorialDone() {
        harkRepository.setHarkTutorialDone()
    }

    fun setColorList(colorList: List<Color>?) {
        // A null list leaves the current value unchanged. Otherwise a new ArrayList copy is
        // published, without preselecting a color.
        colorList?.let {
            val list = ArrayList<Color>(colorList.toMutableList())
            _colorListLiveData.value = list
        }
    }

}

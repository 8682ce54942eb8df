/*
 * Holds the draft of a hark being created as plain mutable properties that screens read and write
 * directly, with only the colour list published through LiveData.
 */
package com.dallevik.podcast.feature.hark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallevik.podcast.networkmodule.network.HarkRepository
import com.dallevik.podcast.networkmodule.network.responses.Color
import com.dallevik.podcast.networkmodule.network.responses.PodcastIntro
import com.dallevik.podcast.networkmodule.network.responses.Question

/**
 * CreateHarkDescViewModel handle logic of CreateHarkDescFragment.
 */

class CreateHarkDescViewModel(private val harkRepository: HarkRepository) : ViewModel() {
    var question: Question? = null
    var description: String = ""
    var isPublicEnable: Boolean = true
    var playlistIntro: PodcastIntro? = null
    var harklistTitle: String = ""
    var editDescrition: Boolean = false

    var currentSelectedColor: String = ""

    private val _colorListlivedata: MutableLiveData<ArrayList<Color>> = MutableLiveData()
    val colorListLiveData: LiveData<ArrayList<Color>> = _colorListlivedata

    fun changeColor(color: String) {
        currentSelectedColor = color
    }

    /**
     * A null list is ignored and the previous value stays; otherwise the items go into a new
     * ArrayList, so observers never share the caller's list. Uses setValue, so call it on the main
     * thread.
     */
    fun setColorList(colorList: List<Color>?) {
        colorList?.let { it ->
            _colorListlivedata.value = arrayListOf<Color>().apply {
                addAll(it)
            }
        }
    }
}

package com.dallevik.podcast.feature.share

import android.content.ContentValues
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Status

/**
 * Keeps share screen state, download paths and the download results across configuration changes.
 */
class ShareViewModel(private val userRepository: UserRepository) : ViewModel() {

    //layout type for share answer player
    enum class SharePlayerType {
        SQUARE, LANDSCAPE, PORTRAIT
    }

    var playerType: SharePlayerType =
        SharePlayerType.SQUARE         // represents current selected type
    /**
     * playerType can change while a download runs, so the result belongs to this snapshot, not to
     * playerType.
     */
    var downloadingType: SharePlayerType =
        SharePlayerType.SQUARE // represents type for which files are being downloaded

    //variable used to check if OnViewCreated called
    var isViewCreatedCalled = false

    //true if operation is to be done on click of share
    var shareClick: Boolean = true

    //holds path of square file download
    var squareFilePath: String? = null

    //holds path of portrait file download
    var portraitFilePath: String? = null

    //holds path of landscape file download
    var landscapeFilePath: String? = null

    //variables to hold previous and current path, used for determining last download location
    var currentPath: String? = null
    var previousPath: String? = null

    //short link to content
    var questionShortLink: Uri? = null
    var answerShortLink: Uri? = null

    //variable to hold current question in focus
    var question: Question? = null

    //holds current answer in focus
    var answer: Answer? = null

    var isHarklist: Boolean = false

    private val _downloadSuccessLiveData = MutableLiveData<String>() //download success response
    val downloadSuccessLiveData: LiveData<String> = _downloadSuccessLiveData

    private val _downloadFailedLiveData =
        MutableLiveData<String>() //download failed message to show to user
    val downloadFailedLiveData: LiveData<String> = _downloadFailedLiveData

    /**
     * This is a MediatorLiveData so the repository's download LiveData can feed it directly.
     */
    val loaderState = MediatorLiveData<LoaderState>() //var to set loader visiblity values

    companion object {
        const val SQUARE_TYPE = "square"
        const val LANDSCAPE_TYPE = "landscape"
        const val PORTRAIT_TYPE = "portrait"
    }

    /**
     * Records playerType as downloadingType first. It then maps the repository's status stream
     * onto the loader state and the success and failure LiveData.
     */
    fun downloadFile(
        url: String,
        filePath: String,
        values: ContentValues? = null
    ) {
        downloadingType = playerType

        // The source is only observed while loaderState has an active observer. Without one,
        // neither the loader nor the success and failure values are updated.
        loaderState.addSource(userRepository.downloadSmallFile(url, filePath, values)) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _downloadSuccessLiveData.value = it.data
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _downloadFailedLiveData.value = it.message
                }
            }
        }
    }

    /**
     * Overwrites the delivered value so that an observer who subscribes again does not get the old
     * success a second time. Current observers still receive this reset value.
     */
    fun resetSuccessResponse() {
        _downloadSuccessLiveData.value = ""
    }

    /**
     * Same as the success reset. Observers get this value as well.
     */
    fun resetFailureResponse() {
        _downloadFailedLiveData.value = ""
    }
}

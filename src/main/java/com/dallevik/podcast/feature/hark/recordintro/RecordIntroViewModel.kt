/*
 * Uploads a recorded intro through HarkRepository and turns the repository's status stream into
 * three observable outputs: loaderState for the spinner, the response data on success and the
 * message on failure. uploadIntro adds the repository LiveData as a source of the
 * MediatorLiveData, so status updates are relayed only while loaderState has an active observer.
 * The plain var fields hold screen state that the activity reads, such as the content URI and the
 * edit flag.
 */
package com.dallevik.podcast.feature.hark.recordintro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.HarkRepository
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.UploadIntroResponse

import timber.log.Timber

class RecordIntroViewModel(private val harkRepository: HarkRepository) : ViewModel() {

    private val _uploadIntroResponseLiveData = MutableLiveData<UploadIntroResponse>()
    val uploadIntroResponseLiveData: LiveData<UploadIntroResponse> = _uploadIntroResponseLiveData

    private val _uploadIntroFailedLiveData = MutableLiveData<String>()
    val uploadIntroFailedLiveData: LiveData<String> = _uploadIntroFailedLiveData

    /**
     * LOADING maps to SHOW_LOADING, and both SUCCESS and ERROR map to HIDE_LOADING, so the spinner
     * is hidden whichever way the upload ends.
     */
    val loaderState = MediatorLiveData<LoaderState>()

    var introContentURI: String? = null
    var isHarklistIntro: Boolean = false
    var editIntro: Boolean = false

    /**
     * Set back to false at the start of every uploadIntro call.
     */
    var isResponseConsumed = false

    private var uploadIntroSource: LiveData<*>? = null

    fun uploadIntro(path: String) {
        isResponseConsumed = false
        Timber.i("Upload intro Api called ")
        // The previous repository stream is detached so only the latest call drives loaderState.
        uploadIntroSource?.let { loaderState.removeSource(it) }
        val source = harkRepository.uploadIntro(path)
        uploadIntroSource = source
        loaderState.addSource(source) {
            when (it.status) {
                Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // The loader is hidden before the result is posted, so observers see
                    // HIDE_LOADING first.
                    _uploadIntroResponseLiveData.value = it.data
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // Only the message is exposed to observers; the status object itself is not
                    // kept.
                    _uploadIntroFailedLiveData.value = it.message
                    Timber.i("Upload intro Api failed " + it.message)
                }
            }
        }

    }

}

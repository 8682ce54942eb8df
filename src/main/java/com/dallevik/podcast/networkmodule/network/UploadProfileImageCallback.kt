/*
 * Sends the result of a profile-image upload into a LiveData of Resource<Any> and logs each
 * outcome through Timber. Errors carry a short summary as the message and extra detail as the
 * data: the exception message for transport failures, or the HTTP reason phrase for bad statuses.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.MutableLiveData
import com.dallevik.podcast.networkmodule.network.responses.Resource
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class UploadProfileImageCallback(private val uploadImageResponse: MutableLiveData<Resource<Any>>): Callback<ResponseBody?> {
    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
        Timber.i("failure to upload image: $t")
        // The exception message is used both as the error text and as its data.
        uploadImageResponse.value = Resource.error(t.message ?: "Error", t.message)
    }
    /**
     * A 2xx response is posted as success; any other status code is posted as an error. Only transport failures
     * reach onFailure.
     */
    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
        if (!response.isSuccessful) {
            Timber.i("failure to upload image: ${response.code()}")
            // For example, a 404 posts the message "Error 404" with the reason phrase, such as
            // "Not Found", as data.
            uploadImageResponse.value = Resource.error("Error ${response.code()}", response.message())
            return
        }
        Timber.i("Upload image: successfully")
        uploadImageResponse.value = Resource.success(response.body())
    }
}

/*
 * Sends the result of a user-description update into a LiveData of Resource<Any>. A 2xx body is
 * posted as success. Other statuses go to the shared API error handler, and transport failures
 * post an error.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.MutableLiveData
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.util.Utility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UpdateUserDescriptionCallback(private val updateUserDescription: MutableLiveData<Resource<Any>>): Callback<Any?> {
    /**
     * String concatenation with a null message gives "error :null".
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) { updateUserDescription.value = Resource.error("error :" + t.message, null) }
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) updateUserDescription.value = Resource.success(response.body())
        else Utility.handlingErrorInApi(response, updateUserDescription)
    }
}

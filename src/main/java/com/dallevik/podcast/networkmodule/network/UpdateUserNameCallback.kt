/*
 * Sends the result of a user-name update into an untyped LiveData Resource. A 2xx body is posted
 * as success. Other statuses go to Utility.handlingErrorInApi, and transport failures post "error:
 * " plus the exception message.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.MutableLiveData
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.util.Utility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UpdateUserNameCallback(private val updateUsername: MutableLiveData<Resource<Any>>): Callback<Any?>{
    override fun onFailure(call: Call<Any?>, t: Throwable) { updateUsername.value = Resource.error("error: ${t.message}", null) }
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) updateUsername.value = Resource.success(response.body())
        else Utility.handlingErrorInApi(response, updateUsername)
    }
}

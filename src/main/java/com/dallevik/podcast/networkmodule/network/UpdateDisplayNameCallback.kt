/*
 * Sends the result of a display-name update into a LiveData of Resource<Creator>. A 2xx response
 * posts the Creator body as success. Any other status goes to Utility.handlingErrorInApi, and a
 * transport failure posts an error with no data.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.MutableLiveData
import com.dallevik.podcast.networkmodule.network.responses.Creator
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.util.Utility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UpdateDisplayNameCallback(private val updateUsername: MutableLiveData<Resource<Creator>>): Callback<Creator> {
    override fun onFailure(call: Call<Creator>, t: Throwable) { updateUsername.value = Resource.error("error: ${t.message}", null) }
    override fun onResponse(call: Call<Creator>, response: Response<Creator>) {
        // Setting value rather than calling postValue relies on Retrofit calling back on the
        // Android main thread.
        if (response.isSuccessful) updateUsername.value = Resource.success(response.body())
        else Utility.handlingErrorInApi(response, updateUsername)
    }
}

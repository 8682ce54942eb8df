/*
 * Sends the result of a push-preference update into a LiveData of Resource<Member>. A 2xx response
 * posts the returned Member as success. Other statuses go to Utility.handlingErrorInApi, and
 * transport failures post an "error: " message with null data.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.MutableLiveData
import com.dallevik.podcast.networkmodule.network.responses.Member
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.util.Utility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UpdatePushPrefCallback(private val pushPrefs: MutableLiveData<Resource<Member>>)  : Callback<Member> {
    override fun onFailure(call: Call<Member>, t: Throwable) { pushPrefs.value = Resource.error("error: ${t.message}", null) }
    override fun onResponse(call: Call<Member>, response: Response<Member>) {
        if (response.isSuccessful) pushPrefs.value = Resource.success(response.body())
        else Utility.handlingErrorInApi(response, pushPrefs)
    }
}

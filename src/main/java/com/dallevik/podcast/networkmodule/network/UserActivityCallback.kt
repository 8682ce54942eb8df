/*
 * Loads a user's activity feed into a LiveData of Resource<ArrayList<ActivityItem>>. The call's
 * body is untyped. On success it is re-encoded to JSON with Gson and parsed by
 * CustomParser.parseProfileActivityJson. Failed statuses go to Utility.handlingErrorInApi.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.dallevik.podcast.networkmodule.network.responses.ActivityItem
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.util.CustomParser
import com.dallevik.podcast.util.Utility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

internal class UserActivityCallback(private val userActivityResponse: MutableLiveData<Resource<ArrayList<ActivityItem>>>): Callback<Any?> {
    override fun onFailure(call: Call<Any?>, t: Throwable) { userActivityResponse.value = Resource.error("error: ${t.message}", null) }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if(response.isSuccessful){
            // Re-encoding puts the untyped body back into text that the custom parser can read. A
            // null body becomes the JSON text "null".
            val jsonObject: String = Gson().toJson(response.body())
            userActivityResponse.value = Resource.success(
                CustomParser.parseProfileActivityJson(jsonObject)
            )

        } else Utility.handlingErrorInApi(response, userActivityResponse)
    }
}

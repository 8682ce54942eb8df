/*
 * Reports the outcome of a Retrofit call to the LiveData passed in. A 2xx reply posts success with
 * its body, any other reply goes to Utility.handlingErrorInApi, and a failed call posts an error.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.MutableLiveData
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.util.Utility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikeUnlikeEpisodeCallback (
    private val setBookmarkResponse: MutableLiveData<Resource<Any>>
): Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        // If the throwable has no message, the text becomes "error: null". The data is always null
        // here.
        setBookmarkResponse.setValue(Resource.error("error: " + t.message, null))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful){
            setBookmarkResponse.value = Resource.success(response.body())
        } else {
            // handling error
            Utility.handlingErrorInApi(response,setBookmarkResponse)
        }
    }
}

/*
 * Sends the result of an OPML upload into a LiveData of Resource<SpotifyPodcastResponse>. Unlike
 * its sibling callbacks, it decodes the error body itself with Gson as an ErrorResponse and posts
 * that message. It falls back to "Error" whenever no message can be had.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.dallevik.podcast.networkmodule.network.responses.ErrorResponse
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.SpotifyPodcastResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UploadOpmlFileCallback(private val uploadIntroResponse: MutableLiveData<Resource<SpotifyPodcastResponse>>): Callback<SpotifyPodcastResponse?>{
    override fun onFailure(call: Call<SpotifyPodcastResponse?>, t: Throwable) {
        // A null exception message becomes "Error", so observers always get some text.
        uploadIntroResponse.value = Resource.error(t.message?:"Error", null)
    }

    override fun onResponse(
        call: Call<SpotifyPodcastResponse?>,
        response: Response<SpotifyPodcastResponse?>
    ) {
        if(response.isSuccessful) uploadIntroResponse.value = Resource.success(response.body())
        else {
            val gson = Gson()
            // runCatching turns malformed JSON into null. A missing error body reaches Gson as a
            // null string, which gives null too. Both cases end in "Error".
            val response1 = runCatching { gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java) }.getOrNull()
            uploadIntroResponse.value = Resource.error(response1?.message?:"Error", null)
        }
    }
}

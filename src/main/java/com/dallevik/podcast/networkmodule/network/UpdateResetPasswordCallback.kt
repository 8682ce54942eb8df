/*
 * Sends the result of a password-reset call into a LiveData of Resource<Any>. Cookies are saved
 * first, whatever the status. Then a 2xx body is posted as success, and other statuses go to
 * Utility.handlingErrorInApi.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.MutableLiveData
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.util.Utility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UpdateResetPasswordCallback(private val userLoginResponse: MutableLiveData<Resource<Any>>) : Callback<Any?> {
    /**
     * toString turns a null exception message into the text "null".
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) { userLoginResponse.value = Resource.error(t.message.toString(), null) }
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // This runs before the status check, so cookies from error responses are stored as well.
        NetworkModule.storeCookies(SharedPreferenceData.getInstance())
        if (response.isSuccessful) userLoginResponse.value = Resource.success(response.body())
        else Utility.handlingErrorInApi(response, userLoginResponse)
    }
}

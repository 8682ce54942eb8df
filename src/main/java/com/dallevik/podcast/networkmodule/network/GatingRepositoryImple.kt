/*
 * Runs the gating requests over Retrofit, and each of the three methods works the same way. It
 * builds a fresh LiveData, sets it to loading, enqueues a GatingApi call and returns the LiveData
 * at once. The callback later replaces loading with one of three results: success with the
 * response body, an error from a network failure, or a hand-off of the non-2xx response and the
 * same LiveData to Utility.handlingErrorInApi. Calls share no state beyond the injected Retrofit
 * instance.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.dallevik.podcast.networkmodule.network.apis.GatingApi
import com.dallevik.podcast.networkmodule.network.responses.EmailValidateResponse
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.util.Utility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class GatingRepositoryImple(
    val retrofit: Retrofit
) : GatingRepository{

    override fun addEmailInWaitlist(email: String): LiveData<Resource<EmailValidateResponse>> {
        val data = MutableLiveData<Resource<EmailValidateResponse>>()
        // This is assigned through value, not postValue, so each method must be called on the main
        // thread. An observer that attaches after the return still sees this loading state first,
        // because LiveData replays its latest value.
        data.value = Resource.loading(null)
        val bodyToSend = JsonObject()
        // The request body is a JSON object with one field, email, which holds the argument
        // unchanged.
        bodyToSend.addProperty("email", email)
        retrofit.create(GatingApi::class.java).addEmailInWaitlist(bodyToSend).enqueue(object: Callback<EmailValidateResponse>{
            override fun onFailure(call: Call<EmailValidateResponse>, t: Throwable) {
                // A failure whose Throwable has no message falls back to the text Error, and the
                // data slot stays null.
                data.value = Resource.error(t.message ?: "Error", null)
            }

            override fun onResponse(call: Call<EmailValidateResponse>, response: Response<EmailValidateResponse>) {
                if (response.isSuccessful){
                    // A 2xx reply with an empty body still yields success, with null data, so
                    // observers must cope with a null payload.
                    data.value = Resource.success(response.body())
                }else{
                    Utility.handlingErrorInApi(response, data)
                }
            }

        })
        return data
    }

    override fun checkEmailApprove(email: String): LiveData<Resource<EmailValidateResponse>> {
        val data = MutableLiveData<Resource<EmailValidateResponse>>()
        data.value = Resource.loading(null)
        retrofit.create(GatingApi::class.java).checkEmailApprove(email).enqueue(object: Callback<EmailValidateResponse>{
            override fun onFailure(call: Call<EmailValidateResponse>, t: Throwable) {
                data.value = Resource.error(t.message ?: "Error", null)
            }

            override fun onResponse(call: Call<EmailValidateResponse>, response: Response<EmailValidateResponse>) {
                if (response.isSuccessful){
                    data.value = Resource.success(response.body())
                }else{
                    Utility.handlingErrorInApi(response, data)
                }
            }

        })
        return data
    }

    /**
     * The result is typed as Any, so the success payload is whatever body Retrofit returned rather
     * than a fixed model.
     */
    override fun checkCode(codeName: String): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(null)
        retrofit.create(GatingApi::class.java).checkCode(codeName).enqueue(object: Callback<Any>{
            override fun onFailure(call: Call<Any>, t: Throwable) {
                data.value = Resource.error(t.message ?: "Error", null)
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful){
                    data.value = Resource.success(response.body())
                }else{
                    Utility.handlingErrorInApi(response, data)
                }
            }

        })
        return data
    }
}

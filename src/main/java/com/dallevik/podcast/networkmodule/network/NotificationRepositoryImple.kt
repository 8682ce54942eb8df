/*
 * Runs the two notification requests over Retrofit, using the same flow in each. A new LiveData is
 * set to loading, the NotificationApi call is enqueued, and the LiveData is returned before any
 * reply arrives. The callback then sets one of three results: success with the body, an error from
 * a network failure, or a hand-off of a non-2xx response and the LiveData to
 * Utility.handlingErrorInApi.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallevik.podcast.networkmodule.NotificationRepository
import com.dallevik.podcast.networkmodule.network.apis.NotificationApi
import com.dallevik.podcast.networkmodule.network.responses.NotificationResponse
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.util.Utility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class NotificationRepositoryImple(private val retrofit: Retrofit) : NotificationRepository {
    override fun checkNotification(): LiveData<Resource<NotificationResponse>> {
        val data = MutableLiveData<Resource<NotificationResponse>>()
        // This is assigned through value, so checkNotification must be called on the main thread.
        // A late observer still receives this loading state, because LiveData keeps the latest
        // value.
        data.value = Resource.loading(null)
        val notificationApi = retrofit.create(NotificationApi::class.java)
        notificationApi.checkNotification().enqueue(object : Callback<NotificationResponse>{
            override fun onFailure(call: Call<NotificationResponse>, t: Throwable) {
                // The message is built with a string template, so a Throwable without a message
                // gives the text error: null.
                data.value = Resource.error("error: ${t.message}", null)
            }

            override fun onResponse(
                call: Call<NotificationResponse>,
                response: Response<NotificationResponse>
            ) {
                if(response.isSuccessful){
                    data.value = Resource.success(response.body())
                }else{
                    Utility.handlingErrorInApi(response, data)
                }
            }
        })
        return data
    }

    override fun updateNotification(): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(null)
        val notificationApi = retrofit.create(NotificationApi::class.java)
        // The result is typed as Any, so any successful reply becomes success carrying whatever
        // body Retrofit returned, which may be null.
        notificationApi.updateNotification().enqueue(object : Callback<Any>{
            override fun onFailure(call: Call<Any>, t: Throwable) {
                data.value = Resource.error("error: ${t.message}", null)
            }

            override fun onResponse(
                call: Call<Any>,
                response: Response<Any>
            ) {
                if(response.isSuccessful){
                    data.value = Resource.success(response.body())
                }else{
                    Utility.handlingErrorInApi(response, data)
                }
            }
        })
        return data
    }

}

/*
 * Wraps the splash screen's delay and network calls so that each returns LiveData. Every method
 * creates a new MutableLiveData and returns it at once. The value is filled in later, either by a
 * worker thread or by a Retrofit callback, so callers must observe the returned object rather than
 * read a value on return. initialConfig and openPushNotification both build HarkConfigApi from the
 * shared retrofit instance on each call.
 */
package com.dallevik.podcast.networkmodule.network

import android.os.Handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.dallevik.podcast.networkmodule.network.apis.HarkConfigApi
import com.dallevik.podcast.networkmodule.network.responses.AppVersionWrapper
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.util.Utility

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import timber.log.Timber

class SplashRepositoryImple(val retrofit: Retrofit) :
    SplashRepository {

    /**
     * Delay in milliseconds, used twice in closeSplash: once as the post delay and once as a sleep
     * on a background thread started by the posted block.
     */
    val TIME = 2000L // in ms

    override fun closeSplash(): LiveData<Boolean> {
        Timber.d("------retrofit object-----: $retrofit")
        val data = MutableLiveData<Boolean>()
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one. The posted block waits TIME, then its thread sleeps TIME again, so true arrives
        // after about 4000 ms.
        Handler().postDelayed({
            Thread {
                Thread.sleep(TIME)
                // postValue is needed because this runs on the worker thread, not the main thread.
                data.postValue(true)
            }.start()
        }, TIME)
        return data
    }

    override fun initialConfig(): LiveData<Resource<AppVersionWrapper>> {
        val data = MutableLiveData<Resource<AppVersionWrapper>>()
        // Assigning value directly means the caller must be on the main thread. Retrofit's Android
        // callbacks are delivered there too, which is why both callbacks below can also assign
        // value.
        data.value = Resource.loading(null)
        val response = retrofit.create(HarkConfigApi::class.java).fetchInitialConfig()
        response.enqueue(object : Callback<AppVersionWrapper> {
            override fun onFailure(call: Call<AppVersionWrapper>, t: Throwable) {
                data.value = Resource.error("error: ${t.message}", null)
            }

            override fun onResponse(
                call: Call<AppVersionWrapper>,
                response: Response<AppVersionWrapper>,
            ) {
                // Every HTTP response ends here, so a non-2xx status also becomes success,
                // carrying response.body(), which Retrofit leaves null for error statuses.
                data.value = Resource.success(response.body())
            }
        })
        return data
    }

    override fun openPushNotification(id: String, token: String): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        // postValue, unlike the direct assignment in initialConfig, lets this method be called
        // from any thread.
        data.postValue(Resource.loading(null))
        val jsonBody = JsonObject()
        jsonBody.addProperty("delivery_id", id)
        jsonBody.addProperty("event", "opened")
        jsonBody.addProperty("device_id", token)

        retrofit.create(HarkConfigApi::class.java).openPushNotification(jsonBody)
            .enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    data.postValue(Resource.error("error: ${t.message}", null))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.isSuccessful)
                        data.postValue(Resource.success(response.body()))
                    else
                        Utility.handlingErrorInApi(response, data)
                }

            })
        return data
    }
}

package com.dallevik.podcast.networkmodule.network

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.util.Utility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("UNCHECKED_CAST")
internal fun <T> success(data: T?): Resource<T> = Resource.success(data)

@Suppress("UNCHECKED_CAST")
internal fun <T> failure(t: Throwable): Resource<T> = Resource.error<T?>("error: ${t.message}", null) as Resource<T>

/**
 * Enqueues the call and returns its LiveData, loading until the reply: on success the body as map
 * turns it, else the error.
 */
internal fun <T, R> Call<T>.toLiveData(map: (T?) -> R?): LiveData<Resource<R>> {
    val data = MutableLiveData<Resource<R>>()
    // Replies arrive on OkHttp's threads; LiveData is set on the main thread.
    val main = Handler(Looper.getMainLooper())
    @Suppress("UNCHECKED_CAST")
    data.value = Resource.loading<R?>(null) as Resource<R>
    enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) { main.post { data.value = failure(t) } }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            main.post {
                if (response.isSuccessful) data.value = success(map(response.body()))
                else Utility.handlingErrorInApi(response, data)
            }
        }
    })
    return data
}

internal fun <T> Call<T>.toLiveData(): LiveData<Resource<T>> = toLiveData { it }

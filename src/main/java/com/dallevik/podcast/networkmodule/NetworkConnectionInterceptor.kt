/*
 * Adds device, platform, app-version and OS headers to every outgoing OkHttp request and fails the
 * call before sending it when no network is available. Each check also posts the result to
 * NetworkModule's shared connectivity LiveData, and subclasses decide how connectivity is tested.
 */
package com.dallevik.podcast.networkmodule

import com.dallevik.podcast.util.Utility

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

abstract class NetworkConnectionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // The header values read NetworkModule.applicationContext, so NetworkModule.initialize
        // must have run before the first request, or the lateinit access throws.
        val newRequest = request.newBuilder()
            .header("device_type", if (Utility.isTablet(NetworkModule.applicationContext)) "tablet" else "mobile")
            .header("device_platform", "android")
            .header("app_version", Utility.getVersionName(NetworkModule.applicationContext))
            .header("os_version", Utility.getOsVersion().toString())
            .header("User-Agent", "PodcastApp")
            .method(request.method, request.body)
            .build()

        // The check runs before proceed, so an offline call throws NoConnectivityException, an
        // IOException, and never reaches the network; postValue is used because interceptors run
        // on background threads.
        if (!isNetworkAvailable()) {
            NetworkModule._internetAvailable.postValue(false)
            throw NoConnectivityException()
        } else {
            NetworkModule._internetAvailable.postValue(true)
        }

        return chain.proceed(newRequest)
    }

    abstract fun isNetworkAvailable(): Boolean

    class NoConnectivityException : IOException() {
        override val message: String
            get() = "Oops, looks like you are offline. Please check your network connection and try again."
    }
}

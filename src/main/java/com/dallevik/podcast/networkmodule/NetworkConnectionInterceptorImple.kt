/*
 * Supplies the interceptor's connectivity test by delegating to Utility.isInternetAvailable with
 * the context passed to the constructor.
 */
package com.dallevik.podcast.networkmodule

import android.content.Context

import com.dallevik.podcast.util.Utility

class NetworkConnectionInterceptorImple(val context: Context) : NetworkConnectionInterceptor() {

    override fun isNetworkAvailable(): Boolean {
        return Utility.isInternetAvailable(context)
    }
}

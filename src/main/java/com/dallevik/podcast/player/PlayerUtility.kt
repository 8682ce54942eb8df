package com.dallevik.podcast.player

import android.content.Context
import android.net.ConnectivityManager

/**
 * Checks connectivity through ConnectivityManager's active network info.
 */
object PlayerUtility {
    fun isInternetAvailable(context: Context): Boolean {
        var result = false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives a null networkInfo, which makes the result false. A network that
        // exists but is not connected also gives false.
        connectivityManager.activeNetworkInfo.let { networkInfo ->
            result = networkInfo != null && networkInfo.isConnected
        }
        return result
    }
}

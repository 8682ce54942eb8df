/*
 * Declares three calls. initialConfig and openPushNotification return Resource-wrapped LiveData,
 * while closeSplash emits a plain Boolean with no loading or error state.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData
import com.dallevik.podcast.networkmodule.Repository
import com.dallevik.podcast.networkmodule.network.responses.AppVersionWrapper
import com.dallevik.podcast.networkmodule.network.responses.Resource

interface SplashRepository: Repository {
    fun initialConfig(): LiveData<Resource<AppVersionWrapper>>

    fun closeSplash(): LiveData<Boolean>

    fun openPushNotification(id: String, token: String): LiveData<Resource<Any>>
}

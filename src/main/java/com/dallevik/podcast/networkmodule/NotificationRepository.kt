/*
 * Declares the notification check and update calls a repository must provide, each returning
 * LiveData that carries its result wrapped in Resource.
 */
package com.dallevik.podcast.networkmodule

import androidx.lifecycle.LiveData

import com.dallevik.podcast.networkmodule.network.responses.NotificationResponse
import com.dallevik.podcast.networkmodule.network.responses.Resource

interface NotificationRepository : Repository {

    fun checkNotification(): LiveData<Resource<NotificationResponse>>
    fun updateNotification(): LiveData<Resource<Any>>
}

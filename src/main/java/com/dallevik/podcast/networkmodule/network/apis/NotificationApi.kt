/*
 * Declares a GET that reads the member's notification status and a bodiless POST to the same path.
 */
package com.dallevik.podcast.networkmodule.network.apis

import com.dallevik.podcast.networkmodule.network.responses.NotificationResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST

interface NotificationApi {
    @GET("api/v0/me/notificationStatus")
    fun checkNotification(): Call<NotificationResponse>

    @POST("api/v0/me/notificationStatus")
    fun updateNotification(): Call<Any>
}

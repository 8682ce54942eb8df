/*
 * Declares Retrofit calls that fetch the app configuration as an AppVersionWrapper and post a JSON
 * record when a push notification is opened.
 */
package com.dallevik.podcast.networkmodule.network.apis

import com.google.gson.JsonObject
import com.dallevik.podcast.networkmodule.network.responses.AppVersionWrapper
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface HarkConfigApi {
    @GET("api/v0/appconfig")
    fun fetchInitialConfig():Call<AppVersionWrapper>

    @POST("api/v0/track/openpushnotification")
    fun openPushNotification(@Body jsonObject: JsonObject):Call<Any>
}

/*
 * Declares Retrofit endpoints for the waitlist gate: capturing an email, checking whether an email
 * is approved, and checking a code. The first two share the EmailValidateResponse body type.
 */
package com.dallevik.podcast.networkmodule.network.apis

import com.google.gson.JsonObject
import com.dallevik.podcast.networkmodule.network.responses.EmailValidateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GatingApi {
    @POST("api/v0/external/waitlist/captureEmail")
    fun addEmailInWaitlist(@Body jsonObject: JsonObject): Call<EmailValidateResponse>

    @GET("api/v0/external/checkEmailStatus")
    fun checkEmailApprove(
        @Query("email") email: String
    ): Call<EmailValidateResponse>

    @GET("api/v0/checkCode")
    fun checkCode(
        @Query("codeName") codeName: String
    ): Call<Any>
}

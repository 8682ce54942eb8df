/*
 * Declares Retrofit endpoints for creating and editing clips and harklists: fetching colours,
 * uploading an intro file as multipart, creating, updating and deleting clips, creating and
 * editing harklists, and reordering the clips in one. Updates POST to the item's id path, using
 * either the typed request classes or a raw JsonObject as the JSON body.
 */
package com.dallevik.podcast.networkmodule.network.apis

import com.google.gson.JsonObject
import com.dallevik.podcast.networkmodule.network.requests.ClipOrder
import com.dallevik.podcast.networkmodule.network.requests.CreateClipRequest
import com.dallevik.podcast.networkmodule.network.requests.CreateHarkRequest
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Color
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.UploadIntroResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface HarkApi {
    @GET("api/v0/colors")
    fun fetchColors(): Call<List<Color>>

    @Multipart
    @POST("api/v0/external/uploadIntro")
    fun uploadIntro(
        @Part file: MultipartBody.Part
    ): Call<UploadIntroResponse>

    @Headers("Content-Type: application/json")
    @POST("api/v1/answers")
    fun createClip(@Body body: CreateClipRequest): Call<Answer>

    @Headers("Content-Type: application/json")
    @POST("api/v1/answers/{answer_id}")
    fun updateClip(
        @Path("answer_id") answerId: Int,
        @Body body: JsonObject
    ): Call<Answer>

    @Headers("Content-Type: application/json")
    @POST("api/v1/questions")
    fun createHarkList(
        @Body body: CreateHarkRequest
    ): Call<Question>

    /**
     * Takes the same CreateHarkRequest body as createHarkList; the question_id path value selects
     * which harklist is edited.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/questions/{question_id}")
    fun editHarkList(
        @Path("question_id") question_id: Int,
        @Body body: CreateHarkRequest
    ): Call<Question>

    @DELETE("api/v0/answers/{clip_id}")
    @Headers("Content-Type: application/json")
    fun deleteClip(@Path("clip_id") clipId: Int): Call<Any>

    @Headers("Content-Type: application/json")
    @POST("api/v0/members/questions/rearangeclips")
    fun rearrangeClipsInHarkList(
        @Body body: ClipOrder
    ): Call<Any>
}

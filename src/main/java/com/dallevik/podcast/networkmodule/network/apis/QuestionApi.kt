/*
 * Declares Retrofit endpoints for questions (harklists): single lookups by id or slug, paged lists
 * for a member or for followed harklists, same-source playlists and clips found from a JSON body,
 * partner and related suggestions, the next playlists, deletion, play tracking and content
 * flagging. Every method returns a Call, so the caller decides whether to execute it synchronously
 * or enqueue it. Nothing is sent before that.
 */
package com.dallevik.podcast.networkmodule.network.apis

import com.google.gson.JsonObject
import com.dallevik.podcast.networkmodule.network.requests.NextPlaylistRequest
import com.dallevik.podcast.networkmodule.network.responses.ClipList
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.QuestionList
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface QuestionApi {
    /**
     * Callers that omit withAnswers send withAnswers=true; fetchQuestionFromId hits the same path
     * but sends no withAnswers value at all.
     */
    @GET("api/v0/questions/{questionId}")
    fun fetchQuestionFromIdWithAnswers(
        @Path("questionId") questionId: Int,
        @Query("withAnswers") withAnswers: Boolean = true
    ): Call<Question>

    @GET("api/v0/questions/{questionId}")
    fun fetchQuestionFromId(
        @Path("questionId") questionId: Int
    ): Call<Question>

    @GET("api/v0/questions/slug/{href}")
    fun fetchQuestionFromHref(
        @Path("href") href: String
    ): Call<Question>

    @GET("api/v0/members/{podcasterUid}/questions")
    fun fetchQuestionList(
        @Path("podcasterUid") podcasterUid: String,
        @Query("from") from: Int,
        @Query("limit") limit: Int
    ): Call<QuestionList>

    /**
     * sort=recent is fixed in the path, and when uid is null Retrofit drops createdby from the
     * query. So fetchUserQuestionList(null, 0, 20) requests
     * api/v0/questions?sort=recent&from=0&limit=20.
     */
    @GET("api/v0/questions?sort=recent")
    fun fetchUserQuestionList(
        @Query("createdby") uid: String?,
        @Query("from") from: Int,
        @Query("limit") limit: Int
    ): Call<List<Question>>

    @Headers("Content-Type: application/json")
    @POST("api/v0/answers/podcast/same-source-playlist")
    fun fetchQuestionListFromHref(
        @Body hrefJson: JsonObject
    ): Call<List<Question>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than below any
     * path in the base URL, as it does for fetchQuestionListFromSlug and flagContent.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/answers/audiobook/same-source-playlist")
    fun fetchQuestionListFromAudiobookSlug(
        @Body hrefJson: JsonObject
    ): Call<List<Question>>

    @GET("api/v0/app/partners/more/playlists")
    fun fetchMoreQuestionFromPartnerSlug(
        @Query("slug") slug: String
    ): Call<List<Question>>

    @GET("api/v0/entities/more-harklist/{questionId}")
    fun fetchMoreQuestionFromId(
        @Path("questionId") questionId: Int
    ): Call<List<Question>>

    @DELETE("api/v0/questions/{question_id}")
    @Headers("Content-Type: application/json")
    fun deleteHarklist(
        @Path("question_id") questionId: Int
    ): Call<Any>

    @Headers("Content-Type: application/json")
    @POST("/api/v0/answers/same-source-playlist")
    fun fetchQuestionListFromSlug(@Body hrefJson: JsonObject): Call<List<Question>>

    /**
     * Returns a ClipList rather than a list of questions; fetchSameSourceClip below posts to the
     * general same-sourced-clips path with the same result type.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v0/answers/voicedarticle/same-sourced-clips")
    fun fetchSameSourceArticleClip(@Body hrefJson: JsonObject): Call<ClipList>

    @Headers("Content-Type: application/json")
    @POST("api/v0/answers/same-sourced-clips")
    fun fetchSameSourceClip(@Body hrefJson: JsonObject): Call<ClipList>

    @GET("api/v0/member/followingquestions")
    fun fetchUserFollowingQuestionList(
        @Query("from") from: Int,
        @Query("limit") limit: Int
    ): Call<List<Question>>

    @POST("api/v0/questions/getnextplaylists")
    fun nextPlaylist(@Body body: NextPlaylistRequest): Call<List<Question>>

    @GET("api/v0/questions/getHarkListWithClip")
    fun getHarklistWithClip(
        @Query("answerId") answerId: Int,
    ): Call<List<Question>>

    @POST("api/v0/track/clipPlay")
    fun trackClipPlay(@Body jsonObject: JsonObject):Call<Any>

    @POST("/api/v0/entities/flagcontent")
    fun flagContent(
        @Body body: JsonObject
    ): Call<Any>
}

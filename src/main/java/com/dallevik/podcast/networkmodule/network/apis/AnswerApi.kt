/*
 * Declares Retrofit endpoints for answers (clips): reading one by id or slug, paging a question's
 * or a member's answers, and posting suggestion updates and reposts. Each method returns a Call
 * that sends nothing until the caller executes or enqueues it.
 */
package com.dallevik.podcast.networkmodule.network.apis

import com.google.gson.JsonObject
import com.dallevik.podcast.networkmodule.network.requests.UpdateSuggestionRequest
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.AnswerList
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AnswerApi {
    @GET("api/v0/answers/{id}")
    fun fetchAnswersFromAnswerId(
        @Path("id") id: Int
    ): Call<Answer>

    /**
     * Query values go out in parameter order, so fetchAnswersFromQuestionId(0, 10, 42) requests
     * api/v1/answers?from=0&limit=10&question=42.
     */
    @GET("api/v1/answers")
    fun fetchAnswersFromQuestionId(
        @Query("from") from: Int,
        @Query("limit") limit: Int,
        @Query("question") questionId: Int
    ): Call<List<Answer>>

    @GET("api/v0/answers/slug/{href}")
    fun fetchAnswersFromAnswerHref(@Path("href") href: String): Call<Answer>

    @GET("api/v1/members/{uid}/answers")
    fun fetchClipFromUid(
        @Path("uid") uid: String,
        @Query("from") from: Int,
        @Query("limit") limit: Int
    ): Call<AnswerList>

    @POST("api/v0/answers/updatesuggestion")
    fun updateSuggestion(@Body updateSuggestionRequest: UpdateSuggestionRequest): Call<Any>

    /**
     * The leading slash resolves this path from the host root rather than below any path the base
     * URL carries.
     */
    @POST("/api/v0/answers/repost")
    fun repostClip(@Body jsonBody: JsonObject): Call<Any>
}

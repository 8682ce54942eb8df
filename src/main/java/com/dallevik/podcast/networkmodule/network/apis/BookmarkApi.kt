/*
 * Declares Retrofit endpoints for likes and bookmarks: liking and unliking harklists, episodes and
 * articles, reading, adding, removing and reordering bookmarks, and reading one question. Harklist
 * and article likes put the id in the path and use POST to like and DELETE to unlike, while
 * episode likes send a JSON body to separate like and unlike paths.
 */
package com.dallevik.podcast.networkmodule.network.apis

import com.google.gson.JsonObject
import com.dallevik.podcast.networkmodule.network.responses.BookmarkedIdResponse
import com.dallevik.podcast.networkmodule.network.responses.Question
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BookmarkApi {
    @POST("api/v0/question/like/{questionId}")
    fun likeHarklist(@Path("questionId") questionId: Int):Call<Any>

    @DELETE("api/v0/question/like/{questionId}")
    fun unlikeHarklist(@Path("questionId") questionId: Int):Call<Any>

    @POST("api/v0/episode/like")
    fun likeEpisode(@Body jsonBody: JsonObject):Call<Any>

    @POST("api/v0/episode/unlike")
    fun unlikeEpisode(@Body jsonBody: JsonObject):Call<Any>

    @POST("api/v0/article/like/{articleId}")
    fun likeArticle(@Path("articleId") articleId: Int):Call<Any>

    @DELETE("api/v0/article/like/{articleId}")
    fun unlikeArticle(@Path("articleId") articleId: Int):Call<Any>

    /**
     * The response is typed Any, so the caller must interpret its shape for the requested type.
     */
    @GET("api/v0/members/bookmark")
    fun getBookmarkedData(
        @Query("type") type: String
    ) : Call<Any>

    @GET("api/v0/members/bookmark/onlyids")
    fun getBookmarkedIdList() : Call<BookmarkedIdResponse>

    /**
     * Makes the same request as getBookmarkedIdList, but as a suspend function it returns the
     * decoded body directly and throws on a non-2xx response instead of handing back a Call.
     */
    @GET("api/v0/members/bookmark/onlyids")
    suspend fun getBookmarkedIdListFromCoroutine() : BookmarkedIdResponse

    @POST("api/v0/members/bookmark")
    fun setBookmark(@Body jsonBody: JsonObject):Call<Any>

    // Retrofit's @DELETE does not allow a body, so the generic @HTTP form is used
    @HTTP(method = "DELETE" , path = "api/v0/members/bookmark" ,hasBody = true )
    fun removeBookmark(@Body jsonBody: JsonObject):Call<Any>

    /**
     * Callers that omit withAnswers send withAnswers=true.
     */
    @GET("api/v0/questions/{questionId}")
    suspend fun fetchQuestionFromIdWithAnswers(
        @Path("questionId") questionId: Int,
        @Query("withAnswers") withAnswers: Boolean = true
    ): Question

    @PUT("api/v0/members/bookmark")
    fun sortBookmark(@Body jsonBody: JsonObject):Call<Any>


}

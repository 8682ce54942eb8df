/*
 * Declares Retrofit endpoints for detail pages of audiobooks, publishers, podcasts, episodes and
 * articles, for the member's subscribed podcasts and their episodes, and for series and their
 * playlists. Slug lookups pass the slug as a query value, and episode and article details post a
 * JSON body. Series calls are suspend functions that return the decoded body or throw on a non-2xx
 * response.
 */
package com.dallevik.podcast.networkmodule.network.apis

import com.google.gson.JsonObject
import com.dallevik.podcast.networkmodule.network.responses.ArticleDetailResponse
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetailResponse
import com.dallevik.podcast.networkmodule.network.responses.PodcastDetail
import com.dallevik.podcast.networkmodule.network.responses.Publisher
import com.dallevik.podcast.networkmodule.network.responses.Question
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DetailApi {
    @GET("api/v0/external/getBookBySlug")
    fun fetchAudiobookDetailFromAudiobookSlug(
        @Query("bookSlug") bookSlug: String
    ): Call<Audiobook?>

    @GET("api/v0/external/getVoicedArticlesPublisherBySlug")
    fun fetchPublisherDetailFromPublisherSlug(
        @Query("publisherSlug") publisherSlug: String
    ): Call<Publisher?>

    @GET("api/v0/external/getPodcastBySlug?")
    fun fetchPodcastDetailFromPodcastSlug(
        @Query("podcast") podcastSlug: String
    ): Call<PodcastDetail?>

    /**
     * The RSS address is URL-encoded as a query value, so its own & characters do not start new
     * parameters.
     */
    @GET("api/v0/external/parse-podcast-rss?")
    fun fetchPodcastDetail(
        @Query("url") href: String
    ): Call<PodcastDetail>

    @Headers("Content-Type: application/json")
    @POST("api/v0/external/episodeDetails")
    fun fetchEpisodeDetail(
        @Body episodeSlug: JsonObject
    ): Call<EpisodeDetailResponse?>

    /**
     * Uses the same endpoint and body as fetchEpisodeDetail; only the type the response is decoded
     * into differs, EpisodeDetail here versus EpisodeDetailResponse there.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v0/external/episodeDetails")
    fun fetchEpisodeDetailFromSearch(
        @Body jsonBody: JsonObject
    ): Call<EpisodeDetail?>

    @Headers("Content-Type: application/json")
    @POST("api/v0/external/articleDetails")
    fun fetchArticleDetail(
        @Body articleSlug: JsonObject
    ): Call<ArticleDetailResponse?>

    /**
     * expanded=false is fixed in the path and sent on every call together with from and limit;
     * fetchMyPodcastFromCoroutine makes the same request as a suspend function.
     */
    @GET("api/v0/external/my-subscribed-podcast?expanded=false")
    fun fetchMyPodcast(
        @Query("from") from: Int,
        @Query("limit") limit: Int
    ): Call<List<EpisodeDetail>>

    @GET("api/v0/external/my-subscribed-podcast?expanded=false")
    suspend fun fetchMyPodcastFromCoroutine(
        @Query("from") from: Int,
        @Query("limit") limit: Int
    ): List<EpisodeDetail>

    @GET("api/v0/external/episodes-of-my-sub-podcast?")
    fun fetchMyEpisode(
        @Query("from") from: Int,
        @Query("limit") limit: Int
    ): Call<List<EpisodeDetail>>

    @GET("api/v0/series/app/slug/{titleSlug}")
    suspend fun fetchSeriesFromSlug(
        @Path("titleSlug") titleSlug: String
    ): Category

    @GET("api/v0/app/series/{seriesId}")
    suspend fun fetchSeriesFromId(
        @Path("seriesId") seriesId: Int
    ): Category

    @GET("api/v0/app/series/{seriesId}/playlist")
    suspend fun fetchSeriesPlaylist(
        @Path("seriesId") seriesId: Int,
        @Query("from") from: Int,
        @Query("limit") limit: Int
    ): List<Question>
}

/*
 * Declares Retrofit endpoints for home-screen and category content. Several methods take a full
 * address through @Url, so the caller picks it at run time. The home endpoints come in versions v0
 * to v5 plus a carplay variant, with v2 onward taking a home_ui_version query. Most results are
 * typed Any, leaving the JSON shape to the caller.
 */
package com.dallevik.podcast.networkmodule.network.apis

import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface CategoryApi {
    @GET
    suspend fun getHomeEpisode(
        @Url url: String
    ): List<EpisodeDetail>

    @GET
    suspend fun <T> getHomeDynamicData(
        @Url url: String
    ): T

    @GET
    suspend fun getHomeArticle(
        @Url url: String
    ): List<Article>

    @GET("api/v0/categories")
    suspend fun fetchCategories(): List<Category>

    /**
     * Kotlin picks this overload for an Int id and the next one for a String slug, and each
     * reaches a different path under api/v0/categories/app.
     */
    @GET("api/v0/categories/app/{id}")
    suspend fun fetchCategoryData(@Path("id") id: Int): Any

    @GET("api/v0/categories/app/slug/{titleSlug}")
    suspend fun fetchCategoryData(@Path("titleSlug") titleSlug: String): Any

    @GET("api/v0/home")
    fun fetchHomeData(
    ): Call<Any?>

    @GET("api/v1/home")
    fun fetchHomeDataV1(): Call<Any?>

    @GET("api/v2/home")
    suspend fun fetchHomeDataV2(
        @Query("home_ui_version") homeUiVersion: String
    ): Any

    @GET("api/v3/home")
    suspend fun fetchHomeDataV3(
        @Query("home_ui_version") homeUiVersion: String
    ): Any?

    @GET("api/v4/home")
    suspend fun fetchHomeDataV4(
        @Query("home_ui_version") homeUiVersion: String
    ): Any?

    @GET("api/v5/home")
    suspend fun fetchHomeDataV5(
        @Query("home_ui_version") homeUiVersion: String
    ): Any

    @GET("api/v5/home/carplay")
    suspend fun fetchHomeDataCarPlayV5(
        @Query("home_ui_version") homeUiVersion: String
    ): Any?

    @GET("api/v0/app/partners/{partnerSlug}")
    suspend fun fetchPartnerData(
        @Path("partnerSlug") partnerSlug: String
    ): Any

    @GET("api/v0/app/featuredSeriesHarklist")
    suspend fun fetchHarkDaily(): Any?

}

/*
 * Declares Retrofit endpoints for search: podcasts and episodes by text, search suggestions and
 * tags, and the combined entity search in single-type, all-sections and suggestion-scoped forms.
 * Podcast search sends its text as q while the other text searches use qs, and the entity search
 * results are typed Any.
 */
package com.dallevik.podcast.networkmodule.network.apis

import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Suggestion
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {
    @GET("api/v0/external/search-podcast?")
    fun fetchSearchPodcast(
        @Query("from") from: Int,
        @Query("limit") limit: Int,
        @Query("q") searchString: String
    ): Call<List<EpisodeDetail>>

    @GET("api/v0/external/search-episode?")
    fun fetchSearchEpisode(
        @Query("from") from: Int,
        @Query("limit") limit: Int,
        @Query("qs") searchString: String
    ): Call<List<EpisodeDetail>>

    @GET("api/v0/searchoption")
    fun fetchSuggestions(): Call<List<Suggestion>>

    @GET("api/v0/entities/usersearchtags")
    fun fetchUserTagList(
    ): Call<List<TagItem>>

    /**
     * The whole string is sent as one tags value, so several tag ids must already be combined into
     * it by the caller.
     */
    @GET("api/v0/entities/searchviatags")
    fun searchViaTags(@Query("tags") ids: String): Call<Any>

    @GET("api/v0/entities/hark-search-all")
    fun fetchSearchAll(
        @Query("qs") searchString: String
    ): Call<Any>

    @GET("api/v0/entities/hark-search")
    fun fetchFromSearch(
        @Query("from") from: Int,
        @Query("limit") limit: Int,
        @Query("qs") searchString: String,
        @Query("type") type: String
    ): Call<Any>

    /**
     * When suggestionType is null, Retrofit leaves searchSectionType out of the query; every other
     * parameter is always sent.
     */
    @GET("api/v0/entities/hark-search")
    fun fetchFromSearchSuggestion(
        @Query("from") from: Int,
        @Query("limit") limit: Int,
        @Query("qs") searchString: String,
        @Query("searchSectionId") suggestionId: Int,
        @Query("searchSectionType") suggestionType: String?,
        @Query("type") type: String
    ): Call<Any>
}

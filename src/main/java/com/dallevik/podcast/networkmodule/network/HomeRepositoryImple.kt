/*
 * Loads podcast home, category, partner, episode and article data through a CategoryApi built from
 * the injected Retrofit, and wraps each outcome in a Resource. Apart from fetchCategories, every
 * method passes the call to safeApiCall with Dispatchers.IO and then branches on the returned
 * status. The list-of-sections methods turn a SUCCESS payload back into JSON with Gson and hand it
 * to CustomParser.parseHomeData to build CombineHomeItem lists. The episode, article and dynamic
 * methods return their data unchanged. Any non-SUCCESS status becomes Resource.error with null
 * data.
 */
package com.dallevik.podcast.networkmodule.network

import com.google.gson.Gson
import com.dallevik.podcast.networkmodule.network.apis.CategoryApi
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.util.CustomParser
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit

/**
 * The class keeps no state besides retrofit. Each method builds a new CategoryApi proxy from it
 * with retrofit.create on every call.
 */
class HomeRepositoryImple(val retrofit: Retrofit) : HomeRepository {


    /**
     * Calls the API directly, without safeApiCall and without a Resource wrapper, so any exception
     * from the request reaches the caller.
     */
    override suspend fun fetchCategories(): List<Category> =
        retrofit.create(CategoryApi::class.java).fetchCategories()


    /**
     * Among the methods here, this is the only one that passes false as the second argument to
     * parseHomeData. The others rely on that parameter's default.
     */
    override suspend fun fetchHomeData(homeUiVersion: String): Resource<ArrayList<CombineHomeItem>> {
        val resource =
            safeApiCall(Dispatchers.IO) { retrofit.create(CategoryApi::class.java).fetchHomeDataV5(homeUiVersion) }
        return when (resource.status) {
            Status.SUCCESS -> {
                // The response payload is serialized back into a JSON string because
                // CustomParser.parseHomeData takes text, not the decoded object.
                val json = Gson().toJson(resource.data)
                Resource.success(CustomParser.parseHomeData(json, false))
            }
            else -> Resource.error(resource.message ?: "", null)
        }
    }


    /**
     * Follows the same flow as fetchHomeData, but uses the CarPlay endpoint and the parser's
     * default second argument.
     */
    override suspend fun fetchHomeDataForCarPlay(homeUiVersion: String): Resource<ArrayList<CombineHomeItem>> {
        val resource =
            safeApiCall(Dispatchers.IO) { retrofit.create(CategoryApi::class.java).fetchHomeDataCarPlayV5(homeUiVersion) }
        return when (resource.status) {
            Status.SUCCESS -> {
                val json = Gson().toJson(resource.data)
                Resource.success(CustomParser.parseHomeData(json))
            }
            else -> {
                // A null error message is replaced with an empty string, so callers always get a
                // non-null message.
                Resource.error(resource.message ?: "", null)
            }
        }
    }

    /**
     * Takes no parameters. Otherwise it uses the same safeApiCall, Gson round-trip and parse steps
     * as the other home-section fetches.
     */
    override suspend fun fetchHarkDaily(): Resource<ArrayList<CombineHomeItem>> {
        val resource =
            safeApiCall(Dispatchers.IO) { retrofit.create(CategoryApi::class.java).fetchHarkDaily() }
        return when (resource.status) {
            Status.SUCCESS -> {
                val json = Gson().toJson(resource.data)
                Resource.success(CustomParser.parseHomeData(json))
            }
            else -> {
                Resource.error(resource.message ?: "", null)
            }
        }
    }

    /**
     * This overload looks a category up by numeric id. The overload below does the same by slug
     * string, and both return the same parsed list type.
     */
    override suspend fun fetchCategoryData(categoryId: Int): Resource<ArrayList<CombineHomeItem>> {
        val resource = safeApiCall(Dispatchers.IO) {
            retrofit.create(CategoryApi::class.java).fetchCategoryData(categoryId)
        }
        return when (resource.status) {
            Status.SUCCESS -> {
                val json = Gson().toJson(resource.data)
                Resource.success(CustomParser.parseHomeData(json))
            }
            else -> {
                Resource.error(resource.message ?: "", null)
            }
        }
    }

    override suspend fun fetchCategoryData(titleSlug: String): Resource<ArrayList<CombineHomeItem>> {
        val resource =
            safeApiCall(Dispatchers.IO) { retrofit.create(CategoryApi::class.java).fetchCategoryData(titleSlug) }
        return when (resource.status) {
            Status.SUCCESS -> {
                val json = Gson().toJson(resource.data)
                Resource.success(CustomParser.parseHomeData(json))
            }
            else -> {
                Resource.error(resource.message ?: "", null)
            }
        }
    }

    /**
     * Partner pages are fetched by slug and parsed into the same CombineHomeItem list as category
     * and home pages.
     */
    override suspend fun fetchPartnerData(partnerSlug: String): Resource<ArrayList<CombineHomeItem>> {
        val resource =
            safeApiCall(Dispatchers.IO) { retrofit.create(CategoryApi::class.java).fetchPartnerData(partnerSlug) }
        return when (resource.status) {
            Status.SUCCESS -> {
                val json = Gson().toJson(resource.data)
                Resource.success(CustomParser.parseHomeData(json))
            }
            else -> {
                Resource.error(resource.message ?: "", null)
            }
        }
    }

    /**
     * No JSON round-trip happens here: the typed episode list from the API is passed straight into
     * Resource.success.
     */
    override suspend fun fetchHomeEpisodes(url: String): Resource<List<EpisodeDetail>> {
        val resource =
            safeApiCall(Dispatchers.IO) { retrofit.create(CategoryApi::class.java).getHomeEpisode(url) }
        return when (resource.status) {
            Status.SUCCESS -> Resource.success(resource.data)
            else -> Resource.error(resource.message ?: "", null)
        }
    }

    override suspend fun fetchHomeDynamicData(
        url: String,
        dataType: String
    ): Resource<Any> {
        // The cast to Any fixes the lambda's result type, which makes resource a Resource<Any>
        // that matches the declared return type.
        val resource =
            safeApiCall(Dispatchers.IO) { retrofit.create(CategoryApi::class.java).getHomeDynamicData(url) as Any }
        return when (resource.status) {
            Status.SUCCESS -> Resource.success(resource.data)
            else -> Resource.error(resource.message ?: "", null)
        }
    }

    /**
     * Articles are handled like episodes: on success the typed list is returned as-is, and on any
     * other status the result is an error with null data.
     */
    override suspend fun fetchHomeArticles(url: String): Resource<List<Article>> {
        val resource =
            safeApiCall(Dispatchers.IO) { retrofit.create(CategoryApi::class.java).getHomeArticle(url) }
        return when (resource.status) {
            Status.SUCCESS -> Resource.success(resource.data)
            else -> Resource.error(resource.message ?: "", null)
        }
    }
}

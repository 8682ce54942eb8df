/*
 * Declares the home data loads as suspend functions. Callers run them in a coroutine and get the
 * Resource back directly instead of observing LiveData. fetchCategories alone returns a bare List
 * with no loading or error wrapper.
 */
package com.dallevik.podcast.networkmodule.network

import com.dallevik.podcast.networkmodule.Repository
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Resource

interface HomeRepository: Repository {

    suspend fun fetchHarkDaily(): Resource<java.util.ArrayList<CombineHomeItem>>

    suspend fun fetchHomeDataForCarPlay(homeUiVersion: String): Resource<java.util.ArrayList<CombineHomeItem>>

    /**
     * This is overloaded: one version takes a String slug and the other an Int id, so the
     * argument's type decides which request a call makes.
     */
    suspend fun fetchCategoryData(titleSlug: String): Resource<java.util.ArrayList<CombineHomeItem>>

    suspend fun fetchCategoryData(categoryId: Int): Resource<java.util.ArrayList<CombineHomeItem>>

    suspend fun fetchCategories(): List<Category>

    suspend fun fetchHomeData(homeUiVersion: String): Resource<java.util.ArrayList<CombineHomeItem>>

    suspend fun fetchHomeArticles(url: String): Resource<List<Article>>

    suspend fun fetchHomeEpisodes(url: String): Resource<List<EpisodeDetail>>

    suspend fun fetchPartnerData(partnerSlug: String): Resource<java.util.ArrayList<CombineHomeItem>>

    suspend fun fetchHomeDynamicData(url: String, dataType: String): Resource<Any>

}

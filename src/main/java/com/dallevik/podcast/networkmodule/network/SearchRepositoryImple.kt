/*
 * Sends search requests through a SearchApi made from the injected Retrofit and returns each
 * result as LiveData of Resource. Endpoints with a typed body, such as suggestions, podcast and
 * episode search and the user's tags, go straight to toLiveData. Profile, harklist and clip
 * searches share the search helper and get an untyped body back. They turn it into their list by
 * writing it out as JSON with Gson and reading it again, either with Gson or with CustomParser.
 * Search-all and tag search hand that JSON to CustomParser.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData
import com.dallevik.podcast.networkmodule.network.apis.SearchApi
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.CombineExploreItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.ProfileSearch
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Suggestion
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.networkmodule.util.CustomParser
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Retrofit

/**
 * Search of one type returns a list of that type; search of all types and by tags return the
 * explore sections that CustomParser builds.
 */
class SearchRepositoryImple(val retrofit: Retrofit) : SearchRepository {

    /**
     * A getter, not a stored value: each access calls retrofit.create again and returns a new
     * SearchApi proxy over the same Retrofit.
     */
    private val api get() = retrofit.create(SearchApi::class.java)

    /**
     * The suggestion decides the endpoint. Only a suggestion with a non-null id sends its id and
     * type along with the searched type. A null suggestion, or one whose id is null, falls back to
     * the plain search with from, limit, text and type.
     */
    private fun search(from: Int, limit: Int, searchString: String, type: String, suggestion: Suggestion?): Call<Any> =
        if (suggestion?.id != null)
            api.fetchFromSearchSuggestion(from, limit, searchString, suggestion.id, suggestion.type, type)
        else api.fetchFromSearch(from, limit, searchString, type)

    override fun fetchSearchSuggestion(): LiveData<Resource<List<Suggestion>>> = api.fetchSuggestions().toLiveData()

    override fun fetchSearchPodcast(from: Int, limit: Int, searchString: String): LiveData<Resource<List<EpisodeDetail>>> =
        api.fetchSearchPodcast(from, limit, searchString).toLiveData()

    override fun fetchSearchProfile(from: Int, limit: Int, searchString: String, type: String): LiveData<Resource<List<ProfileSearch>>> =
        search(from, limit, searchString, type, null).toLiveData {
            // The body comes back as Any, so it is written to JSON and parsed again. The anonymous
            // TypeToken subclass keeps List<ProfileSearch> as the element type at runtime, which a
            // plain class literal would lose. A null suggestion is passed, so profile search never
            // uses the suggestion endpoint.
            Gson().fromJson<List<ProfileSearch>>(Gson().toJson(it), object : TypeToken<List<ProfileSearch>>() {}.type)
        }

    override fun fetchSearchEpisode(from: Int, limit: Int, searchString: String): LiveData<Resource<List<EpisodeDetail>>> =
        api.fetchSearchEpisode(from, limit, searchString).toLiveData()

    override fun fetchSearchHarklist(from: Int, limit: Int, searchString: String, type: String, suggestion: Suggestion?): LiveData<Resource<List<Question>>> =
        search(from, limit, searchString, type, suggestion).toLiveData { CustomParser.convertStringToQuestionArray(Gson().toJson(it)) }

    override fun fetchSearchClip(from: Int, limit: Int, searchString: String, type: String, suggestion: Suggestion?): LiveData<Resource<List<Answer>>> =
        search(from, limit, searchString, type, suggestion).toLiveData { CustomParser.convertStringToAnswerArray(Gson().toJson(it)) }

    override fun searchAllData(searchString: String): LiveData<Resource<List<CombineExploreItem>>> =
        api.fetchSearchAll(searchString).toLiveData { CustomParser.parseSearchExploreData(Gson().toJson(it)) }

    override fun fetchUserTags(): LiveData<Resource<List<TagItem>>> = api.fetchUserTagList().toLiveData()

    override fun searchViaTags(exploreTagList: List<Int>): LiveData<Resource<List<CombineExploreItem>>> =
        api.searchViaTags(exploreTagList.joinToString(",")).toLiveData { CustomParser.parseSearchExploreData(Gson().toJson(it)) }
}

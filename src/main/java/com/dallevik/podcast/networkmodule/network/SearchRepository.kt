/*
 * Declares the search calls, each returning LiveData of a Resource to observe. Most take from and
 * limit values along with the search text. searchAllData and searchViaTags return mixed
 * CombineExploreItem results rather than a single item type.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData
import com.dallevik.podcast.networkmodule.Repository
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.CombineExploreItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.ProfileSearch
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Suggestion
import com.dallevik.podcast.networkmodule.network.responses.TagItem

interface SearchRepository : Repository {

    fun fetchSearchSuggestion(): LiveData<Resource<List<Suggestion>>>

    fun fetchSearchPodcast(
        from: Int,
        limit: Int,
        searchString: String
    ): LiveData<Resource<List<EpisodeDetail>>>

    fun fetchSearchProfile(
        from: Int,
        limit: Int,
        searchString: String,
        type: String
    ): LiveData<Resource<List<ProfileSearch>>>

    fun fetchSearchEpisode(
        from: Int,
        limit: Int,
        searchString: String
    ): LiveData<Resource<List<EpisodeDetail>>>

    /**
     * suggestion defaults to null on the interface, and overrides cannot change that default.
     * Callers may therefore omit it with any implementation.
     */
    fun fetchSearchHarklist(
        from: Int, limit: Int,
        searchString: String,
        type: String,
        suggestion: Suggestion? = null
    ): LiveData<Resource<List<Question>>>

    fun fetchSearchClip(
        from: Int,
        limit: Int,
        searchString: String,
        type: String,
        suggestion: Suggestion? = null
    ): LiveData<Resource<List<Answer>>>

    fun searchAllData(
        searchString: String
    ): LiveData<Resource<List<CombineExploreItem>>>

    fun fetchUserTags(): LiveData<Resource<List<TagItem>>>
    /**
     * Takes a list of Ints and, unlike the paged searches, no from or limit values.
     */
    fun searchViaTags(exploreTagList: List<Int>): LiveData<Resource<List<CombineExploreItem>>>
}

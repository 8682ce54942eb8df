/*
 * Declares how detail screens load episodes, articles, podcasts, publishers, audiobooks and
 * series. Lookups by slug or search return nullable payloads inside Resource, so callers must
 * handle a success that carries no data. The series and playlist calls are suspend functions that
 * return a Resource directly, while the rest return LiveData to observe.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData

import com.dallevik.podcast.networkmodule.Repository
import com.dallevik.podcast.networkmodule.network.responses.ArticleDetailResponse
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetailResponse
import com.dallevik.podcast.networkmodule.network.responses.PodcastDetail
import com.dallevik.podcast.networkmodule.network.responses.Publisher
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource

interface DetailRepository : Repository {
    fun fetchEpisodeDetail(episodeSlug: String): LiveData<Resource<EpisodeDetailResponse?>>
    fun fetchArticleDetail(articleSlug: String): LiveData<Resource<ArticleDetailResponse?>>
    /**
     * The paged lists take from and limit as a pair; both are required here, unlike the defaults
     * in AnswerRepository.
     */
    fun fetchMyPodcast(from: Int, limit: Int): LiveData<Resource<List<EpisodeDetail>>>
    fun fetchMyEpisode(from: Int, limit: Int): LiveData<Resource<List<EpisodeDetail>>>
    fun fetchEpisodeDetailFromSearch(episodeSearch: Boolean, href: String, name: String): LiveData<Resource<EpisodeDetail?>>
    /**
     * By slug the series may be absent, hence Category?; by id the contract promises a non-null
     * Category.
     */
    suspend fun fetchSeriesFromSlug(titleSlug: String): Resource<Category?>
    suspend fun fetchSeriesFromId(seriesId: Int): Resource<Category>
    suspend fun fetchPlaylistForSeries(seriesId: Int, from: Int, limit: Int): Resource<List<Question>>
    fun fetchPodcastDetail(href: String): LiveData<Resource<PodcastDetail>>
    fun fetchPublisherDetailFromPublisherSlug(publisherSlug: String): LiveData<Resource<Publisher?>>
    fun fetchPodcastDetailFromPodcastSlug(podcastSlug: String): LiveData<Resource<PodcastDetail?>>
    fun fetchAudiobookDetailFromAudiobookSlug(audiobookSlug: String): LiveData<Resource<Audiobook?>>
}

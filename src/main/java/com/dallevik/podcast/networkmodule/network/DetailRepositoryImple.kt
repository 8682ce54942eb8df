/*
 * Fetches detail records (podcasts, audiobooks, publishers, episodes, articles, series and
 * playlists) through a `DetailApi` proxy that is built from the injected Retrofit instance on
 * every call. Most methods return a fresh `MutableLiveData` as `LiveData`, set it to loading,
 * enqueue the Retrofit call, and set it again from the callback. On failure they set an error, on
 * a 2xx response a success, and any other response goes to `Utility.handlingErrorInApi`. The three
 * suspend methods instead run the call through `safeApiCall` on `Dispatchers.IO` and return one
 * final `Resource`, with no loading state. The only state kept between calls is the Retrofit
 * instance, so each caller must observe the `LiveData` it gets back.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.dallevik.podcast.networkmodule.network.apis.DetailApi
import com.dallevik.podcast.networkmodule.network.responses.ArticleDetailResponse
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetailResponse
import com.dallevik.podcast.networkmodule.network.responses.PodcastDetail
import com.dallevik.podcast.networkmodule.network.responses.Publisher
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.util.Utility

import kotlinx.coroutines.Dispatchers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Stores nothing but `retrofit`, so concurrent fetches never share a `LiveData` or a call object.
 */
class DetailRepositoryImple(val retrofit: Retrofit) : DetailRepository {

    /**
     * `href` is passed unchanged to `DetailApi.fetchPodcastDetail`. Because the loading value is
     * set with `setValue`, this method must run on the main thread, as `LiveData` requires.
     */
    override fun fetchPodcastDetail(href: String): LiveData<Resource<PodcastDetail>> {
        val liveDataObject = MutableLiveData<Resource<PodcastDetail>>()
        // The loading value is set before `enqueue`, so an observer that attaches right after this
        // method returns sees loading first, before any result or error.
        liveDataObject.value = Resource.loading(null)
        // A new `DetailApi` proxy is built on each call, and nothing from it is kept once the
        // callback finishes.
        val apiInterface = retrofit.create(DetailApi::class.java)
        val responseObject: Call<PodcastDetail> = apiInterface.fetchPodcastDetail(href)
        responseObject.enqueue(object : Callback<PodcastDetail> {
            override fun onFailure(call: Call<PodcastDetail>, t: Throwable) {
                // Reached on a transport error or a response that cannot be converted. The message
                // is built by string concatenation, so a throwable with a null message gives
                // "error: null", and a timeout with message "timeout" gives "error: timeout".
                liveDataObject.value = Resource.error("error: " + t.message, null)
            }

            override fun onResponse(call: Call<PodcastDetail>, response: Response<PodcastDetail>) {
                // `isSuccessful` is true only for HTTP codes 200 to 299. `body()` can still be
                // null here, for example on a 204 response, and that null is passed on as success
                // data.
                if (response.isSuccessful) {
                    liveDataObject.value = Resource.success(response.body())
                } else {
                    // On a non-2xx response this method sets no value itself. The `LiveData` is
                    // handed to the helper, so whatever the observer sees after loading comes from
                    // `Utility.handlingErrorInApi`.
                    Utility.handlingErrorInApi(response, liveDataObject)
                }
            }
        })
        return liveDataObject
    }

    /**
     * Same flow as `fetchPodcastDetail`, but keyed by slug and typed with a nullable
     * `PodcastDetail`, so a null body on success is expected by the type.
     */
    override fun fetchPodcastDetailFromPodcastSlug(podcastSlug: String): LiveData<Resource<PodcastDetail?>> {
        val liveDataObject = MutableLiveData<Resource<PodcastDetail?>>()
        liveDataObject.value = Resource.loading(null)
        val apiInterface = retrofit.create(DetailApi::class.java)
        val responseObject: Call<PodcastDetail?> =
            apiInterface.fetchPodcastDetailFromPodcastSlug(podcastSlug)
        responseObject.enqueue(object : Callback<PodcastDetail?> {
            override fun onFailure(call: Call<PodcastDetail?>, t: Throwable) {
                liveDataObject.value = Resource.error("error: " + t.message, null)
            }

            override fun onResponse(call: Call<PodcastDetail?>, response: Response<PodcastDetail?>) {
                if (response.isSuccessful) {
                    liveDataObject.value = Resource.success(response.body())
                } else {
                    Utility.handlingErrorInApi(response, liveDataObject)
                }
            }
        })
        return liveDataObject
    }

    /**
     * Looks up an audiobook by slug. A 2xx response with no body publishes success with null data,
     * not an error.
     */
    override fun fetchAudiobookDetailFromAudiobookSlug(audiobookSlug: String): LiveData<Resource<Audiobook?>> {
        val liveDataObject = MutableLiveData<Resource<Audiobook?>>()
        liveDataObject.value = Resource.loading(null)
        val apiInterface = retrofit.create(DetailApi::class.java)
        val responseObject: Call<Audiobook?> =
            apiInterface.fetchAudiobookDetailFromAudiobookSlug(audiobookSlug)
        responseObject.enqueue(object : Callback<Audiobook?> {
            override fun onFailure(call: Call<Audiobook?>, t: Throwable) {
                liveDataObject.value = Resource.error("error: " + t.message, null)
            }

            override fun onResponse(call: Call<Audiobook?>, response: Response<Audiobook?>) {
                if (response.isSuccessful) {
                    val audiobook = response.body()
                    liveDataObject.value = Resource.success(audiobook)
                } else {
                    Utility.handlingErrorInApi(response, liveDataObject)
                }
            }
        })
        return liveDataObject
    }


    /**
     * Looks up a publisher by slug, and publishes loading, error or success in the same order as
     * the other `LiveData` methods.
     */
    override fun fetchPublisherDetailFromPublisherSlug(publisherSlug: String): LiveData<Resource<Publisher?>> {
        val liveDataObject = MutableLiveData<Resource<Publisher?>>()
        liveDataObject.value = Resource.loading(null)
        val apiInterface = retrofit.create(DetailApi::class.java)
        val responseObject: Call<Publisher?> =
            apiInterface.fetchPublisherDetailFromPublisherSlug(publisherSlug)
        responseObject.enqueue(object : Callback<Publisher?> {
            override fun onFailure(call: Call<Publisher?>, t: Throwable) {
                liveDataObject.value = Resource.error("error: " + t.message, null)
            }

            override fun onResponse(call: Call<Publisher?>, response: Response<Publisher?>) {
                if (response.isSuccessful) {
                    liveDataObject.value = Resource.success(response.body())
                } else {
                    Utility.handlingErrorInApi(response, liveDataObject)
                }
            }
        })
        return liveDataObject
    }

    /**
     * Unlike the slug lookups above, the slug goes in a JSON object that is sent to
     * `DetailApi.fetchEpisodeDetail`, not as a direct argument.
     */
    override fun fetchEpisodeDetail(episodeSlug: String): LiveData<Resource<EpisodeDetailResponse?>> {
        val liveDataObject = MutableLiveData<Resource<EpisodeDetailResponse?>>()
        liveDataObject.value = Resource.loading(null)
        val apiInterface = retrofit.create(DetailApi::class.java)
        val params = JsonObject()
        // For a slug "ep-1" the object sent is `{"episodeSlug":"ep-1"}`. The key must match what
        // the endpoint reads.
        params.addProperty("episodeSlug", episodeSlug)
        val responseObject: Call<EpisodeDetailResponse?> = apiInterface.fetchEpisodeDetail(params)
        responseObject.enqueue(object : Callback<EpisodeDetailResponse?> {
            override fun onFailure(call: Call<EpisodeDetailResponse?>, t: Throwable) {
                liveDataObject.value = Resource.error("error: " + t.message, null)
            }

            override fun onResponse(
                call: Call<EpisodeDetailResponse?>,
                response: Response<EpisodeDetailResponse?>
            ) {
                if (response.isSuccessful) {
                    val episodeDetailResponse = response.body()
                    liveDataObject.value = Resource.success(episodeDetailResponse)
                } else {
                    Utility.handlingErrorInApi(response, liveDataObject)
                }
            }
        })
        return liveDataObject
    }

    /**
     * Mirrors `fetchEpisodeDetail`, but for articles and with the key "articleSlug".
     */
    override fun fetchArticleDetail(articleSlug: String): LiveData<Resource<ArticleDetailResponse?>> {
        val liveDataObject = MutableLiveData<Resource<ArticleDetailResponse?>>()
        liveDataObject.value = Resource.loading(null)
        val apiInterface = retrofit.create(DetailApi::class.java)
        val params = JsonObject()
        // For a slug "a-2" the object is `{"articleSlug":"a-2"}`.
        params.addProperty("articleSlug", articleSlug)
        val responseObject: Call<ArticleDetailResponse?> = apiInterface.fetchArticleDetail(params)
        responseObject.enqueue(object : Callback<ArticleDetailResponse?> {
            override fun onFailure(call: Call<ArticleDetailResponse?>, t: Throwable) {
                liveDataObject.value = Resource.error("error: " + t.message, null)
            }

            override fun onResponse(
                call: Call<ArticleDetailResponse?>,
                response: Response<ArticleDetailResponse?>
            ) {
                if (response.isSuccessful) {
                    val articleDetailResponse = response.body()
                    liveDataObject.value = Resource.success(articleDetailResponse)
                } else {
                    Utility.handlingErrorInApi(response, liveDataObject)
                }
            }
        })
        return liveDataObject
    }

    /**
     * Delegates to the shared helper with `hitPodcast` true. `from` and `limit` are forwarded
     * unchanged, so `from` 20 with `limit` 10 asks `fetchMyPodcast` for that same window.
     */
    override fun fetchMyPodcast(from: Int, limit: Int): LiveData<Resource<List<EpisodeDetail>>> {
        return getPodcastNEpisode(from, limit, true)
    }


    /**
     * Delegates to the same helper with `hitPodcast` false, so `DetailApi.fetchMyEpisode` is
     * called with identical paging values.
     */
    override fun fetchMyEpisode(from: Int, limit: Int): LiveData<Resource<List<EpisodeDetail>>> {
        return getPodcastNEpisode(from, limit, false)
    }

    /**
     * Sends all three arguments as one JSON object and publishes a single `EpisodeDetail`, which
     * may be null on success.
     */
    override fun fetchEpisodeDetailFromSearch(
        episodeSearch: Boolean,
        href: String,
        name: String
    ): LiveData<Resource<EpisodeDetail?>> {
        val liveDataObject = MutableLiveData<Resource<EpisodeDetail?>>()
        liveDataObject.value = Resource.loading(null)
        val apiInterface = retrofit.create(DetailApi::class.java)
        val params = JsonObject()
        // `addProperty` with a `Boolean` stores a JSON boolean, not a string. With true, "x" and
        // "y" the object is `{"episodeSearch":true,"href":"x","name":"y"}`.
        params.addProperty("episodeSearch", episodeSearch)
        params.addProperty("href", href)
        params.addProperty("name", name)
        val responseObject: Call<EpisodeDetail?> =
            apiInterface.fetchEpisodeDetailFromSearch(params)
        responseObject.enqueue(object : Callback<EpisodeDetail?> {
            override fun onFailure(call: Call<EpisodeDetail?>, t: Throwable) {
                liveDataObject.value = Resource.error("error: " + t.message, null)
            }

            override fun onResponse(call: Call<EpisodeDetail?>, response: Response<EpisodeDetail?>) {
                if (response.isSuccessful) {
                    liveDataObject.value = Resource.success(response.body())
                } else {
                    Utility.handlingErrorInApi(response, liveDataObject)
                }
            }
        })
        return liveDataObject
    }

    /**
     * Shared by `fetchMyPodcast` and `fetchMyEpisode`. Both endpoints return
     * `List<EpisodeDetail>`, so only the call that is built differs, and the loading, success and
     * error handling is the same for both.
     */
    private fun getPodcastNEpisode(
        from: Int,
        limit: Int,
        hitPodcast: Boolean
    ): MutableLiveData<Resource<List<EpisodeDetail>>> {
        val liveDataObject = MutableLiveData<Resource<List<EpisodeDetail>>>()
        liveDataObject.value = Resource.loading(null)
        val apiInterface = retrofit.create(DetailApi::class.java)
        // Declared without an initializer and assigned exactly once by the `if` expression below,
        // which is why it can be a `val`.
        val responseObject: Call<List<EpisodeDetail>>
        // `hitPodcast` true picks the podcast endpoint and false picks the episode endpoint. There
        // is no third case.
        responseObject = if (hitPodcast) {
            apiInterface.fetchMyPodcast(from, limit)
        } else {
            apiInterface.fetchMyEpisode(from, limit)
        }
        responseObject.enqueue(object : Callback<List<EpisodeDetail>> {
            override fun onFailure(call: Call<List<EpisodeDetail>>, t: Throwable) {
                liveDataObject.value = Resource.error("error: " + t.message, null)
            }

            override fun onResponse(
                call: Call<List<EpisodeDetail>>,
                response: Response<List<EpisodeDetail>>
            ) {
                if (response.isSuccessful) {
                    // On success the list is passed through as-is. An empty list is still success,
                    // and a null body becomes null data.
                    liveDataObject.value = Resource.success(response.body())
                } else {
                    Utility.handlingErrorInApi(response, liveDataObject)
                }
            }
        })
        return liveDataObject
    }

    /**
     * Returns a single result instead of a `LiveData`. The caller must be in a coroutine, and the
     * call itself is run by `safeApiCall` on `Dispatchers.IO`.
     */
    override suspend fun fetchSeriesFromId(
        seriesId: Int
    ): Resource<Category> {
        val response = safeApiCall(Dispatchers.IO) {
            retrofit.create(DetailApi::class.java).fetchSeriesFromId(seriesId)
        }
        // Only `Status.SUCCESS` keeps the data. Every other status becomes an error with null
        // data, and the message falls back to an empty string when `response.message` is null.
        return when (response.status) {
            Status.SUCCESS -> Resource.success(data = response.data)
            else -> Resource.error(response.message ?: "", null)
        }
    }

    /**
     * Same mapping as `fetchSeriesFromId`, but looked up by `titleSlug` and typed with a nullable
     * `Category`.
     */
    override suspend fun fetchSeriesFromSlug(titleSlug: String): Resource<Category?> {
        val response = safeApiCall(Dispatchers.IO) {
            retrofit.create(DetailApi::class.java).fetchSeriesFromSlug(titleSlug)
        }
        return when (response.status) {
            Status.SUCCESS -> Resource.success(data = response.data)
            else -> Resource.error(response.message ?: "", null)
        }
    }

    /**
     * Returns a page of `Question` items for a series. The `out` projection in the return type
     * lets the caller read the list but not put values into the `Resource`.
     */
    override suspend fun fetchPlaylistForSeries(
        seriesId: Int,
        from: Int,
        limit: Int
    ): Resource<out List<Question>> {
        val response = safeApiCall(Dispatchers.IO) {
            // `seriesId`, `from` and `limit` are forwarded unchanged to `fetchSeriesPlaylist`, so
            // paging is decided entirely by the caller.
            retrofit.create(DetailApi::class.java).fetchSeriesPlaylist(seriesId, from, limit)
        }
        return when (response.status) {
            // A successful page keeps its list, even an empty one. Any other status is reduced to
            // its message, as in the two series lookups above.
            Status.SUCCESS -> Resource.success(data = response.data)
            else -> Resource.error(response.message ?: "", null)
        }
    }
}

/*
 * Implements AnswerRepository by turning each method into one asynchronous Retrofit call on
 * AnswerApi. Every method follows the same path: create a MutableLiveData, set it to loading,
 * enqueue the request, then replace the value with success on a 2xx reply or with error on a
 * transport failure. Any other reply is handed, together with the LiveData, to
 * Utility.handlingErrorInApi. The LiveData is returned at once, so callers must observe it rather
 * than read its value straight away.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.dallevik.podcast.networkmodule.network.apis.AnswerApi
import com.dallevik.podcast.networkmodule.network.requests.UpdateSuggestionRequest
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.AnswerList
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Resource.Companion.error
import com.dallevik.podcast.networkmodule.network.responses.Resource.Companion.loading
import com.dallevik.podcast.networkmodule.network.responses.Resource.Companion.success
import com.dallevik.podcast.util.Utility

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The injected Retrofit instance is the only state; each call builds a fresh AnswerApi proxy from
 * it, so nothing is cached between requests.
 */
class AnswerRepositoryImple (val retrofit: Retrofit) : AnswerRepository {
    override fun fetchSearchClip(uid: String, from: Int, limit: Int): LiveData<Resource<AnswerList>> {
        val data = MutableLiveData<Resource<AnswerList>>()
        // Set before enqueue so the returned LiveData already holds loading when the caller starts
        // observing, ahead of any callback.
        data.value = loading(null)
        retrofit.create(AnswerApi::class.java).fetchClipFromUid(uid, from, limit).enqueue(object: Callback<AnswerList> {
            override fun onFailure(call: Call<AnswerList>, t: Throwable) {
                // setValue needs the main thread; Retrofit on Android runs enqueue callbacks there
                // by default, so postValue is not used.
                data.value = error("error: ${t.message}",null)
            }

            override fun onResponse(call: Call<AnswerList>, response: Response<AnswerList>) {
                // isSuccessful covers HTTP 200 to 299; body() can still be null, for example on a
                // 204 reply, and is then wrapped in success as null.
                if(response.isSuccessful)
                    data.value = success(response.body())
                else
                    Utility.handlingErrorInApi(response, data)
            }
        })
        return data
    }

    /**
     * Same flow as fetchSearchClip, but the request is keyed by a numeric answer id and yields a
     * single Answer.
     */
    override fun fetchAnswersFromAnswerId(answerId: Int): LiveData<Resource<Answer>> {
        val data = MutableLiveData<Resource<Answer>>()
        data.value = loading(null)
        retrofit.create(AnswerApi::class.java).fetchAnswersFromAnswerId(answerId).enqueue(object: Callback<Answer> {
            override fun onFailure(call: Call<Answer>, t: Throwable) {
                data.value = error("error: ${t.message}",null)
            }

            override fun onResponse(call: Call<Answer>, response: Response<Answer>) {
                if(response.isSuccessful)
                    data.value = success(response.body())
                else
                    Utility.handlingErrorInApi(response, data)
            }
        })
        return data
    }

    /**
     * Identical to fetchAnswersFromAnswerId except that the lookup takes the href string, passed
     * straight to AnswerApi.
     */
    override fun fetchAnswersFromAnswerHref(href: String): LiveData<Resource<Answer>> {
        val data = MutableLiveData<Resource<Answer>>()
        data.value = loading(null)
        retrofit.create(AnswerApi::class.java).fetchAnswersFromAnswerHref(href).enqueue(object: Callback<Answer> {
            override fun onFailure(call: Call<Answer>, t: Throwable) {
                data.value = error("error: ${t.message}",null)
            }

            override fun onResponse(call: Call<Answer>, response: Response<Answer>) {
                if(response.isSuccessful)
                    data.value = success(response.body())
                else
                    Utility.handlingErrorInApi(response, data)
            }
        })
        return data
    }

    override fun updateSuggestion(answerId: Int, questionId: Int, status: Boolean): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = loading(null)
        // The three arguments are packed into one UpdateSuggestionRequest object rather than sent
        // as separate parameters.
        val request = UpdateSuggestionRequest(answerId, questionId, status)
        retrofit.create(AnswerApi::class.java).updateSuggestion(request).enqueue(object: Callback<Any> {
            override fun onFailure(call: Call<Any>, t: Throwable) {
                data.value = error("error: ${t.message}",null)
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if(response.isSuccessful)
                    // The response type is Any, so success carries whatever body Retrofit's
                    // converter produced, or null.
                    data.value = success(response.body())
                else
                    Utility.handlingErrorInApi(response, data)
            }
        })
        return data
    }

    override fun repostClip(answerId: Int, questionId: Int):  LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = loading(null)
        // Builds the body by hand: answerId 5 and questionId 9 become
        // {"answerId":5,"questionId":9}.
        val json = JsonObject().apply {
            addProperty("answerId", answerId)
            addProperty("questionId", questionId)
        }
        retrofit.create(AnswerApi::class.java).repostClip(json).enqueue(object: Callback<Any> {
            override fun onFailure(call: Call<Any>, t: Throwable) {
                // Here the raw throwable message is used, falling back to "Error" when it is null.
                data.value = error(t.message?: "Error",null)
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if(response.isSuccessful)
                    data.value = success(response.body())
                else
                    Utility.handlingErrorInApi(response, data)
            }
        })
        return data
    }
}

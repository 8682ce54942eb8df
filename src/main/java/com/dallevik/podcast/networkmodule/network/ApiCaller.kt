/*
 * Runs a suspending API call on the given dispatcher and converts its outcome into a Resource, so
 * callers get success or error values instead of exceptions.
 */
package com.dallevik.podcast.networkmodule.network

import com.google.gson.Gson
import com.dallevik.podcast.networkmodule.network.responses.ErrorResponse
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Resource.Companion.error
import com.dallevik.podcast.networkmodule.network.responses.Resource.Companion.success

import java.io.IOException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import retrofit2.HttpException

suspend inline fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher,
    crossinline apiCall: suspend () -> T
): Resource<T> {
    return withContext(dispatcher) {
        try {
            success(apiCall.invoke())
        } catch (throwable: Throwable) {
            when (throwable) {
                is IOException -> {
                    error("", null)
                }
                is HttpException -> {
                    // Server errors such as 503 get the generic message; codes below 500, such as
                    // 404, try the error body instead.
                    if(throwable.code() >= 500) {
                        error("Sorry, we're having trouble! Please try again.", null)
                    } else {
                        val gson = Gson()
                        // runCatching turns an unreadable body into null. That null, any other
                        // null along the chain, or a missing message field all end in the generic
                        // text.
                        val errorResponse = runCatching { gson.fromJson(throwable.response()?.errorBody()?.string(), ErrorResponse::class.java) }.getOrNull()
                        error(errorResponse?.message?: "Sorry, we're having trouble! Please try again.", null)
                    }
                }
                else -> {
                    error("Sorry, we're having trouble! Please try again.", null)
                }
            }
        }
    }
}

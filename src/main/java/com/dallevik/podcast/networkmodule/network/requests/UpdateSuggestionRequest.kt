/*
 * Carries an answer id, a question id and a boolean status together as one request value.
 */
package com.dallevik.podcast.networkmodule.network.requests

data class UpdateSuggestionRequest(
    val answerId:Int,
    val questionId: Int,
    val status: Boolean)

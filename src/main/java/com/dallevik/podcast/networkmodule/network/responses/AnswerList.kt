/*
 * Holds a Gson-parsed list of answers together with two server-supplied counts, each bound to its
 * JSON key.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class AnswerList(
    @SerializedName("questionsAnswered" ) val questionsAnswered : Int,
    @SerializedName("answeredCount"     ) val answeredCount     : Int,
    @SerializedName("answers"           ) val answers           : List<Answer>
)

/*
 * String constants naming the kinds of data an explore section can hold.
 */
package com.dallevik.podcast.networkmodule.network.responses

object ExploreDataType {
    const val PODCASTS = "podcasts"
    const val EPISODES = "episodes"
    const val TAGS = "tags"
    const val QUESTIONS = "questions"
    const val ANSWERS = "answers"
}

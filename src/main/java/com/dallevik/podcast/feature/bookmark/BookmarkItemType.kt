/*
 * Names three kinds of bookmarked item: question, answer and episode.
 */
package com.dallevik.podcast.feature.bookmark

enum class BookmarkItemType{
    QUESTION_TYPE,
    ANSWER_TYPE,
    EPISODE_TYPE
}

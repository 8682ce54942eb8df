/*
 * Holds seven string constants for section type values, which are compared and passed around as
 * plain strings.
 */
package com.dallevik.podcast.feature.home

object SectionType {
    const val FEATURED = "featured"
    const val PODCAST_LIST = "podcastList"
    const val CATEGORY = "category"
    const val AUDIOBOOK_LIST = "audiobookList"
    const val ARTICLE_LIST = "articleList"
    const val EPISODE_LIST = "episodeList"
    const val ANSWER_LIST = "answerList"
}

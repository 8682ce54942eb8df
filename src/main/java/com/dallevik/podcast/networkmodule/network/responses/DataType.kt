/*
 * Holds the string tags that name the kind of data in a response; each is a const val, so every
 * use is compiled in as the literal string.
 */
package com.dallevik.podcast.networkmodule.network.responses

object DataType {
    const val podcastList = "podcastList"
    const val partner = "partner"
    /**
     * episodesList and episodeList are separate tags that differ by one letter, so a check against
     * one never matches the other.
     */
    const val episodesList = "episodesList"
    const val series = "series"
    const val episode = "episode"
    const val api = "api"
    const val category = "category"
    const val subcategory = "subcategory"
    const val article = "article"
    const val episodeList = "episodeList"
    const val categoryList = "categoryList"
    const val bookList = "bookList"
    const val voicedarticleList = "voicedarticleList"
    const val tagList = "tagList"
    const val tagsButton = "tagsButton"
    const val answerList = "answerList"
    const val questionList = "questionList"
    const val answer = "answer"
    const val question = "question"
    const val featureQuestion = "featureQuestion"
    const val errorData = "errorData"
}

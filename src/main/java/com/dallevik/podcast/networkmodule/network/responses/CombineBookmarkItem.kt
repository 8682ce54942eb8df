/*
 * Wraps one bookmarked entry by index and type strings; its question, answer, episode and article
 * fields are mutable and default to null.
 */
package com.dallevik.podcast.networkmodule.network.responses

data class CombineBookmarkItem(
    val index: Int,
    val designType: String,
    val dataType: String,
    var question: Question? = null,
    var answer: Answer? = null,
    var episodeDetail: EpisodeDetail? = null,
    var article: Article? = null
)

/*
 * Models one explore item by index and a mutable dataType; its optional lists of tags, questions,
 * answers, episodes or podcasts default to null.
 */
package com.dallevik.podcast.networkmodule.network.responses

data class CombineExploreItem(
    val index: Int,
    var dataType: String,
    var tags: List<TagItem>? = null,
    var harklists: List<Question>? = null,
    var answers: List<Answer>? = null,
    var episodeList: List<EpisodeDetail>? = null,
    var podcastList: List<EpisodeDetail>? = null,
    val title: String? = null,
)

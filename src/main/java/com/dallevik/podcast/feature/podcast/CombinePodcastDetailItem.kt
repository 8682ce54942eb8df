/*
 * Row model for a podcast detail list, where type selects which of the optional fields a row uses,
 * such as the header, the questions or the episodes. Only podcasts can be reassigned, and both
 * listeners are untyped.
 */
package com.dallevik.podcast.feature.podcast

import com.dallevik.podcast.feature.home.models.ItemType
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.PodcastDetail
import com.dallevik.podcast.networkmodule.network.responses.Question

data class CombinePodcastDetailItem (
    val id: Long,
    val type: ItemType,
    val headerItem: PodcastDetail? = null,
    val questionsTitle: String = "",
    val questions: List<Question>?= null,
    var podcasts: List<EpisodeDetail>? = null,
    val searchListener: Any? = null,
    val allEpisodeListener: Any? = null,
    val yearString: String? = "",
    val searchText: String = "",
    val loadMoreText: String = ""
)

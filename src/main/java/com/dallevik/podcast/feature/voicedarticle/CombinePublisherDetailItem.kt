/*
 * Row model for a publisher detail list, where the type selects which optional part applies. Unset
 * content is null and texts default to empty strings, though yearString may also be null.
 */
package com.dallevik.podcast.feature.voicedarticle

import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Publisher
import com.dallevik.podcast.networkmodule.network.responses.Question

data class CombinePublisherDetailItem(
    val id: Long,
    val type: PublisherDetailItemType,
    val headerItem: Publisher? = null,
    val questionsTitle: String = "",
    val questions: List<Question>? = null,
    val articles: List<Article>? = null,
    val yearString: String? = "",
    val searchText: String = "",
    val loadMoreText: String = ""
)

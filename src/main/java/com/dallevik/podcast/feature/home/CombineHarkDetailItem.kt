/*
 * Holds one row of a detail list, where type says which optional fields apply; the others default
 * to null, zero or an empty string. Only answers can be replaced after creation.
 */
package com.dallevik.podcast.feature.home

import com.dallevik.podcast.feature.home.models.HarkDetailItemType
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Partner
import com.dallevik.podcast.networkmodule.network.responses.Question

data class CombineHarkDetailItem(
    val id: Long,
    val type: HarkDetailItemType,
    val headerItem: Question? = null,
    val aboutHark: Int = 0,
    val questions: List<Question>? = null,
    var answers: List<Answer>? = null,
    val buttonText: String = "",
    val partner: Partner? = null
)

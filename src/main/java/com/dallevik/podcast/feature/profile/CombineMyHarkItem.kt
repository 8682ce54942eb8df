/*
 * Pairs an id and a MyHarkItemType with an optional question list, null by default.
 */
package com.dallevik.podcast.feature.profile

import com.dallevik.podcast.networkmodule.network.responses.Question

data class CombineMyHarkItem(
    val id: Long,
    val type: MyHarkItemType,
    val questions: List<Question>? = null
)

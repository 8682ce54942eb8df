/*
 * Describes one row of a combined series detail list.
 */
package com.dallevik.podcast.feature.home

import com.dallevik.podcast.feature.home.models.HarkDetailItemType
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.Question

/**
 * Header and questions default to null, so a row may set either, both or neither.
 */
data class CombineSeriesDetailItem(val id: Long, val type: HarkDetailItemType, val headerItem: Category? = null, val questions: List<Question>? = null)

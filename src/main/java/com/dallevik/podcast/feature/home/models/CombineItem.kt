/*
 * Describes one row of a combined list: an id, an ItemType, and an optional title, question list
 * or category header.
 */
package com.dallevik.podcast.feature.home.models

import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.Question

data class CombineItem(
    val id: Long,
    val type: ItemType,
    val categoryTitle: String = "",
    val listOfPlaylist: List<Question>? =null,
    val headerItem : Category?=null
)

/*
 * Models one category item by index and HomeItemType, with design and data type strings; each
 * optional payload, such as episodes, category, series or see-more data, defaults to null, and
 * only type and episodeList can be reassigned.
 */
package com.dallevik.podcast.networkmodule.network.responses

data class CombineCategoryItem(
    val index: Int,
    var type: HomeItemType,
    val designType: String,
    val dataType: String,
    val question: Question? = null,
    var episodeList: List<EpisodeDetail>? = null,
    val category: Category? = null,
    val subCategory: Category? = null,
    val series: Category? = null,
    val apiData: ApiData? = null,
    val seeMore: SeeMore? = null,
    val categoryTitle: String? = null,
)

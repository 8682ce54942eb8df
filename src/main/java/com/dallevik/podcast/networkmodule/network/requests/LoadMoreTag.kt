/*
 * Carries selected and unselected tag ids plus an integer limit.
 */
package com.dallevik.podcast.networkmodule.network.requests

data class LoadMoreTag(
    val selectedTags: List<Int>,
    val unselectedTags: List<Int>,
    val limit: Int
)

package com.dallevik.podcast.feature.home

import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.Resource

/**
 * Internal function to apply the home article list.
 */
internal fun HomeViewModel.applyHomeArticleList(
    index: Int,
    response: Resource<List<Article>>
) {
    // The result must be an ArrayList, or this cast throws ClassCastException.
    val updatedCombineList = updateCombineListFromArticle(index, response.data) as ArrayList<CombineHomeItem>
    setDataInCombineList(updatedCombineList)
    // Reads the combineList property after setDataInCombineList has run.
    updateCombineList(combineList)
}

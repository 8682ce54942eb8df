package com.dallevik.podcast.feature.home

import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.Resource

/**
 * Internal function to handle the home data result.
 */
internal fun HomeViewModel.handleHomeDataResult(
    harkDailyResource: Resource<ArrayList<CombineHomeItem>>,
    homeDataResource: Resource<ArrayList<CombineHomeItem>>
) {
    val harkDailyList = harkDailyResource.data
    val homeData = homeDataResource.data

    // Both lists must be non-null and non-empty; otherwise both resource messages go to
    // showErrorMessage.
    if (!harkDailyList.isNullOrEmpty() && !homeData.isNullOrEmpty()) {
        // The loader is hidden on both branches, before the content or the error is shown.
        loaderState.value = LoaderState.HIDE_LOADING
        // Only the first hark daily item is used.
        val harkDailyComposer = harkDailyList.first()
        setDataAndHitDynamicApi(harkDailyComposer, homeData)
    } else {
        loaderState.value = LoaderState.HIDE_LOADING
        showErrorMessage(harkDailyResource.message, homeDataResource.message)
    }
}

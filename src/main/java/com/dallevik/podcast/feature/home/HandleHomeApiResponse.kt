package com.dallevik.podcast.feature.home

import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.Resource
import timber.log.Timber

//Suspended Function
suspend fun HomeViewModel.handleHomeApiResponse(
    homeResponse: Resource<ArrayList<CombineHomeItem>?>,
) {
    // The loader is hidden before data is checked, so it also hides when the response has no data.
    loaderState.value = LoaderState.HIDE_LOADING
    Timber.i("MultipleAPIHit : home api data Home 11API.${homeResponse.data?.size}")
    // Null data changes nothing further. In every other case prepareNewList runs first.
    homeResponse.data?.let { homeResponseData ->
        getAlreadyShowingData()?.let { homeData ->
            if (homeData.isNotEmpty()) {
                Timber.i("MultipleAPIHit : header is success inside home api, home api coroutine data is success nonNullEmpty")
                // Only when rows are already showing is the first one kept as the header and
                // passed on with the new data.
                val headerItem = homeData[0]
                prepareNewList(homeResponseData)
                setDataAndHitDynamicApi(headerItem, homeResponseData)
            } else {
                prepareNewList(homeResponseData)
            }
        } ?: run {
            prepareNewList(homeResponseData)
        }
    }
}

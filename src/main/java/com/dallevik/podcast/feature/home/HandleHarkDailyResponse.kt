package com.dallevik.podcast.feature.home

import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun HomeViewModel.handleHarkDailyResponse(headerItemResponse: Resource<ArrayList<CombineHomeItem>>) {
    // If data is already showing, the new header is merged into it and shown, and the function
    // returns here.
    val combineCachedList = getAlreadyShowingData()
       if (!combineCachedList.isNullOrEmpty()) {
           Timber.i("MultipleAPIHit : harkdaily is success, list is not empty")
           if (!headerItemResponse.data.isNullOrEmpty()) {
               Timber.i("MultipleAPIHit : harkdaily is success, header item is not empty")
               // Only the first element of the response is used as the header.
               this@handleHarkDailyResponse.globalHeaderItem =
                   headerItemResponse.data?.get(0)
               headerItemResponse.data?.get(0)?.let {
                   addUpdatedHeader(it,combineCachedList )
               }
           }
           combineList = combineCachedList
           withContext(Dispatchers.Main) {
                  loaderState.value=LoaderState.HIDE_LOADING
               updateCombineList(combineList)
           }
           return
       }
    // With nothing showing, the header is only stored in globalHeaderItem, which
    // parseCachedListOnUi merges into a cached list.
    if (!headerItemResponse.data.isNullOrEmpty()) {
        Timber.i("MultipleAPIHit : harkdaily is success, combineCachedList empty")
        this@handleHarkDailyResponse.globalHeaderItem = headerItemResponse.data?.get(0)
    }
  }

package com.dallevik.podcast.feature.home

import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun HomeViewModel.parseCachedJsonOnUi(cachedJson: String) {
    // A null parse result becomes an empty list, which parseCachedListOnUi then ignores.
    val list: ArrayList<CombineHomeItem> = convertStringToCombineHomeList(cachedJson) ?: ArrayList()
    Timber.i("getting question new launch11....")
    Timber.i("MultipleAPIHit : cached data parsing coroutine parsed data")
    withContext(Dispatchers.Main){
        parseCachedListOnUi(list)
    }
}

package com.dallevik.podcast.feature.home

import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Does nothing for an empty list. The loader stays as it is and combineList is unchanged.
 */
internal suspend fun HomeViewModel.parseCachedListOnUi(list: ArrayList<CombineHomeItem>) {
    if (list.isNotEmpty()) {
        Timber.i("MultipleAPIHit : cached data parsing coroutine parsed data, list is not empty")
        this@parseCachedListOnUi.globalHeaderItem?.run {
            Timber.i("MultipleAPIHit : cached data parsing coroutine parsed data, header item is not empty")
            addUpdatedHeader(this, list)
        }
        globalHomeDataList?.let { homeList->
            if (homeList.isNotEmpty()){
                Timber.i(
                    "MultipleAPIHit : cached data parsing coroutine parsed data, all item item is not empty"
                )
                try {
                    Timber.i("MultipleAPIHit : combineListSize: ${combineList?.size} homeList :${globalHomeDataList?.size}")
                    // Falls back to the first cached entry when no header is stored. list[0]
                    // exists because the list was checked as non-empty above.
                    val item = this@parseCachedListOnUi.globalHeaderItem
                        ?: list[0]
                    updateAllExceptHeader(
                        listDataToUpdate = list,
                        updateHomeData = this@parseCachedListOnUi.globalHomeDataList
                                ?: ArrayList()
                    )
                    setDataAndHitDynamicApi(item,list)
                }catch (ex:Exception){
                    Timber.i("MultipleAPIHit : handling exception")
                }
            }
        }
        Timber.i("MultipleAPIHit : combineListSize: ${combineList?.size}")
        // Replaced even when globalHomeDataList is null or empty.
        combineList = list
        Timber.i("MultipleAPIHit : combineListSize: ${combineList?.size}")
        withContext(Dispatchers.Main){
           loaderState.value=LoaderState.HIDE_LOADING
            updateCombineList(combineList)
        }

    }
}

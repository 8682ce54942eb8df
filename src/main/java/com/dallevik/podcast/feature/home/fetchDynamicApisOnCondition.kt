package com.dallevik.podcast.feature.home

import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import timber.log.Timber

/**
 * Internal function to fetch dynamic APIs on condition.
 */
internal fun HomeViewModel.fetchDynamicApisOnCondition(combineList: List<CombineHomeItem>?) {
    // A null list does nothing, and only items whose dataType is "api" can start a request.
    combineList?.forEach { item ->
        if (item.dataType == "api") {
            Timber.i("Home dynamic Api called   returnType: ${item.apiData?.returnType} designType: ${item.designType}")
            // Items with a null or blank return type, or a blank design type, are skipped without
            // a request.
            if (!item.apiData?.returnType.isNullOrBlank() && item.designType.isNotBlank()) {
                getHomeDynamicData(
                    item.index,
                    item.apiData?.api!!,
                    item.apiData?.returnType!!,
                    item.designType
                )
            }
        }
    }
}

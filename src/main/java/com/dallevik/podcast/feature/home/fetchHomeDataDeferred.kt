package com.dallevik.podcast.feature.home

import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.Resource

/**
 * Internal function to fetch the home data deferred.
 */
internal suspend fun HomeViewModel.fetchHomeDataDeferred(): Resource<ArrayList<CombineHomeItem>> {
    // The home UI version is read from HarkClient at call time and passed to fetchHomeData.
    return homeRepository.fetchHomeData(HarkClient.getHomeUiVersion())
}

package com.dallevik.podcast.feature.home

import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.Resource

/**
 * Internal function to fetch the hark daily deferred.
 */
internal suspend fun HomeViewModel.fetchHarkDailyDeferred(): Resource<ArrayList<CombineHomeItem>> {
    // Suspends until the repository returns, and creates no Deferred itself.
    return homeRepository.fetchHarkDaily()
}

package com.dallevik.podcast.feature.home

import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Resource

fun homePodcastListSuccess(model: HomeViewModel,index:Int, response: Resource<List<EpisodeDetail>>) {
    // Podcasts arrive as EpisodeDetail items, and response.data is passed on without a null check.
    val listItems0 = model.updateCombineListFromPodcast(index,response.data) as ArrayList<CombineHomeItem>
    model.setDataInCombineList(listItems0)
    model.updateCombineList(model.combineList)

}

package com.dallevik.podcast.feature.home

import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Resource

fun homeEpisodeListSuccess(model:HomeViewModel,index:Int, response: Resource<List<EpisodeDetail>>) {
        // response.data goes in without a null check, so a missing payload is passed on as null.
        val listItems0 = model.updateCombineListFromEpisode(index, response.data) as ArrayList<CombineHomeItem>
        model.setDataInCombineList(listItems0)
    model.updateCombineList(model.combineList)
}

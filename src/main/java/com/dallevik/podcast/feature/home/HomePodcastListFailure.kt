package com.dallevik.podcast.feature.home

import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem

fun homePodcastListFailure(model: HomeViewModel,index:Int) {
        // An empty list stands in for the failed podcasts, and then the loader is hidden.
        val listItems0 = model.updateCombineListFromPodcast(index, ArrayList()) as ArrayList<CombineHomeItem>
    model.setDataInCombineList(listItems0)
    model.updateCombineList(model.combineList)
    model.loaderState.value= LoaderState.HIDE_LOADING

}

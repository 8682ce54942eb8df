package com.dallevik.podcast.feature.home

import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.Resource
import timber.log.Timber

// On failure the section is merged with empty data and the loader is hidden.
fun homeDynamicDataFailure(
    dataType:String,
    response: Resource<Any>,
    model:HomeViewModel,
    position:Int,
    designType:String
) {
    // This uses the same dispatch as the success path, so a failed section is still merged at its
    // position, only without data.
    val listItems: ArrayList<CombineHomeItem>? = if (dataType == "episodeList" &&
        (response.data == null || response.data is List<*>)
    ) {
        model.updateCombineListFromEpisodeList(
            position,
            ArrayList(),
            designType,dataType
        ) as ArrayList<CombineHomeItem>
    } else if (dataType == "podcastList" &&
        (response.data == null || response.data is List<*>)
    ) {
        model.updateCombineListFromPodcastList(
            position,
            ArrayList(),
            designType,dataType
        ) as ArrayList<CombineHomeItem>
    }
    else if (dataType == "questionList" &&
        (response.data == null || response.data is List<*>)
    ) {
        // Question and tag sections get null instead of an empty list, so their update methods
        // must accept null.
        model.updateCombineListFromQuestionList(
            position,
            null,
            designType,dataType
        ) as ArrayList<CombineHomeItem>
    }
    else if (dataType == "question") {
        model.updateCombineListFromQuestion(
            position,
            null,
            designType,dataType
        ) as ArrayList<CombineHomeItem>
    }
    else if (dataType == "tagList") {
        model.updateCombineListFromTagList(
            position,
            null,
            designType,dataType
        ) as ArrayList<CombineHomeItem>
    } else {
        // Unknown types keep the current combineList.
        model.combineList
    }
    Timber.i("Home dynamic Api called failure size is ${listItems?.size}")
    model.setDataInCombineList(listItems)
    model.updateCombineList(model.combineList)
    // Only the failure paths hide the loader. Success leaves the loader state as it is.
    model.loaderState.value = LoaderState.HIDE_LOADING
}

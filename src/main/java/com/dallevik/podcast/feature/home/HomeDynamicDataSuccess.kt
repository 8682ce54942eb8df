package com.dallevik.podcast.feature.home

import com.google.gson.Gson
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.util.CustomParser
import timber.log.Timber

// Parses the section data by its type and merges it into the home combine list.
fun homeDynamicDataSuccess(
    dataType:String,
    response: Resource<Any>,
    model:HomeViewModel,
    position:Int,
    designType:String
) {
    // List types take their branch only when data is null or a List. Any other shape falls through
    // to the unchanged combineList.
    val listItems: ArrayList<CombineHomeItem>? = if (dataType == "episodeList" &&
        (response.data == null || response.data is List<*>)
    ) {
        val gson = Gson()
        // The untyped data is turned back into JSON so that CustomParser can rebuild typed items
        // from it.
        val json = gson.toJson(response.data)
        // Each cast throws if the view model returns a list that is not an ArrayList.
        model.updateCombineListFromEpisodeList(
            position,
            CustomParser.convertStringToEpisodeArray(json),
            designType,dataType
        ) as ArrayList<CombineHomeItem>
    } else if (dataType == "podcastList" &&
        (response.data == null || response.data is List<*>)
    ) {
        val gson = Gson()
        val json = gson.toJson(response.data)
        // Podcast entries use the episode parser, which matches the EpisodeDetail lists in
        // homePodcastListSuccess.
        model.updateCombineListFromPodcastList(
            position,
            CustomParser.convertStringToEpisodeArray(json),
            designType,dataType
        ) as ArrayList<CombineHomeItem>
    }
    else if (dataType == "questionList" &&
        (response.data == null || response.data is List<*>)
    ) {
        val gson = Gson()
        val json = gson.toJson(response.data)
        model.updateCombineListFromQuestionList(
            position,
            CustomParser.convertStringToQuestionArray(json),
            designType,dataType
        ) as ArrayList<CombineHomeItem>
    }
    else if( dataType == "question"){
        val gson = Gson()
        val json = gson.toJson(response.data)
        // A single question has no List check, and Gson maps the object straight to Question.
        val question:Question? = gson.fromJson(json,Question::class.java)
        model.updateCombineListFromQuestion(position, question,designType,dataType) as ArrayList<CombineHomeItem>
    }

    else if (dataType == "tagList") {
        val gson = Gson()
        val json = gson.toJson(response.data)
        model.updateCombineListFromTagList(
            position,
            CustomParser.convertStringToTagArray(json),
            designType,dataType
        ) as ArrayList<CombineHomeItem>
    } else {
        model.combineList as ArrayList<CombineHomeItem>?


    }

    Timber.i("Home dynamic Api called success size is ${listItems?.size}")
    // The merged list is stored first. The stored combineList, not listItems, is then published.
    model.setDataInCombineList(listItems)
    model.updateCombineList(model.combineList)

}

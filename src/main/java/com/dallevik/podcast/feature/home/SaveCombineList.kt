package com.dallevik.podcast.feature.home

import com.google.gson.Gson
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun HomeViewModel.saveCombineList(
    combineList: List<CombineHomeItem>?
) {
    val data: List<CombineHomeItem> = combineList ?: ArrayList()
    // An empty list is never written, so any previously stored JSON is kept.
    if (data.isNotEmpty()) {
        val homeListJson = Gson().toJson(data)
        SharedPreferenceData.setData("home_screen_data", homeListJson)
    }
    withContext(Dispatchers.Main) {
        Timber.i("MultipleAPIHit : posting data " + data.size)
        try {
            // Posts a copy, so later changes to the passed list do not reach observers.
            _combineListLiveData.postValue(ArrayList(data))
        } catch (ex: Exception) {
            Timber.i("Handled exception " + ex.message)
        }
    }
}

package com.dallevik.podcast.feature.home

import com.dallevik.podcast.feature.search.LoaderState

//Suspended Function
suspend fun HomeViewModel.hideLoading() {
    // Hides the loader without touching any list data.
    loaderState.value = LoaderState.HIDE_LOADING
}

package com.dallevik.podcast.feature.home

import com.dallevik.podcast.feature.search.LoaderState

/**
 * Internal function to hide loading after article list.
 */
internal fun HomeViewModel.hideLoadingAfterArticleList() {
    // Hides the loader whether or not the article list loaded.
    loaderState.value = LoaderState.HIDE_LOADING
}

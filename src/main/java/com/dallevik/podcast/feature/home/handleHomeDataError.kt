package com.dallevik.podcast.feature.home

import com.dallevik.podcast.feature.search.LoaderState

/**
 * Internal function to handle the home data error.
 */
internal fun HomeViewModel.handleHomeDataError(e: Exception) {
    loaderState.value = LoaderState.HIDE_LOADING
    // Only the exception message is passed, and the second message stays null.
    showErrorMessage(e.message, null)
}

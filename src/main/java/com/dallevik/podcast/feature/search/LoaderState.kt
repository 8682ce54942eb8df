/*
 * Two states that tell an observer to show or hide loading.
 */
package com.dallevik.podcast.feature.search

enum class LoaderState {

    SHOW_LOADING,
    HIDE_LOADING
}

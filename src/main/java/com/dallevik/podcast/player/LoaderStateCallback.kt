/*
 * Provides one shared LoaderState callback that ignores every state it receives.
 */
package com.dallevik.podcast.player

import com.dallevik.podcast.feature.search.LoaderState

internal object LoaderStateCallback : (LoaderState) -> Unit {
    override fun invoke(loaderState: LoaderState) {
    }
}

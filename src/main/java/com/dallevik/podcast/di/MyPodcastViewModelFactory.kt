/*
 * Builds a MyPodcastViewModel for Koin, resolving each of its two constructor arguments from the
 * calling scope by type; definition parameters are ignored.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.podcast.MyPodcastViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val MyPodcastViewModelFactory: Scope.(DefinitionParameters) -> MyPodcastViewModel = {
    MyPodcastViewModel(
        get(), get()
    )
}

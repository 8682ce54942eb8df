/*
 * Builds a SeriesDetailViewModel for Koin, resolving each of its three constructor arguments from
 * the calling scope by their expected types; definition parameters are ignored.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.home.SeriesDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val SeriesDetailViewModelFactory: Scope.(DefinitionParameters) -> SeriesDetailViewModel = {
    SeriesDetailViewModel(
        get(), get(), get()
    )
}

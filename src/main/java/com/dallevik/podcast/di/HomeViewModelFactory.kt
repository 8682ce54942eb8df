/*
 * Builds a HomeViewModel for Koin, resolving each of its three constructor arguments from the
 * calling scope by type; definition parameters are ignored.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.home.HomeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val HomeViewModelFactory: Scope.(DefinitionParameters) -> HomeViewModel = {
    HomeViewModel(
        get(), get(), get()
    )
}

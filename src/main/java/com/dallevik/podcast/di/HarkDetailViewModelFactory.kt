/*
 * Builds a HarkDetailViewModel for Koin, resolving each of its three constructor arguments from
 * the calling scope by their expected types; definition parameters are ignored.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.home.HarkDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val HarkDetailViewModelFactory: Scope.(DefinitionParameters) -> HarkDetailViewModel = {
    HarkDetailViewModel(
        get(), get(), get()
    )
}

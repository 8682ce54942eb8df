/*
 * Builds a DeepLinkViewModel for Koin, resolving each of its three constructor arguments from the
 * calling scope by type; definition parameters are ignored.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.DeepLinkViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val DeepLinkViewModelFactory: Scope.(DefinitionParameters) -> DeepLinkViewModel = {
    DeepLinkViewModel(
        get(), get(), get()
    )
}

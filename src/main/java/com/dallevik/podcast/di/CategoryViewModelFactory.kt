/*
 * Builds a CategoryViewModel for Koin, resolving each of its three constructor arguments from the
 * calling scope by type; definition parameters are ignored.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.home.CategoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val CategoryViewModelFactory: Scope.(DefinitionParameters) -> CategoryViewModel = {
    CategoryViewModel(
        get(), get(), get()
    )
}

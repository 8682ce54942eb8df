/*
 * Builds a PlayerViewModel for Koin, resolving each of its three constructor arguments from the
 * calling scope by type; definition parameters are ignored.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.player.PlayerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val PlayerViewModelFactory: Scope.(DefinitionParameters) -> PlayerViewModel = {
    PlayerViewModel(
        get(), get(), get()
    )
}

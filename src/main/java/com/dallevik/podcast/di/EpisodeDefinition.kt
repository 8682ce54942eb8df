/*
 * Koin definition function for EpisodeViewModel: each call resolves DetailRepository from the
 * given scope by class and wraps it in a new view model, ignoring parameters.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.hark.EpisodeViewModel
import com.dallevik.podcast.networkmodule.network.DetailRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal  object EpisodeDefinition: Function2<Scope, DefinitionParameters, EpisodeViewModel> {
    override fun invoke(this_: Scope, parameters: DefinitionParameters): EpisodeViewModel {
        return EpisodeViewModel(this_.get(DetailRepository::class, null, null))
    }
}

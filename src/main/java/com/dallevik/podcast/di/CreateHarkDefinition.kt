/*
 * Koin definition function for CreateHarkViewModel: each call builds a new view model around the
 * HarkRepository that the given scope resolves by class, and leaves parameters unused.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.hark.CreateHarkViewModel
import com.dallevik.podcast.networkmodule.network.HarkRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal  object CreateHarkDefinition: Function2<Scope, DefinitionParameters, CreateHarkViewModel> {
    override fun invoke(factory: Scope, parameters: DefinitionParameters): CreateHarkViewModel {
        return CreateHarkViewModel(factory.get(HarkRepository::class, null, null))
    }
}

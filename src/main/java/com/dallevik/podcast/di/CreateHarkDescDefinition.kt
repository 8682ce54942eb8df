/*
 * Koin definition function for CreateHarkDescViewModel: each call resolves HarkRepository from the
 * scope by class alone and passes it in; the call fails if no HarkRepository is registered.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.hark.CreateHarkDescViewModel
import com.dallevik.podcast.networkmodule.network.HarkRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal  object CreateHarkDescDefinition: Function2<Scope, DefinitionParameters, CreateHarkDescViewModel> {
    override fun invoke(factory: Scope, parameters: DefinitionParameters): CreateHarkDescViewModel {
        return CreateHarkDescViewModel(factory.get(HarkRepository::class, null, null))
    }
}

/*
 * Koin definition function for CreateClipViewModel: each call resolves HarkRepository from the
 * given scope by class, with no qualifier, and ignores the parameters argument.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.hark.CreateClipViewModel
import com.dallevik.podcast.networkmodule.network.HarkRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal  object CreateClipDefinition: Function2<Scope, DefinitionParameters, CreateClipViewModel> {
    override fun invoke(factory: Scope, parameters: DefinitionParameters): CreateClipViewModel {
        return CreateClipViewModel(factory.get(HarkRepository::class, null, null))
    }
}

/*
 * Koin definition function for SaveToHarklistViewModel: each call resolves AnswerRepository from
 * the given scope by class alone and passes it to the new view model.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.hark.SaveToHarklistViewModel
import com.dallevik.podcast.networkmodule.network.AnswerRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal  object SaveToHarklistDefinition: Function2<Scope, DefinitionParameters, SaveToHarklistViewModel> {
    override fun invoke(factory: Scope, parameters: DefinitionParameters): SaveToHarklistViewModel {
        return SaveToHarklistViewModel(factory.get(AnswerRepository::class, null, null))
    }
}

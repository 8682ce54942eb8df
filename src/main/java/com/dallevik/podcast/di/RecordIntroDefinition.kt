/*
 * Koin definition function for RecordIntroViewModel: each call resolves HarkRepository from the
 * given scope by class, with no qualifier, and passes it to a new view model.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.hark.recordintro.RecordIntroViewModel
import com.dallevik.podcast.networkmodule.network.HarkRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal  object RecordIntroDefinition: Function2<Scope, DefinitionParameters, RecordIntroViewModel> {
    override fun invoke(factory: Scope, parameters: DefinitionParameters): RecordIntroViewModel {
        return RecordIntroViewModel(factory.get(HarkRepository::class, null, null))
    }
}

/*
 * Koin definition function for YourHarklistViewModel: each call resolves QuestionRepository from
 * the given scope by class, with no qualifier, and ignores the parameters argument.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.hark.YourHarklistViewModel
import com.dallevik.podcast.networkmodule.network.QuestionRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal  object YourHarklistDefinition: Function2<Scope, DefinitionParameters, YourHarklistViewModel> {
    override fun invoke(this_: Scope, parameters: DefinitionParameters): YourHarklistViewModel {
        return YourHarklistViewModel(this_.get(QuestionRepository::class, null, null))
    }
}

/*
 * Koin definition that builds a JoiningWaitlistViewModel around a GatingRepository looked up in
 * the calling scope.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.gating.JoiningWaitlistViewModel
import com.dallevik.podcast.networkmodule.network.GatingRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object JoiningWaitlistViewModelDefinition:
    Function2<Scope, DefinitionParameters, JoiningWaitlistViewModel> {
    /**
     * SplashModuleDefinition registers this as a factory, so each resolution runs this and yields
     * a fresh view model.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): JoiningWaitlistViewModel =
        JoiningWaitlistViewModel(
            gatingRepository = scope.get<GatingRepository>()
        )
}

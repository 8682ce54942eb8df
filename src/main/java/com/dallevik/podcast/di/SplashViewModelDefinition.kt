/*
 * Koin definition that creates the SplashViewModel with a SplashRepository taken from the
 * resolving scope.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.splash.SplashViewModel
import com.dallevik.podcast.networkmodule.network.SplashRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashViewModelDefinition: Function2<Scope, DefinitionParameters, SplashViewModel> {
    /**
     * It is registered with single, so this runs once and later lookups reuse the result.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SplashViewModel = SplashViewModel(
        splashRepository = scope.get<SplashRepository>()
    )

}

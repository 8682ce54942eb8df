/*
 * Constructs an InterestTagViewModel as a Koin definition function, taking its UserRepository from
 * the scope passed in.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.onboarding.InterestTagViewModel
import com.dallevik.podcast.networkmodule.network.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InterestTagViewModelDefinition :
    Function2<Scope, DefinitionParameters, InterestTagViewModel> {
    /**
     * Whether the repository instance is shared depends on how UserRepository itself is
     * registered, not on this definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InterestTagViewModel =
        InterestTagViewModel(
            userRepository = scope.get<UserRepository>()
        )
}

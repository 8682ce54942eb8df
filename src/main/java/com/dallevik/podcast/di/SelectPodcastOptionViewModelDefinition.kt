/*
 * Koin definition for SelectPodcastOptionViewModel that wires in the same two repositories as the
 * listen-podcast definition, each fetched from the supplied scope.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.onboarding.SelectPodcastOptionViewModel
import com.dallevik.podcast.networkmodule.network.SearchRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectPodcastOptionViewModelDefinition :
    Function2<Scope, DefinitionParameters, SelectPodcastOptionViewModel> {
    /**
     * The arguments are passed by name, so their order here does not matter.
     * SplashModuleDefinition registers this as a factory, which gives a new instance per request.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SelectPodcastOptionViewModel =
        SelectPodcastOptionViewModel(
            userRepository = scope.get<UserRepository>(),
            searchRepository = scope.get<SearchRepository>()
        )
}

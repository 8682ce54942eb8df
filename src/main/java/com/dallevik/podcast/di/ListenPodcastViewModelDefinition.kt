/*
 * Builds a ListenPodcastViewModel for Koin, resolving both a UserRepository and a SearchRepository
 * from the scope it is handed.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.onboarding.ListenPodcastViewModel
import com.dallevik.podcast.networkmodule.network.SearchRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ListenPodcastViewModelDefinition :
    Function2<Scope, DefinitionParameters, ListenPodcastViewModel> {
    /**
     * Both lookups must succeed before construction: if either type has no Koin definition,
     * resolution throws and no view model is created.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ListenPodcastViewModel =
        ListenPodcastViewModel(
            userRepository = scope.get<UserRepository>(),
            searchRepository = scope.get<SearchRepository>()
        )
}

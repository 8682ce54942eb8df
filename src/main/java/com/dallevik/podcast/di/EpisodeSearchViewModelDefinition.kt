/*
 * Builds an EpisodeSearchViewModel from three repositories resolved out of the Koin scope.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.search.EpisodeSearchViewModel
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.SearchRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EpisodeSearchViewModelDefinition {
  /**
   * Arguments are passed by position as search, user, then bookmark repository, so they must match
   * the order of the constructor's parameters.
   */
  operator fun invoke(scope: Scope, params: DefinitionParameters) =
    EpisodeSearchViewModel(scope.get<SearchRepository>(), scope.get<UserRepository>(), scope.get<BookmarkRepository>())
}

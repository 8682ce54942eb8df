/*
 * Builds a SearchViewModel by resolving a SearchRepository and a BookmarkRepository from the Koin
 * scope; invoke ignores its DefinitionParameters argument.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.search.SearchViewModel
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.SearchRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchViewModelDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters) = SearchViewModel(scope.get<SearchRepository>(), scope.get<BookmarkRepository>())
}

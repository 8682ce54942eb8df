/*
 * Builds an AllBookmarkViewModel for Koin by taking its BookmarkRepository from the given scope;
 * the definition parameters are not read.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.bookmark.AllBookmarkViewModel
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AllBookmarkViewModelDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters) = AllBookmarkViewModel(scope.get<BookmarkRepository>())
}

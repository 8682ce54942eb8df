/*
 * Creates a BaseViewModel by resolving a BookmarkRepository from the Koin scope at call time; the
 * passed parameters play no part.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BaseViewModelDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters) = BaseViewModel(scope.get<BookmarkRepository>())
}

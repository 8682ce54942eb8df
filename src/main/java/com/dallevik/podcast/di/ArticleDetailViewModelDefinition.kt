/*
 * Builds an ArticleDetailViewModel for Koin from the scope's DetailRepository and
 * BookmarkRepository, in that constructor order; scope.get throws if either type is not
 * registered.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.voicedarticle.ArticleDetailViewModel
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.DetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ArticleDetailViewModelDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters) = ArticleDetailViewModel(scope.get<DetailRepository>(), scope.get<BookmarkRepository>())
}

/*
 * Creates an EpisodeDetailViewModel from the scope's DetailRepository and BookmarkRepository.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.episode.EpisodeDetailViewModel
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.DetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each invoke resolves both repositories again; whether these are shared instances depends on how
 * each one is registered.
 */
object EpisodeDetailViewModelDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters) = EpisodeDetailViewModel(scope.get<DetailRepository>(), scope.get<BookmarkRepository>())
}

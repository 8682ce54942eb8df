/*
 * Creates a DownloadViewModel whose only dependency, a BookmarkRepository, is looked up in the
 * Koin scope each time invoke runs.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.download.DownloadViewModel
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DownloadViewModelDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters) = DownloadViewModel(scope.get<BookmarkRepository>())
}

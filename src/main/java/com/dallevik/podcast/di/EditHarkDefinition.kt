/*
 * Koin definition function for EditHarkViewModel. It resolves three repositories from the given
 * scope in constructor order: HarkRepository, QuestionRepository, then BookmarkRepository, each by
 * class with no qualifier. The call fails if any of them is unregistered, and parameters is
 * unused.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.hark.EditHarkViewModel
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.HarkRepository
import com.dallevik.podcast.networkmodule.network.QuestionRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal  object EditHarkDefinition: Function2<Scope, DefinitionParameters, EditHarkViewModel> {
    override fun invoke(factory: Scope, parameters: DefinitionParameters): EditHarkViewModel {
        return EditHarkViewModel(factory.get(HarkRepository::class, null, null),factory.get(QuestionRepository::class, null, null),
        factory.get(BookmarkRepository::class, null, null))
    }
}

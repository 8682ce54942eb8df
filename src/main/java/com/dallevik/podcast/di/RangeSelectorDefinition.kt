/*
 * Koin definition function that returns a new RangeSelectorViewModel on each call; it takes
 * nothing from the scope and ignores parameters.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.hark.RangeSelectorViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal  object RangeSelectorDefinition: Function2<Scope, DefinitionParameters, RangeSelectorViewModel> {
    override fun invoke(this_: Scope, parameters: DefinitionParameters): RangeSelectorViewModel {
        return RangeSelectorViewModel()
    }
}

/*
 * Builds an ActivateInvitationViewModel for Koin, with a GatingRepository resolved from the scope
 * it is given.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.gating.ActivateInvitationViewModel
import com.dallevik.podcast.networkmodule.network.GatingRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ActivateInvitationViewModelDefinition :
    Function2<Scope, DefinitionParameters, ActivateInvitationViewModel> {
    /**
     * scope.get throws at call time if no GatingRepository definition is registered in the Koin
     * graph.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ActivateInvitationViewModel =
        ActivateInvitationViewModel(
            gatingRepository = scope.get<GatingRepository>()
        )

}

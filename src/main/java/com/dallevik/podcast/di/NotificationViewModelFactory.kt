/*
 * Builds a NotificationViewModel for Koin, resolving each of its four constructor arguments from
 * the calling scope by their expected types; definition parameters are ignored.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.NotificationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val NotificationViewModelFactory: Scope.(DefinitionParameters) -> NotificationViewModel = {
    NotificationViewModel(
        get(),get(),get(),get()
    )
}

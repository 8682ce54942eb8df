/*
 * Fills the Koin module passed in as the argument with the splash, gating and onboarding
 * definitions. Each lambda forwards its Scope (this) and parameters (it) to the matching
 * definition object.
 */
package com.dallevik.podcast.di

import org.koin.core.module.Module

// Registers the splash, gating and onboarding view models; only SplashViewModel is a singleton.
internal object SplashModuleDefinition: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.apply {
            // This instance is created on first resolution and reused for every later lookup.
            single {
                SplashViewModelDefinition(this, it)
            }
            // Each factory builds a new view model on every request, so no state carries over
            // between requests.
            factory {
                JoiningWaitlistViewModelDefinition(this, it)
            }
            factory {
                ActivateInvitationViewModelDefinition(this, it)
            }
            factory {
                InterestTagViewModelDefinition(this, it)
            }
            factory {
                ListenPodcastViewModelDefinition(this, it)
            }
            factory {
                SelectPodcastOptionViewModelDefinition(this, it)
            }
        }
    }

}

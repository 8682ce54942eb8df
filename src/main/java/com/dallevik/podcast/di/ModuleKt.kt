/*
 * Koin modules that wire the screens' dependencies: the splash, home, hark and search modules get
 * their definitions from declaration functions run inside their module blocks, while
 * bottomNavModule lists its view models inline.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.UserRegLoginViewModel
import com.dallevik.podcast.feature.profile.ActivityViewModel
import com.dallevik.podcast.feature.profile.ClaimPodSearchViewModel
import com.dallevik.podcast.feature.profile.ClaimPodcastViewModel
import com.dallevik.podcast.feature.profile.FollowingHarklistViewModel
import com.dallevik.podcast.feature.profile.FollowingProfileViewModel
import com.dallevik.podcast.feature.profile.LogoutViewModel
import com.dallevik.podcast.feature.profile.MyClipViewModel
import com.dallevik.podcast.feature.profile.MyHarklistViewModel
import com.dallevik.podcast.feature.profile.NotificationSettingViewModel
import com.dallevik.podcast.feature.profile.UserProfileViewModel
import com.dallevik.podcast.feature.share.ShareViewModel
import com.dallevik.podcast.feature.signup.ResetPasswordViewModel
import com.dallevik.podcast.feature.signup.UpdatePasswordViewModel
import org.koin.dsl.module

/**********************navscreenmodule****************************/
val splashModule = module { splashModuleDeclaration() }
val homeModule = module { homeModuleDeclaration() }
val harkModule = module { harkModuleDeclaration() }
/**
 * Every entry is a factory, so each injection builds a new view model and no instance is shared
 * between screens through Koin.
 */
val bottomNavModule = module {
    factory { UpdatePasswordViewModel(get()) }
    factory { ResetPasswordViewModel(get()) }
    // Each get() resolves a constructor argument by its declared type when the factory runs, so a
    // missing definition fails at creation time rather than when the module loads.
    factory { UserRegLoginViewModel(get(), get()) }
    factory { UserProfileViewModel(get(), get(), get()) }
    factory { MyHarklistViewModel(get(), get()) }
    factory { MyClipViewModel(get(), get(), get()) }
    factory { FollowingHarklistViewModel(get(), get()) }
    factory { FollowingProfileViewModel(get()) }
    factory { ClaimPodSearchViewModel(get()) }
    factory { ClaimPodcastViewModel(get()) }
    factory { LogoutViewModel(get()) }
    factory { NotificationSettingViewModel(get()) }
    factory { ActivityViewModel(get()) }
    factory { ShareViewModel(get()) }
}
/**
 * Its definitions come from searchModuleDeclaration, like the other navigation modules.
 */
val searchModule = module { searchModuleDeclaration() }

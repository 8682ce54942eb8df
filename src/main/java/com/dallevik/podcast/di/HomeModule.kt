/*
 * Registers the home-area view models when run inside a Koin module block.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.DeepLinkViewModel
import com.dallevik.podcast.feature.NotificationViewModel
import com.dallevik.podcast.feature.clip.ClipDetailViewModel
import com.dallevik.podcast.feature.home.CategoryViewModel
import com.dallevik.podcast.feature.home.HarkDetailViewModel
import com.dallevik.podcast.feature.home.HomeViewModel
import com.dallevik.podcast.feature.home.SeriesDetailViewModel
import com.dallevik.podcast.feature.player.PlayerViewModel
import com.dallevik.podcast.feature.podcast.MyEpisodeViewModel
import com.dallevik.podcast.feature.podcast.MyPodcastViewModel
import org.koin.core.module.Module

fun Module.homeModuleDeclaration() {
    factory(definition = CategoryViewModelFactory)
    factory(definition = HomeViewModelFactory)
    // single keeps one NotificationViewModel for the whole container, while the factory entries
    // build a new instance on every lookup; each get() is resolved from the type of the matching
    // constructor parameter.
    single { NotificationViewModel(get(), get(), get(), get()) }
    // PlayerViewModel is also a single, so every caller that asks for it receives the same
    // instance and shares its state.
    single(definition = PlayerViewModelFactory)
    factory(definition = HarkDetailViewModelFactory)
    factory(definition = SeriesDetailViewModelFactory)
    factory { MyPodcastViewModel(get(), get()) }
    factory { MyEpisodeViewModel(get(), get()) }
    factory { ClipDetailViewModel(get(), get(), get(), get()) }
    factory(definition = DeepLinkViewModelFactory)
}

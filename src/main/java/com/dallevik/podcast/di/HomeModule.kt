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
import org.koin.dsl.module

/**
 * Each get() resolves a constructor parameter by type at creation, so every parameter type needs a
 * registered definition.
 */
val homeModule = module {
    factory { CategoryViewModel(get(), get()) }
    factory { HomeViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // Single, like the player below: every requester shares one instance, while factories build a
    // new one per request.
    single { NotificationViewModel(get(), get(), get(), get()) }
    single { PlayerViewModel(get(), get(), get(), get(), get()) }
    factory { HarkDetailViewModel(get(), get()) }
    factory { SeriesDetailViewModel(get(), get()) }
    factory { MyPodcastViewModel(get(), get()) }
    factory { MyEpisodeViewModel(get(), get()) }
    factory { ClipDetailViewModel(get(), get(), get(), get()) }
    factory { DeepLinkViewModel(get()) }
}

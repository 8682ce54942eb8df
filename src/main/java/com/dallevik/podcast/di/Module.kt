/*
 * Registers the view models for search, detail, bookmark and download screens in a Koin module.
 * Each entry sets a lifetime: single keeps one shared instance per container, factory builds a new
 * one on each lookup, and viewModel ties it to an Android ViewModel owner. get() resolves each
 * constructor argument by its type from other definitions.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.audiobook.AudiobookDetailViewModel
import com.dallevik.podcast.feature.bookmark.AllBookmarkViewModel
import com.dallevik.podcast.feature.download.DownloadViewModel
import com.dallevik.podcast.feature.episode.EpisodeDetailViewModel
import com.dallevik.podcast.feature.podcast.PodcastDetailViewModel
import com.dallevik.podcast.feature.search.AllSearchViewModel
import com.dallevik.podcast.feature.search.ClipViewModel
import com.dallevik.podcast.feature.search.EpisodeSearchViewModel
import com.dallevik.podcast.feature.search.HarklistViewModel
import com.dallevik.podcast.feature.search.ProfileSearchViewModel
import com.dallevik.podcast.feature.search.SearchViewModel
import com.dallevik.podcast.feature.search.ShowSearchViewModel
import com.dallevik.podcast.feature.voicedarticle.ArticleDetailViewModel
import com.dallevik.podcast.feature.voicedarticle.PublisherDetailViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.searchModuleDeclaration() {
    // Because this is a single, any parameters passed in it are used only on the first lookup;
    // later lookups return the cached instance.
    single {
        HarklistViewModelDefinition(this, it)
    }

    single {
        EpisodeSearchViewModelDefinition(this, it)
    }

    single {
        ClipViewModel(get(), get(), get())
    }

    single {
        AllSearchViewModel(get(), get(), get())
    }

    single {
        ProfileSearchViewModel(get())
    }

    // Registered with the Koin viewModel DSL, so the instance is kept for its owner across
    // configuration changes.
    viewModel {
        ShowSearchViewModel(get(), get())
    }

    // A fresh instance on each lookup, so detail screens opened in turn share no state.
    factory {
        PodcastDetailViewModel(get(), get(), get(), get())
    }

    factory {
        AudiobookDetailViewModel(get(), get(), get(), get())
    }

    factory {
        PublisherDetailViewModel(get(), get(), get(), get())
    }
    
    factory {
        EpisodeDetailViewModelDefinition(this, it)
    }

    factory {
        ArticleDetailViewModelDefinition(this, it)
    }

    single {
        SearchViewModelDefinition(this, it)
    }

    factory {
        AllBookmarkViewModelDefinition(this, it)
    }

    factory {
        DownloadViewModelDefinition(this, it)
    }

    // Also a factory, so every lookup gets its own instance.
    factory {
        BaseViewModelDefinition(this, it)
    }
}

package com.dallevik.podcast.di

import com.dallevik.podcast.feature.hark.CreateClipActivityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Applied to a Koin Module. Factory entries build a new instance per lookup, while viewModel
 * entries are kept for their owner's lifecycle.
 */
val HarkModuleBlock: Module.() -> Unit = {
    factory(definition = SaveToHarklistViewModelFactory)
    factory(definition = CreateHarkViewModelFactory)
    factory(definition = CreateHarkDescViewModelFactory)
    factory(definition = EditHarkViewModelFactory)
    viewModel(definition = EpisodeViewModelFactory)
    viewModel(definition = YourHarklistViewModelFactory)
    viewModel(definition = RangeSelectorViewModelFactory)
    factory(definition = RecordIntroViewModelFactory)
    viewModel(definition = { CreateClipActivityViewModel() })
    factory(definition = CreateClipViewModelFactory)
}

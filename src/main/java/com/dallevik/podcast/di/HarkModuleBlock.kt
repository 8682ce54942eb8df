/*
 * Registers the hark feature's definitions when applied to a Koin module. Entries added with
 * factory yield a new instance on every request, while viewModel entries are held by an Android
 * ViewModel owner.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.hark.CreateClipActivityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val HarkModuleBlock: Module.() -> Unit = {
    factory(definition = SaveToHarklistDefinition)
    factory(definition = CreateHarkDefinition)
    factory(definition = CreateHarkDescDefinition)
    factory(definition = EditHarkDefinition)
    viewModel(definition = EpisodeDefinition)
    viewModel(definition = YourHarklistDefinition)
    viewModel(definition = RangeSelectorDefinition)
    factory(definition = RecordIntroDefinition)
    viewModel(definition = { CreateClipActivityViewModel() })
    factory(definition = CreateClipDefinition)
}

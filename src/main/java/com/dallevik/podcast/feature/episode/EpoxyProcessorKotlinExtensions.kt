/*
 * Each function here lets model-building code add one Epoxy model to a ModelCollector: it creates
 * the generated model with the trailing underscore, runs the caller's builder block on it, and
 * then adds it.
 */
package com.dallevik.podcast.feature.episode

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.clipTitleHolder(modelInitializer: ClipTitleHolderBuilder.() -> Unit) {
  add(ClipTitleHolder_().apply { modelInitializer() })
}

fun ModelCollector.episodeClipItemHolder(modelInitializer: EpisodeClipItemHolderBuilder.() -> Unit) {
  add(EpisodeClipItemHolder_().apply { modelInitializer() })
}

fun ModelCollector.episodeDetailHeaderItemHolder(modelInitializer: EpisodeDetailHeaderItemHolderBuilder.() -> Unit) {
  add(EpisodeDetailHeaderItemHolder_().apply { modelInitializer() })
}

fun ModelCollector.homeHeaderClipItemHolder(modelInitializer: HomeHeaderClipItemHolderBuilder.() -> Unit) {
  add(HomeHeaderClipItemHolder_().apply { modelInitializer() })
}

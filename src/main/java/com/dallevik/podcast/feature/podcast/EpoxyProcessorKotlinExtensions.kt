/*
 * Kotlin builder helpers for Epoxy lists. Each extension creates a new instance of the matching
 * underscore-suffixed model class and runs the caller's block on it to set attributes such as id
 * and data. It then adds the configured model to the receiving ModelCollector, such as an
 * EpoxyController during buildModels.
 */
package com.dallevik.podcast.feature.podcast

import com.airbnb.epoxy.ModelCollector

/**
 * Being inline, the builder lambda is expanded at each call site, so building many rows allocates
 * no lambda objects.
 */
inline fun ModelCollector.buttonItemHolder(modelInitializer: ButtonItemHolderBuilder.() -> Unit) {
  add(ButtonItemHolder_().apply(modelInitializer))
}



inline fun ModelCollector.homeEpisodeDesign2ItemHolder(modelInitializer: HomeEpisodeDesign2ItemHolderBuilder.() -> Unit) {
  add(HomeEpisodeDesign2ItemHolder_().apply(modelInitializer))
}



inline fun ModelCollector.noResultFoundItemHolder(modelInitializer: NoResultFoundItemHolderBuilder.() -> Unit) {
  add(NoResultFoundItemHolder_().apply(modelInitializer))
}



inline fun ModelCollector.podDetailHeaderItemHolder(modelInitializer: PodDetailHeaderItemHolderBuilder.() -> Unit) {
  add(PodDetailHeaderItemHolder_().apply(modelInitializer))
}



inline fun ModelCollector.podcastItemHolder(modelInitializer: PodcastItemHolderBuilder.() -> Unit) {
  add(PodcastItemHolder_().apply(modelInitializer))
}



inline fun ModelCollector.roundedEpisodeItemHolder(modelInitializer: RoundedEpisodeItemHolderBuilder.() -> Unit) {
  add(RoundedEpisodeItemHolder_().apply(modelInitializer))
}



inline fun ModelCollector.searchItemHolder(modelInitializer: SearchItemHolderBuilder.() -> Unit) {
  add(SearchItemHolder_().apply(modelInitializer))
}

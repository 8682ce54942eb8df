/*
 * Builder-style helpers for Epoxy model collection. Each one creates a new generated model and
 * runs the caller's initializer lambda on it through apply. Only then does it add the configured
 * model to the collector.
 */
package com.dallevik.podcast.feature.voicedarticle

import com.airbnb.epoxy.ModelCollector

/**
 * Being inline, the initializer lambda is inlined at the call site without a function object.
 */
inline fun ModelCollector.articleItemHolder(modelInitializer: ArticleItemHolderBuilder.() -> Unit) {
  add(ArticleItemHolder_().apply { modelInitializer() })
}

inline fun ModelCollector.articleClipItemHolder(modelInitializer: ArticleClipItemHolderBuilder.() -> Unit) {
  add(ArticleClipItemHolder_().apply { modelInitializer() })
}

inline fun ModelCollector.articleDetailHeaderItemHolder(modelInitializer: ArticleDetailHeaderItemHolderBuilder.() -> Unit) {
  add(ArticleDetailHeaderItemHolder_().apply { modelInitializer() })
}

inline fun ModelCollector.publisherDetailHeaderItemHolder(modelInitializer: PublisherDetailHeaderItemHolderBuilder.() -> Unit) {
  add(PublisherDetailHeaderItemHolder_().apply { modelInitializer() })
}

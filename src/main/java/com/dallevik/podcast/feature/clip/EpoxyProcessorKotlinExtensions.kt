/*
 * Epoxy DSL helper that initializes a header model and adds it to the collector.
 */
package com.dallevik.podcast.feature.clip

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.clipDetailHeaderItemHolder(modelInitializer: ClipDetailHeaderItemHolderBuilder.() -> Unit) {
  add(ClipDetailHeaderItemHolder_().apply { modelInitializer() })
}

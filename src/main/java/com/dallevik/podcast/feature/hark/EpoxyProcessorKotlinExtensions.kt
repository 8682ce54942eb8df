/*
 * Epoxy builder DSL helpers: each one creates a generated model, applies the caller's lambda to
 * it, and adds it to the ModelCollector.
 */
package com.dallevik.podcast.feature.hark

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.harkColorHolder(modelInitializer: HarkColorHolderBuilder.() -> Unit) {
    add(HarkColorHolder_().apply { modelInitializer() })
}

inline fun ModelCollector.newHarklistItemHolder(modelInitializer: NewHarklistItemHolderBuilder.() -> Unit) {
    add(NewHarklistItemHolder_().apply { modelInitializer() })
}

/*
 * Lets Epoxy model-building code add a header model through a builder block.
 */
package com.dallevik.podcast.feature.home

import com.airbnb.epoxy.ModelCollector

/**
 * The initializer configures the new model before it is added.
 */
public inline fun ModelCollector.homeVerticalHeaderItemHolder(modelInitializer: HomeVerticalHeaderItemHolderBuilder.() -> Unit) {
    add(HomeVerticalHeaderItemHolder_().apply { modelInitializer() })
}

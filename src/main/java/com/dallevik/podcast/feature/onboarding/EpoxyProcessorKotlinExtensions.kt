/*
 * Lets Epoxy model builders add a TagItemHolder_ configured by a builder lambda.
 */
package com.dallevik.podcast.feature.onboarding

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.tagItemHolder(modelInitializer: TagItemHolderBuilder.() -> Unit) {
    add(TagItemHolder_().apply(modelInitializer))
}

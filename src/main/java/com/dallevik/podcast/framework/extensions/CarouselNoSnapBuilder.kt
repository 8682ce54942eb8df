/*
 * Builds a no-snap carousel model through a DSL lambda and adds it to this collector.
 */
@file:JvmName("EpoxyCarouselNoSnapBuilderKt")

package com.dallevik.podcast.framework.extensions

import com.airbnb.epoxy.ModelCollector
import com.dallevik.podcast.CarouselNoSnapModel_

fun ModelCollector.carouselNoSnapBuilder(
    builder :EpoxyCarouselNoSnapBuilder.() -> Unit
) : CarouselNoSnapModel_ {
    val epoxyModel = EpoxyCarouselNoSnapBuilder()
    builder(epoxyModel)
    // The model is added only after the lambda has run, so it carries the children and settings
    // the lambda gave it.
    this.add(epoxyModel.carouselNoSnapModel)
    return epoxyModel.carouselNoSnapModel
}

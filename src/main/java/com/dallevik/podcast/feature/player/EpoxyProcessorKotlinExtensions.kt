package com.dallevik.podcast.feature.player

import com.airbnb.epoxy.ModelCollector

/**
 * Adds a PlayerHeaderItemHolder_ model to this collector once modelInitializer has configured it.
 */
inline fun ModelCollector.playerHeaderItemHolder(
    modelInitializer: PlayerHeaderItemHolderBuilder.() -> Unit
) {
    // build model
    val model = PlayerHeaderItemHolder_()

    // call custom modelInitializer extension function to finish initializing model
    modelInitializer(model)

    // add model to ModelCollector (EpoxyController)
    add(model)
}

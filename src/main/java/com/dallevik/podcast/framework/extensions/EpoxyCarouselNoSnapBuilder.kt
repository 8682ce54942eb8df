/*
 * Acts both as a model collector for child Epoxy models and as a builder for one
 * CarouselNoSnapModel_, so the DSL lambda in carouselNoSnapBuilder can add children and set
 * carousel options in one block. Each setter forwards straight to the wrapped model and returns
 * that model's result, so chained calls continue on the model rather than on this builder. Child
 * models gathered through add build up in a private list that is pushed to the model after every
 * addition.
 */
package com.dallevik.podcast.framework.extensions

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.dallevik.podcast.CarouselNoSnap
import com.dallevik.podcast.CarouselNoSnapModelBuilder
import com.dallevik.podcast.CarouselNoSnapModel_

/**
 * The wrapped model defaults to a fresh instance, and carouselNoSnapBuilder reads it back through
 * this internal property once the lambda has finished.
 */
class EpoxyCarouselNoSnapBuilder(
internal val carouselNoSnapModel : CarouselNoSnapModel_ = CarouselNoSnapModel_()) :
    ModelCollector, CarouselNoSnapModelBuilder {

    /**
     * Holds the children gathered by add in insertion order. Duplicates are kept.
     */
    private val models = mutableListOf<EpoxyModel<*>>()

    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        // Re-sends the whole list after each addition, so the model holds every child added so far
        // without any final call being needed.
        carouselNoSnapModel.models(models)
    }

    override fun hasFixedSize(hasFixedSize: Boolean): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.hasFixedSize(hasFixedSize)
    }

    override fun id(id: Long): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.id(id)
    }

    override fun id(id1: Long, id2: Long): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.id(id1, id2)
    }

    override fun id(key: CharSequence?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.id(key)
    }

    override fun id(key: CharSequence?, id: Long): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.id(key, id)
    }

    /**
     * Each id overload passes its arguments on unchanged. The varargs are spread with * so they
     * reach the model as separate values, not as one array.
     */
    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.id(key, *otherKeys)
    }

    override fun id(vararg ids: Number?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.id(*ids)
    }

    override fun initialPrefetchItemCount(initialPrefetchItemCount: Int): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.initialPrefetchItemCount(initialPrefetchItemCount)
    }

    /**
     * Sets the model's children directly and bypasses the collected list. A later add overwrites
     * them with only the children gathered by add.
     */
    override fun models(models: MutableList<out EpoxyModel<*>>): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.models(models)
    }

    override fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.numViewsToShowOnScreen(numViewsToShowOnScreen)
    }

    /**
     * The listener setters accept null and pass it through to the model as given.
     */
    override fun onBind(listener: OnModelBoundListener<CarouselNoSnapModel_, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.onBind(listener)
    }

    override fun onUnbind(listener: OnModelUnboundListener<CarouselNoSnapModel_, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.onUnbind(listener)
    }

    override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<CarouselNoSnapModel_, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.onVisibilityChanged(listener)
    }

    override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<CarouselNoSnapModel_, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.onVisibilityStateChanged(listener)
    }

    override fun padding(padding: Carousel.Padding?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.padding(padding)

    }

    /**
     * Like padding and paddingRes, this only forwards to the model setter of the same name. The
     * model decides how these settings interact.
     */
    override fun paddingDp(paddingDp: Int): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.paddingDp(paddingDp)
    }

    override fun paddingRes(paddingRes: Int): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.paddingRes(paddingRes)
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.spanSizeOverride(spanSizeCallback)
    }
}

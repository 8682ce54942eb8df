/*
 * Gives each holder model a builder-style entry point inside an Epoxy ModelCollector. Every
 * function creates a new model of the matching underscore-suffixed class and runs the caller's
 * lambda on it, with the model as receiver through its Builder interface. Only then does it add
 * the model to the collector. Because add runs after the lambda returns, the id and attributes
 * must be set inside the lambda, and the collector receives the model already filled in. All
 * twelve functions follow the same three steps.
 */
package com.dallevik.podcast.feature.search.holder

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.categoryWithImageItemHolder(modelInitializer : CategoryWithImageItemHolderBuilder.() -> Unit) {
    // Each call makes a new instance, so two calls add two separate models, and Epoxy expects each
    // to get its own id.
    val builder = CategoryWithImageItemHolder_()
    // The receiver is typed as the Builder interface, so the lambda sees only the setters that
    // interface exposes, but it still changes this same instance.
    builder.modelInitializer()
    add(builder)
}

fun ModelCollector.clipItemHolder(modelInitializer : ClipItemHolderBuilder.() -> Unit) {
    val builder = ClipItemHolder_()
    builder.modelInitializer()
    add(builder)
}

fun ModelCollector.clipItemRoundHolder(modelInitializer : ClipItemRoundHolderBuilder.() -> Unit) {
    val builder = ClipItemRoundHolder_()
    builder.modelInitializer()
    add(builder)
}

fun ModelCollector.footerView(modelInitializer : FooterViewBuilder.() -> Unit) {
    val builder = FooterView_()
    builder.modelInitializer()
    add(builder)
}

fun ModelCollector.hVClipItemHolder(modelInitializer : HVClipItemHolderBuilder.() -> Unit) {
    val builder = HVClipItemHolder_()
    builder.modelInitializer()
    add(builder)
}

fun ModelCollector.hVPodcastItemHolder(modelInitializer : HVPodcastItemHolderBuilder.() -> Unit) {
    val builder = HVPodcastItemHolder_()
    builder.modelInitializer()
    add(builder)
}

fun ModelCollector.homePodcastItemHolder(modelInitializer : HomePodcastItemHolderBuilder.() -> Unit) {
    val builder = HomePodcastItemHolder_()
    builder.modelInitializer()
    add(builder)
}

fun ModelCollector.horiPodcastItemHolder(modelInitializer : HoriPodcastItemHolderBuilder.() -> Unit) {
    val builder = HoriPodcastItemHolder_()
    builder.modelInitializer()
    add(builder)
}

fun ModelCollector.loadingView(modelInitializer : LoadingViewBuilder.() -> Unit) {
    val builder = LoadingView_()
    builder.modelInitializer()
    add(builder)
}

fun ModelCollector.profileItemHolder(modelInitializer : ProfileItemHolderBuilder.() -> Unit) {
    val builder = ProfileItemHolder_()
    builder.modelInitializer()
    add(builder)
}

fun ModelCollector.showItemHolder(modelInitializer : ShowItemHolderBuilder.() -> Unit) {
    val builder = ShowItemHolder_()
    builder.modelInitializer()
    add(builder)
}

fun ModelCollector.tagHolder(modelInitializer : TagHolderBuilder.() -> Unit) {
    val builder = TagHolder_()
    builder.modelInitializer()
    add(builder)
}

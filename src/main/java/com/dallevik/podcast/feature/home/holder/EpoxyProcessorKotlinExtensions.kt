/*
 * Each function extends Epoxy's ModelCollector with one call per model type. It creates a fresh
 * instance of the underscore-suffixed class, runs the caller's block on it with the matching
 * Builder interface as receiver, and then adds it to the collector. The block compiles against the
 * model only because each underscore class is a subtype of its Builder, so the block sees just the
 * Builder's members. Setup always runs before add, so the collector receives a configured model,
 * and the order of calls inside a model-building block is the order in which models are added.
 */
package com.dallevik.podcast.feature.home.holder

import com.airbnb.epoxy.ModelCollector

/**
 * Every function below follows these same three steps. A call never reuses an earlier model, so
 * calling one twice in a block adds two separate instances.
 */
public fun ModelCollector.aboutHarkHolder(modelInitializer: AboutHarkHolderBuilder.() -> kotlin.Unit) {
    val model = AboutHarkHolder_()
    // If the block throws, add is never reached and nothing is added for that call.
    model.modelInitializer()
    // The model stays local to this function, so once it is added the caller has no handle to
    // change it further, and everything must be set inside the block.
    this.add(model)
}

public fun ModelCollector.blackButtonItemHolder(modelInitializer: BlackButtonItemHolderBuilder.() -> kotlin.Unit) {
    val model = BlackButtonItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.categoryTitleHolder(modelInitializer: CategoryTitleHolderBuilder.() -> kotlin.Unit) {
    val model = CategoryTitleHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.categoryWithTitleHolder(modelInitializer: CategoryWithTitleHolderBuilder.() -> kotlin.Unit) {
    val model = CategoryWithTitleHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.dynamicHVHarklistItemHolder(modelInitializer: DynamicHVHarklistItemHolderBuilder.() -> kotlin.Unit) {
    val model = DynamicHVHarklistItemHolder_()
    model.modelInitializer()
    this.add(model)
}

/**
 * No attribute gets a value here before the block runs, so the block decides every attribute of
 * the model.
 */
public fun ModelCollector.dynamicLoadingItemHolder(modelInitializer: DynamicLoadingItemHolderBuilder.() -> kotlin.Unit) {
    val model = DynamicLoadingItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.exploreThemeItemHolder(modelInitializer: ExploreThemeItemHolderBuilder.() -> kotlin.Unit) {
    val model = ExploreThemeItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.exploreThemesGridItemHolder(modelInitializer: ExploreThemesGridItemHolderBuilder.() -> kotlin.Unit) {
    val model = ExploreThemesGridItemHolder_()
    model.modelInitializer()
    this.add(model)
}

/**
 * The function name lowers only the first letter of the class name, so HVArticleItemHolder becomes
 * hVArticleItemHolder rather than hvArticleItemHolder.
 */
public fun ModelCollector.hVArticleItemHolder(modelInitializer: HVArticleItemHolderBuilder.() -> kotlin.Unit) {
    val model = HVArticleItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.hVBaseItemHolder(modelInitializer: HVBaseItemHolderBuilder.() -> kotlin.Unit) {
    val model = HVBaseItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.harkCategoryItemHolder(modelInitializer: HarkCategoryItemHolderBuilder.() -> kotlin.Unit) {
    val model = HarkCategoryItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.harkCategorySubHeaderItemHolder(modelInitializer: HarkCategorySubHeaderItemHolderBuilder.() -> kotlin.Unit) {
    val model = HarkCategorySubHeaderItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.harkClipItemHolder(modelInitializer: HarkClipItemHolderBuilder.() -> kotlin.Unit) {
    val model = HarkClipItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.harkItemHolder(modelInitializer: HarkItemHolderBuilder.() -> kotlin.Unit) {
    val model = HarkItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.harkPartnerSectionHolder(modelInitializer: HarkPartnerSectionHolderBuilder.() -> kotlin.Unit) {
    val model = HarkPartnerSectionHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.harkSeriesHeaderItemHolder(modelInitializer: HarkSeriesHeaderItemHolderBuilder.() -> kotlin.Unit) {
    val model = HarkSeriesHeaderItemHolder_()
    model.modelInitializer()
    this.add(model)
}

/**
 * Whether a block may leave attributes unset depends on the model class, not on this function,
 * which adds whatever the block produced.
 */
public fun ModelCollector.harkTradeMarkHolder(modelInitializer: HarkTradeMarkHolderBuilder.() -> kotlin.Unit) {
    val model = HarkTradeMarkHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.harklistDetailHeaderItemHolder(modelInitializer: HarklistDetailHeaderItemHolderBuilder.() -> kotlin.Unit) {
    val model = HarklistDetailHeaderItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.headerItemHolder(modelInitializer: HeaderItemHolderBuilder.() -> kotlin.Unit) {
    val model = HeaderItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.homeEpisodeItemHolder(modelInitializer: HomeEpisodeItemHolderBuilder.() -> kotlin.Unit) {
    val model = HomeEpisodeItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.homeEpisodeVerticalItemHolder(modelInitializer: HomeEpisodeVerticalItemHolderBuilder.() -> kotlin.Unit) {
    val model = HomeEpisodeVerticalItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.horizontalPodcastItemHolder(modelInitializer: HorizontalPodcastItemHolderBuilder.() -> kotlin.Unit) {
    val model = HorizontalPodcastItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.partnerHeaderItemHolder(modelInitializer: PartnerHeaderItemHolderBuilder.() -> kotlin.Unit) {
    val model = PartnerHeaderItemHolder_()
    model.modelInitializer()
    this.add(model)
}

/**
 * tagWithButtonDesign2ItemHolder and tagWithButtonItemHolder add different model classes, so the
 * function chosen decides which model type the collector receives.
 */
public fun ModelCollector.tagWithButtonDesign2ItemHolder(modelInitializer: TagWithButtonDesign2ItemHolderBuilder.() -> kotlin.Unit) {
    val model = TagWithButtonDesign2ItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.tagWithButtonItemHolder(modelInitializer: TagWithButtonItemHolderBuilder.() -> kotlin.Unit) {
    val model = TagWithButtonItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.verticalPlaylistItemHolder(modelInitializer: VerticalPlaylistItemHolderBuilder.() -> kotlin.Unit) {
    val model = VerticalPlaylistItemHolder_()
    model.modelInitializer()
    this.add(model)
}

public fun ModelCollector.weeklyClipHolder(modelInitializer: WeeklyClipHolderBuilder.() -> kotlin.Unit) {
    val model = WeeklyClipHolder_()
    model.modelInitializer()
    this.add(model)
}

/**
 * Adding a model type to this set means writing one more function with the same three steps,
 * pairing its underscore class with its Builder interface.
 */
public fun ModelCollector.yourHarkWeeklyItemHolder(modelInitializer: YourHarkWeeklyItemHolderBuilder.() -> kotlin.Unit) {
    val model = YourHarkWeeklyItemHolder_()
    model.modelInitializer()
    this.add(model)
}

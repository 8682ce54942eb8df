/*
 * Declares the chainable setters for building an ExploreThemeItemHolder_ Epoxy model inside an
 * Epoxy build scope. Each method returns the builder so calls can be chained, and they cover the
 * model's ids, layout, span size, lifecycle and visibility listeners, and theme data.
 */
package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.ExploreThemeListener;
import com.dallevik.podcast.networkmodule.network.responses.Category;

/**
 * 专题holder的builder
 */
@EpoxyBuildScope
public interface ExploreThemeItemHolderBuilder {

  /**
   * The id overloads let a caller build the model id from numbers, text keys or a mix of both.
   */
  ExploreThemeItemHolderBuilder id(long id);

  ExploreThemeItemHolderBuilder id(long id1, long id2);

  ExploreThemeItemHolderBuilder id(CharSequence key);

  ExploreThemeItemHolderBuilder id(CharSequence key, long id);

  ExploreThemeItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  ExploreThemeItemHolderBuilder id(Number... ids);

  ExploreThemeItemHolderBuilder layout(int layoutRes);

  /**
   * The four listener setters take callbacks typed to ExploreThemeItemHolder_ and its ItemHolder.
   */
  ExploreThemeItemHolderBuilder onBind(OnModelBoundListener<ExploreThemeItemHolder_, ExploreThemeItemHolder.ItemHolder> listener);

  ExploreThemeItemHolderBuilder onUnbind(OnModelUnboundListener<ExploreThemeItemHolder_, ExploreThemeItemHolder.ItemHolder> listener);

  ExploreThemeItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ExploreThemeItemHolder_, ExploreThemeItemHolder.ItemHolder> listener);

  ExploreThemeItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ExploreThemeItemHolder_, ExploreThemeItemHolder.ItemHolder> listener);

  ExploreThemeItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  ExploreThemeItemHolderBuilder title(String title);

  ExploreThemeItemHolderBuilder position(int position);

  /**
   * The theme's content comes from a Category network response object.
   */
  ExploreThemeItemHolderBuilder categoryData(Category data);

  ExploreThemeItemHolderBuilder heightWidth(int integer);

  ExploreThemeItemHolderBuilder exploreCategoryListener(ExploreThemeListener exploreCategoryListener);
}

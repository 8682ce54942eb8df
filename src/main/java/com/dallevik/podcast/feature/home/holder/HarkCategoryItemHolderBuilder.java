/*
 * Declares the chainable setters for building a HarkCategoryItemHolder_: Epoxy id, layout and span
 * options, the header's text, type and colour strings, and lifecycle callbacks. Each setter
 * returns the builder.
 */
package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.util.CategoryType;

@EpoxyBuildScope
public interface HarkCategoryItemHolderBuilder {
  /**
   * Each overload forms a single id from a different kind of key.
   */
  HarkCategoryItemHolderBuilder id(long id);

  HarkCategoryItemHolderBuilder id(Number... ids);

  HarkCategoryItemHolderBuilder id(long id1, long id2);

  HarkCategoryItemHolderBuilder id(CharSequence key);

  HarkCategoryItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  HarkCategoryItemHolderBuilder id(CharSequence key, long id);

  HarkCategoryItemHolderBuilder layout(int layoutRes);

  HarkCategoryItemHolderBuilder categoryType(CategoryType categoryType);

  HarkCategoryItemHolderBuilder categoryTitle(String categoryTitle);

  HarkCategoryItemHolderBuilder description(String description);

  /**
   * Both colours are taken as strings.
   */
  HarkCategoryItemHolderBuilder backgroundColor(String backgroundColor);

  HarkCategoryItemHolderBuilder foregroundColor(String foregroundColor);

  /**
   * The listener types name the concrete model and its Holder, so callbacks receive both without
   * casts.
   */
  HarkCategoryItemHolderBuilder onBind(OnModelBoundListener<HarkCategoryItemHolder_, HarkCategoryItemHolder.Holder> listener);

  HarkCategoryItemHolderBuilder onUnbind(OnModelUnboundListener<HarkCategoryItemHolder_, HarkCategoryItemHolder.Holder> listener);

  HarkCategoryItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HarkCategoryItemHolder_, HarkCategoryItemHolder.Holder> listener);

  HarkCategoryItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HarkCategoryItemHolder_, HarkCategoryItemHolder.Holder> listener);

  HarkCategoryItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

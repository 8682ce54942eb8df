/*
 * Declares the chainable setters for a `TagWithButtonItemHolder_` model. Each method returns the
 * builder itself, so properties, ids, layout, span size and lifecycle listeners can all be set in
 * one expression.
 */
package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.TagItem;

import java.util.List;

/**
 * A Builder interface to set properties on a {@link TagWithButtonItemHolder_} instance.
 */
@EpoxyBuildScope
public interface TagWithButtonItemHolderBuilder {
  /**
   * Sets the tags the item shows.
   */
  TagWithButtonItemHolderBuilder tagList(List<TagItem> tagList);

  TagWithButtonItemHolderBuilder buttonText(String buttonText);

  TagWithButtonItemHolderBuilder descriptionText(String descriptionText);

  TagWithButtonItemHolderBuilder actionString(String actionString);

  /**
   * Takes the same click listener type that the Design2 model uses.
   */
  TagWithButtonItemHolderBuilder listener(TagWithButtonItemHolder.TagWithButtonClickListener listener);

  /**
   * Each overload gives a different way to form the model's id, from numbers, char sequences or a
   * mix of both.
   */
  TagWithButtonItemHolderBuilder id(long id);

  TagWithButtonItemHolderBuilder id(long id1, long id2);

  TagWithButtonItemHolderBuilder id(CharSequence key);

  TagWithButtonItemHolderBuilder id(CharSequence key1, CharSequence... key2s);

  TagWithButtonItemHolderBuilder id(CharSequence key, long id);

  TagWithButtonItemHolderBuilder id(Number... ids);

  /**
   * Replaces the model's default layout.
   */
  TagWithButtonItemHolderBuilder layout(int layoutRes);

  TagWithButtonItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The lifecycle listeners are typed to `TagWithButtonItemHolder_` and its `TagButtonHolder`, so
   * a callback gets the concrete model without a cast.
   */
  TagWithButtonItemHolderBuilder onBind(OnModelBoundListener<TagWithButtonItemHolder_, TagWithButtonItemHolder.TagButtonHolder> listener);

  TagWithButtonItemHolderBuilder onUnbind(OnModelUnboundListener<TagWithButtonItemHolder_, TagWithButtonItemHolder.TagButtonHolder> listener);

  TagWithButtonItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TagWithButtonItemHolder_, TagWithButtonItemHolder.TagButtonHolder> listener);

  TagWithButtonItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TagWithButtonItemHolder_, TagWithButtonItemHolder.TagButtonHolder> listener);
}

/*
 * Declares the chainable settings for a model that shows a no-results row: the ways to form its
 * id, its layout, its text, an integer left/right margin, four lifecycle callbacks and a span-size
 * override. Every method returns the builder itself, so calls can be chained, and the callbacks
 * are typed to NoResultFoundItemHolder_ and its ItemHolder.
 */
package com.dallevik.podcast.feature.podcast;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface NoResultFoundItemHolderBuilder {
  /**
   * The id overloads give several ways to set the model's identity, from a number or from text
   * keys.
   */
  NoResultFoundItemHolderBuilder id(long id);

  NoResultFoundItemHolderBuilder id(Number... ids);

  NoResultFoundItemHolderBuilder id(long id1, long id2);

  NoResultFoundItemHolderBuilder id(CharSequence key);

  NoResultFoundItemHolderBuilder id(CharSequence key1, CharSequence... keys);

  NoResultFoundItemHolderBuilder id(CharSequence key, long id);

  NoResultFoundItemHolderBuilder layout(int layoutRes);

  NoResultFoundItemHolderBuilder text(String text);

  /**
   * Takes an int, unlike the boolean margin flag on the episode model.
   */
  NoResultFoundItemHolderBuilder leftRightMargin(int leftRightMargin);

  NoResultFoundItemHolderBuilder onBind(
      OnModelBoundListener<NoResultFoundItemHolder_, NoResultFoundItemHolder.ItemHolder> listener);

  NoResultFoundItemHolderBuilder onUnbind(
      OnModelUnboundListener<NoResultFoundItemHolder_, NoResultFoundItemHolder.ItemHolder> listener);

  NoResultFoundItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NoResultFoundItemHolder_, NoResultFoundItemHolder.ItemHolder> listener);

  NoResultFoundItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<NoResultFoundItemHolder_, NoResultFoundItemHolder.ItemHolder> listener);

  NoResultFoundItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}

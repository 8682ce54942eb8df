/*
 * Declares the chainable setters for a list item model that takes a
 * NewHarklistItemHolder.CreateNewHarkItemListener and a leftRightMargin flag. Epoxy's standard id,
 * layout, span and lifecycle-listener setters follow. Each method returns the builder, so a model
 * can be configured in a single chain. The bound and visibility listeners receive the
 * NewHarklistItemHolder_ model together with its ItemHolder.
 */
package com.dallevik.podcast.feature.hark;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface NewHarklistItemHolderBuilder {
  NewHarklistItemHolderBuilder createNewHarkItemListener(
      NewHarklistItemHolder.CreateNewHarkItemListener createNewHarkItemListener);

  NewHarklistItemHolderBuilder leftRightMargin(boolean leftRightMargin);

  /**
   * Whichever id overload is used becomes the stable id Epoxy matches across rebuilds, so it
   * should differ from every other item in the same list.
   */
  NewHarklistItemHolderBuilder id(long id);

  NewHarklistItemHolderBuilder id(long id1, long id2);

  NewHarklistItemHolderBuilder id(CharSequence key);

  NewHarklistItemHolderBuilder id(CharSequence key1, long id1);

  NewHarklistItemHolderBuilder id(CharSequence key1, CharSequence... otherKeys);

  NewHarklistItemHolderBuilder id(Number... ids);

  NewHarklistItemHolderBuilder layout(int layoutRes);

  NewHarklistItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback
      spanSizeCallback);

  /**
   * These listener setters are typed to NewHarklistItemHolder_ and its ItemHolder, so a callback
   * receives both the model and the holder without casting.
   */
  NewHarklistItemHolderBuilder onBind(
      OnModelBoundListener<NewHarklistItemHolder_, NewHarklistItemHolder.ItemHolder> listener);

  NewHarklistItemHolderBuilder onUnbind(
      OnModelUnboundListener<NewHarklistItemHolder_, NewHarklistItemHolder.ItemHolder> listener);

  NewHarklistItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<NewHarklistItemHolder_, NewHarklistItemHolder.ItemHolder>
          listener);

  NewHarklistItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NewHarklistItemHolder_, NewHarklistItemHolder.ItemHolder>
          listener);
}

/*
 * Declares the fluent builder for the tag model TagHolder_. It covers the base model's id, layout,
 * span-size and lifecycle-listener calls, plus the tag data, the selected state and the click
 * listener. Every method returns the builder, so calls can be chained on one expression.
 */
package com.dallevik.podcast.feature.search.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.TagItem;

@EpoxyBuildScope
public interface TagHolderBuilder {
  TagHolderBuilder id(long id);

  TagHolderBuilder id(long id1, long id2);

  TagHolderBuilder id(CharSequence key);

  TagHolderBuilder id(CharSequence key1, long id2);

  TagHolderBuilder id(CharSequence key1, CharSequence... key2s);

  TagHolderBuilder id(Number... ids);

  TagHolderBuilder layout(int layoutRes);

  TagHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  /**
   * The listener types name TagHolder_ and its ItemHolder, so the callbacks receive the concrete
   * model and holder.
   */
  TagHolderBuilder onBind(
      OnModelBoundListener<TagHolder_, TagHolder.ItemHolder> listener);

  TagHolderBuilder onUnbind(
      OnModelUnboundListener<TagHolder_, TagHolder.ItemHolder> listener);

  TagHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TagHolder_, TagHolder.ItemHolder> listener);

  TagHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TagHolder_, TagHolder.ItemHolder> listener);

  /**
   * Sets the TagItem that the row shows; selected and tagClickListener set its state and click
   * handling.
   */
  TagHolderBuilder tag(TagItem tag);

  TagHolderBuilder selected(boolean selected);

  TagHolderBuilder tagClickListener(TagHolder.TagClickListener tagClickListener);
}

package com.dallevik.podcast.feature.search.holder;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;

/**
 * A superinterface that lets you set attributes on the model in a generic way to allow setting
 * attributes of subclasses. It is not intended to be implemented directly.
 */
@EpoxyBuildScope
public interface ShowItemHolderBuilder {
  /**
   * Setters for ShowItemHolder_ that each return the builder, so calls can be chained on any
   * implementing model.
   */
  ShowItemHolderBuilder heightWidth(int heightWidth);

  ShowItemHolderBuilder thumbUrl(String thumbUrl);

  ShowItemHolderBuilder title(String title);

  ShowItemHolderBuilder artist(String artist);

  ShowItemHolderBuilder showSubscribe(boolean showSubscribe);

  ShowItemHolderBuilder removeBottomPadding(boolean removeBottomPadding);

  ShowItemHolderBuilder showArtist(boolean showArtist);

  ShowItemHolderBuilder podcast(@Nullable EpisodeDetail podcast);

  ShowItemHolderBuilder position(int position);

  ShowItemHolderBuilder listener(ShowItemClickListener listener);

  ShowItemHolderBuilder subscribed(boolean subscribed);

  /**
   * @param layoutRes Model layouts can be set dynamically, but you must use {@link
   *                  #id(CharSequence)} to ensure a stable id in this case. For example, you can
   *                  make sure the id stays the same after a layout change by calling {@code
   *                  .id(someViewModelId, someViewModelLayout)}. The exact value of the id does
   *                  not matter as long as it is consistent between runs of your app.
   */
  ShowItemHolderBuilder layout(@LayoutRes int layoutRes);

  ShowItemHolderBuilder id(long id);

  ShowItemHolderBuilder id(long id1, long id2);

  ShowItemHolderBuilder id(CharSequence key);

  /**
   * Pairs a text key with a number, the form the layout note above uses to keep the id stable
   * across layout changes.
   */
  ShowItemHolderBuilder id(CharSequence key, long id);

  ShowItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  ShowItemHolderBuilder id(Number... ids);

  /**
   * The callbacks are typed to ShowItemHolder_ and ShowHolder, so they receive the concrete model
   * and holder rather than base types.
   */
  ShowItemHolderBuilder onBind(
      OnModelBoundListener<ShowItemHolder_, ShowItemHolder.ShowHolder> listener);

  ShowItemHolderBuilder onUnbind(
      OnModelUnboundListener<ShowItemHolder_, ShowItemHolder.ShowHolder> listener);

  ShowItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ShowItemHolder_, ShowItemHolder.ShowHolder> listener);

  ShowItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ShowItemHolder_, ShowItemHolder.ShowHolder> listener);

  /**
   * Accepts null, which leaves the model without a span size callback.
   */
  ShowItemHolderBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}

/*
 * HoriPodcastItemHolderBuilder is the chaining interface for configuring a horizontal podcast item
 * model, with each method returning the builder so calls can be strung together. It covers Epoxy's
 * id, layout, span and bind/visibility listener options together with the item's own display data.
 */
package com.dallevik.podcast.feature.search.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;

@EpoxyBuildScope
public interface HoriPodcastItemHolderBuilder {
  /**
   * These overloads let an id be built from one or two longs, a set of numbers, or string keys,
   * optionally combined with a long.
   */
  HoriPodcastItemHolderBuilder id(long id);

  HoriPodcastItemHolderBuilder id(Number... ids);

  HoriPodcastItemHolderBuilder id(long id1, long id2);

  HoriPodcastItemHolderBuilder id(CharSequence key);

  HoriPodcastItemHolderBuilder id(CharSequence key, long id);

  HoriPodcastItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  HoriPodcastItemHolderBuilder layout(int layoutRes);

  /**
   * The listener types are fixed to HoriPodcastItemHolder_ and its HoriPodcastHolder, so callbacks
   * receive that concrete model and holder.
   */
  HoriPodcastItemHolderBuilder onBind(
      OnModelBoundListener<HoriPodcastItemHolder_, HoriPodcastItemHolder.HoriPodcastHolder> listener);

  HoriPodcastItemHolderBuilder onUnbind(
      OnModelUnboundListener<HoriPodcastItemHolder_, HoriPodcastItemHolder.HoriPodcastHolder> listener);

  HoriPodcastItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HoriPodcastItemHolder_, HoriPodcastItemHolder.HoriPodcastHolder> listener);

  HoriPodcastItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HoriPodcastItemHolder_, HoriPodcastItemHolder.HoriPodcastHolder> listener);

  HoriPodcastItemHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback p0);

  /**
   * The methods from here on set the item's display data and layout options.
   */
  HoriPodcastItemHolderBuilder position(int position);

  HoriPodcastItemHolderBuilder thumbUrl(String thumbUrl);

  HoriPodcastItemHolderBuilder title(String title);

  HoriPodcastItemHolderBuilder artist(String artist);

  HoriPodcastItemHolderBuilder subscribed(boolean subscribed);

  /**
   * This is the item's own click listener, a separate setting from the Epoxy bind and visibility
   * listeners above.
   */
  HoriPodcastItemHolderBuilder listener(ShowItemClickListener listener);

  HoriPodcastItemHolderBuilder showSubscribe(boolean showSubscribe);

  HoriPodcastItemHolderBuilder showArtist(boolean showArtist);

  HoriPodcastItemHolderBuilder heightWidth(int heightWidth);

  HoriPodcastItemHolderBuilder removeBottomPadding(boolean removeBottomPadding);

  HoriPodcastItemHolderBuilder podcast(EpisodeDetail podcast);
}

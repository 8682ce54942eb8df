/*
 * Builder contract for PodcastItemHolder models: each method sets one value or callback and
 * returns the builder, so calls chain in any order. The @EpoxyBuildScope annotation marks it as an
 * Epoxy building scope.
 */
package com.dallevik.podcast.feature.podcast;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;

import java.util.ArrayList;

/**
 * A Builder interface to ease constructing a {@link PodcastItemHolder}.
 */
@EpoxyBuildScope
public interface PodcastItemHolderBuilder {

  /**
   * The id overloads give the model an identity from a number, a pair of numbers, text keys or a
   * key plus a number; Epoxy uses it to match models across rebuilds.
   */
  PodcastItemHolderBuilder id(long id);

  PodcastItemHolderBuilder id(long id1, long id2);

  PodcastItemHolderBuilder id(CharSequence key);

  PodcastItemHolderBuilder id(CharSequence key1, CharSequence... keys);

  PodcastItemHolderBuilder id(CharSequence key, long id);

  PodcastItemHolderBuilder id(Number... id);

  PodcastItemHolderBuilder layout(int layoutRes);

  /**
   * Takes the episodes as an ArrayList rather than a general List.
   */
  PodcastItemHolderBuilder episodeDetailList(ArrayList<EpisodeDetail> episodeDetailList);

  PodcastItemHolderBuilder sectionPosition(int sectionPosition);

  PodcastItemHolderBuilder position(int position);

  PodcastItemHolderBuilder sectionName(String sectionName);

  PodcastItemHolderBuilder sectionType(String sectionType);
  PodcastItemHolderBuilder poadcastData(EpisodeDetail poadcastData);

  PodcastItemHolderBuilder hidePlayIcon(boolean hidePlayIcon);

  PodcastItemHolderBuilder thumbUrl(String thumbUrl);

  PodcastItemHolderBuilder horizontalView(boolean horizontalView);

  PodcastItemHolderBuilder addLeftRightMargin(boolean addLeftRightMargin);

  PodcastItemHolderBuilder duration(String duration);

  PodcastItemHolderBuilder episodeTitleText(String episodeTitleText);

  PodcastItemHolderBuilder podcastTitleText(String podcastTitleText);

  PodcastItemHolderBuilder releaseDateText(String releaseDateText);

  PodcastItemHolderBuilder listener(EpisodeItemClick listener);

  /**
   * The four callback setters type their listeners with PodcastItemHolder_ and its ProfileHolder,
   * so callbacks receive the concrete model and holder.
   */
  PodcastItemHolderBuilder onBind(OnModelBoundListener<PodcastItemHolder_, PodcastItemHolder.ProfileHolder> listener);

  PodcastItemHolderBuilder onUnbind(OnModelUnboundListener<PodcastItemHolder_, PodcastItemHolder.ProfileHolder> listener);

  PodcastItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PodcastItemHolder_, PodcastItemHolder.ProfileHolder> listener);

  PodcastItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PodcastItemHolder_, PodcastItemHolder.ProfileHolder> listener);

  /**
   * Lets the caller set how many grid spans this item occupies.
   */
  PodcastItemHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

/*
 * Declares the chainable setters for an EpisodeClipItemHolder_ row. These cover the four bind,
 * unbind and visibility listeners; the clip's position, thumbnail URL, title, user name, start and
 * end time texts, click listener and Answer data; and the usual id, layout and span size setters.
 * Each returns the builder so a controller can set up a row in one chain.
 */
package com.dallevik.podcast.feature.episode;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Answer;
import com.airbnb.epoxy.EpoxyBuildScope;

@EpoxyBuildScope
public interface EpisodeClipItemHolderBuilder {
  EpisodeClipItemHolderBuilder onBind(OnModelBoundListener<EpisodeClipItemHolder_, EpisodeClipItemHolder.ClipHolder> listener);

  EpisodeClipItemHolderBuilder onUnbind(OnModelUnboundListener<EpisodeClipItemHolder_, EpisodeClipItemHolder.ClipHolder> listener);

  EpisodeClipItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EpisodeClipItemHolder_, EpisodeClipItemHolder.ClipHolder> listener);

  EpisodeClipItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<EpisodeClipItemHolder_, EpisodeClipItemHolder.ClipHolder> listener);

  EpisodeClipItemHolderBuilder position(int position);

  EpisodeClipItemHolderBuilder thumbUrl(String thumbUrl);

  EpisodeClipItemHolderBuilder cliptitle(String cliptitle);

  EpisodeClipItemHolderBuilder usernameText(String usernameText);

  /**
   * Start and end times are taken as ready-made text, so any formatting happens before they reach
   * the row.
   */
  EpisodeClipItemHolderBuilder startTimeText(String startTimeText);

  EpisodeClipItemHolderBuilder endTimeText(String endTimeText);

  EpisodeClipItemHolderBuilder listener(EpisodeClipItemHolder.ClipItemClickListener listener);

  EpisodeClipItemHolderBuilder answerData(Answer answerData);

  EpisodeClipItemHolderBuilder id(long id);

  EpisodeClipItemHolderBuilder id(Number... ids);

  EpisodeClipItemHolderBuilder id(long id1, long id2);

  EpisodeClipItemHolderBuilder id(CharSequence key);

  /**
   * Takes one or more string keys that together form the row's id.
   */
  EpisodeClipItemHolderBuilder id(CharSequence key1, CharSequence... key2);

  EpisodeClipItemHolderBuilder id(CharSequence key, long id);

  EpisodeClipItemHolderBuilder layout(int layoutRes);

  EpisodeClipItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);




}

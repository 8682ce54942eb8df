/*
 * Declares the chainable setters for configuring the weekly header model inside an Epoxy build
 * scope. Each setter returns the builder so calls can be chained, and the lifecycle callbacks are
 * typed on YourHarkWeeklyItemHolder_ and its HeaderHolder.
 */
package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Question;

/**
 * A builder interface to set attributes on this Model. All setters return the builder, so you can
 * chain them together.
 */
@EpoxyBuildScope
public interface YourHarkWeeklyItemHolderBuilder {
  YourHarkWeeklyItemHolderBuilder position(int position);

  YourHarkWeeklyItemHolderBuilder title(String title);

  YourHarkWeeklyItemHolderBuilder description(String description);

  YourHarkWeeklyItemHolderBuilder loading(boolean loading);

  YourHarkWeeklyItemHolderBuilder questionData(Question questionData);

  YourHarkWeeklyItemHolderBuilder clipsNDuration(String clipsNDuration);

  YourHarkWeeklyItemHolderBuilder playlistTitle(String playlistTitle);

  YourHarkWeeklyItemHolderBuilder listener(YourHarkWeeklyItemHolder.HarkWeeklyClickListener listener);

  /**
   * Takes the same WeeklyClipItemListener type that WeeklyClipHolder rows use, so one handler can
   * serve both the header and the clip rows.
   */
  YourHarkWeeklyItemHolderBuilder clipClickListener(
      WeeklyClipHolder.WeeklyClipItemListener clipClickListener);

  YourHarkWeeklyItemHolderBuilder cateSectionType(String cateSectionType);

  YourHarkWeeklyItemHolderBuilder cateSectionName(String cateSectionName);

  YourHarkWeeklyItemHolderBuilder cateSectionPosition(int cateSectionPosition);

  /**
   * These id overloads mirror EpoxyModel's, so an id can be built from numbers, text or a mix of
   * the two.
   */
  YourHarkWeeklyItemHolderBuilder id(long id);

  YourHarkWeeklyItemHolderBuilder id(long id1, long id2);

  YourHarkWeeklyItemHolderBuilder id(CharSequence key);

  YourHarkWeeklyItemHolderBuilder id(Number... keys);

  YourHarkWeeklyItemHolderBuilder id(CharSequence key1, long key2);

  YourHarkWeeklyItemHolderBuilder id(CharSequence key1, CharSequence... otherKeys);

  YourHarkWeeklyItemHolderBuilder layout(int layoutResId);

  YourHarkWeeklyItemHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Each callback receives the concrete YourHarkWeeklyItemHolder_ model together with its
   * HeaderHolder.
   */
  YourHarkWeeklyItemHolderBuilder onBind(
      OnModelBoundListener<YourHarkWeeklyItemHolder_, YourHarkWeeklyItemHolder.HeaderHolder> onModelBoundListener);

  YourHarkWeeklyItemHolderBuilder onUnbind(
      OnModelUnboundListener<YourHarkWeeklyItemHolder_, YourHarkWeeklyItemHolder.HeaderHolder> onModelUnboundListener);

  YourHarkWeeklyItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<YourHarkWeeklyItemHolder_, YourHarkWeeklyItemHolder.HeaderHolder> onModelVisibilityStateChangedListener);

  YourHarkWeeklyItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<YourHarkWeeklyItemHolder_, YourHarkWeeklyItemHolder.HeaderHolder> onModelVisibilityChangedListener);
}

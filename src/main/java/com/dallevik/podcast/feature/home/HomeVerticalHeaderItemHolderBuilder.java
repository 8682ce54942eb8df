/*
 * Declares the chainable setter contract for the vertical home header model: each method takes one
 * value and returns the same builder type, so a caller can configure a model in a single
 * expression. HomeVerticalHeaderItemHolder_ implements it by storing each value on the model and
 * returning itself. The listener types are tied to that class and its HeaderHolder, so callbacks
 * receive the concrete model and holder.
 */
package com.dallevik.podcast.feature.home;

import android.content.Context;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.episode.HomeHeaderClipItemHolder;
import com.dallevik.podcast.networkmodule.network.responses.Question;

import java.util.ArrayList;

@EpoxyBuildScope
public interface HomeVerticalHeaderItemHolderBuilder {
  /**
   * The id overloads accept a long, several numbers, a pair of longs, a string key, several keys,
   * or a key plus a long; the implementation passes each one unchanged to the matching base-model
   * id method.
   */
  HomeVerticalHeaderItemHolderBuilder id(long id);

  HomeVerticalHeaderItemHolderBuilder id(Number... ids);

  HomeVerticalHeaderItemHolderBuilder id(long id1, long id2);

  HomeVerticalHeaderItemHolderBuilder id(CharSequence key);

  HomeVerticalHeaderItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  HomeVerticalHeaderItemHolderBuilder id(CharSequence key1, long id2);

  /**
   * The four lifecycle hooks are typed on the concrete model and its HeaderHolder, so a callback
   * can read model properties without a cast.
   */
  HomeVerticalHeaderItemHolderBuilder onBind(
      OnModelBoundListener<HomeVerticalHeaderItemHolder_, HomeVerticalHeaderItemHolder.HeaderHolder> onModelBindListener);

  HomeVerticalHeaderItemHolderBuilder onUnbind(
      OnModelUnboundListener<HomeVerticalHeaderItemHolder_, HomeVerticalHeaderItemHolder.HeaderHolder> onModelUnboundListener);

  HomeVerticalHeaderItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeVerticalHeaderItemHolder_, HomeVerticalHeaderItemHolder.HeaderHolder> onModelVisibilityStateChangedListener);

  HomeVerticalHeaderItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeVerticalHeaderItemHolder_, HomeVerticalHeaderItemHolder.HeaderHolder> onModelVisibilityChangedListener);

  /**
   * Replaces the default layout resource the model would otherwise inflate.
   */
  HomeVerticalHeaderItemHolderBuilder layout(int layoutRes);

  HomeVerticalHeaderItemHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  HomeVerticalHeaderItemHolderBuilder position(int position);

  HomeVerticalHeaderItemHolderBuilder backgroundColor(String backgroundColor);

  HomeVerticalHeaderItemHolderBuilder foregroundColor(String foregroundColor);

  HomeVerticalHeaderItemHolderBuilder imageList(ArrayList<String> imageList);

  HomeVerticalHeaderItemHolderBuilder title(String title);

  HomeVerticalHeaderItemHolderBuilder description(String description);

  HomeVerticalHeaderItemHolderBuilder monthDateText(String monthDateText);

  HomeVerticalHeaderItemHolderBuilder totalTimeText(String totalTimeText);

  HomeVerticalHeaderItemHolderBuilder questionData(Question questionData);

  HomeVerticalHeaderItemHolderBuilder clipClickListener(HomeHeaderClipItemHolder.HeaderClipItemClickListener clipClickListener);

  HomeVerticalHeaderItemHolderBuilder listener(HomeVerticalHeaderItemHolder.VerticalHeaderListener listener);

  HomeVerticalHeaderItemHolderBuilder viewAllText(String viewAllText);

  HomeVerticalHeaderItemHolderBuilder context(Context context);

  /**
   * The boolean and int setters take primitives, so they cannot be cleared to null; reset restores
   * false and 0 instead.
   */
  HomeVerticalHeaderItemHolderBuilder viewAllLess(boolean viewAllLess);

  HomeVerticalHeaderItemHolderBuilder bookmarkVisibility(boolean bookmarkVisibility);

  HomeVerticalHeaderItemHolderBuilder bookmarked(boolean bookmarked);

  HomeVerticalHeaderItemHolderBuilder answerCount(int answerCount);
}

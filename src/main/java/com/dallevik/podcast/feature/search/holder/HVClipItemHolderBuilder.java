/*
 * Declares the chained setters for a clip-section model, each returning the builder so one
 * expression can set a whole section. Each attribute setter has a matching property in
 * HVClipItemHolder that its bind reads. Besides the attributes it offers callbacks for bind,
 * unbind and visibility changes, typed to HVClipItemHolder_ and its ClipHolder, along with id
 * overloads, a layout override and a span size callback.
 */
package com.dallevik.podcast.feature.search.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.FoundByUserListener;
import com.dallevik.podcast.feature.SeeMoreListener;
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener;
import com.dallevik.podcast.networkmodule.network.responses.Answer;
import com.dallevik.podcast.networkmodule.network.responses.Category;

import java.util.List;

/**
 * EpoxyBuildScope acts as a Kotlin DSL marker, so inside a nested builder lambda the outer
 * builder's setters cannot be called without an explicit receiver.
 */
@EpoxyBuildScope
public interface HVClipItemHolderBuilder {
  /**
   * The title has no default in the model, so leaving this unset makes bind throw.
   */
  HVClipItemHolderBuilder categoryTitleText(String categoryTitleText);

  HVClipItemHolderBuilder more(boolean more);

  HVClipItemHolderBuilder seeMoreText(String seeMoreText);

  HVClipItemHolderBuilder seeMoreAction(String seeMoreAction);

  /**
   * Only the category's _id is used, and only when the see-more row is tapped.
   */
  HVClipItemHolderBuilder categoryData(Category categoryData);

  /**
   * A null list yields a section with no clips rather than an error.
   */
  HVClipItemHolderBuilder answerList(List<Answer> answerList);

  HVClipItemHolderBuilder listener(SeeMoreListener listener);

  HVClipItemHolderBuilder foundByListener(FoundByUserListener foundByListener);

  HVClipItemHolderBuilder clipItemClickListener(RoundedClipItemListener clipItemClickListener);

  HVClipItemHolderBuilder cateSectionType(String cateSectionType);

  HVClipItemHolderBuilder cateSectionName(String cateSectionName);

  HVClipItemHolderBuilder cateSectionPosition(int cateSectionPosition);

  /**
   * True shows the clips in the carousel and false in the vertical list when the model binds.
   */
  HVClipItemHolderBuilder horizontalView(boolean horizontalView);

  /**
   * Takes effect only together with horizontalView true.
   */
  HVClipItemHolderBuilder hasToClear(boolean hasToClear);

  HVClipItemHolderBuilder refreshClip(boolean refreshClip);

  /**
   * The listener is called after bind and receives the model, its ClipHolder and the adapter
   * position.
   */
  HVClipItemHolderBuilder onBind(
      OnModelBoundListener<HVClipItemHolder_, HVClipItemHolder.ClipHolder> listener);

  HVClipItemHolderBuilder onUnbind(
      OnModelUnboundListener<HVClipItemHolder_, HVClipItemHolder.ClipHolder> listener);

  HVClipItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HVClipItemHolder_, HVClipItemHolder.ClipHolder> listener);

  HVClipItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HVClipItemHolder_, HVClipItemHolder.ClipHolder> listener);

  /**
   * The id overloads turn their keys into the long id Epoxy uses to match models across builds, so
   * two sections in one build need different ids.
   */
  HVClipItemHolderBuilder id(long id);

  HVClipItemHolderBuilder id(long id1, long id2);

  HVClipItemHolderBuilder id(CharSequence key);

  HVClipItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  HVClipItemHolderBuilder id(CharSequence key, long id);

  HVClipItemHolderBuilder id(Number... ids);

  /**
   * A replacement layout must still contain every view id that ClipHolder looks up, because bind
   * writes to each of them.
   */
  HVClipItemHolderBuilder layout(int layoutRes);

  HVClipItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

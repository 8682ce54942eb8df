/*
 * Declares the chainable calls that configure a horizontal podcast section model: section labels,
 * see-more text and action, the EpisodeDetail list, click listeners, layout flags and a size
 * value, plus Epoxy's bind, unbind and visibility callbacks, id, layout and span overrides. Each
 * call returns the builder, so calls chain into one expression.
 */
package com.dallevik.podcast.feature.search.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.SeeMoreListener;
import com.dallevik.podcast.networkmodule.network.responses.Category;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;

import java.util.List;

@EpoxyBuildScope
public interface HVPodcastItemHolderBuilder {

  /**
   * The parameter is named show, unlike the other setters, whose parameter shares the method's
   * name.
   */
  HVPodcastItemHolderBuilder showSubscribe(boolean show);

  HVPodcastItemHolderBuilder categoryTitleText(String categoryTitleText);

  HVPodcastItemHolderBuilder more(boolean more);

  HVPodcastItemHolderBuilder seeMoreText(String seeMoreText);

  HVPodcastItemHolderBuilder seeMoreAction(String seeMoreAction);

  HVPodcastItemHolderBuilder categoryData(Category categoryData);

  HVPodcastItemHolderBuilder podcastList(List<EpisodeDetail> podcastList);

  HVPodcastItemHolderBuilder listener(SeeMoreListener listener);

  HVPodcastItemHolderBuilder podcastItemClickListener(
      ShowItemClickListener podcastItemClickListener);

  HVPodcastItemHolderBuilder cateSectionType(String cateSectionType);

  HVPodcastItemHolderBuilder cateSectionName(String cateSectionName);

  HVPodcastItemHolderBuilder cateSectionPosition(int cateSectionPosition);

  HVPodcastItemHolderBuilder horizontalView(boolean horizontalView);

  HVPodcastItemHolderBuilder hasToClear(boolean hasToClear);

  HVPodcastItemHolderBuilder heightWidth(int heightWidth);

  /**
   * Callbacks receive the concrete HVPodcastItemHolder_ and its PodcastHolder, so a listener can
   * read the model's properties and the bound views directly.
   */
  HVPodcastItemHolderBuilder onBind(
      OnModelBoundListener<HVPodcastItemHolder_, HVPodcastItemHolder.PodcastHolder> listener);

  HVPodcastItemHolderBuilder onUnbind(
      OnModelUnboundListener<HVPodcastItemHolder_, HVPodcastItemHolder.PodcastHolder> listener);

  HVPodcastItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HVPodcastItemHolder_, HVPodcastItemHolder.PodcastHolder> listener);

  HVPodcastItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HVPodcastItemHolder_, HVPodcastItemHolder.PodcastHolder> listener);

  /**
   * These overloads offer several ways to form the stable id Epoxy uses to match this model across
   * rebuilds; use one per model and keep it unique within the controller.
   */
  HVPodcastItemHolderBuilder id(long id);

  HVPodcastItemHolderBuilder id(long id1, long id2);

  HVPodcastItemHolderBuilder id(CharSequence key);

  HVPodcastItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  HVPodcastItemHolderBuilder id(CharSequence key, long id);

  HVPodcastItemHolderBuilder id(Number... ids);

  /**
   * Replaces the model's default layout resource for this one instance.
   */
  HVPodcastItemHolderBuilder layout(int layoutRes);

  HVPodcastItemHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

/*
 * Declares the chaining setters used to configure one Epoxy model of a horizontal audiobook
 * section, covering its list data, titles, see-more and empty-state text, loading flags, click
 * listeners and lifecycle callbacks. Every setter returns the builder, so calls chain, and the
 * listener types name HVAudiobookItemHolder_ as the model and HVHolder as the view it binds.
 */
package com.dallevik.podcast.feature.audiobook;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.BaseViewModel;
import com.dallevik.podcast.feature.HVHolder;
import com.dallevik.podcast.feature.SeeMoreListener;
import com.dallevik.podcast.feature.home.holder.NoDataActionClickListener;
import com.dallevik.podcast.networkmodule.network.responses.Audiobook;

import java.util.ArrayList;

/**
 * The Kotlin DSL marker stops a nested builder lambda from silently calling setters of an
 * enclosing builder.
 */
@EpoxyBuildScope
public interface HVAudiobookItemHolderBuilder {
  HVAudiobookItemHolderBuilder layout(@LayoutRes int item_hv_audiobook);

  /**
   * Ids identify the model across rebuilds so Epoxy can diff changes, so each model in one build
   * needs a distinct id.
   */
  HVAudiobookItemHolderBuilder id(long id);

  /**
   * The two longs are combined into one 64-bit id.
   */
  HVAudiobookItemHolderBuilder id(long id1, long id2);

  /**
   * The text is hashed into the long id, so equal strings give equal ids.
   */
  HVAudiobookItemHolderBuilder id(CharSequence id);

  HVAudiobookItemHolderBuilder id(CharSequence key1, long key2);

  /**
   * Every key is folded into the hash, so the order of keys matters.
   */
  HVAudiobookItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  HVAudiobookItemHolderBuilder id(Number... keys);

  HVAudiobookItemHolderBuilder moreTextAction(String moreTextAction);

  HVAudiobookItemHolderBuilder lifecycleOwner(LifecycleOwner lifecycleOwner);

  HVAudiobookItemHolderBuilder designType(String designType);

  HVAudiobookItemHolderBuilder horizontalView(boolean horizontalView);

  HVAudiobookItemHolderBuilder baseViewModel(BaseViewModel baseViewModel);

  HVAudiobookItemHolderBuilder more(boolean more);

  HVAudiobookItemHolderBuilder refreshEpisode(boolean refreshEpisode);

  HVAudiobookItemHolderBuilder sectionIndex(int sectionIndex);

  HVAudiobookItemHolderBuilder position(int position);

  HVAudiobookItemHolderBuilder subTitle(String subTitle);

  HVAudiobookItemHolderBuilder audiobookList(ArrayList<Audiobook> audiobookList);

  HVAudiobookItemHolderBuilder seeMoreTextAction(String seeMoreTextAction);

  /**
   * Boxed, so null can be passed where no category applies.
   */
  HVAudiobookItemHolderBuilder seeMoreCatId(Integer seeMoreCatId);

  HVAudiobookItemHolderBuilder type(String type);

  HVAudiobookItemHolderBuilder title(String title);

  HVAudiobookItemHolderBuilder hasToClear(boolean hasToClear);

  HVAudiobookItemHolderBuilder seeMoreListener(SeeMoreListener seeMoreListener);

  HVAudiobookItemHolderBuilder noDataActionClickListener(
      NoDataActionClickListener noDataActionClickListener);

  HVAudiobookItemHolderBuilder noDataMsg(String noDataMsg);

  HVAudiobookItemHolderBuilder seeMoreText(String seeMoreText);

  HVAudiobookItemHolderBuilder noDataAction(String noDataAction);

  HVAudiobookItemHolderBuilder loading(boolean loading);

  HVAudiobookItemHolderBuilder emptyList(boolean emptyList);

  HVAudiobookItemHolderBuilder noDataActionText(String noDataActionText);

  HVAudiobookItemHolderBuilder itemClickListener(AudiobookItemClick itemClickListener);

  /**
   * Runs with the model and its HVHolder after binding, and onUnbind runs when the view is
   * released.
   */
  HVAudiobookItemHolderBuilder onBind(
      OnModelBoundListener<HVAudiobookItemHolder_, HVHolder> onModelBoundListener);

  HVAudiobookItemHolderBuilder onUnbind(
      OnModelUnboundListener<HVAudiobookItemHolder_, HVHolder> onModelUnboundListener);

  /**
   * Visibility callbacks fire only when a visibility tracker is attached to the RecyclerView.
   */
  HVAudiobookItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HVAudiobookItemHolder_, HVHolder> onModelVisibilityStateChangedListener);

  HVAudiobookItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HVAudiobookItemHolder_, HVHolder> onModelVisibilityChangedListener);

  /**
   * The callback receives total span count, position and item count and returns this row's span in
   * a grid, and null keeps the default span.
   */
  HVAudiobookItemHolderBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}

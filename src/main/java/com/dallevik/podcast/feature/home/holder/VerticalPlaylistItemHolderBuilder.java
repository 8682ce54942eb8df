/*
 * Declares chained setters for a vertical playlist item model that Epoxy has not built yet. Every
 * setter returns the same builder, so calls can be strung together. The setters cover the model
 * id, layout and span size, category and section data, see-more text and action, several flags, a
 * lifecycle owner, a view model, a question list, click listeners, and bind, unbind and visibility
 * callbacks typed on the model and its PlaylistHolder.
 */
package com.dallevik.podcast.feature.home.holder;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.BaseViewModel;
import com.dallevik.podcast.feature.SeeMoreListener;
import com.dallevik.podcast.networkmodule.network.responses.Category;
import com.dallevik.podcast.networkmodule.network.responses.Question;

import java.util.List;

/**
 * A builder interface to set attributes on a {@link VerticalPlaylistItemHolder_} model that has not yet
 * been built.
 */
@EpoxyBuildScope
public interface VerticalPlaylistItemHolderBuilder {

  /**
   * Epoxy matches models between builds by id, so these overloads let the id come from numbers, a
   * string, or a string with a number. Each item in one list needs a distinct id that stays stable
   * across rebuilds.
   */
  VerticalPlaylistItemHolderBuilder id(Number... ids);

  VerticalPlaylistItemHolderBuilder id(long id);

  VerticalPlaylistItemHolderBuilder layout(int layoutRes);

  /**
   * Lets a grid layout give this model a span size other than the default.
   */
  VerticalPlaylistItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  VerticalPlaylistItemHolderBuilder id(CharSequence key);

  VerticalPlaylistItemHolderBuilder id(long key1, long key2);

  VerticalPlaylistItemHolderBuilder id(CharSequence key1, CharSequence... otherKeys);

  VerticalPlaylistItemHolderBuilder id(CharSequence key1, long key2);

  /**
   * The category data shown by {@link com.dallevik.podcast.feature.home.holder.VerticalPlaylistItemHolder}.
   */
  VerticalPlaylistItemHolderBuilder categoryData(
      Category categoryData);

  /**
   * The see-more text and action are two separate strings, so each must be set on its own.
   */
  VerticalPlaylistItemHolderBuilder seeMoreText(String seeMoreText);

  VerticalPlaylistItemHolderBuilder seeMoreAction(String seeMoreAction);

  /**
   * The section position, name and type are set separately from the category data.
   */
  VerticalPlaylistItemHolderBuilder cateSectionPosition(int cateSectionPosition);

  VerticalPlaylistItemHolderBuilder cateSectionName(String cateSectionName);

  VerticalPlaylistItemHolderBuilder cateSectionType(String cateSectionType);

  VerticalPlaylistItemHolderBuilder more(boolean more);

  VerticalPlaylistItemHolderBuilder horizontalView(boolean horizontalView);

  VerticalPlaylistItemHolderBuilder hasToClear(boolean hasToClear);

  VerticalPlaylistItemHolderBuilder categoryTitleText(String categoryTitleText);

  VerticalPlaylistItemHolderBuilder lifecycleOwner(LifecycleOwner lifecycleOwner);

  VerticalPlaylistItemHolderBuilder baseViewModel(BaseViewModel baseViewModel);

  VerticalPlaylistItemHolderBuilder questionList(List<Question> questionList);

  VerticalPlaylistItemHolderBuilder refreshPlaylist(boolean refreshPlaylist);

  VerticalPlaylistItemHolderBuilder listener(SeeMoreListener listener);

  VerticalPlaylistItemHolderBuilder harkItemListener(
      HarkItemHolder.HarkItemClickListener harkItemListener);

  /**
   * Each of these listeners receives both the model and its PlaylistHolder. Epoxy calls onBind
   * after the view is bound and onUnbind when the view is released.
   */
  VerticalPlaylistItemHolderBuilder onBind(OnModelBoundListener<VerticalPlaylistItemHolder_, VerticalPlaylistItemHolder.PlaylistHolder> listener);

  VerticalPlaylistItemHolderBuilder onUnbind(OnModelUnboundListener<VerticalPlaylistItemHolder_, VerticalPlaylistItemHolder.PlaylistHolder> listener);

  /**
   * Epoxy only fires the visibility callbacks when a visibility tracker is attached to the
   * RecyclerView.
   */
  VerticalPlaylistItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VerticalPlaylistItemHolder_, VerticalPlaylistItemHolder.PlaylistHolder> listener);

  VerticalPlaylistItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<VerticalPlaylistItemHolder_, VerticalPlaylistItemHolder.PlaylistHolder> listener);
}

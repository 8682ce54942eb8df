/*
 * Declares the chainable setters used to build a SearchItemHolder_ model, a search row whose hint
 * text, current text and sort state are supplied here. Changes to the text and its removal are
 * reported through the TextChangeAndTextRemoveListener. The lifecycle setters attach callbacks
 * that receive the model with its ItemHolder.
 */
package com.dallevik.podcast.feature.podcast;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A Builder for SearchItemHolder.
 */
@EpoxyBuildScope
public interface SearchItemHolderBuilder {

  /**
   * The id must be stable, as Epoxy matches models by id when the list is rebuilt.
   */
  SearchItemHolderBuilder id(long id);

  SearchItemHolderBuilder id(long id1, long id2);

  SearchItemHolderBuilder id(CharSequence key);

  SearchItemHolderBuilder id(CharSequence key1, long id2);

  SearchItemHolderBuilder id(CharSequence key1, CharSequence... otherKeys);

  SearchItemHolderBuilder id(Number... ids);

  SearchItemHolderBuilder layout(int layoutRes);

  SearchItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * visibleSort and ascSort are separate flags, so the sort direction can be set even while the
   * sort control is hidden.
   */
  SearchItemHolderBuilder visibleSort(boolean visibleSort);

  SearchItemHolderBuilder searchHintText(String searchHintText);

  SearchItemHolderBuilder searchText(String searchText);

  SearchItemHolderBuilder ascSort(boolean ascSort);

  SearchItemHolderBuilder listener(SearchItemHolder.TextChangeAndTextRemoveListener listener);

  /**
   * The listener receives the model, its ItemHolder and the adapter position once binding is done.
   */
  SearchItemHolderBuilder onBind(
      OnModelBoundListener<SearchItemHolder_, SearchItemHolder.ItemHolder> listener);

  SearchItemHolderBuilder onUnbind(
      OnModelUnboundListener<SearchItemHolder_, SearchItemHolder.ItemHolder> listener);

  /**
   * Visibility callbacks fire only when an EpoxyVisibilityTracker is attached to the list.
   */
  SearchItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchItemHolder_, SearchItemHolder.ItemHolder> listener);

  SearchItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchItemHolder_, SearchItemHolder.ItemHolder> listener);
}

package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.ExploreThemeListener;
import com.dallevik.podcast.networkmodule.network.responses.Category;

import java.util.List;

/**
 * A builder interface for creating {@link com.dallevik.podcast.feature.home.holder.CategoryWithTitleHolder_}
 *
 */
@EpoxyBuildScope
public interface CategoryWithTitleHolderBuilder {
  /**
   * Sets the category list shown by the row. Call every setter before the model is added to a
   * controller.
   */
  CategoryWithTitleHolderBuilder categories(List<Category> categories);

  /**
   * Sets the heading text shown above the categories.
   */
  CategoryWithTitleHolderBuilder categoryTitleText(String categoryTitleText);

  /**
   * @param id The model id to set.
   */
  CategoryWithTitleHolderBuilder id(long id);

  /**
   * @param key1 The first value used to generate the ID.
   * @param key2 The second value used to generate the ID.
   */
  CategoryWithTitleHolderBuilder id(long key1, long key2);

  /**
   * @param key The key used to generate the ID.
   */
  CategoryWithTitleHolderBuilder id(CharSequence key);

  /**
   * @param key The key used to generate the ID.
   * @param otherKeyLong Another long used for calculating the ID.
   */
  CategoryWithTitleHolderBuilder id(CharSequence key, long otherKeyLong);

  /**
   * @param key1 The first key used to generate the ID.
   * @param key2 Further keys used to generate the ID.
   */
  CategoryWithTitleHolderBuilder id(CharSequence key1, CharSequence... key2);

  /**
   * @param key The values used to generate the ID.
   */
  CategoryWithTitleHolderBuilder id(Number... key);

  /**
   * @param layoutRes Layout resource id to set. Overrides the default layout of the model.
   */
  CategoryWithTitleHolderBuilder layout(int layoutRes);

  /**
   * This listener is an attribute, unlike the lifecycle hooks below, so it takes part in model
   * comparison in the implementing model.
   */
  CategoryWithTitleHolderBuilder listener(ExploreThemeListener listener);

  /**
   * @param listener A listener to be called when the model is bound to the view.
   */
  CategoryWithTitleHolderBuilder onBind(
      OnModelBoundListener<CategoryWithTitleHolder_, CategoryWithTitleHolder.ExploreHolder> listener);

  /**
   * @param listener A listener to be called when the model is unbound from the view.
   */
  CategoryWithTitleHolderBuilder onUnbind(
      OnModelUnboundListener<CategoryWithTitleHolder_, CategoryWithTitleHolder.ExploreHolder> listener);

  /**
   * @param listener A listener to be called when the visible part of the view changes.
   */
  CategoryWithTitleHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CategoryWithTitleHolder_, CategoryWithTitleHolder.ExploreHolder> listener);

  /**
   * @param listener A listener to be called when the visibility state of the view changes.
   */
  CategoryWithTitleHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CategoryWithTitleHolder_, CategoryWithTitleHolder.ExploreHolder> listener);

  /**
   * Lets the row span a custom number of grid columns instead of the default span.
   */
  CategoryWithTitleHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}

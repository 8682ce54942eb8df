package com.dallevik.podcast.feature.search.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.ExploreThemeListener;
import com.dallevik.podcast.networkmodule.network.responses.Category;

/**
 * A builder interface to generate a model with a fluent API.
 *
 * @see CategoryWithImageItemHolder_
 */
@EpoxyBuildScope
public interface CategoryWithImageItemHolderBuilder {

  /**
   * Each setter returns the builder so calls can chain. A second call to the same setter replaces
   * the earlier value.
   */
  CategoryWithImageItemHolderBuilder position(int position);

  CategoryWithImageItemHolderBuilder thumbUrl(String thumbUrl);

  CategoryWithImageItemHolderBuilder title(String title);

  /**
   * This listener is compared with its own equals when models are checked for change. The
   * onBind-style hooks below count only as set or unset.
   */
  CategoryWithImageItemHolderBuilder listener(ExploreThemeListener listener);

  /**
   * heightWidth is a single int. It is stored exactly as passed and compared by value.
   */
  CategoryWithImageItemHolderBuilder heightWidth(int heightWidth);

  CategoryWithImageItemHolderBuilder removeBottomPadding(boolean removeBottomPadding);

  /**
   * The category is compared with Category.equals, so a new but equal instance does not make the
   * model differ.
   */
  CategoryWithImageItemHolderBuilder category(Category category);

  /**
   * Add a listener for when this model is bound to a view.
   */
  CategoryWithImageItemHolderBuilder onBind(
      OnModelBoundListener<CategoryWithImageItemHolder_, CategoryWithImageItemHolder.HoriCategoryHolder>
          listener);

  /**
   * Add a listener for when this model is unbound from a view.
   */
  CategoryWithImageItemHolderBuilder onUnbind(
      OnModelUnboundListener<CategoryWithImageItemHolder_, CategoryWithImageItemHolder.HoriCategoryHolder>
          listener);

  /**
   * Add a listener for when the visibility state of this model changes.
   */
  CategoryWithImageItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CategoryWithImageItemHolder_, CategoryWithImageItemHolder.HoriCategoryHolder>
          listener);

  /**
   * Add a listener for when the visible part of this model changes.
   */
  CategoryWithImageItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CategoryWithImageItemHolder_, CategoryWithImageItemHolder.HoriCategoryHolder>
          listener);

  /**
   * Set this on a model to override the default span size lookup for that model.
   */
  CategoryWithImageItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Id attribute
   */
  CategoryWithImageItemHolderBuilder id(long id);

  /**
   * Id attribute
   */
  CategoryWithImageItemHolderBuilder id(long id1, long id2);

  /**
   * Id attribute
   */
  CategoryWithImageItemHolderBuilder id(CharSequence key);

  /**
   * Id attribute
   */
  CategoryWithImageItemHolderBuilder id(CharSequence key1, long id2);

  /**
   * Id attribute
   */
  CategoryWithImageItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Id attribute
   */
  CategoryWithImageItemHolderBuilder id(Number... ids);

  /**
   * Layout attribute
   */
  CategoryWithImageItemHolderBuilder layout(int layoutRes);
}

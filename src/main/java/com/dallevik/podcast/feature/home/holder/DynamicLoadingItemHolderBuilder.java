package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate models.
 */
@EpoxyBuildScope
public interface DynamicLoadingItemHolderBuilder {

  /**
   * A loading model needs an id like any other before it is added. The overloads differ only in
   * the key types they accept.
   */
  DynamicLoadingItemHolderBuilder id(long id);

  DynamicLoadingItemHolderBuilder id(Number... ids);

  DynamicLoadingItemHolderBuilder id(long key1, long key2);

  DynamicLoadingItemHolderBuilder id(CharSequence key);

  DynamicLoadingItemHolderBuilder id(CharSequence key1, CharSequence... key2);

  DynamicLoadingItemHolderBuilder id(CharSequence key, long id);

  /**
   * Callbacks are typed to DynamicLoadingItemHolder_ and its DynamicLoaderHolder, not to the home
   * item holder types.
   */
  DynamicLoadingItemHolderBuilder onBind(OnModelBoundListener<DynamicLoadingItemHolder_, DynamicLoadingItemHolder.DynamicLoaderHolder> onModelBoundListener);

  DynamicLoadingItemHolderBuilder onUnbind(OnModelUnboundListener<DynamicLoadingItemHolder_, DynamicLoadingItemHolder.DynamicLoaderHolder> onModelUnboundListener);

  DynamicLoadingItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DynamicLoadingItemHolder_, DynamicLoadingItemHolder.DynamicLoaderHolder> onModelVisibilityStateChangedListener);

  DynamicLoadingItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DynamicLoadingItemHolder_, DynamicLoadingItemHolder.DynamicLoaderHolder> onModelVisibilityChangedListener);

  /**
   * Set a layout to be used for the model.<br>
   */
  DynamicLoadingItemHolderBuilder layout(int layoutRes);

  /**
   * Set a loading variable for model
   *
   */
  DynamicLoadingItemHolderBuilder loading(boolean loading);

  /**
   * Set a categoryTitle for model
   *
   */
  DynamicLoadingItemHolderBuilder categoryTitleText(String categoryTitleText);

  /**
   * Set a categorySubTitle variable for model
   *
   */
  DynamicLoadingItemHolderBuilder categorySubTitle(String categorySubTitle);

  /**
   * Set a seeMoreText variable for model
   *
   */
  DynamicLoadingItemHolderBuilder seeMoreText(String seeMoreText);

  /**
   * Set a seeMoreTextAction variable for model
   *
   */
  DynamicLoadingItemHolderBuilder seeMoreTextAction(String seeMoreTextAction);

  /**
   * Set a spanSizeOverride for a model to set the spanSize in a grid layout.
   */
  DynamicLoadingItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}

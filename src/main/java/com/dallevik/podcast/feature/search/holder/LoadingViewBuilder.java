/*
 * Chainable builder contract for LoadingView_ models: each method returns the builder, so id,
 * layout, listener and span-size settings can be set in one expression.
 */
package com.dallevik.podcast.feature.search.holder;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface LoadingViewBuilder {

  /**
   * The id overloads accept a number, several numbers, a pair of longs, a string key, several
   * keys, or a key with a number.
   */
  LoadingViewBuilder id(long id);

  LoadingViewBuilder id(Number... ids);

  LoadingViewBuilder id(long id1, long id2);

  LoadingViewBuilder id(CharSequence key);

  LoadingViewBuilder id(CharSequence key1, CharSequence... key2);

  LoadingViewBuilder id(CharSequence key, long id);

  LoadingViewBuilder layout(int layoutRes);

  /**
   * Listener types name LoadingView_, so each callback receives the concrete model together with
   * the bound View.
   */
  LoadingViewBuilder onBind(
      OnModelBoundListener<LoadingView_, View> listener);

  LoadingViewBuilder onUnbind(
      OnModelUnboundListener<LoadingView_, View> listener);

  LoadingViewBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LoadingView_, View> listener);

  LoadingViewBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LoadingView_, View> listener);

  LoadingViewBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

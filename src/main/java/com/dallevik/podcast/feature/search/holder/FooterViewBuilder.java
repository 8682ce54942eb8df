/*
 * Declares the chainable calls a footer model offers while it is being built. These are its bind,
 * unbind and visibility listeners, its id forms, its layout and its span-size override.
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
public interface FooterViewBuilder {

  /**
   * Listeners are typed on FooterView_ and a bare View, matching FooterView's EpoxyModel of View.
   */
  FooterViewBuilder onBind(OnModelBoundListener<FooterView_, View> listener);

  FooterViewBuilder onUnbind(OnModelUnboundListener<FooterView_, View> listener);

  FooterViewBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FooterView_, View> listener);

  FooterViewBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FooterView_, View> listener);

  /**
   * The id forms let a key be made from numbers, strings or a mix of both.
   */
  FooterViewBuilder id(long id);

  FooterViewBuilder id(Number... ids);

  FooterViewBuilder id(long id1, long id2);

  FooterViewBuilder id(CharSequence key);

  FooterViewBuilder id(CharSequence key, CharSequence... keys);

  FooterViewBuilder id(CharSequence key, long id);

  FooterViewBuilder layout(int layoutRes);

  FooterViewBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}

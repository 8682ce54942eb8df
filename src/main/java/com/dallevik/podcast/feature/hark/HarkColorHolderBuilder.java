/*
 * Declares the chainable setters that configure a color list item model. The item data is its
 * color code, its Color data, whether it is selected, and the listener for choosing a color.
 * Epoxy's standard id, layout, span and lifecycle-listener setters follow. Every method returns
 * the builder so calls can be chained, and HarkColorHolder_ implements it by storing each value
 * and returning itself.
 */
package com.dallevik.podcast.feature.hark;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Color;

@EpoxyBuildScope
public interface HarkColorHolderBuilder {
  HarkColorHolderBuilder colorCode(String colorCode);

  HarkColorHolderBuilder selected(boolean selected);

  HarkColorHolderBuilder colorData(Color colorData);

  HarkColorHolderBuilder selectColorListener(
      HarkColorHolder.SelectColorListener selectColorListener);

  /**
   * The id overloads set the model's stable id, which Epoxy uses to match items across list
   * rebuilds, so items in one list should get distinct ids.
   */
  HarkColorHolderBuilder id(long id);

  HarkColorHolderBuilder id(long id1, long id2);

  HarkColorHolderBuilder id(CharSequence key);

  HarkColorHolderBuilder id(CharSequence key1, long id1);

  HarkColorHolderBuilder id(CharSequence key1, CharSequence... otherKeys);

  HarkColorHolderBuilder id(Number... ids);

  HarkColorHolderBuilder layout(int layoutRes);

  HarkColorHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback
      spanSizeCallback);

  /**
   * The bind, unbind and visibility listeners are typed to HarkColorHolder_ and its ItemHolder, so
   * a callback receives both the model and the holder without casting.
   */
  HarkColorHolderBuilder onBind(
      OnModelBoundListener<HarkColorHolder_, HarkColorHolder.ItemHolder> listener);

  HarkColorHolderBuilder onUnbind(
      OnModelUnboundListener<HarkColorHolder_, HarkColorHolder.ItemHolder> listener);

  HarkColorHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HarkColorHolder_, HarkColorHolder.ItemHolder>
          listener);

  HarkColorHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HarkColorHolder_, HarkColorHolder.ItemHolder>
          listener);
}

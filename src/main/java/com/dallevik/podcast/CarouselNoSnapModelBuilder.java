/*
 * Chainable setters for a CarouselNoSnap model, implemented by CarouselNoSnapModel_; each returns
 * the builder, so a whole configuration reads as one expression. The listener setters attach bind,
 * unbind and visibility callbacks, the layout setters map onto the carousel's own properties, and
 * the id overloads give Epoxy the key it matches models by.
 */
package com.dallevik.podcast;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

@EpoxyBuildScope
public interface CarouselNoSnapModelBuilder {
  CarouselNoSnapModelBuilder onBind(OnModelBoundListener<CarouselNoSnapModel_, CarouselNoSnap> listener);

  CarouselNoSnapModelBuilder onUnbind(OnModelUnboundListener<CarouselNoSnapModel_, CarouselNoSnap> listener);

  CarouselNoSnapModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CarouselNoSnapModel_, CarouselNoSnap> listener);

  CarouselNoSnapModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CarouselNoSnapModel_, CarouselNoSnap> listener);

  CarouselNoSnapModelBuilder hasFixedSize(boolean hasFixedSize);

  CarouselNoSnapModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

  CarouselNoSnapModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

  /**
   * In the implementing model, paddingRes, paddingDp and padding replace one another.
   */
  CarouselNoSnapModelBuilder paddingRes(int paddingRes);

  CarouselNoSnapModelBuilder paddingDp(int paddingDp);

  CarouselNoSnapModelBuilder padding(Carousel.Padding padding);

  /**
   * Required: the implementing model rejects null here and throws when added without it.
   */
  CarouselNoSnapModelBuilder models(List<? extends EpoxyModel<?>> models);

  /**
   * Every id overload passes its keys to EpoxyModel and returns the builder.
   */
  CarouselNoSnapModelBuilder id(long id);

  CarouselNoSnapModelBuilder id(Number... ids);

  CarouselNoSnapModelBuilder id(long id1, long id2);

  CarouselNoSnapModelBuilder id(CharSequence key);

  CarouselNoSnapModelBuilder id(CharSequence key, CharSequence... otherKeys);

  CarouselNoSnapModelBuilder id(CharSequence key, long id);

  CarouselNoSnapModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

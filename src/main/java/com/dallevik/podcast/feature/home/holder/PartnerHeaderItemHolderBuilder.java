/*
 * Declares the chainable setters for the Epoxy model of a partner page header, which
 * PartnerHeaderItemHolder_ implements. The header takes a Partner plus title, description and
 * background color strings. The remaining methods are Epoxy's id, layout, span and callback hooks,
 * and each returns the builder so calls chain.
 */
package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Partner;

@EpoxyBuildScope
public interface PartnerHeaderItemHolderBuilder {
  PartnerHeaderItemHolderBuilder id(long id);

  PartnerHeaderItemHolderBuilder id(Number... ids);

  PartnerHeaderItemHolderBuilder id(long id1, long id2);

  PartnerHeaderItemHolderBuilder id(CharSequence key);

  PartnerHeaderItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  PartnerHeaderItemHolderBuilder id(CharSequence key, long id);

  PartnerHeaderItemHolderBuilder layout(int layoutRes);

  /**
   * The partner and the three strings are the values the model compares to decide whether the
   * header must be rebound.
   */
  PartnerHeaderItemHolderBuilder partner(Partner partner);

  PartnerHeaderItemHolderBuilder title(String title);

  PartnerHeaderItemHolderBuilder description(String description);

  PartnerHeaderItemHolderBuilder backgroundColor(String backgroundColor);

  /**
   * The callbacks receive the model as PartnerHeaderItemHolder_ together with its Holder.
   */
  PartnerHeaderItemHolderBuilder onBind(OnModelBoundListener<PartnerHeaderItemHolder_, PartnerHeaderItemHolder.Holder> listener);

  PartnerHeaderItemHolderBuilder onUnbind(OnModelUnboundListener<PartnerHeaderItemHolder_, PartnerHeaderItemHolder.Holder> listener);

  PartnerHeaderItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PartnerHeaderItemHolder_, PartnerHeaderItemHolder.Holder> listener);

  PartnerHeaderItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PartnerHeaderItemHolder_, PartnerHeaderItemHolder.Holder> listener);

  PartnerHeaderItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

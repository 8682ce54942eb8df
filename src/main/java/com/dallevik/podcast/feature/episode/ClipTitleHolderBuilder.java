/*
 * Declares the chainable setters a controller uses to configure a ClipTitleHolder_ row: its ids,
 * layout, title, bind, unbind and visibility listeners, and span size. Every method returns the
 * builder so calls can be chained.
 */
package com.dallevik.podcast.feature.episode;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface ClipTitleHolderBuilder {
  ClipTitleHolderBuilder id(long id);

  /**
   * The overloads taking several values combine them into one id, letting a row be keyed by more
   * than one value.
   */
  ClipTitleHolderBuilder id(Number... ids);

  ClipTitleHolderBuilder id(long id1, long id2);

  ClipTitleHolderBuilder id(CharSequence key);

  ClipTitleHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  ClipTitleHolderBuilder id(CharSequence key, long id);

  /**
   * Overrides the row's default layout resource.
   */
  ClipTitleHolderBuilder layout(int layoutRes);

  ClipTitleHolderBuilder title(String title);

  ClipTitleHolderBuilder onBind(OnModelBoundListener<ClipTitleHolder_, ClipTitleHolder.ItemHolder> listener);

  ClipTitleHolderBuilder onUnbind(OnModelUnboundListener<ClipTitleHolder_, ClipTitleHolder.ItemHolder> listener);

  ClipTitleHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ClipTitleHolder_, ClipTitleHolder.ItemHolder> listener);

  ClipTitleHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ClipTitleHolder_, ClipTitleHolder.ItemHolder> listener);

  ClipTitleHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

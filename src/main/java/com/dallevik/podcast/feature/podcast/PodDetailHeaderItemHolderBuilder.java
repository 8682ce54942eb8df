/*
 * Declares the chained setter contract for the podcast detail header's Epoxy model, whose concrete
 * type PodDetailHeaderItemHolder_ appears in every listener signature. Each method returns the
 * builder, so a header's content, flags, click listener, id, layout and span size can be set in
 * one expression.
 */
package com.dallevik.podcast.feature.podcast;

import android.text.SpannableStringBuilder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyBuildScope;

@EpoxyBuildScope
public interface PodDetailHeaderItemHolderBuilder {
  /**
   * Bind, unbind and visibility callbacks receive the concrete model and its HeaderHolder.
   */
  PodDetailHeaderItemHolderBuilder onBind(OnModelBoundListener<PodDetailHeaderItemHolder_, PodDetailHeaderItemHolder.HeaderHolder> listener);

  PodDetailHeaderItemHolderBuilder onUnbind(OnModelUnboundListener<PodDetailHeaderItemHolder_, PodDetailHeaderItemHolder.HeaderHolder> listener);

  PodDetailHeaderItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PodDetailHeaderItemHolder_, PodDetailHeaderItemHolder.HeaderHolder> listener);

  PodDetailHeaderItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PodDetailHeaderItemHolder_, PodDetailHeaderItemHolder.HeaderHolder> listener);

  PodDetailHeaderItemHolderBuilder position(int position);

  PodDetailHeaderItemHolderBuilder imageUrl(String imageUrl);

  PodDetailHeaderItemHolderBuilder titleText(String titleText);

  /**
   * description and visitShowText take a SpannableStringBuilder rather than a String, so styled
   * text can be passed in; that object is mutable.
   */
  PodDetailHeaderItemHolderBuilder description(SpannableStringBuilder description);

  PodDetailHeaderItemHolderBuilder artistnameText(String artistnameText);

  PodDetailHeaderItemHolderBuilder subscribed(boolean subscribed);

  PodDetailHeaderItemHolderBuilder notified(boolean notified);

  PodDetailHeaderItemHolderBuilder podcastHref(String podcastHref);

  PodDetailHeaderItemHolderBuilder podcastSlug(String podcastSlug);

  PodDetailHeaderItemHolderBuilder visitShowText(SpannableStringBuilder visitShowText);

  /**
   * Click callbacks use the HeaderClickListener interface declared in PodDetailHeaderItemHolder.
   */
  PodDetailHeaderItemHolderBuilder listener(PodDetailHeaderItemHolder.HeaderClickListener listener);

  /**
   * All the id overloads produce the one model id used to match models across builds.
   */
  PodDetailHeaderItemHolderBuilder id(long id);

  PodDetailHeaderItemHolderBuilder id(Number... ids);

  PodDetailHeaderItemHolderBuilder id(long id1, long id2);

  PodDetailHeaderItemHolderBuilder id(CharSequence key);

  PodDetailHeaderItemHolderBuilder id(CharSequence key1, CharSequence... otherKeys);

  PodDetailHeaderItemHolderBuilder id(CharSequence key, long id);

  PodDetailHeaderItemHolderBuilder layout(int layoutRes);

  /**
   * Lets a grid give this row its own span count.
   */
  PodDetailHeaderItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);




}

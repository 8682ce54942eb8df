/*
 * Declares the chained setters for a profile search result model, each returning the builder so
 * one expression can describe a row. It covers the row's display values, its follow state, the
 * ProfileSearch record and a click listener. It also offers callbacks for bind, unbind and
 * visibility changes, typed to ProfileItemHolder_ and its ProfileHolder, along with id overloads,
 * a layout override and a span size callback.
 */
package com.dallevik.podcast.feature.search.holder;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.ProfileSearch;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Marks the builder for Kotlin's DSL scoping, so setters of an enclosing builder need an explicit
 * receiver inside nested lambdas.
 */
@EpoxyBuildScope
public interface ProfileItemHolderBuilder {
  ProfileItemHolderBuilder onBind(OnModelBoundListener<ProfileItemHolder_, ProfileItemHolder.ProfileHolder> listener);

  ProfileItemHolderBuilder onUnbind(OnModelUnboundListener<ProfileItemHolder_, ProfileItemHolder.ProfileHolder> listener);

  ProfileItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProfileItemHolder_, ProfileItemHolder.ProfileHolder> listener);

  ProfileItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProfileItemHolder_, ProfileItemHolder.ProfileHolder> listener);

  ProfileItemHolderBuilder position(int position);

  ProfileItemHolderBuilder thumbUrl(@Nullable String thumbUrl);

  ProfileItemHolderBuilder name(@Nullable String name);

  ProfileItemHolderBuilder username(@Nullable String username);

  /**
   * The answer count arrives as a string, so any number formatting must happen before it reaches
   * the model.
   */
  ProfileItemHolderBuilder ansCount(@Nullable String ansCount);

  ProfileItemHolderBuilder listener(@Nullable ProfileItemHolder.ProfileItemClickListener listener);

  ProfileItemHolderBuilder leftRightMargin(int leftRightMargin);

  ProfileItemHolderBuilder following(boolean following);

  ProfileItemHolderBuilder profileSearch(@Nullable ProfileSearch profileSearch);

  /**
   * The id overloads produce the long id Epoxy uses to match rows across builds, so each profile
   * row in one build needs its own.
   */
  ProfileItemHolderBuilder id(long id);

  ProfileItemHolderBuilder id(Number... ids);

  ProfileItemHolderBuilder id(long id1, long id2);

  ProfileItemHolderBuilder id(CharSequence key);

  ProfileItemHolderBuilder id(CharSequence key, CharSequence... keys);

  ProfileItemHolderBuilder id(CharSequence key, long id);

  ProfileItemHolderBuilder layout(@LayoutRes int layoutRes);

  ProfileItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);




}

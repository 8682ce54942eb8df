/*
 * Declares the chainable setters a controller uses to configure a suggestion row: the text, its
 * click listener and the Suggestion data, plus id, layout, span size and bound, unbound and
 * visibility callbacks. SuggestionItemHolder_ implements each method and returns itself, so calls
 * can chain in any order.
 */
package com.dallevik.podcast.feature.search.suggestion;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Suggestion;

/**
 * Marks the builder as a build scope so nested Kotlin build blocks cannot implicitly call an
 * enclosing builder's methods.
 */
@EpoxyBuildScope
public interface SuggestionItemHolderBuilder {

  SuggestionItemHolderBuilder suggestion(String suggestion);

  SuggestionItemHolderBuilder listener(SuggestionItemHolder.SuggestionItemClickListener listener);

  SuggestionItemHolderBuilder suggestionData(Suggestion suggestionData);

  /**
   * The id overloads take one long, two longs, numbers or char-sequence keys; all set the same
   * model id.
   */
  SuggestionItemHolderBuilder id(long id);

  SuggestionItemHolderBuilder id(Number... ids);

  SuggestionItemHolderBuilder id(long key1, long key2);

  SuggestionItemHolderBuilder id(CharSequence key);

  SuggestionItemHolderBuilder id(CharSequence key1, CharSequence... otherKeys);

  SuggestionItemHolderBuilder id(CharSequence key, long secondaryKey);

  SuggestionItemHolderBuilder layout(int layoutRes);

  SuggestionItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The callback types name SuggestionItemHolder_ and its Holder, so callbacks receive the
   * concrete model and view holder.
   */
  SuggestionItemHolderBuilder onBind(
      OnModelBoundListener<SuggestionItemHolder_, SuggestionItemHolder.Holder> listener);

  SuggestionItemHolderBuilder onUnbind(
      OnModelUnboundListener<SuggestionItemHolder_, SuggestionItemHolder.Holder> listener);

  SuggestionItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SuggestionItemHolder_, SuggestionItemHolder.Holder> listener);

  SuggestionItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SuggestionItemHolder_, SuggestionItemHolder.Holder> listener);
}

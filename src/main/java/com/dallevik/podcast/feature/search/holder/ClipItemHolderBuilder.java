package com.dallevik.podcast.feature.search.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener;
import com.dallevik.podcast.networkmodule.network.responses.Answer;

import java.util.ArrayList;

/**
 * A builder interface to generate a model with a fluent API.
 *
 * @see ClipItemHolder_
 */
@EpoxyBuildScope
public interface ClipItemHolderBuilder {

  /**
   * Each setter returns the builder so calls can chain in any order.
   */
  ClipItemHolderBuilder position(int position);

  ClipItemHolderBuilder thumbUrl(String thumbUrl);

  /**
   * A single answer and answerList are separate attributes, and setting one does not set the
   * other.
   */
  ClipItemHolderBuilder answer(Answer answer);

  ClipItemHolderBuilder title(String title);

  ClipItemHolderBuilder duration(String duration);

  ClipItemHolderBuilder creatorname(String creatorname);

  /**
   * The name is spelled likeUnlikeVisibile and is separate from like. One sets visibility and the
   * other sets state.
   */
  ClipItemHolderBuilder likeUnlikeVisibile(boolean likeUnlikeVisibile);

  ClipItemHolderBuilder like(boolean like);

  ClipItemHolderBuilder listener(RoundedClipItemListener listener);

  ClipItemHolderBuilder horizontalScroll(boolean horizontalScroll);

  /**
   * likeCount is a plain int, independent of the like flag.
   */
  ClipItemHolderBuilder likeCount(int likeCount);

  /**
   * Takes an ArrayList, not a List, so callers holding another List type must convert it first.
   */
  ClipItemHolderBuilder answerList(ArrayList<Answer> answerList);

  /**
   * Add a listener for when this model is bound to a view.
   */
  ClipItemHolderBuilder onBind(OnModelBoundListener<ClipItemHolder_, ClipItemHolder.ClipHolder> listener);

  /**
   * Add a listener for when this model is unbound from a view.
   */
  ClipItemHolderBuilder onUnbind(
      OnModelUnboundListener<ClipItemHolder_, ClipItemHolder.ClipHolder> listener);

  /**
   * Add a listener for when the visibility state of this model changes.
   */
  ClipItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ClipItemHolder_, ClipItemHolder.ClipHolder> listener);

  /**
   * Add a listener for when the visible part of this model changes.
   */
  ClipItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ClipItemHolder_, ClipItemHolder.ClipHolder> listener);

  /**
   * Set this on a model to override the default span size lookup for that model.
   */
  ClipItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Id attribute
   */
  ClipItemHolderBuilder id(long id);

  /**
   * Id attribute
   */
  ClipItemHolderBuilder id(long id1, long id2);

  /**
   * Id attribute
   */
  ClipItemHolderBuilder id(CharSequence key);

  /**
   * Id attribute
   */
  ClipItemHolderBuilder id(CharSequence key1, long id2);

  /**
   * Id attribute
   */
  ClipItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Id attribute
   */
  ClipItemHolderBuilder id(Number... ids);

  /**
   * Layout attribute
   */
  ClipItemHolderBuilder layout(int layoutRes);
}

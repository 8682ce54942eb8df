/*
 * Declares the chainable setter contract for ClipItemRoundHolder_ rows. Each method returns the
 * builder, so property, listener and id calls can be strung together in one expression. Compared
 * with the plain clip row, it adds founder text, profile image, bookmark, reorder, user type,
 * horizontal view and margin properties.
 */
package com.dallevik.podcast.feature.search.holder;

import android.text.SpannableStringBuilder;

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
 * Epoxy's build-scope marker, so that in Kotlin builder blocks calls resolve to this builder's
 * receiver rather than to an enclosing one.
 */
@EpoxyBuildScope
public interface ClipItemRoundHolderBuilder {
  /**
   * The hook listeners are typed on ClipItemRoundHolder_ and its nested ClipItemHolder view
   * holder, not on the ClipHolder used by ClipItemHolder_.
   */
  ClipItemRoundHolderBuilder onBind(
      OnModelBoundListener<ClipItemRoundHolder_, ClipItemRoundHolder.ClipItemHolder> listener);

  ClipItemRoundHolderBuilder onUnbind(
      OnModelUnboundListener<ClipItemRoundHolder_, ClipItemRoundHolder.ClipItemHolder> listener);

  ClipItemRoundHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ClipItemRoundHolder_, ClipItemRoundHolder.ClipItemHolder> listener);

  ClipItemRoundHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ClipItemRoundHolder_, ClipItemRoundHolder.ClipItemHolder> listener);

  ClipItemRoundHolderBuilder position(int position);

  ClipItemRoundHolderBuilder thumbUrl(String thumbUrl);

  ClipItemRoundHolderBuilder title(String title);

  ClipItemRoundHolderBuilder creatorname(String creatorname);

  /**
   * The founder text is taken as a SpannableStringBuilder, so it can carry styled spans, while the
   * other text properties are plain Strings.
   */
  ClipItemRoundHolderBuilder foundedBy(SpannableStringBuilder foundedBy);

  ClipItemRoundHolderBuilder profileImageUrl(String profileImageUrl);

  ClipItemRoundHolderBuilder profileImage(String profileImage);

  ClipItemRoundHolderBuilder duration(String duration);

  ClipItemRoundHolderBuilder bookmarked(boolean bookmarked);

  ClipItemRoundHolderBuilder reorderVisibility(boolean reorderVisibility);

  ClipItemRoundHolderBuilder userType(String userType);

  ClipItemRoundHolderBuilder horizontalView(boolean horizontalView);

  ClipItemRoundHolderBuilder leftRightMargin(int leftRightMargin);

  ClipItemRoundHolderBuilder listener(RoundedClipItemListener listener);

  ClipItemRoundHolderBuilder answer(Answer answer);

  ClipItemRoundHolderBuilder answerList(ArrayList<Answer> answerList);

  ClipItemRoundHolderBuilder like(boolean like);

  ClipItemRoundHolderBuilder likeCount(int likeCount);

  ClipItemRoundHolderBuilder likeUnlikeVisibile(boolean likeUnlikeVisibile);

  /**
   * These overloads let a row be keyed by a long, a pair of longs, a string, a string plus a long,
   * several strings, or several numbers.
   */
  ClipItemRoundHolderBuilder id(long id);

  ClipItemRoundHolderBuilder id(long id1, long id2);

  ClipItemRoundHolderBuilder id(CharSequence key);

  ClipItemRoundHolderBuilder id(CharSequence key1, long id2);

  ClipItemRoundHolderBuilder id(CharSequence key1, CharSequence... key2);

  ClipItemRoundHolderBuilder id(Number... ids);

  /**
   * Replaces the model's default layout resource for this row.
   */
  ClipItemRoundHolderBuilder layout(int layoutRes);

  ClipItemRoundHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

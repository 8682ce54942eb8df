/*
 * Declares the chainable setters that configure a WeeklyClipHolder_ model: Epoxy id, layout and
 * span options, and the clip's display values such as title, thumbnail, profile image,
 * description, duration and bookmark flag. It also sets answer and question data, section type,
 * name and position, a horizontal margin, an item listener, and the bound, unbound and visibility
 * callbacks. Every method returns the builder so calls can be chained, and @EpoxyBuildScope marks
 * it for use inside Epoxy's model-building blocks.
 */
package com.dallevik.podcast.feature.home.holder;

import android.text.SpannableStringBuilder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Answer;
import com.dallevik.podcast.networkmodule.network.responses.Question;

import java.util.ArrayList;

/**
 * A builder interface to generate {@link WeeklyClipHolder_} instances.
 */
@EpoxyBuildScope
public interface WeeklyClipHolderBuilder {
  /**
   * The id overloads let the id be given as one number, a pair of numbers, a string, several
   * strings, a string with a number, or any count of numbers.
   */
  WeeklyClipHolderBuilder id(long id);

  WeeklyClipHolderBuilder id(long id, long otherId);

  WeeklyClipHolderBuilder id(CharSequence id);

  WeeklyClipHolderBuilder id(CharSequence id, CharSequence... otherIds);

  WeeklyClipHolderBuilder id(CharSequence key, long id);

  WeeklyClipHolderBuilder id(Number... idPair);

  WeeklyClipHolderBuilder layout(int layoutRes);

  WeeklyClipHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  /**
   * The parameter name differs in case from the method name. bookmarked likewise takes a parameter
   * named isBookmark, and callers always use the method name.
   */
  WeeklyClipHolderBuilder profileImageUrl(String profileImageURL);

  /**
   * Takes a SpannableStringBuilder rather than a String, so styled text can be passed in.
   */
  WeeklyClipHolderBuilder foundedBy(SpannableStringBuilder foundedBy);

  WeeklyClipHolderBuilder position(int position);

  WeeklyClipHolderBuilder listener(WeeklyClipHolder.WeeklyClipItemListener listener);

  WeeklyClipHolderBuilder title(String title);

  WeeklyClipHolderBuilder thumbUrl(String thumbUrl);

  WeeklyClipHolderBuilder answer(Answer answer);

  WeeklyClipHolderBuilder question(Question question);

  /**
   * Requires an ArrayList specifically; a plain List will not fit this signature.
   */
  WeeklyClipHolderBuilder answerList(ArrayList<Answer> answerList);

  WeeklyClipHolderBuilder bookmarked(boolean isBookmark);

  WeeklyClipHolderBuilder cateSectionType(String cateSectionType);

  WeeklyClipHolderBuilder cateSectionName(String cateSectionName);

  WeeklyClipHolderBuilder cateSectionPosition(int cateSectionPosition);

  WeeklyClipHolderBuilder description(String description);

  WeeklyClipHolderBuilder duration(String duration);

  WeeklyClipHolderBuilder leftRightMargin(int leftRightMargin);

  /**
   * @param onModelBoundListener The model will be bound
   */
  WeeklyClipHolderBuilder onBind(
      OnModelBoundListener<WeeklyClipHolder_, WeeklyClipHolder.ClipItemHolder> onModelBoundListener);

  /**
   * @param onModelUnboundListener The model will be unbound
   */
  WeeklyClipHolderBuilder onUnbind(
      OnModelUnboundListener<WeeklyClipHolder_, WeeklyClipHolder.ClipItemHolder> onModelUnboundListener);

  /**
   * @param onModelVisibilityStateChangedListener Called when the visibility state of the model
   * changes
   */
  WeeklyClipHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<WeeklyClipHolder_, WeeklyClipHolder.ClipItemHolder> onModelVisibilityStateChangedListener);

  /**
   * @param onModelVisibilityChangedListener Called when the visibility of the model changes
   */
  WeeklyClipHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<WeeklyClipHolder_, WeeklyClipHolder.ClipItemHolder> onModelVisibilityChangedListener);
}

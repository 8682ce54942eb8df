/*
 * Declares the chainable setters for the Epoxy model of a single clip row, HarkClipItemHolder_,
 * which binds to its HarkHolder view holder. Content such as the playing state, like count,
 * artwork, duration and the styled foundedBy text is set here. The bind, unbind and visibility
 * callbacks are attached here too. The id, layout and span overrides come from Epoxy's model
 * contract. Every method returns the builder, so a row is described in one chain.
 */
package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import android.text.SpannableStringBuilder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Answer;
import java.util.ArrayList;

/**
 * A Builder interface to set properties on a {@link HarkClipItemHolder_} instance.
 */
@EpoxyBuildScope
public interface HarkClipItemHolderBuilder {
  /**
   * The lifecycle callbacks are typed to HarkClipItemHolder_ and HarkHolder, so they receive this
   * model and its holder rather than base types.
   */
  HarkClipItemHolderBuilder onBind(OnModelBoundListener<HarkClipItemHolder_, HarkClipItemHolder.HarkHolder> listener);

  HarkClipItemHolderBuilder onUnbind(OnModelUnboundListener<HarkClipItemHolder_, HarkClipItemHolder.HarkHolder> listener);

  HarkClipItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HarkClipItemHolder_, HarkClipItemHolder.HarkHolder> listener);

  HarkClipItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HarkClipItemHolder_, HarkClipItemHolder.HarkHolder> listener);

  HarkClipItemHolderBuilder position(int position);

  HarkClipItemHolderBuilder playing(boolean playing);

  HarkClipItemHolderBuilder verified(boolean verified);

  HarkClipItemHolderBuilder backgroundColor(String backgroundColor);

  HarkClipItemHolderBuilder imageUrl(String imageUrl);

  HarkClipItemHolderBuilder title(String title);

  HarkClipItemHolderBuilder likeCount(int likeCount);

  HarkClipItemHolderBuilder liked(boolean liked);

  HarkClipItemHolderBuilder profileImageUrl(String profileImageUrl);

  /**
   * Takes a SpannableStringBuilder, so styling spans travel with the text into the row.
   */
  HarkClipItemHolderBuilder foundedBy(SpannableStringBuilder foundedBy);

  HarkClipItemHolderBuilder fromEpisode(String fromEpisode);

  HarkClipItemHolderBuilder album(String album);

  HarkClipItemHolderBuilder duration(String duration);

  HarkClipItemHolderBuilder answers(ArrayList<Answer> answers);

  HarkClipItemHolderBuilder listener(HarkClipItemHolder.HarkClipItemClickListener listener);

  /**
   * Takes a single Answer, separate from the answers list above.
   */
  HarkClipItemHolderBuilder answerData(Answer answerData);

  /**
   * The id overloads set the single identity Epoxy uses to match this row across rebuilds. A row
   * should keep the same id each time it is built.
   */
  HarkClipItemHolderBuilder id(long id);

  HarkClipItemHolderBuilder id(Number... ids);

  HarkClipItemHolderBuilder id(long key1, long key2);

  HarkClipItemHolderBuilder id(CharSequence key);

  HarkClipItemHolderBuilder id(CharSequence key1, CharSequence... keys);

  HarkClipItemHolderBuilder id(CharSequence key, long id);

  HarkClipItemHolderBuilder layout(int layoutRes);

  HarkClipItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

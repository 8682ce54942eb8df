/*
 * Declares the chainable setters used to build a RoundedEpisodeItemHolder_ model for an Epoxy
 * list, each storing one attribute and returning a RoundedEpisodeItemHolderBuilder so calls can be
 * strung together. Identity, layout and span size come from Epoxy's model base. The remaining
 * setters carry one row's episode content, playback, download and section state. The bind, unbind
 * and visibility setters attach callbacks that receive the model with its ProfileHolder view
 * holder.
 */
package com.dallevik.podcast.feature.podcast;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;

import java.util.ArrayList;

/**
 * A Builder for RoundedEpisodeItemHolder.
 */
@EpoxyBuildScope
public interface RoundedEpisodeItemHolderBuilder {

  /**
   * Epoxy uses the model id to match models between list updates, so each row needs a stable id
   * that is unique within the list, or changes show up as removals and insertions instead of
   * in-place updates.
   */
  RoundedEpisodeItemHolderBuilder id(long id);

  RoundedEpisodeItemHolderBuilder id(long id1, long id2);

  RoundedEpisodeItemHolderBuilder id(CharSequence key);

  RoundedEpisodeItemHolderBuilder id(CharSequence key1, long id2);

  /**
   * Every key passed here goes into the one id, so two rows clash only if all their keys match.
   */
  RoundedEpisodeItemHolderBuilder id(CharSequence key1, CharSequence... otherKeys);

  RoundedEpisodeItemHolderBuilder id(Number... ids);

  RoundedEpisodeItemHolderBuilder layout(int layoutRes);

  /**
   * Sets how many grid columns the row spans; it has effect only when the list is laid out in a
   * grid.
   */
  RoundedEpisodeItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  RoundedEpisodeItemHolderBuilder episodeDetailList(ArrayList<EpisodeDetail> episodeDetailList);

  RoundedEpisodeItemHolderBuilder position(int position);

  RoundedEpisodeItemHolderBuilder thumbUrl(String thumbUrl);

  RoundedEpisodeItemHolderBuilder listener(EpisodeItemClick listener);

  RoundedEpisodeItemHolderBuilder playing(boolean playing);

  RoundedEpisodeItemHolderBuilder reorderVisibility(boolean reorderVisibility);

  RoundedEpisodeItemHolderBuilder episodeData(EpisodeDetail episodeData);

  RoundedEpisodeItemHolderBuilder episodeTitleText(String episodeTitleText);

  RoundedEpisodeItemHolderBuilder episodeDuration(int episodeDuration);

  RoundedEpisodeItemHolderBuilder episodeResumeDuration(int episodeResumeDuration);

  RoundedEpisodeItemHolderBuilder liked(boolean liked);

  RoundedEpisodeItemHolderBuilder bookmarked(boolean bookmarked);

  RoundedEpisodeItemHolderBuilder fullPlayed(boolean fullPlayed);

  RoundedEpisodeItemHolderBuilder downloadFeatureEnabled(boolean downloadFeatureEnabled);

  RoundedEpisodeItemHolderBuilder downloaded(boolean downloaded);

  RoundedEpisodeItemHolderBuilder releaseDateText(String releaseDateText);

  RoundedEpisodeItemHolderBuilder podcastTitleText(String podcastTitleText);

  RoundedEpisodeItemHolderBuilder duration(String duration);

  RoundedEpisodeItemHolderBuilder episodeDescText(String episodeDescText);

  RoundedEpisodeItemHolderBuilder hidePlayIcon(boolean hidePlayIcon);

  RoundedEpisodeItemHolderBuilder horizontalView(boolean horizontalView);

  RoundedEpisodeItemHolderBuilder addLeftRightMargin(boolean addLeftRightMargin);

  RoundedEpisodeItemHolderBuilder sectionType(String sectionType);

  RoundedEpisodeItemHolderBuilder sectionName(String sectionName);

  RoundedEpisodeItemHolderBuilder sectionPosition(int sectionPosition);

  /**
   * The only flag that takes a boxed Boolean, so null can be passed; the model decides what null
   * means.
   */
  RoundedEpisodeItemHolderBuilder hideBottomActionButtons(Boolean hideBottomActionButtons);

  RoundedEpisodeItemHolderBuilder progressDownload(int progressDownload);

  RoundedEpisodeItemHolderBuilder downloading(boolean downloading);

  RoundedEpisodeItemHolderBuilder downloadRetry(boolean downloadRetry);

  RoundedEpisodeItemHolderBuilder downloadInWaiting(boolean downloadInWaiting);

  RoundedEpisodeItemHolderBuilder maxDownload(int maxDownload);

  /**
   * The listener runs after Epoxy binds this model to its holder and receives the model, the
   * ProfileHolder and the adapter position.
   */
  RoundedEpisodeItemHolderBuilder onBind(
      OnModelBoundListener<RoundedEpisodeItemHolder_, RoundedEpisodeItemHolder.ProfileHolder> listener);

  /**
   * Runs when the holder is unbound from this model, typically as the view is recycled.
   */
  RoundedEpisodeItemHolderBuilder onUnbind(
      OnModelUnboundListener<RoundedEpisodeItemHolder_, RoundedEpisodeItemHolder.ProfileHolder> listener);

  /**
   * Visibility callbacks fire only when an EpoxyVisibilityTracker is attached to the RecyclerView
   * showing the list.
   */
  RoundedEpisodeItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RoundedEpisodeItemHolder_, RoundedEpisodeItemHolder.ProfileHolder> listener);

  RoundedEpisodeItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RoundedEpisodeItemHolder_, RoundedEpisodeItemHolder.ProfileHolder> listener);
}

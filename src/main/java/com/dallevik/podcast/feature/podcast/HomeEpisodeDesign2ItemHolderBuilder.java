/*
 * Declares the chained setters for one episode card in an Epoxy list. They take the episode and an
 * episode list, display text for podcast and episode titles, release date, duration, description
 * and thumbnail. They also take flags for horizontal layout, playing state, the play icon and the
 * bookmark, plus section name, type and position. Each setter returns the builder so a card is
 * configured in one chain, and the callbacks are typed to HomeEpisodeDesign2ItemHolder_ and its
 * EpisodeHolder.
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

@EpoxyBuildScope
public interface HomeEpisodeDesign2ItemHolderBuilder {
    /**
     * Both a list of episodes and the single episodeData below can be set; the interface does not
     * tie the two together.
     */
    HomeEpisodeDesign2ItemHolderBuilder episodeDetailList(ArrayList<EpisodeDetail> episodeDetailList);

    HomeEpisodeDesign2ItemHolderBuilder layout(int layoutRes);

    HomeEpisodeDesign2ItemHolderBuilder id(long id);

    HomeEpisodeDesign2ItemHolderBuilder id(long id1, long id2);

    HomeEpisodeDesign2ItemHolderBuilder id(CharSequence key);

    HomeEpisodeDesign2ItemHolderBuilder id(CharSequence key1, long id2);

    HomeEpisodeDesign2ItemHolderBuilder id(CharSequence key1, CharSequence... key2);

    HomeEpisodeDesign2ItemHolderBuilder id(Number... ids);

    HomeEpisodeDesign2ItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    HomeEpisodeDesign2ItemHolderBuilder episodeData(EpisodeDetail episodeData);

    HomeEpisodeDesign2ItemHolderBuilder podcastTitleText(String podcastTitleText);

    HomeEpisodeDesign2ItemHolderBuilder episodeTitleText(String episodeTitleText);

    /**
     * Date and duration arrive as ready-made text, so formatting is left to the caller.
     */
    HomeEpisodeDesign2ItemHolderBuilder releaseDateText(String releaseDateText);

    HomeEpisodeDesign2ItemHolderBuilder duration(String duration);

    HomeEpisodeDesign2ItemHolderBuilder episodeDescText(String episodeDescText);

    HomeEpisodeDesign2ItemHolderBuilder thumbUrl(String thumbUrl);

    HomeEpisodeDesign2ItemHolderBuilder horizontalView(boolean horizontalView);

    HomeEpisodeDesign2ItemHolderBuilder playing(boolean playing);
    HomeEpisodeDesign2ItemHolderBuilder hidePlayIcon(boolean hidePlayIcon);
    /**
     * The click listener is an EpisodeItemClick from this package rather than an interface nested
     * in the model.
     */
    HomeEpisodeDesign2ItemHolderBuilder listener(EpisodeItemClick listener);

    /**
     * sectionName, sectionPosition and sectionType describe where the card sits; the position
     * setter further down is a separate int from sectionPosition.
     */
    HomeEpisodeDesign2ItemHolderBuilder sectionName(String sectionName);

    HomeEpisodeDesign2ItemHolderBuilder sectionPosition(int sectionPosition);

    /**
     * Each callback receives the concrete HomeEpisodeDesign2ItemHolder_ model along with its
     * EpisodeHolder.
     */
    HomeEpisodeDesign2ItemHolderBuilder onBind(OnModelBoundListener<HomeEpisodeDesign2ItemHolder_, HomeEpisodeDesign2ItemHolder.EpisodeHolder> listener);

    HomeEpisodeDesign2ItemHolderBuilder onUnbind(OnModelUnboundListener<HomeEpisodeDesign2ItemHolder_, HomeEpisodeDesign2ItemHolder.EpisodeHolder> listener);

    HomeEpisodeDesign2ItemHolderBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HomeEpisodeDesign2ItemHolder_, HomeEpisodeDesign2ItemHolder.EpisodeHolder> listener);

    HomeEpisodeDesign2ItemHolderBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<HomeEpisodeDesign2ItemHolder_, HomeEpisodeDesign2ItemHolder.EpisodeHolder> listener);

    HomeEpisodeDesign2ItemHolderBuilder position(int position);

    HomeEpisodeDesign2ItemHolderBuilder bookmarked(boolean bookmarked);

    /**
     * Takes the same bare boolean flag as the player header builder's setter of this name.
     */
    HomeEpisodeDesign2ItemHolderBuilder addLeftRightMargin(boolean b);

    HomeEpisodeDesign2ItemHolderBuilder sectionType(String sectionType);
}

/*
 * Declares the chained setters for the home episode section model; each returns the builder so the
 * calls can be strung together. The bind, unbind and visibility listener methods are typed to
 * HomeEpisodeItemHolder_ and its HeaderHolder. Besides id, layout and span options, it covers the
 * episode list and its title, the see-more and no-data texts and actions, the section index and
 * type, the loading, refresh and more flags, and the click listeners.
 */
package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.SeeMoreListener;
import com.dallevik.podcast.feature.podcast.EpisodeItemClick;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;

import java.util.ArrayList;

@EpoxyBuildScope
public interface HomeEpisodeItemHolderBuilder {

    /**
     * The id overloads let a model be keyed by a number, a pair of numbers, a string, or a string
     * with extra parts; Epoxy uses the resulting id to match this row between builds.
     */
    HomeEpisodeItemHolderBuilder id(long id);

    HomeEpisodeItemHolderBuilder id(long id1, long id2);

    HomeEpisodeItemHolderBuilder id(CharSequence id);

    HomeEpisodeItemHolderBuilder id(CharSequence id1, long id2);

    HomeEpisodeItemHolderBuilder id(CharSequence id1, CharSequence... ids);

    HomeEpisodeItemHolderBuilder id(Number... ids);

    HomeEpisodeItemHolderBuilder layout(int layoutRes);

    /**
     * Because the listener types name HomeEpisodeItemHolder_ and HeaderHolder, callbacks receive
     * the concrete model and its view holder without casts.
     */
    HomeEpisodeItemHolderBuilder onBind(
            OnModelBoundListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> listener);

    HomeEpisodeItemHolderBuilder onUnbind(
            OnModelUnboundListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> listener);

    HomeEpisodeItemHolderBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> listener);

    HomeEpisodeItemHolderBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> listener);

    HomeEpisodeItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    HomeEpisodeItemHolderBuilder episodeList(ArrayList<EpisodeDetail> episodeList);

    HomeEpisodeItemHolderBuilder title(String title);

    HomeEpisodeItemHolderBuilder seeMoreText(String seeMoreText);

    HomeEpisodeItemHolderBuilder seeMoreTextAction(String seeMoreTextAction);

    HomeEpisodeItemHolderBuilder moreTextAction(String moreTextAction);

    HomeEpisodeItemHolderBuilder sectionIndex(int sectionIndex);

    HomeEpisodeItemHolderBuilder type(String type);

    HomeEpisodeItemHolderBuilder loading(boolean loading);

    HomeEpisodeItemHolderBuilder refresh(boolean refresh);

    HomeEpisodeItemHolderBuilder more(boolean isMore);

    HomeEpisodeItemHolderBuilder seeMoreListener(SeeMoreListener seeMoreListener);

    HomeEpisodeItemHolderBuilder noDataMsg(String noDataMsg);

    HomeEpisodeItemHolderBuilder noDataActionText(String noDataActionText);

    HomeEpisodeItemHolderBuilder noDataAction(String noDataAction);

    HomeEpisodeItemHolderBuilder noDataActionClickListener(NoDataActionClickListener noDataActionClickListener);

    HomeEpisodeItemHolderBuilder podcastItemClickListener(EpisodeItemClick podcastItemClickListener);

    HomeEpisodeItemHolderBuilder position(int position);
}

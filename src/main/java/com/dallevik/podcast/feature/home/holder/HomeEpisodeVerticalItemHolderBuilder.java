/*
 * Declares the chained setters for a vertical episode-section model: each returns the builder, and
 * the lifecycle-listener types pin the model to HomeEpisodeVerticalItemHolder_ and its holder to
 * HVHolder. Setting properties, ids and callbacks this way lets a caller configure the whole model
 * in one expression before adding it to a controller.
 */
package com.dallevik.podcast.feature.home.holder;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.BaseViewModel;
import com.dallevik.podcast.feature.HVHolder;
import com.dallevik.podcast.feature.SeeMoreListener;
import com.dallevik.podcast.feature.podcast.EpisodeItemClick;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;

import java.util.ArrayList;

/**
 * A builder interface to be implemented by the generated Epoxy model
 */
@EpoxyBuildScope
public interface HomeEpisodeVerticalItemHolderBuilder {

    /**
     * The id overloads give several ways to form the item's stable id: a single long, several
     * numbers, two longs, a text key, several text keys, or a text key plus a long.
     */
    HomeEpisodeVerticalItemHolderBuilder id(long id);

    HomeEpisodeVerticalItemHolderBuilder id(Number... ids);

    HomeEpisodeVerticalItemHolderBuilder id(long key1, long key2);

    HomeEpisodeVerticalItemHolderBuilder id(CharSequence key);

    HomeEpisodeVerticalItemHolderBuilder id(CharSequence key1, CharSequence... keys);

    HomeEpisodeVerticalItemHolderBuilder id(CharSequence key1, long key2);

    /**
     * Overrides the layout resource for this item; the parameter is a layout resource id.
     */
    HomeEpisodeVerticalItemHolderBuilder layout(int arg);

    /**
     * The four lifecycle setters each take one callback typed to this model and HVHolder; passing
     * null means no callback.
     */
    HomeEpisodeVerticalItemHolderBuilder onBind(OnModelBoundListener<HomeEpisodeVerticalItemHolder_, HVHolder> fn);

    HomeEpisodeVerticalItemHolderBuilder onUnbind(OnModelUnboundListener<HomeEpisodeVerticalItemHolder_, HVHolder> fn);

    HomeEpisodeVerticalItemHolderBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<HomeEpisodeVerticalItemHolder_, HVHolder> fn);

    HomeEpisodeVerticalItemHolderBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HomeEpisodeVerticalItemHolder_, HVHolder> fn);

    HomeEpisodeVerticalItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    HomeEpisodeVerticalItemHolderBuilder position(int position);

    HomeEpisodeVerticalItemHolderBuilder title(String title);

    HomeEpisodeVerticalItemHolderBuilder subTitle(String subTitle);

    HomeEpisodeVerticalItemHolderBuilder designType(String designType);

    HomeEpisodeVerticalItemHolderBuilder refreshEpisode(boolean refreshEpisode);

    HomeEpisodeVerticalItemHolderBuilder type(String type);

    HomeEpisodeVerticalItemHolderBuilder lifecycleOwner(LifecycleOwner lifecycleOwner);

    HomeEpisodeVerticalItemHolderBuilder horizontalView(boolean horizontalView);

    HomeEpisodeVerticalItemHolderBuilder baseViewModel(BaseViewModel baseViewModel);

    HomeEpisodeVerticalItemHolderBuilder noDataMsg(String noDataMsg);

    HomeEpisodeVerticalItemHolderBuilder noDataActionText(String noDataActionText);

    HomeEpisodeVerticalItemHolderBuilder seeMoreText(String seeMoreText);

    HomeEpisodeVerticalItemHolderBuilder seeMoreTextAction(String seeMoreTextAction);

    HomeEpisodeVerticalItemHolderBuilder more(boolean more);

    HomeEpisodeVerticalItemHolderBuilder loading(boolean loading);

    HomeEpisodeVerticalItemHolderBuilder emptyList(boolean emptyList);

    HomeEpisodeVerticalItemHolderBuilder episodeList(ArrayList<EpisodeDetail> episodeList);

    /**
     * Boxed Integer, so unlike the int sectionIndex it can be passed as null.
     */
    HomeEpisodeVerticalItemHolderBuilder seeMoreCatId(Integer seeMoreCatId);

    HomeEpisodeVerticalItemHolderBuilder moreTextAction(String moreTextAction);

    HomeEpisodeVerticalItemHolderBuilder seeMoreListener(SeeMoreListener seeMoreListener);

    HomeEpisodeVerticalItemHolderBuilder noDataActionClickListener(NoDataActionClickListener noDataActionClickListener);

    HomeEpisodeVerticalItemHolderBuilder podcastItemClickListener(EpisodeItemClick podcastItemClickListener);

    HomeEpisodeVerticalItemHolderBuilder noDataAction(String noDataAction);

    /**
     * Plain int, so it cannot be null and has no unset state apart from whatever value the model
     * already holds.
     */
    HomeEpisodeVerticalItemHolderBuilder sectionIndex(int sectionIndex);

    HomeEpisodeVerticalItemHolderBuilder hasToClear(boolean hasToClear);

}

package com.dallevik.podcast.feature.home.holder;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.BaseViewModel;
import com.dallevik.podcast.feature.search.holder.HomePodcastItemHolder;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;

import java.util.List;

/**
 * A builder interface to set the properties of a {@link HorizontalPodcastItemHolder_} model.
 */
@EpoxyBuildScope
public interface HorizontalPodcastItemHolderBuilder {

    /**
     * Add a model to the controller this is currently being built for.
     *
     * @param id A stable, unique ID for the model
     */
    HorizontalPodcastItemHolderBuilder id(long id);

    /**
     * Add a model to the controller this is currently being built for.
     *
     * @param id    A stable, unique ID for the model
     * @param other A secondary stable, unique ID
     */
    HorizontalPodcastItemHolderBuilder id(long id, long other);

    /**
     * Add a model to the controller this is currently being built for.
     *
     * @param key A string representing a stable, unique ID. Useful if you need to construct the
     *            key from multiple values.
     */
    HorizontalPodcastItemHolderBuilder id(CharSequence key);

    /**
     * Add a model to the controller this is currently being built for.
     *
     * @param key   A string representing a stable, unique ID. Useful if you need to construct the
     *              key from multiple values.
     * @param other A secondary string to add to the key. The id will be constructed from the
     *              combination of
     *              all keys. This can be used if your model creates sub models to ensure they have
     *              unique IDs.
     */
    HorizontalPodcastItemHolderBuilder id(CharSequence key, long other);

    /**
     * Add a model to the controller this is currently being built for.
     *
     * @param key    A string representing a stable, unique ID. Useful if you need to construct the
     *               key
     *               from multiple values.
     * @param others Secondary strings to add to the key. The id will be constructed from the
     *               combination
     *               of all keys. This can be used if your model creates sub models to ensure they
     *               have unique IDs.
     */
    HorizontalPodcastItemHolderBuilder id(CharSequence key, CharSequence... others);

    /**
     * Add a model to the controller this is currently being built for.
     *
     * @param ids Numbers the id is constructed from.
     */
    HorizontalPodcastItemHolderBuilder id(Number... ids);

    /**
     * Set the layout for this model.
     *
     * @param layoutRes Layout resource id
     */
    HorizontalPodcastItemHolderBuilder layout(int layoutRes);

    /**
     * Sets a callback that picks how many grid spans this row takes. It returns the builder so
     * calls can be chained.
     */
    HorizontalPodcastItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    HorizontalPodcastItemHolderBuilder categoryTitleText(String categoryTitleText);

    HorizontalPodcastItemHolderBuilder categorySubTitle(String categorySubTitle);

    /**
     * The list takes part in the model's equality and hash. Changing its contents after the model
     * is added counts as changing the model.
     */
    HorizontalPodcastItemHolderBuilder podcastList(List<EpisodeDetail> podcastList);

    HorizontalPodcastItemHolderBuilder cateSectionType(String cateSectionType);

    HorizontalPodcastItemHolderBuilder cateSectionName(String cateSectionName);

    /**
     * Compared as a plain int. It falls back to 0 after a reset.
     */
    HorizontalPodcastItemHolderBuilder cateSectionPosition(int cateSectionPosition);

    HorizontalPodcastItemHolderBuilder horizontalView(boolean horizontalView);

    HorizontalPodcastItemHolderBuilder hasToClear(boolean hasToClear);

    HorizontalPodcastItemHolderBuilder refresh(boolean refresh);

    HorizontalPodcastItemHolderBuilder loading(boolean loading);

    HorizontalPodcastItemHolderBuilder errorMessage(String errorMessage);

    /**
     * Listeners are compared with equals. A new lambda on every build never equals the previous
     * one, so the row is treated as changed each time.
     */
    HorizontalPodcastItemHolderBuilder listener(HorizontalPodcastItemHolder.HomeHorizontalPodcastListener listener);

    HorizontalPodcastItemHolderBuilder seeMoreTextAction(String seeMoreTextAction);

    HorizontalPodcastItemHolderBuilder seeMoreText(String seeMoreText);

    HorizontalPodcastItemHolderBuilder homePodcastItemListener(HomePodcastItemHolder.HomePodcastItemListener listener);

    HorizontalPodcastItemHolderBuilder lifecycleOwner(LifecycleOwner lifecycleOwner);

    HorizontalPodcastItemHolderBuilder baseViewModel(BaseViewModel baseViewModel);

    /**
     * For the bind, unbind and visibility listeners, only whether one is set is compared. Swapping
     * one listener for another does not mark the model as changed.
     */
    HorizontalPodcastItemHolderBuilder onBind(OnModelBoundListener<HorizontalPodcastItemHolder_, HorizontalPodcastItemHolder.PlaylistHolder> listener);

    HorizontalPodcastItemHolderBuilder onUnbind(OnModelUnboundListener<HorizontalPodcastItemHolder_, HorizontalPodcastItemHolder.PlaylistHolder> listener);

    HorizontalPodcastItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HorizontalPodcastItemHolder_, HorizontalPodcastItemHolder.PlaylistHolder> listener);

    HorizontalPodcastItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HorizontalPodcastItemHolder_, HorizontalPodcastItemHolder.PlaylistHolder> listener);
}

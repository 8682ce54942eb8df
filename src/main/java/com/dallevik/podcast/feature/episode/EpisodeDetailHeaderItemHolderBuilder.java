/*
 * Declares a fluent builder for configuring an Epoxy model that shows an episode's detail header.
 * Each call sets one attribute and returns the same builder, so calls chain. The id, layout, span
 * and listener methods follow the standard Epoxy model configuration.
 */
package com.dallevik.podcast.feature.episode;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;

/**
 * Epoxy's build-scope marker keeps nested Kotlin builder lambdas from implicitly calling an outer
 * builder's methods.
 */
@EpoxyBuildScope
public interface EpisodeDetailHeaderItemHolderBuilder {

    EpisodeDetailHeaderItemHolderBuilder episodeDetailData(EpisodeDetail episodeDetail);

    EpisodeDetailHeaderItemHolderBuilder position(int position);

    EpisodeDetailHeaderItemHolderBuilder imageUrl(String url);

    EpisodeDetailHeaderItemHolderBuilder titleText(String text);

    EpisodeDetailHeaderItemHolderBuilder albumNpubDateText(String text);

    EpisodeDetailHeaderItemHolderBuilder duration(String duration);

    EpisodeDetailHeaderItemHolderBuilder description(String description);

    EpisodeDetailHeaderItemHolderBuilder listener(EpisodeDetailHeaderItemHolder.EpisodeDetailHeaderClickListener listener);

    /**
     * Every id overload sets the Epoxy model id, which should be stable and unique among one
     * controller's models so list diffing can match items. Epoxy hashes the given numbers or
     * strings into a single long.
     */
    EpisodeDetailHeaderItemHolderBuilder id(long p0, long p1);

    EpisodeDetailHeaderItemHolderBuilder id(CharSequence p0, long p1);

    EpisodeDetailHeaderItemHolderBuilder id(CharSequence p0, CharSequence... p1);

    EpisodeDetailHeaderItemHolderBuilder id(CharSequence p0);

    EpisodeDetailHeaderItemHolderBuilder id(Number... p0);

    EpisodeDetailHeaderItemHolderBuilder id(long p0);

    EpisodeDetailHeaderItemHolderBuilder layout(int p0);

    EpisodeDetailHeaderItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);

    /**
     * The bound and unbound callbacks receive both the model and its HeaderHolder, so callers can
     * hook view binding without subclassing.
     */
    EpisodeDetailHeaderItemHolderBuilder onBind(OnModelBoundListener<EpisodeDetailHeaderItemHolder_, EpisodeDetailHeaderItemHolder.HeaderHolder> p0);

    EpisodeDetailHeaderItemHolderBuilder onUnbind(OnModelUnboundListener<EpisodeDetailHeaderItemHolder_, EpisodeDetailHeaderItemHolder.HeaderHolder> p0);

    EpisodeDetailHeaderItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EpisodeDetailHeaderItemHolder_, EpisodeDetailHeaderItemHolder.HeaderHolder> p0);

    EpisodeDetailHeaderItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<EpisodeDetailHeaderItemHolder_, EpisodeDetailHeaderItemHolder.HeaderHolder> p0);
}

package com.dallevik.podcast.feature.search.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;

/**
 * A builder interface for generating a model matching the one generated for the {@link HomePodcastItemHolder} subclass.
 * <p>
 *  To use this, chain the required methods from here and then finish by adding the model to an EpoxyController.
 * For example:
 *
 * <pre>
 * new MyModel_()
 *     .id(1)
 *     .addTo(epoxyController);
 * </pre>
 * </p><p>
 * Setters not required to be called (because they have defaults or are optional) are not included on this interface:<ul>
 *   <li>show()</li>
 *   <li>hide()</li></ul>
 * </p>
 */
@EpoxyBuildScope
public interface HomePodcastItemHolderBuilder {

    /**
     * Each setter returns the builder, so several properties can be set in one chain before the
     * model is added.
     */
    HomePodcastItemHolderBuilder thumbUrl(String thumbUrl);

    HomePodcastItemHolderBuilder title(String title);

    HomePodcastItemHolderBuilder description(String description);

    HomePodcastItemHolderBuilder podcast(EpisodeDetail podcast);

    HomePodcastItemHolderBuilder removeBottomPadding(boolean removeBottomPadding);

    HomePodcastItemHolderBuilder position(int position);

    HomePodcastItemHolderBuilder bgColor(String bgColor);

    HomePodcastItemHolderBuilder listener(HomePodcastItemHolder.HomePodcastItemListener listener);

    HomePodcastItemHolderBuilder cateSectionType(String cateSectionType);

    HomePodcastItemHolderBuilder cateSectionName(String cateSectionName);

    HomePodcastItemHolderBuilder cateSectionPosition(int cateSectionPosition);

    HomePodcastItemHolderBuilder heightWidth(int heightWidth);

    /**
     * These overloads combine numbers or strings into a single id. A row should get the same id on
     * every build so it is matched across rebuilds rather than replaced.
     */
    HomePodcastItemHolderBuilder id(long id);

    HomePodcastItemHolderBuilder id(long id, long id2);

    HomePodcastItemHolderBuilder id(CharSequence id);

    HomePodcastItemHolderBuilder id(CharSequence id, long id2);

    HomePodcastItemHolderBuilder id(CharSequence id, CharSequence... otherIds);

    HomePodcastItemHolderBuilder id(Number... ids);

    /**
     * Replaces the model's default layout resource.
     */
    HomePodcastItemHolderBuilder layout(int layoutRes);

    HomePodcastItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The callbacks are typed to HomePodcastItemHolder_ and
     * HomePodcastItemHolder.HomePodcastHolder, so each listener receives that model and holder
     * type.
     */
    HomePodcastItemHolderBuilder onBind(OnModelBoundListener<HomePodcastItemHolder_, HomePodcastItemHolder.HomePodcastHolder> listener);

    HomePodcastItemHolderBuilder onUnbind(OnModelUnboundListener<HomePodcastItemHolder_, HomePodcastItemHolder.HomePodcastHolder> listener);

    HomePodcastItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HomePodcastItemHolder_, HomePodcastItemHolder.HomePodcastHolder> listener);

    HomePodcastItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HomePodcastItemHolder_, HomePodcastItemHolder.HomePodcastHolder> listener);

}

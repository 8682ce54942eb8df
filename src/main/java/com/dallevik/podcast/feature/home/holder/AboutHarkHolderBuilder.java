package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Question;

/**
 * Epoxy model builder interface for {@link AboutHarkHolder}.
 */
@EpoxyBuildScope
public interface AboutHarkHolderBuilder {

    /**
     * Add an id for this model
     * See {@link com.airbnb.epoxy.EpoxyModel#id()}
     */
    AboutHarkHolderBuilder id(CharSequence key);

    /**
     * Add an id for this model
     * See {@link com.airbnb.epoxy.EpoxyModel#id()}
     */
    AboutHarkHolderBuilder id(CharSequence key, long secondaryKey);

    /**
     * Add an id for this model
     * See {@link com.airbnb.epoxy.EpoxyModel#id()}
     */
    AboutHarkHolderBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Add an id for this model
     * See {@link com.airbnb.epoxy.EpoxyModel#id()}
     */
    AboutHarkHolderBuilder id(Number... ids);

    /**
     * Add an id for this model
     * See {@link com.airbnb.epoxy.EpoxyModel#id()}
     */
    AboutHarkHolderBuilder id(long id);

    /**
     * Add an id for this model
     * See {@link com.airbnb.epoxy.EpoxyModel#id()}
     */
    AboutHarkHolderBuilder id(long id1, long id2);

    /**
     * Overrides the layout resource; without this call the generated model uses its own default
     * layout.
     */
    AboutHarkHolderBuilder layout(int layoutRes);

    AboutHarkHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    AboutHarkHolderBuilder title(String title);

    AboutHarkHolderBuilder question(Question question);

    /**
     * Every setter returns the builder so calls chain, and the generated model calls onMutation
     * before each write, so none may run after the model is added.
     */
    AboutHarkHolderBuilder harkOutro(boolean isHarkOutro);

    AboutHarkHolderBuilder duration(String duration);

    AboutHarkHolderBuilder playing(boolean playing);

    AboutHarkHolderBuilder lineVisible(boolean lineVisible);

    AboutHarkHolderBuilder listener(AboutHarkHolder.HarkIntroListener listener);

    /**
     * Runs after the holder is bound; equality checks only whether this listener is set, not which
     * one it is.
     */
    AboutHarkHolderBuilder onBind(OnModelBoundListener<AboutHarkHolder_, AboutHarkHolder.ItemHolder> listener);

    AboutHarkHolderBuilder onUnbind(OnModelUnboundListener<AboutHarkHolder_, AboutHarkHolder.ItemHolder> listener);

    AboutHarkHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AboutHarkHolder_, AboutHarkHolder.ItemHolder> listener);

    AboutHarkHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AboutHarkHolder_, AboutHarkHolder.ItemHolder> listener);

}

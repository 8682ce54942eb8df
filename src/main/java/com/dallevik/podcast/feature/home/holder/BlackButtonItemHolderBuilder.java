package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Question;

/**
 * Epoxy model builder interface for {@link BlackButtonItemHolder}.
 */
@EpoxyBuildScope
public interface BlackButtonItemHolderBuilder {

    /**
     * Add an id for this model
     * See {@link com.airbnb.epoxy.EpoxyModel#id()}
     */
    BlackButtonItemHolderBuilder id(CharSequence key);

    /**
     * Add an id for this model
     * See {@link com.airbnb.epoxy.EpoxyModel#id()}
     */
    BlackButtonItemHolderBuilder id(CharSequence key, long secondaryKey);

    /**
     * Add an id for this model
     * See {@link com.airbnb.epoxy.EpoxyModel#id()}
     */
    BlackButtonItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Add an id for this model
     * See {@link com.airbnb.epoxy.EpoxyModel#id()}
     */
    BlackButtonItemHolderBuilder id(Number... ids);

    /**
     * Add an id for this model
     * See {@link com.airbnb.epoxy.EpoxyModel#id()}
     */
    BlackButtonItemHolderBuilder id(long id);

    /**
     * Add an id for this model
     * See {@link com.airbnb.epoxy.EpoxyModel#id()}
     */
    BlackButtonItemHolderBuilder id(long id1, long id2);

    /**
     * Overrides the layout resource the generated model would otherwise use.
     */
    BlackButtonItemHolderBuilder layout(int layoutRes);

    BlackButtonItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Each setter returns this builder so calls chain inside an Epoxy build block.
     */
    BlackButtonItemHolderBuilder questionData(Question questionData);

    BlackButtonItemHolderBuilder buttonText(String buttonText);

    BlackButtonItemHolderBuilder actionString(String actionString);

    BlackButtonItemHolderBuilder leftRightMargin(int leftRightMargin);

    BlackButtonItemHolderBuilder topPadding(int topPadding);

    BlackButtonItemHolderBuilder bottomPadding(int bottomPadding);

    /**
     * This click listener is a model property; the callbacks below are separate lifecycle hooks.
     */
    BlackButtonItemHolderBuilder listener(BlackButtonItemHolder.OnButtonClickListener listener);

    /**
     * Lifecycle callbacks are typed to the generated BlackButtonItemHolder_ and its ItemHolder, so
     * they receive the concrete model rather than the base class.
     */
    BlackButtonItemHolderBuilder onBind(OnModelBoundListener<BlackButtonItemHolder_, BlackButtonItemHolder.ItemHolder> listener);

    BlackButtonItemHolderBuilder onUnbind(OnModelUnboundListener<BlackButtonItemHolder_, BlackButtonItemHolder.ItemHolder> listener);

    BlackButtonItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BlackButtonItemHolder_, BlackButtonItemHolder.ItemHolder> listener);

    BlackButtonItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<BlackButtonItemHolder_, BlackButtonItemHolder.ItemHolder> listener);

}

/*
 * Defines the chainable configuration surface for one list-section model. Each call sets one
 * property or callback and returns the builder, so a caller can set id, layout, texts, flags and
 * listeners in one expression before adding the model to an Epoxy controller. HVBaseItemHolder_
 * implements it and narrows every return type to itself.
 */
package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.HVHolder;
import com.dallevik.podcast.feature.SeeMoreListener;

@EpoxyBuildScope
public interface HVBaseItemHolderBuilder {
    /**
     * The id overloads give the model its stable identity for diffing. They differ only in how the
     * key is formed; for example, id("section", 3) combines a string key with a number.
     */
    HVBaseItemHolderBuilder id(long id);

    HVBaseItemHolderBuilder id(Number... ids);

    HVBaseItemHolderBuilder id(long id, long id2);

    HVBaseItemHolderBuilder id(CharSequence key);

    HVBaseItemHolderBuilder id(CharSequence key, CharSequence... others);

    HVBaseItemHolderBuilder id(CharSequence key, long id);

    /**
     * Replaces the layout resource that the implementing model would otherwise use by default.
     */
    HVBaseItemHolderBuilder layout(int layoutRes);

    HVBaseItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    HVBaseItemHolderBuilder position(int position);

    HVBaseItemHolderBuilder title(String title);

    HVBaseItemHolderBuilder subTitle(String subTitle);

    HVBaseItemHolderBuilder more(boolean more);

    HVBaseItemHolderBuilder loading(boolean loading);

    HVBaseItemHolderBuilder emptyList(boolean emptyList);

    HVBaseItemHolderBuilder noDataMsg(String noDataMsg);

    HVBaseItemHolderBuilder noDataActionText(String noDataActionText);

    HVBaseItemHolderBuilder seeMoreText(String seeMoreText);

    HVBaseItemHolderBuilder moreTextAction(String moreTextAction);

    HVBaseItemHolderBuilder noDataAction(String noDataAction);

    HVBaseItemHolderBuilder seeMoreTextAction(String seeMoreTextAction);

    /**
     * Takes a boxed Integer, so null is a value distinct from 0, and the implementation's equals
     * treats the two as different.
     */
    HVBaseItemHolderBuilder seeMoreCatId(Integer seeMoreCatId);

    HVBaseItemHolderBuilder designType(String designType);

    HVBaseItemHolderBuilder type(String type);

    HVBaseItemHolderBuilder sectionIndex(int sectionIndex);

    HVBaseItemHolderBuilder horizontalView(boolean horizontalView);

    HVBaseItemHolderBuilder hasToClear(boolean hasToClear);

    /**
     * These two listeners are plain properties, unlike the lifecycle hooks below, and take part in
     * equality through their own equals.
     */
    HVBaseItemHolderBuilder noDataActionClickListener(NoDataActionClickListener noDataActionClickListener);

    HVBaseItemHolderBuilder seeMoreListener(SeeMoreListener seeMoreListener);

    /**
     * The four lifecycle hooks are typed to the concrete model and HVHolder, so a callback gets
     * the exact model and holder without casting. Passing null removes a hook.
     */
    HVBaseItemHolderBuilder onBind(
            OnModelBoundListener<HVBaseItemHolder_, HVHolder>
                    onModelBoundListener
    );

    HVBaseItemHolderBuilder onUnbind(
            OnModelUnboundListener<HVBaseItemHolder_, HVHolder>
                    onModelUnboundListener
    );

    HVBaseItemHolderBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HVBaseItemHolder_, HVHolder>
                    onModelVisibilityStateChangedListener
    );

    HVBaseItemHolderBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<HVBaseItemHolder_, HVHolder>
                    onModelVisibilityChangedListener
    );
}

/*
 * Declares the chainable setters for an Epoxy model that renders one activity item, each returning
 * the same builder type so ids, layout, span, the item data, its spannable text, a listener and
 * lifecycle callbacks can be set in one expression.
 */
package com.dallevik.podcast.feature.profile;

import android.text.SpannableStringBuilder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.ActivityItem;

/**
 * Marks a Kotlin DSL scope so nested builder lambdas cannot implicitly call an outer builder's
 * setters.
 */
@EpoxyBuildScope
public interface ActivityItemHolderBuilder {
    /**
     * Epoxy diffs models by id, so ids must stay stable and unique within one controller; the
     * overloads below combine several parts into one id.
     */
    ActivityItemHolderBuilder id(long id);

    ActivityItemHolderBuilder id(long id1, long id2);

    ActivityItemHolderBuilder id(CharSequence key);

    ActivityItemHolderBuilder id(CharSequence key1, CharSequence... keys);

    ActivityItemHolderBuilder id(CharSequence key, long id);

    ActivityItemHolderBuilder id(Number... ids);

    ActivityItemHolderBuilder layout(int layoutRes);

    ActivityItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ActivityItemHolderBuilder type(String type);

    ActivityItemHolderBuilder activityItemData(ActivityItem activityItemData);

    ActivityItemHolderBuilder text(SpannableStringBuilder span);

    ActivityItemHolderBuilder listener(com.dallevik.podcast.feature.profile.ActivityItemHolder.SpannableTextClickListener listener);

    /**
     * Bind and unbind callbacks receive the model and its ShowHolder each time Epoxy attaches or
     * detaches the view.
     */
    ActivityItemHolderBuilder onBind(OnModelBoundListener<ActivityItemHolder_, com.dallevik.podcast.feature.profile.ActivityItemHolder.ShowHolder> listener);

    ActivityItemHolderBuilder onUnbind(OnModelUnboundListener<ActivityItemHolder_, com.dallevik.podcast.feature.profile.ActivityItemHolder.ShowHolder> listener);

    /**
     * Visibility callbacks only fire when visibility tracking is attached to the RecyclerView.
     */
    ActivityItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ActivityItemHolder_, com.dallevik.podcast.feature.profile.ActivityItemHolder.ShowHolder> listener);

    ActivityItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ActivityItemHolder_, com.dallevik.podcast.feature.profile.ActivityItemHolder.ShowHolder> listener);
}

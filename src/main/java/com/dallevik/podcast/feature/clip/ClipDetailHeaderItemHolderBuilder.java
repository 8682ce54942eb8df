/*
 * Declares the chainable setters used to configure one clip detail header row in an Epoxy list.
 * The setters cover the row's identity and layout, the header's display data, its click listener
 * and four lifecycle callbacks. Each method returns the builder itself, so several settings can be
 * written as one chain. ClipDetailHeaderItemHolder_ implements every method here, so the values
 * set through this interface become the model state that decides equality and binding.
 */
package com.dallevik.podcast.feature.clip;

import android.text.SpannableStringBuilder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Answer;
import com.dallevik.podcast.networkmodule.network.responses.Creator;

/**
 * A builder interface to specify the attributes of an object. Classes that use this interface
 * require an EpoxyModel subclass to be generated.
 */
@EpoxyBuildScope
public interface ClipDetailHeaderItemHolderBuilder {

    /**
     * The id overloads all set the model's stable identity, which Epoxy uses to match this row
     * across rebuilds; the multi-argument forms combine several numbers or strings into that one
     * id, so the same inputs must be passed on every build to keep the same row.
     */
    ClipDetailHeaderItemHolderBuilder id(long id);

    ClipDetailHeaderItemHolderBuilder id(Number... ids);

    ClipDetailHeaderItemHolderBuilder id(long id, long data);

    ClipDetailHeaderItemHolderBuilder id(CharSequence key);

    ClipDetailHeaderItemHolderBuilder id(CharSequence key, CharSequence... keys);

    ClipDetailHeaderItemHolderBuilder id(CharSequence key, long secondaryKey);

    /**
     * Replaces, for this model only, the default layout resource that the implementing class
     * supplies.
     */
    ClipDetailHeaderItemHolderBuilder layout(int layoutRes);

    ClipDetailHeaderItemHolderBuilder position(int position);

    ClipDetailHeaderItemHolderBuilder backgroundColor(String backgroundColor);

    ClipDetailHeaderItemHolderBuilder thumbUrl(String thumbUrl);

    ClipDetailHeaderItemHolderBuilder userThumbUrl(String userThumbUrl);

    ClipDetailHeaderItemHolderBuilder title(String title);

    ClipDetailHeaderItemHolderBuilder description(String description);

    /**
     * Takes text that is already styled, so any spans must be built by the caller before this is
     * called.
     */
    ClipDetailHeaderItemHolderBuilder episodeFrom(SpannableStringBuilder episodeFrom);

    ClipDetailHeaderItemHolderBuilder fromTypeVisible(boolean fromTypeVisible);

    ClipDetailHeaderItemHolderBuilder album(String album);

    ClipDetailHeaderItemHolderBuilder creator(Creator creator);

    ClipDetailHeaderItemHolderBuilder suggesstedClipView(boolean suggesstedClipView);

    ClipDetailHeaderItemHolderBuilder repostVisibility(boolean repostVisibility);

    ClipDetailHeaderItemHolderBuilder username(String username);

    ClipDetailHeaderItemHolderBuilder userType(String userType);

    ClipDetailHeaderItemHolderBuilder playlistTitle(String playlistTitle);

    ClipDetailHeaderItemHolderBuilder duration(String duration);

    ClipDetailHeaderItemHolderBuilder answerData(Answer answerData);

    ClipDetailHeaderItemHolderBuilder likeCount(int likeCount);

    ClipDetailHeaderItemHolderBuilder liked(boolean liked);

    /**
     * The implementing class compares this listener with its own equals and hashes it, so handing
     * in a new instance on each build makes an otherwise identical header compare as changed.
     */
    ClipDetailHeaderItemHolderBuilder listener(ClipDetailHeaderItemHolder.ClipDetailHeaderClickListener listener);

    /**
     * Set a callback to override the span size of this model when it is added to the given LayoutManager.
     *
     * @param spanSizeCallback
     */
    ClipDetailHeaderItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The four lifecycle callbacks receive the concrete model and its HeaderHolder; for equality,
     * the implementing class counts only whether each callback is set.
     */
    ClipDetailHeaderItemHolderBuilder onBind(OnModelBoundListener<ClipDetailHeaderItemHolder_, ClipDetailHeaderItemHolder.HeaderHolder> listener);

    ClipDetailHeaderItemHolderBuilder onUnbind(OnModelUnboundListener<ClipDetailHeaderItemHolder_, ClipDetailHeaderItemHolder.HeaderHolder> listener);

    ClipDetailHeaderItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ClipDetailHeaderItemHolder_, ClipDetailHeaderItemHolder.HeaderHolder> listener);

    ClipDetailHeaderItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ClipDetailHeaderItemHolder_, ClipDetailHeaderItemHolder.HeaderHolder> listener);

}

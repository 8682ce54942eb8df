/*
 * Declares the chainable setters for the audiobook detail header model. Each method returns the
 * builder so calls can be strung together. The id overloads set the model's identity, and the rest
 * set its layout, bind and visibility callbacks, span size, field values and click listener.
 */
package com.dallevik.podcast.feature.audiobook;

import android.text.SpannableStringBuilder;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for {@link com.airbnb.epoxy.EpoxyModel}s
 */
@EpoxyBuildScope
public interface AudiobookDetailHeaderItemHolderBuilder {

    /**
     * Each id overload sets the model's identity; the forms with several arguments combine all the
     * keys into one id.
     */
    AudiobookDetailHeaderItemHolderBuilder id(long id);

    AudiobookDetailHeaderItemHolderBuilder id(long id1, long id2);

    AudiobookDetailHeaderItemHolderBuilder id(CharSequence id);

    AudiobookDetailHeaderItemHolderBuilder id(CharSequence key1, long key2);

    AudiobookDetailHeaderItemHolderBuilder id(CharSequence key1, CharSequence... key2);

    AudiobookDetailHeaderItemHolderBuilder id(Number... ids);

    /**
     * Replaces the layout the model uses by default.
     */
    AudiobookDetailHeaderItemHolderBuilder layout(@LayoutRes int layoutRes);

    /**
     * The bound, unbound and visibility callbacks receive the concrete model type and its
     * HeaderHolder.
     */
    AudiobookDetailHeaderItemHolderBuilder onBind(OnModelBoundListener<AudiobookDetailHeaderItemHolder_, AudiobookDetailHeaderItemHolder.HeaderHolder> listener);

    AudiobookDetailHeaderItemHolderBuilder onUnbind(OnModelUnboundListener<AudiobookDetailHeaderItemHolder_, AudiobookDetailHeaderItemHolder.HeaderHolder> listener);

    AudiobookDetailHeaderItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AudiobookDetailHeaderItemHolder_, AudiobookDetailHeaderItemHolder.HeaderHolder> listener);

    AudiobookDetailHeaderItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AudiobookDetailHeaderItemHolder_, AudiobookDetailHeaderItemHolder.HeaderHolder> listener);

    /**
     * Supplies a callback that decides how many grid spans the item takes.
     */
    AudiobookDetailHeaderItemHolderBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    AudiobookDetailHeaderItemHolderBuilder position(int position);

    AudiobookDetailHeaderItemHolderBuilder imageUrl(String imageUrl);

    AudiobookDetailHeaderItemHolderBuilder titleText(String titleText);

    AudiobookDetailHeaderItemHolderBuilder description(SpannableStringBuilder description);

    AudiobookDetailHeaderItemHolderBuilder artistnameText(String artistnameText);

    AudiobookDetailHeaderItemHolderBuilder podcastSlug(String podcastSlug);

    AudiobookDetailHeaderItemHolderBuilder visitShowText(SpannableStringBuilder visitShowText);

    AudiobookDetailHeaderItemHolderBuilder listener(AudiobookDetailHeaderItemHolder.HeaderClickListener listener);

}

/*
 * Declares the chained setters the publisher-detail header model must expose: keys and layout,
 * image URL, artist name and title strings, description and visit-show text as
 * SpannableStringBuilder, a HeaderClickListener, and the four Epoxy bind and visibility callbacks
 * typed to PublisherDetailHeaderItemHolder_ and its HeaderHolder. Each method returns the builder
 * so calls can be chained.
 */
package com.dallevik.podcast.feature.voicedarticle;

import android.text.SpannableStringBuilder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to ensure that all the setters in {@link PublisherDetailHeaderItemHolder_} are implemented
 * by the generated subclass.
 */
@EpoxyBuildScope
public interface PublisherDetailHeaderItemHolderBuilder {

    /**
     * The six id overloads mirror the key forms Epoxy accepts for diffing.
     */
    PublisherDetailHeaderItemHolderBuilder id(long id);

    PublisherDetailHeaderItemHolderBuilder id(long id1, long id2);

    PublisherDetailHeaderItemHolderBuilder id(CharSequence key);

    PublisherDetailHeaderItemHolderBuilder id(CharSequence key, long id);

    PublisherDetailHeaderItemHolderBuilder id(Number... ids);

    PublisherDetailHeaderItemHolderBuilder id(CharSequence key, CharSequence... other);

    PublisherDetailHeaderItemHolderBuilder layout(int layoutRes);

    PublisherDetailHeaderItemHolderBuilder position(int position);

    PublisherDetailHeaderItemHolderBuilder imageUrl(String imageUrl);

    PublisherDetailHeaderItemHolderBuilder artistnameText(String artistnameText);

    PublisherDetailHeaderItemHolderBuilder titleText(String titleText);

    /**
     * Unlike the String description of the article header, this takes a SpannableStringBuilder,
     * which can carry spans.
     */
    PublisherDetailHeaderItemHolderBuilder description(SpannableStringBuilder description);

    PublisherDetailHeaderItemHolderBuilder visitShowText(SpannableStringBuilder visitShowText);

    /**
     * Takes the HeaderClickListener nested in PublisherDetailHeaderItemHolder.
     */
    PublisherDetailHeaderItemHolderBuilder listener(PublisherDetailHeaderItemHolder.HeaderClickListener listener);

    PublisherDetailHeaderItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * onBind and the three callback setters after it attach optional listeners for this header
     * model.
     */
    PublisherDetailHeaderItemHolderBuilder onBind(OnModelBoundListener<PublisherDetailHeaderItemHolder_, PublisherDetailHeaderItemHolder.HeaderHolder> onModelBoundListener);

    PublisherDetailHeaderItemHolderBuilder onUnbind(OnModelUnboundListener<PublisherDetailHeaderItemHolder_, PublisherDetailHeaderItemHolder.HeaderHolder> onModelUnboundListener);

    PublisherDetailHeaderItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PublisherDetailHeaderItemHolder_, PublisherDetailHeaderItemHolder.HeaderHolder> onModelVisibilityStateChangedListener);

    PublisherDetailHeaderItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PublisherDetailHeaderItemHolder_, PublisherDetailHeaderItemHolder.HeaderHolder> onModelVisibilityChangedListener);
}

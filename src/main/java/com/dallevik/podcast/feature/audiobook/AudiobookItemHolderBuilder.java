/*
 * Declares the chained setter methods for the audiobook card model, and AudiobookItemHolder_
 * implements them. Each method stores one property or callback and returns the builder, so calls
 * can be strung together in any order before the model is added. The properties cover the card's
 * text, thumbnail, duration, section placement and layout flags, plus Epoxy's id, layout, span and
 * lifecycle hooks.
 */
package com.dallevik.podcast.feature.audiobook;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Audiobook;

@EpoxyBuildScope
public interface AudiobookItemHolderBuilder {
    AudiobookItemHolderBuilder addLeftRightMargin(boolean addLeftRightMargin);

    AudiobookItemHolderBuilder audiobookData(Audiobook audiobookData);

    AudiobookItemHolderBuilder audiobookDescText(String audiobookDescText);

    AudiobookItemHolderBuilder audiobookTitleText(String audiobookTitleText);

    AudiobookItemHolderBuilder episodeDuration(int episodeDuration);

    AudiobookItemHolderBuilder horizontalView(boolean horizontalView);

    AudiobookItemHolderBuilder id(long id);

    /**
     * The id overloads offer several ways to form the model's identity: one or two longs, a
     * string, a string plus a long, several strings, or a list of numbers.
     */
    AudiobookItemHolderBuilder id(long id1, long id2);

    AudiobookItemHolderBuilder id(CharSequence key);

    AudiobookItemHolderBuilder id(CharSequence key, long id);

    AudiobookItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

    AudiobookItemHolderBuilder id(Number... ids);

    AudiobookItemHolderBuilder layout(int layoutRes);

    AudiobookItemHolderBuilder listener(AudiobookItemClick listener);

    /**
     * Each lifecycle listener is typed with the concrete model class and its ProfileHolder, so a
     * callback gets both without casting.
     */
    AudiobookItemHolderBuilder onBind(OnModelBoundListener<AudiobookItemHolder_, AudiobookItemHolder.ProfileHolder> listener);

    AudiobookItemHolderBuilder onUnbind(OnModelUnboundListener<AudiobookItemHolder_, AudiobookItemHolder.ProfileHolder> listener);

    AudiobookItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AudiobookItemHolder_, AudiobookItemHolder.ProfileHolder> listener);

    AudiobookItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AudiobookItemHolder_, AudiobookItemHolder.ProfileHolder> listener);

    AudiobookItemHolderBuilder position(int position);

    AudiobookItemHolderBuilder releaseDateText(String releaseDateText);

    AudiobookItemHolderBuilder sectionName(String sectionName);

    AudiobookItemHolderBuilder sectionPosition(int sectionPosition);

    AudiobookItemHolderBuilder sectionType(String sectionType);

    AudiobookItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    AudiobookItemHolderBuilder thumbUrl(String thumbUrl);
}

/*
 * Declares the chained setter methods for a chapter row model, in the same style as the audiobook
 * builder: each method sets one property and returns the builder. Besides text, thumbnail,
 * durations and section placement, it carries playback flags (playing, fullPlayed,
 * episodeResumeDuration), download flags along with the progressDownload and maxDownload counts,
 * and the liked, bookmarked, reorderVisibility and hidePlayIcon switches.
 */
package com.dallevik.podcast.feature.audiobook;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Chapter;

import java.util.ArrayList;

@EpoxyBuildScope
public interface ChapterItemHolderBuilder {
    ChapterItemHolderBuilder addLeftRightMargin(boolean addLeftRightMargin);

    ChapterItemHolderBuilder bookmarked(boolean bookmarked);

    ChapterItemHolderBuilder chapterData(Chapter chapterData);

    /**
     * chapterList takes the concrete ArrayList type, so a caller holding another List
     * implementation has to convert it first.
     */
    ChapterItemHolderBuilder chapterList(ArrayList<Chapter> chapterList);

    ChapterItemHolderBuilder downloadFeatureEnabled(boolean downloadFeatureEnabled);

    ChapterItemHolderBuilder downloadInWaiting(boolean downloadInWaiting);

    ChapterItemHolderBuilder downloaded(boolean downloaded);

    ChapterItemHolderBuilder downloading(boolean downloading);

    /**
     * duration takes a String while episodeDuration and episodeResumeDuration take ints, so a
     * length can be set in both forms.
     */
    ChapterItemHolderBuilder duration(String duration);

    ChapterItemHolderBuilder episodeDescText(String episodeDescText);

    ChapterItemHolderBuilder episodeDuration(int episodeDuration);

    ChapterItemHolderBuilder episodeResumeDuration(int episodeResumeDuration);

    ChapterItemHolderBuilder episodeTitleText(String episodeTitleText);

    ChapterItemHolderBuilder fullPlayed(boolean fullPlayed);

    /**
     * hideBottomActionButtons is the only boxed Boolean here, so unlike the primitive flags it can
     * also be set to null.
     */
    ChapterItemHolderBuilder hideBottomActionButtons(Boolean hideBottomActionButtons);

    ChapterItemHolderBuilder hidePlayIcon(boolean hidePlayIcon);

    ChapterItemHolderBuilder horizontalView(boolean horizontalView);

    /**
     * As in the audiobook builder, the id overloads accept longs, strings, a string plus a long,
     * several strings, or a list of numbers.
     */
    ChapterItemHolderBuilder id(long id);

    ChapterItemHolderBuilder id(long id1, long id2);

    ChapterItemHolderBuilder id(CharSequence key);

    ChapterItemHolderBuilder id(CharSequence key, long id);

    ChapterItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

    ChapterItemHolderBuilder id(Number... ids);

    ChapterItemHolderBuilder layout(int layoutRes);

    ChapterItemHolderBuilder liked(boolean liked);

    ChapterItemHolderBuilder listener(ChapterItemClick listener);

    ChapterItemHolderBuilder maxDownload(int maxDownload);

    /**
     * These listeners are typed with ChapterItemHolder_ and its ProfileHolder, so a callback
     * receives the concrete model and holder without casting.
     */
    ChapterItemHolderBuilder onBind(OnModelBoundListener<ChapterItemHolder_, ChapterItemHolder.ProfileHolder> listener);

    ChapterItemHolderBuilder onUnbind(OnModelUnboundListener<ChapterItemHolder_, ChapterItemHolder.ProfileHolder> listener);

    ChapterItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChapterItemHolder_, ChapterItemHolder.ProfileHolder> listener);

    ChapterItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChapterItemHolder_, ChapterItemHolder.ProfileHolder> listener);

    ChapterItemHolderBuilder playing(boolean playing);

    ChapterItemHolderBuilder podcastTitleText(String podcastTitleText);

    ChapterItemHolderBuilder position(int position);

    ChapterItemHolderBuilder progressDownload(int progressDownload);

    ChapterItemHolderBuilder releaseDateText(String releaseDateText);

    ChapterItemHolderBuilder reorderVisibility(boolean reorderVisibility);

    ChapterItemHolderBuilder sectionName(String sectionName);

    ChapterItemHolderBuilder sectionPosition(int sectionPosition);

    ChapterItemHolderBuilder sectionType(String sectionType);

    ChapterItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    ChapterItemHolderBuilder thumbUrl(String thumbUrl);
}

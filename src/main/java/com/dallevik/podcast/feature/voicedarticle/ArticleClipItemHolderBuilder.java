package com.dallevik.podcast.feature.voicedarticle;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Answer;

/**
 * Chained setup for one clip row; every setter returns the builder, so a row is configured in a
 * single expression before it is added.
 */
@EpoxyBuildScope
public interface ArticleClipItemHolderBuilder {

    /**
     * Every id overload reduces its arguments to the single id used to match this row across
     * builds, so it must stay stable for the same clip and differ between clips.
     */
    ArticleClipItemHolderBuilder id(long id);

    ArticleClipItemHolderBuilder id(long id1, long id2);

    ArticleClipItemHolderBuilder id(CharSequence key);

    ArticleClipItemHolderBuilder id(CharSequence key, long id);

    ArticleClipItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

    ArticleClipItemHolderBuilder id(Number... ids);

    /**
     * @param layoutRes Layout resource for the item.
     */
    ArticleClipItemHolderBuilder layout(int layoutRes);

    /**
     * Set a callback to override the SpanSize for this model in a grid layout.
     */
    ArticleClipItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Runs after the holder's views are bound, with this model and its holder.
     */
    ArticleClipItemHolderBuilder onBind(OnModelBoundListener<ArticleClipItemHolder_, ArticleClipItemHolder.ClipHolder> listener);

    ArticleClipItemHolderBuilder onUnbind(OnModelUnboundListener<ArticleClipItemHolder_, ArticleClipItemHolder.ClipHolder> listener);

    /**
     * Receives raw visibility state changes for the row as it scrolls.
     */
    ArticleClipItemHolderBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ArticleClipItemHolder_, ArticleClipItemHolder.ClipHolder> listener);

    ArticleClipItemHolderBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ArticleClipItemHolder_, ArticleClipItemHolder.ClipHolder> listener);

    /**
     * @param position item position
     */
    ArticleClipItemHolderBuilder position(int position);

    /**
     * @param url clip thumbnail url
     */
    ArticleClipItemHolderBuilder thumbUrl(String url);

    /**
     * @param clipTitle clip title text
     */
    ArticleClipItemHolderBuilder cliptitle(String clipTitle);

    /**
     * @param username username text
     */
    ArticleClipItemHolderBuilder usernameText(String username);

    /**
     * @param startTime clip start time
     */
    ArticleClipItemHolderBuilder startTimeText(String startTime);

    /**
     * @param endTime clip end time
     */
    ArticleClipItemHolderBuilder endTimeText(String endTime);

    /**
     * @param listener clip click callback listener
     */
    ArticleClipItemHolderBuilder listener(ArticleClipItemHolder.ClipItemClickListener listener);

    /**
     * @param answerData answer data of the clip
     */
    ArticleClipItemHolderBuilder answerData(Answer answerData);
}

package com.dallevik.podcast.feature.voicedarticle;

import android.text.SpannableStringBuilder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Article;

/**
 * Chained setup for the article detail header. It mirrors the clip row builder but carries article
 * data and header text.
 */
@EpoxyBuildScope
public interface ArticleDetailHeaderItemHolderBuilder {

    /**
     * Every id overload gives the single id that matches this header across builds. It must not
     * collide with the ids of rows in the same list.
     */
    ArticleDetailHeaderItemHolderBuilder id(long id);

    ArticleDetailHeaderItemHolderBuilder id(long id1, long id2);

    ArticleDetailHeaderItemHolderBuilder id(CharSequence key);

    ArticleDetailHeaderItemHolderBuilder id(CharSequence key, long id);

    ArticleDetailHeaderItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

    ArticleDetailHeaderItemHolderBuilder id(Number... ids);

    /**
     * @param layoutRes Layout resource for the item.
     */
    ArticleDetailHeaderItemHolderBuilder layout(int layoutRes);

    /**
     * Set a callback to override the SpanSize for this model in a grid layout.
     */
    ArticleDetailHeaderItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Runs after the header's views are bound, with this model and its HeaderHolder.
     */
    ArticleDetailHeaderItemHolderBuilder onBind(OnModelBoundListener<ArticleDetailHeaderItemHolder_, ArticleDetailHeaderItemHolder.HeaderHolder> listener);

    ArticleDetailHeaderItemHolderBuilder onUnbind(OnModelUnboundListener<ArticleDetailHeaderItemHolder_, ArticleDetailHeaderItemHolder.HeaderHolder> listener);

    /**
     * Receives raw visibility state changes for the header as it scrolls.
     */
    ArticleDetailHeaderItemHolderBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ArticleDetailHeaderItemHolder_, ArticleDetailHeaderItemHolder.HeaderHolder> listener);

    ArticleDetailHeaderItemHolderBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ArticleDetailHeaderItemHolder_, ArticleDetailHeaderItemHolder.HeaderHolder> listener);

    /**
     * @param position item position
     */
    ArticleDetailHeaderItemHolderBuilder position(int position);

    /**
     * @param imageUrl article image url
     */
    ArticleDetailHeaderItemHolderBuilder imageUrl(String imageUrl);

    /**
     * @param titleText article title text
     */
    ArticleDetailHeaderItemHolderBuilder titleText(String titleText);

    /**
     * @param albumNpubDateText album and published date text
     */
    ArticleDetailHeaderItemHolderBuilder albumNpubDateText(String albumNpubDateText);

    /**
     * @param duration duration text
     */
    ArticleDetailHeaderItemHolderBuilder duration(String duration);

    /**
     * @param description article description text
     */
    ArticleDetailHeaderItemHolderBuilder description(String description);

    /**
     * @param visitArticleText visit article text
     */
    ArticleDetailHeaderItemHolderBuilder visitArticleText(SpannableStringBuilder visitArticleText);

    /**
     * @param listener header click callback listener
     */
    ArticleDetailHeaderItemHolderBuilder listener(ArticleDetailHeaderItemHolder.ArticleDetailHeaderClickListener listener);

    /**
     * @param articleData article shown in the header
     */
    ArticleDetailHeaderItemHolderBuilder articleData(Article articleData);
}

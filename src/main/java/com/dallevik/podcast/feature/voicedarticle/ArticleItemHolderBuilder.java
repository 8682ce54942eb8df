/*
 * Declares the chained setters the article list-item model must expose: keys and layout, the
 * article with its list and section context, download, playback and bookmark state, display text,
 * and the four Epoxy bind and visibility callbacks. Every method returns the builder so calls can
 * be chained, and the callback types are bound to ArticleItemHolder_ and its ProfileHolder.
 */
package com.dallevik.podcast.feature.voicedarticle;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Article;

import java.util.ArrayList;

/**
 * A builder interface to ensure that all the setters in {@link ArticleItemHolder_} are implemented
 * by the generated subclass.
 */
@EpoxyBuildScope
public interface ArticleItemHolderBuilder {

    /**
     * The id overloads mirror the six key forms Epoxy accepts; an id has to stay stable across
     * rebuilds for the list to diff items correctly.
     */
    ArticleItemHolderBuilder id(long id);

    ArticleItemHolderBuilder id(long id1, long id2);

    ArticleItemHolderBuilder id(CharSequence key);

    ArticleItemHolderBuilder id(CharSequence key, long id);

    ArticleItemHolderBuilder id(Number... ids);

    ArticleItemHolderBuilder id(CharSequence key, CharSequence... other);

    /**
     * Replaces the model's default layout resource.
     */
    ArticleItemHolderBuilder layout(int layoutRes);

    ArticleItemHolderBuilder position(int position);

    ArticleItemHolderBuilder addLeftRightMargin(boolean addLeftRightMargin);

    ArticleItemHolderBuilder articleData(Article articleData);

    /**
     * downloaded, downloading, downloadInWaiting and downloadRetry are separate booleans, so
     * nothing here stops more than one of them being set at once.
     */
    ArticleItemHolderBuilder downloaded(boolean downloaded);

    ArticleItemHolderBuilder downloading(boolean downloading);

    ArticleItemHolderBuilder downloadInWaiting(boolean downloadInWaiting);

    ArticleItemHolderBuilder downloadRetry(boolean downloadRetry);

    ArticleItemHolderBuilder downloadFeatureEnabled(boolean downloadFeatureEnabled);

    /**
     * progressDownload and maxDownload are plain ints, and no range or ordering between them is
     * enforced here.
     */
    ArticleItemHolderBuilder progressDownload(int progressDownload);

    ArticleItemHolderBuilder maxDownload(int maxDownload);

    ArticleItemHolderBuilder bookmarked(boolean bookmarked);

    ArticleItemHolderBuilder reorderVisibility(boolean reorderVisibility);

    ArticleItemHolderBuilder duration(String duration);

    ArticleItemHolderBuilder fullPlayed(boolean fullPlayed);

    ArticleItemHolderBuilder liked(boolean liked);

    ArticleItemHolderBuilder playing(boolean playing);

    ArticleItemHolderBuilder hidePlayIcon(boolean hidePlayIcon);

    /**
     * episodeDuration and episodeResumeDuration are ints whose unit this interface does not fix.
     */
    ArticleItemHolderBuilder episodeDuration(int episodeDuration);

    ArticleItemHolderBuilder episodeResumeDuration(int episodeResumeDuration);

    ArticleItemHolderBuilder sectionType(String sectionType);

    ArticleItemHolderBuilder sectionName(String sectionName);

    ArticleItemHolderBuilder sectionPosition(int sectionPosition);

    /**
     * Takes the top-level ArticleItemClick type rather than a listener nested in the model.
     */
    ArticleItemHolderBuilder listener(ArticleItemClick listener);

    /**
     * Requires the concrete ArrayList type rather than a List.
     */
    ArticleItemHolderBuilder articleList(ArrayList<Article> articleList);

    ArticleItemHolderBuilder horizontalView(boolean horizontalView);

    /**
     * Takes a boxed Boolean, unlike the other flags, so null can be passed.
     */
    ArticleItemHolderBuilder hideBottomActionButtons(Boolean hideBottomActionButtons);

    ArticleItemHolderBuilder episodeTitleText(String episodeTitleText);

    ArticleItemHolderBuilder episodeDescText(String episodeDescText);

    ArticleItemHolderBuilder thumbUrl(String thumbUrl);

    ArticleItemHolderBuilder releaseDateText(String releaseDateText);

    ArticleItemHolderBuilder podcastTitleText(String podcastTitleText);

    ArticleItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * onBind and the three callback setters after it attach optional listeners typed to
     * ArticleItemHolder_ and ProfileHolder.
     */
    ArticleItemHolderBuilder onBind(OnModelBoundListener<ArticleItemHolder_, ArticleItemHolder.ProfileHolder> onModelBoundListener);

    ArticleItemHolderBuilder onUnbind(OnModelUnboundListener<ArticleItemHolder_, ArticleItemHolder.ProfileHolder> onModelUnboundListener);

    ArticleItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ArticleItemHolder_, ArticleItemHolder.ProfileHolder> onModelVisibilityStateChangedListener);

    ArticleItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ArticleItemHolder_, ArticleItemHolder.ProfileHolder> onModelVisibilityChangedListener);
}

/*
 * Lists the chainable setters a caller uses to configure an HVArticleItemHolder_ model, each
 * returning the builder so calls can be strung together. They include Epoxy's identity, layout,
 * span and lifecycle-callback setters, with callbacks typed on HVHolder. They also cover the
 * section's own values: title and subtitle, an ArrayList of Article items, flags such as loading,
 * emptyList and more, see-more and no-data texts with their listeners, an ArticleItemClick handler
 * and display choices. @EpoxyBuildScope marks it as a DSL scope for these builder calls.
 */
package com.dallevik.podcast.feature.home.holder;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.BaseViewModel;
import com.dallevik.podcast.feature.HVHolder;
import com.dallevik.podcast.feature.SeeMoreListener;
import com.dallevik.podcast.feature.voicedarticle.ArticleItemClick;
import com.dallevik.podcast.networkmodule.network.responses.Article;

import java.util.ArrayList;

/**
 * A builder interface to set the attributes of HVArticleItemHolder_ models.
 */
@EpoxyBuildScope
public interface HVArticleItemHolderBuilder {
  /**
   * Each id overload reduces its arguments to one model id, and models in one controller need
   * distinct ids for diffing to match them correctly.
   */
  HVArticleItemHolderBuilder id(long id);

  HVArticleItemHolderBuilder id(long id1, long id2);

  HVArticleItemHolderBuilder id(CharSequence id);

  HVArticleItemHolderBuilder id(CharSequence key1, CharSequence... keys);

  HVArticleItemHolderBuilder id(CharSequence key1, long id2);

  HVArticleItemHolderBuilder id(Number... ids);

  HVArticleItemHolderBuilder layout(int layoutRes);

  /**
   * The four callback setters take listeners that receive the concrete HVArticleItemHolder_ model
   * and its HVHolder.
   */
  HVArticleItemHolderBuilder onBind(OnModelBoundListener<HVArticleItemHolder_, HVHolder> listener);

  HVArticleItemHolderBuilder onUnbind(OnModelUnboundListener<HVArticleItemHolder_, HVHolder> listener);

  HVArticleItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HVArticleItemHolder_, HVHolder> listener);

  HVArticleItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HVArticleItemHolder_, HVHolder> listener);

  /**
   * The callback decides how many grid spans this model occupies.
   */
  HVArticleItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  HVArticleItemHolderBuilder refreshEpisode(boolean refreshEpisode);

  HVArticleItemHolderBuilder lifecycleOwner(LifecycleOwner lifecycleOwner);

  HVArticleItemHolderBuilder baseViewModel(BaseViewModel baseViewModel);

  HVArticleItemHolderBuilder title(String title);

  HVArticleItemHolderBuilder subTitle(String subTitle);

  HVArticleItemHolderBuilder articleList(ArrayList<Article> articleList);

  HVArticleItemHolderBuilder type(String type);

  HVArticleItemHolderBuilder hasToClear(boolean hasToClear);

  HVArticleItemHolderBuilder emptyList(boolean emptyList);

  HVArticleItemHolderBuilder loading(boolean loading);

  HVArticleItemHolderBuilder more(boolean more);

  HVArticleItemHolderBuilder seeMoreText(String seeMoreText);

  HVArticleItemHolderBuilder seeMoreTextAction(String seeMoreTextAction);

  HVArticleItemHolderBuilder seeMoreListener(SeeMoreListener seeMoreListener);

  /**
   * Boxed Integer, so the category id can be left null, unlike the primitive sectionIndex and
   * position, which default to 0.
   */
  HVArticleItemHolderBuilder seeMoreCatId(Integer seeMoreCatId);

  HVArticleItemHolderBuilder moreTextAction(String moreTextAction);

  HVArticleItemHolderBuilder sectionIndex(int sectionIndex);

  HVArticleItemHolderBuilder position(int position);

  HVArticleItemHolderBuilder noDataAction(String noDataAction);

  HVArticleItemHolderBuilder noDataActionText(String noDataActionText);

  HVArticleItemHolderBuilder noDataMsg(String noDataMsg);

  /**
   * The listener type lives in this same package, so it needs no import.
   */
  HVArticleItemHolderBuilder noDataActionClickListener(NoDataActionClickListener noDataActionClickListener);

  HVArticleItemHolderBuilder itemClickListener(ArticleItemClick itemClickListener);

  HVArticleItemHolderBuilder horizontalView(boolean horizontalView);

  HVArticleItemHolderBuilder designType(String designType);
}

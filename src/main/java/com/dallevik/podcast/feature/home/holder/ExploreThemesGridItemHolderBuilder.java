/*
 * Declares what a caller may set when building an ExploreThemesGridItemHolder_: its lifecycle
 * callbacks, the data and listener the grid shows, and Epoxy's id, layout and span options. Each
 * setter returns the builder so calls can be chained.
 */
package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.ExploreThemeListener;
import com.dallevik.podcast.networkmodule.network.responses.Category;
import java.util.List;

/**
 * A Builder interface to set properties on a {@link ExploreThemesGridItemHolder_} instance.
 */
@EpoxyBuildScope
public interface ExploreThemesGridItemHolderBuilder {
  /**
   * Callbacks are typed on the concrete model and its ExploreHolder, so they receive both without
   * casts.
   */
  ExploreThemesGridItemHolderBuilder onBind(OnModelBoundListener<ExploreThemesGridItemHolder_, ExploreThemesGridItemHolder.ExploreHolder> listener);

  ExploreThemesGridItemHolderBuilder onUnbind(OnModelUnboundListener<ExploreThemesGridItemHolder_, ExploreThemesGridItemHolder.ExploreHolder> listener);

  ExploreThemesGridItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ExploreThemesGridItemHolder_, ExploreThemesGridItemHolder.ExploreHolder> listener);

  ExploreThemesGridItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ExploreThemesGridItemHolder_, ExploreThemesGridItemHolder.ExploreHolder> listener);

  ExploreThemesGridItemHolderBuilder categoryTitleText(String categoryTitleText);

  ExploreThemesGridItemHolderBuilder categories(List<Category> categories);

  ExploreThemesGridItemHolderBuilder listener(ExploreThemeListener listener);

  ExploreThemesGridItemHolderBuilder gridWidth(int gridWidth);

  /**
   * The overloads offer several ways to form one id, and Epoxy relies on ids to match models
   * between builds.
   */
  ExploreThemesGridItemHolderBuilder id(long id);

  ExploreThemesGridItemHolderBuilder id(Number... ids);

  ExploreThemesGridItemHolderBuilder id(long id1, long id2);

  ExploreThemesGridItemHolderBuilder id(CharSequence id);

  ExploreThemesGridItemHolderBuilder id(CharSequence key1, CharSequence... keys);

  ExploreThemesGridItemHolderBuilder id(CharSequence key1, long id2);

  ExploreThemesGridItemHolderBuilder layout(int layoutRes);

  /**
   * The callback decides how many grid spans the model takes.
   */
  ExploreThemesGridItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

/*
 * Declares the chainable setters that a CategoryTitleHolder model offers: id overloads, layout,
 * four lifecycle listeners typed to CategoryTitleHolder_ and its ItemHolder, title and see-more
 * text, action and listener, a more flag, a category and a span-size override. Each method returns
 * the builder, so calls chain.
 */
package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.feature.SeeMoreListener;
import com.dallevik.podcast.networkmodule.network.responses.Category;

@EpoxyBuildScope
public interface CategoryTitleHolderBuilder {
  /**
   * The id overloads take longs, strings, a mix of both, or varargs of numbers.
   */
  CategoryTitleHolderBuilder id(long id);

  CategoryTitleHolderBuilder id(long key1, long key2);

  CategoryTitleHolderBuilder id(CharSequence key);

  CategoryTitleHolderBuilder id(CharSequence key1, CharSequence... otherKeys);

  CategoryTitleHolderBuilder id(CharSequence key, long id);

  CategoryTitleHolderBuilder id(Number... ids);

  CategoryTitleHolderBuilder layout(int layoutRes);

  CategoryTitleHolderBuilder onBind(
      OnModelBoundListener<CategoryTitleHolder_, CategoryTitleHolder.ItemHolder> listener);

  CategoryTitleHolderBuilder onUnbind(
      OnModelUnboundListener<CategoryTitleHolder_, CategoryTitleHolder.ItemHolder> listener);

  CategoryTitleHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CategoryTitleHolder_, CategoryTitleHolder.ItemHolder> listener);

  CategoryTitleHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CategoryTitleHolder_, CategoryTitleHolder.ItemHolder> listener);

  CategoryTitleHolderBuilder title(String title);

  CategoryTitleHolderBuilder seeMoreText(String seeMoreText);

  CategoryTitleHolderBuilder seeMoreAction(String seeMoreAction);

  /**
   * The SeeMoreListener is stored as a model property.
   */
  CategoryTitleHolderBuilder listener(SeeMoreListener listener);

  /**
   * more is a plain boolean flag on the model.
   */
  CategoryTitleHolderBuilder more(boolean more);

  CategoryTitleHolderBuilder category(Category category);

  CategoryTitleHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

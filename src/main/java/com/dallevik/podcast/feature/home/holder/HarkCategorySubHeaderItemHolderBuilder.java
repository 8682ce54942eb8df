/*
 * Declares the chainable setters for the Epoxy model of a category sub-header row, which
 * HarkCategorySubHeaderItemHolder_ implements. Each method returns the builder, so a row can be
 * described in one chain. The content setters supply the values the model compares in equals and
 * hashCode to decide whether a row must be rebound. The id overloads and layout come from Epoxy's
 * model contract. The onBind, onUnbind and visibility methods attach callbacks typed to this model
 * and its Holder.
 */
package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Answer;
import com.dallevik.podcast.networkmodule.network.responses.Category;
import com.dallevik.podcast.networkmodule.network.responses.Question;

import java.util.ArrayList;

/**
 * Marks the builder for Epoxy's Kotlin building scope, so nested builder lambdas cannot call an
 * outer builder's setters by mistake.
 */
@EpoxyBuildScope
public interface HarkCategorySubHeaderItemHolderBuilder {
  /**
   * Each id overload gives the model its single identity. A row should keep the same id across
   * rebuilds so Epoxy can match old and new models.
   */
  HarkCategorySubHeaderItemHolderBuilder id(long id);

  HarkCategorySubHeaderItemHolderBuilder id(Number... ids);

  HarkCategorySubHeaderItemHolderBuilder id(long id1, long id2);

  HarkCategorySubHeaderItemHolderBuilder id(CharSequence key);

  HarkCategorySubHeaderItemHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  HarkCategorySubHeaderItemHolderBuilder id(CharSequence key, long id);

  HarkCategorySubHeaderItemHolderBuilder layout(int layoutRes);

  HarkCategorySubHeaderItemHolderBuilder sectionType(String sectionType);

  HarkCategorySubHeaderItemHolderBuilder sectionName(String sectionName);

  HarkCategorySubHeaderItemHolderBuilder title(String title);

  HarkCategorySubHeaderItemHolderBuilder itemCategoryTitle(String itemCategoryTitle);

  HarkCategorySubHeaderItemHolderBuilder description(String description);

  HarkCategorySubHeaderItemHolderBuilder question(Question question);

  HarkCategorySubHeaderItemHolderBuilder answers(ArrayList<Answer> answers);

  HarkCategorySubHeaderItemHolderBuilder series(Category series);

  HarkCategorySubHeaderItemHolderBuilder clipsNDuration(String clipsNDuration);

  HarkCategorySubHeaderItemHolderBuilder backgroundColor(String backgroundColor);

  HarkCategorySubHeaderItemHolderBuilder imageList(ArrayList<String> imageList);

  HarkCategorySubHeaderItemHolderBuilder profileImageUrl(String profileImageUrl);

  HarkCategorySubHeaderItemHolderBuilder username(String username);

  HarkCategorySubHeaderItemHolderBuilder userType(String userType);

  HarkCategorySubHeaderItemHolderBuilder topSpace(boolean topSpace);

  /**
   * The model compares the click listener with equals when diffing, so passing a new listener
   * instance on each build makes the row look changed.
   */
  HarkCategorySubHeaderItemHolderBuilder listener(HarkCategorySubHeaderItemHolder.HarkCategorySubHeaderClickListener listener);

  HarkCategorySubHeaderItemHolderBuilder sectionPosition(int sectionPosition);

  /**
   * Unlike the click listener, these four callbacks take part in diffing only by whether they are
   * set.
   */
  HarkCategorySubHeaderItemHolderBuilder onBind(OnModelBoundListener<HarkCategorySubHeaderItemHolder_, HarkCategorySubHeaderItemHolder.Holder> listener);

  HarkCategorySubHeaderItemHolderBuilder onUnbind(OnModelUnboundListener<HarkCategorySubHeaderItemHolder_, HarkCategorySubHeaderItemHolder.Holder> listener);

  HarkCategorySubHeaderItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HarkCategorySubHeaderItemHolder_, HarkCategorySubHeaderItemHolder.Holder> listener);

  HarkCategorySubHeaderItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HarkCategorySubHeaderItemHolder_, HarkCategorySubHeaderItemHolder.Holder> listener);

  HarkCategorySubHeaderItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

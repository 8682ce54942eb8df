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
import com.dallevik.podcast.networkmodule.network.responses.Category;
import com.dallevik.podcast.networkmodule.network.responses.Question;

import java.util.ArrayList;

/**
 * A builder interface to generate models.
 */
@EpoxyBuildScope
public interface DynamicHVHarklistItemHolderBuilder {

  /**
   * Each model needs an id before it is added to a controller. These overloads build one id from a
   * number, a pair of numbers, text, or several values combined.
   */
  DynamicHVHarklistItemHolderBuilder id(long id);

  DynamicHVHarklistItemHolderBuilder id(Number... ids);

  DynamicHVHarklistItemHolderBuilder id(long key1, long key2);

  DynamicHVHarklistItemHolderBuilder id(CharSequence key);

  DynamicHVHarklistItemHolderBuilder id(CharSequence key1, CharSequence... key2);

  DynamicHVHarklistItemHolderBuilder id(CharSequence key, long id);

  DynamicHVHarklistItemHolderBuilder lifecycleOwner(LifecycleOwner lifecycleOwner);

  /**
   * Listeners receive the concrete model type and an HVHolder, so callbacks can read the model's
   * values without a cast.
   */
  DynamicHVHarklistItemHolderBuilder onBind(OnModelBoundListener<DynamicHVHarklistItemHolder_, HVHolder> onModelBoundListener);

  DynamicHVHarklistItemHolderBuilder onUnbind(OnModelUnboundListener<DynamicHVHarklistItemHolder_, HVHolder> onModelUnboundListener);

  DynamicHVHarklistItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DynamicHVHarklistItemHolder_, HVHolder> onModelVisibilityStateChangedListener);

  DynamicHVHarklistItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DynamicHVHarklistItemHolder_, HVHolder> onModelVisibilityChangedListener);

  /**
   * Set a layout to be used for the model.<br>
   */
  DynamicHVHarklistItemHolderBuilder layout(int layoutRes);

  /**
   * Set a list of Questions associated with model
   *
   */
  DynamicHVHarklistItemHolderBuilder questionList(ArrayList<Question> questionList);

  /**
   * Set a title for model
   *
   */
  DynamicHVHarklistItemHolderBuilder title(String title);

  /**
   * Set a subTitle for model
   *
   */
  DynamicHVHarklistItemHolderBuilder subTitle(String subTitle);

  /**
   * Set a categoryData associated with model
   *
   */
  DynamicHVHarklistItemHolderBuilder categoryData(Category categoryData);

  /**
   * Set a noDataMsg for model
   *
   */
  DynamicHVHarklistItemHolderBuilder noDataMsg(String noDataMsg);

  /**
   * Set a hasToClear variable for model
   *
   */
  DynamicHVHarklistItemHolderBuilder hasToClear(boolean hasToClear);

  /**
   * Set a refreshPlaylist variable for model
   *
   */
  DynamicHVHarklistItemHolderBuilder refreshPlaylist(boolean refreshPlaylist);

  /**
   * Set a loading variable for model
   *
   */
  DynamicHVHarklistItemHolderBuilder loading(boolean loading);

  /**
   * Set a more variable for model
   *
   */
  DynamicHVHarklistItemHolderBuilder more(boolean more);

  /**
   * Set a seeMoreText variable for model
   *
   */
  DynamicHVHarklistItemHolderBuilder seeMoreText(String seeMoreText);

  /**
   * Set a seeMoreCatId variable for model
   *
   */
  DynamicHVHarklistItemHolderBuilder seeMoreCatId(Integer seeMoreCatId);

  /**
   * Set a seeMoreTextAction variable for model
   *
   */
  DynamicHVHarklistItemHolderBuilder seeMoreTextAction(String seeMoreTextAction);

  /**
   * Set a moreTextAction variable for model
   *
   */
  DynamicHVHarklistItemHolderBuilder moreTextAction(String moreTextAction);

  DynamicHVHarklistItemHolderBuilder position(int position);

  DynamicHVHarklistItemHolderBuilder cateSectionPosition(int cateSectionPosition);

  DynamicHVHarklistItemHolderBuilder sectionIndex(int sectionIndex);

  DynamicHVHarklistItemHolderBuilder designType(String designType);

  DynamicHVHarklistItemHolderBuilder type(String type);

  DynamicHVHarklistItemHolderBuilder cateSectionName(String cateSectionName);

  DynamicHVHarklistItemHolderBuilder cateSectionType(String cateSectionType);

  /**
   * Set a horizontalView variable for model
   *
   */
  DynamicHVHarklistItemHolderBuilder horizontalView(boolean horizontalView);

  DynamicHVHarklistItemHolderBuilder seeMoreListener(SeeMoreListener seeMoreListener);

  DynamicHVHarklistItemHolderBuilder baseViewModel(BaseViewModel baseViewModel);

  DynamicHVHarklistItemHolderBuilder emptyList(boolean emptyList);

  DynamicHVHarklistItemHolderBuilder noDataActionText(String noDataActionText);

  /**
   * NoDataActionClickListener is resolved from this package, with no import.
   */
  DynamicHVHarklistItemHolderBuilder noDataActionClickListener(NoDataActionClickListener noDataActionClickListener);

  DynamicHVHarklistItemHolderBuilder noDataAction(String noDataAction);

  /**
   * Set a harkItemClickListener variable for model
   *
   */
  DynamicHVHarklistItemHolderBuilder harkItemClickListener(HarkItemHolder.HarkItemClickListener harkItemClickListener);

  /**
   * Set a spanSizeOverride for a model to set the spanSize in a grid layout.
   */
  DynamicHVHarklistItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}

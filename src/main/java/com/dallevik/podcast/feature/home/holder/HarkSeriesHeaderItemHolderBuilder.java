package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Category;
import com.dallevik.podcast.networkmodule.network.responses.Question;
import com.dallevik.podcast.util.SeriesType;

/**
 * Builder for the series header Epoxy model.
 */
@EpoxyBuildScope
public interface HarkSeriesHeaderItemHolderBuilder {

  /**
   * Add an ID to this model.
   *
   * @param id A stable ID for the model
   */
  HarkSeriesHeaderItemHolderBuilder id(long id);

  /**
   * Add an ID to this model built from two numbers.
   *
   * @param key1 An ID to identify the model in the list.
   * @param key2 An additional ID used to identify the model if key1 matches with another.
   */
  HarkSeriesHeaderItemHolderBuilder id(long key1, long key2);

  /** Add an ID to this model. */
  HarkSeriesHeaderItemHolderBuilder id(CharSequence key);

  /**
   * Add an ID to this model built from a key and a number.
   *
   * @param key An ID to identify the model in the list.
   * @param id An additional ID used to identify the model if key matches with another.
   */
  HarkSeriesHeaderItemHolderBuilder id(CharSequence key, long id);

  /**
   * Add an ID to this model built from several keys.
   *
   * @param key An ID to identify the model in the list.
   * @param others Additional IDs used to identify the model if key matches with another.
   */
  HarkSeriesHeaderItemHolderBuilder id(CharSequence key, CharSequence... others);

  /**
   * Add an ID to this model built from several numbers.
   */
  HarkSeriesHeaderItemHolderBuilder id(Number... ids);

  /**
   * Sets a listener that is notified when this model is bound to a view.
   */
  HarkSeriesHeaderItemHolderBuilder onBind(
      OnModelBoundListener<HarkSeriesHeaderItemHolder_, HarkSeriesHeaderItemHolder.Holder> listener);

  /**
   * Sets a listener that is notified when this model is unbound from a view.
   */
  HarkSeriesHeaderItemHolderBuilder onUnbind(
      OnModelUnboundListener<HarkSeriesHeaderItemHolder_, HarkSeriesHeaderItemHolder.Holder> listener);

  /**
   * Sets a listener that is notified when the visibility of this model's view has changed.
   */
  HarkSeriesHeaderItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HarkSeriesHeaderItemHolder_, HarkSeriesHeaderItemHolder.Holder> listener);

  /**
   * Sets a listener that is notified when the state of visibility of this model's view has changed.
   */
  HarkSeriesHeaderItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HarkSeriesHeaderItemHolder_, HarkSeriesHeaderItemHolder.Holder> listener);

  /**
   * The layout that this model represents.
   */
  HarkSeriesHeaderItemHolderBuilder layout(int layoutRes);

  /**
   * Sets a callback that tells how many spans this model should use.
   */
  HarkSeriesHeaderItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
  /**
   * Each setter below replaces one property of the series header model and returns the builder, so
   * a header can be configured in one chained expression.
   */
  HarkSeriesHeaderItemHolderBuilder listener(HarkSeriesHeaderItemHolder.HarkSeriesHeaderClickListener listener);

  HarkSeriesHeaderItemHolderBuilder showBottomPadding(boolean showBottomPadding);

  HarkSeriesHeaderItemHolderBuilder title(String title);

  HarkSeriesHeaderItemHolderBuilder description(String description);

  HarkSeriesHeaderItemHolderBuilder series(Category series);

  /**
   * Both colors are passed as strings, not as color ints or resource ids. The accepted format is
   * set by whatever code applies them.
   */
  HarkSeriesHeaderItemHolderBuilder foregroundColor(String foregroundColor);

  HarkSeriesHeaderItemHolderBuilder backgroundColor(String backgroundColor);

  /**
   * Following is a plain boolean, so there is no unset or unknown state. The current value has to
   * be supplied every time the model is built.
   */
  HarkSeriesHeaderItemHolderBuilder following(boolean following);

  /**
   * The question is set separately from the series category, so either one can be given without
   * the other.
   */
  HarkSeriesHeaderItemHolderBuilder question(Question question);

  /**
   * The series type is a separate value from the series category, so the two can be set
   * independently.
   */
  HarkSeriesHeaderItemHolderBuilder seriesType(SeriesType seriesType);
}

/*
 * Extends LoadingView with what Epoxy needs to use it as a model bound to a plain View. It adds
 * optional callbacks for bind, unbind and visibility, id, layout and show setters that return this
 * concrete type, the item_loading default layout, and equality that counts which callbacks are
 * set. Each callback setter calls onMutation before storing, so changing the model after it has
 * been added to a controller is reported. addTo and the two bind hooks check, when debug
 * validation is on, that the state did not change after adding or during bind.
 */
package com.dallevik.podcast.feature.search.holder;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.R;

/**
 * Epoxy model of the loading row (item_loading), shown at the end of a list while more pages load.
 */
public class LoadingView_ extends LoadingView implements GeneratedModel<View>, LoadingViewBuilder {
  /**
   * Each of the four listener fields is null until its setter runs and is set back to null by
   * reset.
   */
  private OnModelBoundListener<LoadingView_, View> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<LoadingView_, View> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<LoadingView_, View> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<LoadingView_, View> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state as it is added, so handlePreBind and handlePostBind have something
    // to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final View object,
      final int position) {
    // Runs before bind and throws with the given message if the state differs from when it was
    // added; the position is included in the report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final View object, int position) {
    // The listener runs after bind, and the state is checked again afterwards, so a listener that
    // changes the model is caught as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LoadingView_ onBind(
      OnModelBoundListener<LoadingView_, View> listener) {
    // onMutation comes before the assignment, so a model already added to a controller is reported
    // before it is changed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(View object) {
    // The superclass unbinds first, so the listener sees an already unbound view.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LoadingView_ onUnbind(
      OnModelUnboundListener<LoadingView_, View> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, View object) {
    // Here the listener runs before LoadingView's own handling, the opposite order to unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LoadingView_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LoadingView_, View> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, View object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LoadingView_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LoadingView_, View> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Every id overload passes its keys to EpoxyModel unchanged and only narrows the return type, so
   * a chain keeps access to this class's setters.
   */
  @Override
  public LoadingView_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LoadingView_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LoadingView_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public LoadingView_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoadingView_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public LoadingView_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public LoadingView_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LoadingView_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LoadingView_ show() {
    super.show();
    return this;
  }

  @Override
  public LoadingView_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoadingView_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever no layout has been set through layout().
    return R.layout.item_loading;
  }

  @Override
  public LoadingView_ reset() {
    // All four callbacks are dropped before the superclass resets, so a reused model keeps no old
    // listener.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LoadingView_)) return false;
    if (!super.equals(o)) return false;
    LoadingView_ that = (LoadingView_) o;
    // Listeners count only by whether they are set, not by identity, so replacing one listener
    // with another does not make two models unequal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each set listener adds 1 before the next multiply. With super hash 0 and only the bound
    // listener set, the steps give 1, 31, 961 and then 29791.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The class has no attribute fields to print, so the empty braces come before the superclass
    // text.
    return "LoadingView_{" +
        "}" + super.toString();
  }
}

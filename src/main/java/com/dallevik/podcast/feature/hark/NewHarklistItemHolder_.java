/*
 * Configures and binds the row for creating a new harklist for Epoxy. It adds four optional
 * listeners to NewHarklistItemHolder and exposes that class's create listener and left-right
 * margin flag as chainable setters and getters, read and written through the superclass's own
 * getters and setters. Setters call onMutation first; addTo registers the model, and the pre- and
 * post-bind checks fail if its state changed since then. createNewHolder and getDefaultLayout give
 * Epoxy the row's view, and equals, hashCode and toString cover both properties.
 */
package com.dallevik.podcast.feature.hark;

import android.view.ViewParent;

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
 * Epoxy model of the "create a new harklist" row.
 */
public class NewHarklistItemHolder_ extends NewHarklistItemHolder implements GeneratedModel<NewHarklistItemHolder.ItemHolder>, NewHarklistItemHolderBuilder {
  /**
   * Each listener stays null until its setter is called and goes back to null in reset; the
   * dispatch methods skip a null one.
   */
  private OnModelBoundListener<NewHarklistItemHolder_, NewHarklistItemHolder.ItemHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<NewHarklistItemHolder_, NewHarklistItemHolder.ItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<NewHarklistItemHolder_, NewHarklistItemHolder.ItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<NewHarklistItemHolder_, NewHarklistItemHolder.ItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds with debug validation so that later bind calls can check the model is unchanged since
    // this point.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final NewHarklistItemHolder.ItemHolder object,
      final int position) {
    // Before binding: throws if the model was changed after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final NewHarklistItemHolder.ItemHolder object, int position) {
    // The bound listener sees the row after the base bind; the check after it catches changes made
    // during binding.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public NewHarklistItemHolder_ onBind(
      OnModelBoundListener<NewHarklistItemHolder_, NewHarklistItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(NewHarklistItemHolder.ItemHolder object) {
    // Base unbind first, then the listener.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public NewHarklistItemHolder_ onUnbind(
      OnModelUnboundListener<NewHarklistItemHolder_, NewHarklistItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, NewHarklistItemHolder.ItemHolder object) {
    // Here the listener is told before the base class, the opposite order to unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public NewHarklistItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NewHarklistItemHolder_, NewHarklistItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NewHarklistItemHolder.ItemHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public NewHarklistItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NewHarklistItemHolder_, NewHarklistItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NewHarklistItemHolder_ createNewHarkItemListener(NewHarklistItemHolder.CreateNewHarkItemListener createNewHarkItemListener) {
    // Marks the change before storing the listener through the superclass setter.
    onMutation();
    super.setCreateNewHarkItemListener(createNewHarkItemListener);
    return this;
  }

  /**
   * The getter of the same name, taking no arguments, reads the value back for callers of the
   * builder API.
   */
  public NewHarklistItemHolder.CreateNewHarkItemListener createNewHarkItemListener() {
    return super.getCreateNewHarkItemListener();
  }

  @Override
  public NewHarklistItemHolder_ leftRightMargin(boolean leftRightMargin) {
    // The margin flag takes part in equals and hashCode, so flipping it makes the model count as
    // changed.
    onMutation();
    super.setLeftRightMargin(leftRightMargin);
    return this;
  }

  /**
   * Reads the flag back through the superclass getter.
   */
  public boolean leftRightMargin() {
    return super.getLeftRightMargin();
  }

  /**
   * Each id overload calls through to EpoxyModel and returns this typed as NewHarklistItemHolder_.
   */
  @Override
  public NewHarklistItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NewHarklistItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NewHarklistItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public NewHarklistItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NewHarklistItemHolder_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public NewHarklistItemHolder_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public NewHarklistItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NewHarklistItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public NewHarklistItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public NewHarklistItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NewHarklistItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected NewHarklistItemHolder.ItemHolder createNewHolder(ViewParent parent) {
    return new NewHarklistItemHolder.ItemHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.new_harklist_item;
  }

  @Override
  public NewHarklistItemHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setCreateNewHarkItemListener(null);
    super.setLeftRightMargin(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NewHarklistItemHolder_)) return false;
    if (!super.equals(o)) return false;
    NewHarklistItemHolder_ that = (NewHarklistItemHolder_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (getCreateNewHarkItemListener() != null ? !getCreateNewHarkItemListener().equals(that.getCreateNewHarkItemListener()) : that.getCreateNewHarkItemListener() != null) return false;
    if (getLeftRightMargin() != that.getLeftRightMargin()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals: 31 times the running result, plus 1 or 0 for each Epoxy listener, then the
    // create listener's hash, then 1 or 0 for the margin. With no listeners set and the margin
    // true, the first five steps add 0 and the last adds 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getCreateNewHarkItemListener() != null ? getCreateNewHarkItemListener().hashCode() : 0);
    result = 31 * result + (getLeftRightMargin() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NewHarklistItemHolder_{" +
        "createNewHarkItemListener=" + getCreateNewHarkItemListener() +
        ", leftRightMargin=" + getLeftRightMargin() +
        "}" + super.toString();
  }
}

/*
 * Epoxy model for a single "no results" row that carries a text and a left/right margin, plus
 * optional bind, unbind and visibility listeners. Epoxy drives it: addTo registers it with a
 * controller, handlePreBind and handlePostBind wrap each bind, and unbind and the visibility
 * callbacks forward to the stored listeners. reset clears all of it. equals and hashCode cover
 * text, margin and which listeners are set. The debug checks compare against the hash taken at add
 * time, so a setter called after adding, or during bind, is reported as an error.
 */
package com.dallevik.podcast.feature.podcast;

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
 * Epoxy model of the "no results" row. Each setter calls onMutation before writing.
 */
public class NoResultFoundItemHolder_ extends NoResultFoundItemHolder implements GeneratedModel<NoResultFoundItemHolder.ItemHolder>, NoResultFoundItemHolderBuilder {
  /**
   * Optional callbacks, where null means none. Only whether each one is null takes part in equals
   * and hashCode, not which instance it is.
   */
  private OnModelBoundListener<NoResultFoundItemHolder_, NoResultFoundItemHolder.ItemHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<NoResultFoundItemHolder_, NoResultFoundItemHolder.ItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<NoResultFoundItemHolder_, NoResultFoundItemHolder.ItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<NoResultFoundItemHolder_, NoResultFoundItemHolder.ItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Besides adding the model, this records its hash so the later validation calls can detect
   * changes made after this point.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs before the holder is bound and fails if a setter changed the model after addTo.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final NoResultFoundItemHolder.ItemHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener runs before the check, so the check still covers any change to the model
   * made while binding, including by the listener.
   */
  @Override
  public void handlePostBind(final NoResultFoundItemHolder.ItemHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Storing a listener counts as a mutation because listener presence is part of equals and
   * hashCode.
   */
  @Override
  public NoResultFoundItemHolder_ onBind(
      OnModelBoundListener<NoResultFoundItemHolder_, NoResultFoundItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The base unbind runs first, and the unbound listener is called after it has finished.
   */
  @Override
  public void unbind(NoResultFoundItemHolder.ItemHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public NoResultFoundItemHolder_ onUnbind(
      OnModelUnboundListener<NoResultFoundItemHolder_, NoResultFoundItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Here the listener runs before the base handler, which is the reverse of unbind.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, NoResultFoundItemHolder.ItemHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public NoResultFoundItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NoResultFoundItemHolder_, NoResultFoundItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NoResultFoundItemHolder.ItemHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public NoResultFoundItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NoResultFoundItemHolder_, NoResultFoundItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Chained setter that writes through the base class's setText, so the base class owns the stored
   * value.
   */
  @Override
  public NoResultFoundItemHolder_ text(String text) {
    onMutation();
    super.setText(text);
    return this;
  }

  public String text() {
    return super.getText();
  }

  @Override
  public NoResultFoundItemHolder_ leftRightMargin(int leftRightMargin) {
    onMutation();
    super.setLeftRightMargin(leftRightMargin);
    return this;
  }

  public int leftRightMargin() {
    return super.getLeftRightMargin();
  }

  /**
   * The id, layout and span overloads only delegate, and return this typed as
   * NoResultFoundItemHolder_ so chains keep the builder type.
   */
  @Override
  public NoResultFoundItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NoResultFoundItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NoResultFoundItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public NoResultFoundItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NoResultFoundItemHolder_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public NoResultFoundItemHolder_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public NoResultFoundItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NoResultFoundItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * show and hide set the base model's visibility flag and return this for chaining.
   */
  @Override
  public NoResultFoundItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public NoResultFoundItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NoResultFoundItemHolder_ hide() {
    super.hide();
    return this;
  }

  /**
   * Creates a fresh holder for each view; the parent argument is not used.
   */
  @Override
  protected NoResultFoundItemHolder.ItemHolder createNewHolder(ViewParent parent) {
    return new NoResultFoundItemHolder.ItemHolder();
  }

  /**
   * Layout used unless layout(int) supplies another resource.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.item_no_results_found;
  }

  /**
   * Returns the model to its initial state with no listeners, null text and zero margin, then runs
   * the base reset.
   */
  @Override
  public NoResultFoundItemHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setText(null);
    super.setLeftRightMargin(0);
    super.reset();
    return this;
  }

  /**
   * Equality requires the same concrete class, equal base state, the same set of non-null
   * listeners, equal text (two nulls match) and an equal margin.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NoResultFoundItemHolder_)) return false;
    if (!super.equals(o)) return false;
    NoResultFoundItemHolder_ that = (NoResultFoundItemHolder_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
    if (getLeftRightMargin() != that.getLeftRightMargin()) return false;
    return true;
  }

  /**
   * Folds the fields in the same order as equals with factor 31, and each listener adds 1 when
   * set. For example, base hash 1 with no listeners, null text and margin 16 gives 31^6 + 16 =
   * 887503697.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + getLeftRightMargin();
    return result;
  }

  /**
   * Lists only text and margin, leaving listeners out, followed by the base model's string.
   */
  @Override
  public String toString() {
    return "NoResultFoundItemHolder_{" +
        "text=" + getText() +
        ", leftRightMargin=" + getLeftRightMargin() +
        "}" + super.toString();
  }
}

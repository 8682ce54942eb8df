/*
 * Configures and binds the heading row above a clip list for Epoxy, adding a title and four
 * optional listeners to ClipTitleHolder. Setters call onMutation before changing state and return
 * this for chaining. addTo registers the model with the controller, and the bind hooks then check
 * that its state has not changed since. Epoxy calls createNewHolder and getDefaultLayout to make
 * the row's view, and equals and hashCode decide whether two models show the same content.
 */
package com.dallevik.podcast.feature.episode;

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
 * Epoxy model of the heading row above a clip list.
 */
public class ClipTitleHolder_ extends ClipTitleHolder implements GeneratedModel<ClipTitleHolder.ItemHolder>, ClipTitleHolderBuilder {
  /**
   * Each listener field is null until set and is cleared by reset; a null listener is simply
   * skipped.
   */
  private OnModelBoundListener<ClipTitleHolder_, ClipTitleHolder.ItemHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ClipTitleHolder_, ClipTitleHolder.ItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ClipTitleHolder_, ClipTitleHolder.ItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ClipTitleHolder_, ClipTitleHolder.ItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model through the variant that lets Epoxy check later that the model was not
    // changed after being added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ClipTitleHolder.ItemHolder object,
      final int position) {
    // Runs before the row is bound and fails if the model was changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ClipTitleHolder.ItemHolder object, int position) {
    // The bound listener runs after the base bind, and the second check then catches any change
    // made to the model during that bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ClipTitleHolder_ onBind(
      OnModelBoundListener<ClipTitleHolder_, ClipTitleHolder.ItemHolder> listener) {
    // onMutation comes first so Epoxy can flag a change to a model that is already added, before
    // any field moves.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ClipTitleHolder.ItemHolder object) {
    // The base unbind runs before the listener, the reverse of the visibility hooks below, where
    // the listener runs first.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ClipTitleHolder_ onUnbind(
      OnModelUnboundListener<ClipTitleHolder_, ClipTitleHolder.ItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ClipTitleHolder.ItemHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ClipTitleHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ClipTitleHolder_, ClipTitleHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ClipTitleHolder.ItemHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ClipTitleHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ClipTitleHolder_, ClipTitleHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The title is part of equals and hashCode, so changing it makes the model count as different.
   */
  @Override
  public ClipTitleHolder_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  /**
   * Reads the title field inherited from ClipTitleHolder.
   */
  public String title() {
    return title;
  }

  /**
   * The id overloads delegate to EpoxyModel and only narrow the return type to ClipTitleHolder_,
   * so chaining keeps this type.
   */
  @Override
  public ClipTitleHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ClipTitleHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ClipTitleHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ClipTitleHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ClipTitleHolder_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ClipTitleHolder_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public ClipTitleHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ClipTitleHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ClipTitleHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public ClipTitleHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ClipTitleHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ClipTitleHolder.ItemHolder createNewHolder(ViewParent parent) {
    return new ClipTitleHolder.ItemHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.clip_title_item;
  }

  @Override
  public ClipTitleHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.title = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ClipTitleHolder_)) return false;
    if (!super.equals(o)) return false;
    ClipTitleHolder_ that = (ClipTitleHolder_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each set listener adds 1 after multiplying by 31, and the title adds its own
    // hash, so equal models hash alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ClipTitleHolder_{" +
        "title=" + title +
        "}" + super.toString();
  }
}

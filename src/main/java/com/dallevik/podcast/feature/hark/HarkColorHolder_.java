/*
 * Implements the color list item as an Epoxy model that extends HarkColorHolder, with optional
 * bind, unbind and visibility callbacks and a chainable setter and getter for each property. Every
 * setter calls onMutation before it writes. addTo records the model's state so that handlePreBind
 * and handlePostBind can detect changes made after the model joined a controller or during
 * binding. That check and Epoxy's list diffing both rest on equals and hashCode, which compare the
 * data fields but only whether each callback is set.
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
import com.dallevik.podcast.networkmodule.network.responses.Color;

public class HarkColorHolder_ extends HarkColorHolder implements GeneratedModel<HarkColorHolder.ItemHolder>, HarkColorHolderBuilder {
  /**
   * Optional callbacks; null means none. Each is set by its builder method, cleared by reset, and
   * counts in equals and hashCode only as present or absent.
   */
  private OnModelBoundListener<HarkColorHolder_, HarkColorHolder.ItemHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HarkColorHolder_, HarkColorHolder.ItemHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HarkColorHolder_, HarkColorHolder.ItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HarkColorHolder_, HarkColorHolder.ItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Adding first and then recording lets debug validation keep a snapshot of the state that the
    // later bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HarkColorHolder.ItemHolder object, final int position) {
    // Fails if any field feeding hashCode changed since addTo, for example a colorCode set after
    // the controller built its models.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HarkColorHolder.ItemHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the second check, so a listener that changes the model
      // during binding is caught too.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HarkColorHolder_ onBind(
      OnModelBoundListener<HarkColorHolder_, HarkColorHolder.ItemHolder> listener) {
    // onMutation comes before the write so that a change made after the model was added to a
    // controller can be reported instead of silently taking effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HarkColorHolder.ItemHolder object) {
    // The base unbind runs before the listener here, while the visibility handlers below notify
    // their listener first and call the base afterwards.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HarkColorHolder_ onUnbind(
      OnModelUnboundListener<HarkColorHolder_, HarkColorHolder.ItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final HarkColorHolder.ItemHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HarkColorHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HarkColorHolder_, HarkColorHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final HarkColorHolder.ItemHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HarkColorHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HarkColorHolder_, HarkColorHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HarkColorHolder_ colorCode(String colorCode) {
    onMutation();
    this.colorCode = colorCode;
    return this;
  }

  public String colorCode() {
    return colorCode;
  }

  @Override
  public HarkColorHolder_ selected(boolean selected) {
    onMutation();
    // selected and selectColorListener are written through the parent's setter and read through
    // its getter, whereas colorCode and colorData are plain fields assigned directly.
    super.setSelected(selected);
    return this;
  }

  public boolean selected() {
    return super.getSelected();
  }

  @Override
  public HarkColorHolder_ colorData(Color colorData) {
    onMutation();
    this.colorData = colorData;
    return this;
  }

  public Color colorData() {
    return colorData;
  }

  @Override
  public HarkColorHolder_ selectColorListener(
      HarkColorHolder.SelectColorListener selectColorListener) {
    onMutation();
    super.setSelectColorListener(selectColorListener);
    return this;
  }

  public HarkColorHolder.SelectColorListener selectColorListener() {
    return super.getSelectColorListener();
  }

  @Override
  protected HarkColorHolder.ItemHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; the holder starts empty and only gets its views once Epoxy
    // binds it to the inflated item.
    return new HarkColorHolder.ItemHolder();
  }

  @Override
  public HarkColorHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    colorCode = null;
    super.setSelected(false);
    colorData = null;
    super.setSelectColorListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Same instance short-circuits; another type or unequal base model state fails before any
    // field here is read.
    if (o == this) return true;
    if (!(o instanceof HarkColorHolder_)) return false;
    if (!super.equals(o)) return false;
    HarkColorHolder_ that = (HarkColorHolder_) o;
    // Callbacks are compared only by presence, so swapping one non-null callback for another keeps
    // two models equal and that difference alone does not count as a change.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (colorCode != null ? !colorCode.equals(that.colorCode) : that.colorCode != null) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if (colorData != null ? !colorData.equals(that.colorData) : that.colorData != null) {
      return false;
    }
    // The select listener, unlike the callbacks, is compared with equals, which means identity for
    // a type that doesn't override it; a fresh listener instance on each build then makes
    // otherwise identical models unequal.
    if (getSelectColorListener() != null ? !getSelectColorListener().equals(that.getSelectColorListener()) : that.getSelectColorListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same fields that equals reads, in the same order, so equal models hash equally,
    // and each callback adds 1 when set and 0 when null. For a base hash h with only selected
    // true, the sixth step adds 1 and two more steps scale it, giving h times 31 to the eighth
    // plus 961.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (colorCode != null ? colorCode.hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (colorData != null ? colorData.hashCode() : 0);
    result = 31 * result + (getSelectColorListener() != null ? getSelectColorListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the data fields but not the callbacks, then appends the base model's own text.
    return "HarkColorHolder_{"
        + "colorCode=" + colorCode
        + ", selected=" + getSelected()
        + ", colorData=" + colorData
        + ", selectColorListener=" + getSelectColorListener()
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated for this model unless layout() was given another resource.
    return R.layout.color_item;
  }

  @Override
  public HarkColorHolder_ id(long id) {
    // Each id, layout, span and visibility override only calls the base method and returns this,
    // so a chain keeps the HarkColorHolder_ type and can continue with the color setters.
    super.id(id);
    return this;
  }

  @Override
  public HarkColorHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HarkColorHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HarkColorHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HarkColorHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HarkColorHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HarkColorHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HarkColorHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HarkColorHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HarkColorHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HarkColorHolder_ hide() {
    super.hide();
    return this;
  }
}

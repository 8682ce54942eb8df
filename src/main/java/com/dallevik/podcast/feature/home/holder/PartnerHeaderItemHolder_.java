/*
 * Implements the partner header row as a concrete Epoxy model. It extends PartnerHeaderItemHolder,
 * supplies the Holder and default layout, and adds chainable setters for the partner, title,
 * description, background color and four lifecycle callbacks. Every value and callback setter
 * calls onMutation before writing, so Epoxy can refuse changes made after the model was added to a
 * controller. addTo records the model's state, and the bind hooks check that hashCode has not
 * changed since then. That is why equals and hashCode cover every value, and reset restores each
 * of them to a default.
 */
package com.dallevik.podcast.feature.home.holder;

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
import com.dallevik.podcast.networkmodule.network.responses.Partner;

/**
 * Epoxy model of a partner page's header.
 */
public class PartnerHeaderItemHolder_ extends PartnerHeaderItemHolder implements GeneratedModel<PartnerHeaderItemHolder.Holder>, PartnerHeaderItemHolderBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind and the two visibility setters. Each stays
   * null until set and is cleared by reset.
   */
  private OnModelBoundListener<PartnerHeaderItemHolder_, PartnerHeaderItemHolder.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<PartnerHeaderItemHolder_, PartnerHeaderItemHolder.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<PartnerHeaderItemHolder_, PartnerHeaderItemHolder.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PartnerHeaderItemHolder_, PartnerHeaderItemHolder.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo must run first so the model is in the controller before addWithDebugValidation
    // snapshots its state for the later bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PartnerHeaderItemHolder.Holder object,
      final int position) {
    // Compares the current state with the snapshot taken in addTo, and fails with this message if
    // a setter was called in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PartnerHeaderItemHolder.Holder object, int position) {
    // The bound callback runs after the base bind, and the check below runs after the callback, so
    // a callback that changes the model is caught too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PartnerHeaderItemHolder_ onBind(
      OnModelBoundListener<PartnerHeaderItemHolder_, PartnerHeaderItemHolder.Holder> listener) {
    // onMutation comes before the assignment, so a change it rejects leaves the old callback in
    // place.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PartnerHeaderItemHolder.Holder object) {
    // The base unbind runs before the callback. This is the reverse of the visibility hooks below,
    // which call the callback first and then the base class.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public PartnerHeaderItemHolder_ onUnbind(
      OnModelUnboundListener<PartnerHeaderItemHolder_, PartnerHeaderItemHolder.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PartnerHeaderItemHolder.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PartnerHeaderItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PartnerHeaderItemHolder_, PartnerHeaderItemHolder.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PartnerHeaderItemHolder.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public PartnerHeaderItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PartnerHeaderItemHolder_, PartnerHeaderItemHolder.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PartnerHeaderItemHolder_ partner(Partner partner) {
    onMutation();
    // Values go through the base-class setters and are read back with its getters. The getters
    // return whatever the base class keeps.
    super.setPartner(partner);
    return this;
  }

  public Partner partner() {
    return super.getPartner();
  }

  @Override
  public PartnerHeaderItemHolder_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public PartnerHeaderItemHolder_ description(String description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  public String description() {
    return super.getDescription();
  }

  @Override
  public PartnerHeaderItemHolder_ backgroundColor(String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public PartnerHeaderItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PartnerHeaderItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PartnerHeaderItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PartnerHeaderItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PartnerHeaderItemHolder_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public PartnerHeaderItemHolder_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public PartnerHeaderItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PartnerHeaderItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PartnerHeaderItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public PartnerHeaderItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PartnerHeaderItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected PartnerHeaderItemHolder.Holder createNewHolder(ViewParent parent) {
    return new PartnerHeaderItemHolder.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used unless layout(int) set a different resource.
    return R.layout.partner_header_item;
  }

  @Override
  public PartnerHeaderItemHolder_ reset() {
    // Callbacks and the partner go back to null. The strings go back to fixed non-null defaults:
    // an empty title, an empty description and a fixed background color string.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPartner(null);
    super.setTitle("");
    super.setDescription("");
    super.setBackgroundColor("#F3F6F3");
    // super.reset runs last, so the base model's own state is cleared after these values.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Equality first requires the same class and base-model equality, and only then compares each
    // value.
    if (o == this) return true;
    if (!(o instanceof PartnerHeaderItemHolder_)) return false;
    if (!super.equals(o)) return false;
    PartnerHeaderItemHolder_ that = (PartnerHeaderItemHolder_) o;
    // Callbacks count only by whether they are set, so a fresh lambda on each build does not make
    // an otherwise identical header look changed.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Each value is compared null-safely. Two nulls match, one null does not, and otherwise equals
    // decides.
    if (getPartner() != null ? !getPartner().equals(that.getPartner()) : that.getPartner() != null) return false;
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) return false;
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals value by value using the multiplier 31. Example: with a base hash of 2, only
    // the bound callback set and every value null, the steps give 63, 1953, 60543 and 1876833.
    // Four more multiplications by 31 follow, and int arithmetic wraps silently on overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getPartner() != null ? getPartner().hashCode() : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the four values and then appends the base model's text. The callbacks are left out.
    return "PartnerHeaderItemHolder_{" +
        "partner=" + getPartner() +
        ", title=" + getTitle() +
        ", description=" + getDescription() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }
}

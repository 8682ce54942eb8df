/*
 * Epoxy list-item model that shows a trademark row from a Partner and a trademark text, inflated
 * from R.layout.hark_trademark_item into a HarkTradeMarkHolder.ItemHolder. Each setter calls
 * onMutation and returns this, so calls chain while the controller builds the list. Bind, unbind
 * and visibility callbacks are forwarded to optional listeners held in this model. equals and
 * hashCode take in the two data fields but only whether each listener is set, so Epoxy sees a real
 * data change but not a fresh listener instance.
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

public class HarkTradeMarkHolder_ extends HarkTradeMarkHolder implements GeneratedModel<HarkTradeMarkHolder.ItemHolder>, HarkTradeMarkHolderBuilder {
  /**
   * Optional callbacks, null until set through the matching fluent method; reset clears all four.
   */
  private OnModelBoundListener<HarkTradeMarkHolder_, HarkTradeMarkHolder.ItemHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HarkTradeMarkHolder_, HarkTradeMarkHolder.ItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<HarkTradeMarkHolder_, HarkTradeMarkHolder.ItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<HarkTradeMarkHolder_, HarkTradeMarkHolder.ItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base add so the model's state is recorded for the later
    // validateStateHasNotChangedSinceAdded checks in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HarkTradeMarkHolder.ItemHolder object,
      final int position) {
    // Fails the bind if partner, trademarkText or a listener's presence changed after addTo, since
    // hashCode covers all of them.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HarkTradeMarkHolder.ItemHolder object, int position) {
    // The bound listener runs before the second check, so a listener that mutates the model is
    // caught too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HarkTradeMarkHolder_ onBind(
      OnModelBoundListener<HarkTradeMarkHolder_, HarkTradeMarkHolder.ItemHolder> listener) {
    // Lets the base model vet the change before the listener is stored; the same pattern guards
    // every setter below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HarkTradeMarkHolder.ItemHolder object) {
    // Base unbind runs first, then the listener sees the holder after it has been unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HarkTradeMarkHolder_ onUnbind(
      OnModelUnboundListener<HarkTradeMarkHolder_, HarkTradeMarkHolder.ItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HarkTradeMarkHolder.ItemHolder object) {
    // Here the listener is told before the base class handles the new visibility state, the
    // reverse of unbind's order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HarkTradeMarkHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HarkTradeMarkHolder_, HarkTradeMarkHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HarkTradeMarkHolder.ItemHolder object) {
    // Passes both the fractions and the pixel sizes through unchanged, with the holder moved from
    // last argument to second.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HarkTradeMarkHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HarkTradeMarkHolder_, HarkTradeMarkHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HarkTradeMarkHolder_ partner(Partner partner) {
    onMutation();
    // Partner is kept by the superclass and reached only through setPartner and getPartner, unlike
    // trademarkText, which is a field written directly.
    super.setPartner(partner);
    return this;
  }

  public Partner partner() {
    return super.getPartner();
  }

  @Override
  public HarkTradeMarkHolder_ trademarkText(String trademarkText) {
    onMutation();
    // Null is accepted and treated as equal to another null in equals.
    this.trademarkText = trademarkText;
    return this;
  }

  public String trademarkText() {
    return trademarkText;
  }

  /**
   * Each id overload only narrows the return type to this class so chained calls keep the model's
   * own setters.
   */
  @Override
  public HarkTradeMarkHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HarkTradeMarkHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HarkTradeMarkHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HarkTradeMarkHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HarkTradeMarkHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HarkTradeMarkHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Overrides the default layout from getDefaultLayout when called.
   */
  @Override
  public HarkTradeMarkHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HarkTradeMarkHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HarkTradeMarkHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HarkTradeMarkHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HarkTradeMarkHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HarkTradeMarkHolder.ItemHolder createNewHolder(ViewParent parent) {
    // The holder is made without using parent; its views come from the inflated layout.
    return new HarkTradeMarkHolder.ItemHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.hark_trademark_item;
  }

  /**
   * Clears the listeners, partner and trademarkText before the base reset, returning the model to
   * the state of a new one.
   */
  @Override
  public HarkTradeMarkHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPartner(null);
    this.trademarkText = null;
    super.reset();
    return this;
  }

  /**
   * Listeners compare by presence only, so two models that each have a different bound-listener
   * instance are still equal if partner and trademarkText match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HarkTradeMarkHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HarkTradeMarkHolder_ that = (HarkTradeMarkHolder_) o;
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
    // Null-safe: two null partners match, while a null and a non-null partner differ.
    if (getPartner() != null ? !getPartner().equals(that.getPartner()) : that.getPartner() != null) {
      return false;
    }
    if (trademarkText != null ? !trademarkText.equals(that.trademarkText) : that.trademarkText != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starting from the base hash h, each step multiplies by 31 and adds a part; with only the
    // bound listener set and both data fields null, the parts are 1, 0, 0, 0, 0, 0, giving
    // ((((h*31+1)*31)*31)*31)*31)*31.
    int result = super.hashCode();
    // A set listener adds 1 and an unset one adds 0, so any two set listeners hash alike, matching
    // equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getPartner() != null ? getPartner().hashCode() : 0);
    result = 31 * result + (trademarkText != null ? trademarkText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The base description is appended after the closing brace, so the model's own fields come
    // first.
    return "HarkTradeMarkHolder_{"
        + "partner=" + getPartner()
        + ", trademarkText=" + trademarkText
        + "}"
        + super.toString();
  }
}

/*
 * An Epoxy list model for the partner section, extending HarkPartnerSectionHolder with chainable
 * setters for a Partner, a spannable section text and a trademark string, plus four optional
 * lifecycle listeners. Each setter calls onMutation before writing, so a change made after the
 * model is added to a controller is rejected rather than silently shown. Binding is bracketed by
 * handlePreBind and handlePostBind, which check that the model's state still matches what was
 * added. equals and hashCode cover the three data values and only whether each listener is
 * present, which is what Epoxy's diffing relies on; reset returns every value to null.
 */
package com.dallevik.podcast.feature.home.holder;

import android.text.SpannableStringBuilder;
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

public class HarkPartnerSectionHolder_ extends HarkPartnerSectionHolder
    implements GeneratedModel<HarkPartnerSectionHolder.ItemHolder>, HarkPartnerSectionHolderBuilder {
  /**
   * The four listener fields start null and change only through their chainable setters or reset.
   */
  private OnModelBoundListener<HarkPartnerSectionHolder_, HarkPartnerSectionHolder.ItemHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HarkPartnerSectionHolder_, HarkPartnerSectionHolder.ItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<HarkPartnerSectionHolder_, HarkPartnerSectionHolder.ItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<HarkPartnerSectionHolder_, HarkPartnerSectionHolder.ItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent registers the model, then addWithDebugValidation checks the model before the
    // controller keeps it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final HarkPartnerSectionHolder.ItemHolder object, final int position) {
    // Fails the bind if any value changed after addTo, since the diff already computed for this
    // model would no longer match what gets drawn.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    
  }

  @Override
  public void handlePostBind(final HarkPartnerSectionHolder.ItemHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs after the view is bound, so the check below also catches a listener that
      // mutated the model during its callback.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HarkPartnerSectionHolder_ onBind(
      OnModelBoundListener<HarkPartnerSectionHolder_, HarkPartnerSectionHolder.ItemHolder> listener) {
    // onMutation comes before the write so that a model already added to a controller is rejected
    // before its listener changes; each setter below follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HarkPartnerSectionHolder.ItemHolder object) {
    // The parent's unbind runs first, so the unbound listener sees the view after the model's own
    // cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HarkPartnerSectionHolder_ onUnbind(
      OnModelUnboundListener<HarkPartnerSectionHolder_, HarkPartnerSectionHolder.ItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      HarkPartnerSectionHolder.ItemHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user listener is notified before the parent's handling, the reverse of the order used
      // in unbind.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HarkPartnerSectionHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HarkPartnerSectionHolder_, HarkPartnerSectionHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HarkPartnerSectionHolder.ItemHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HarkPartnerSectionHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HarkPartnerSectionHolder_, HarkPartnerSectionHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }


  @Override
  public HarkPartnerSectionHolder_ partner(Partner partner) {
    onMutation();
    // The partner lives in the parent and is reached only through setPartner and getPartner,
    // unlike the two text values, which are fields written directly.
    super.setPartner(partner);
    return this;
  }

  public Partner partner() {
    return super.getPartner();
  }


  @Override
  public HarkPartnerSectionHolder_ harkSectionText(SpannableStringBuilder harkSectionText) {
    onMutation();
    // Only the reference is stored, so editing this SpannableStringBuilder after the model is
    // added also changes equals and hashCode and can trip the bind checks.
    this.harkSectionText = harkSectionText;
    return this;
  }

  public SpannableStringBuilder harkSectionText() {
    return this.harkSectionText;
  }


  @Override
  public HarkPartnerSectionHolder_ tradeMarkText(String tradeMarkText) {
    onMutation();
    this.tradeMarkText = tradeMarkText;
    return this;
  }

  public String tradeMarkText() {
    return this.tradeMarkText;
  }


  @Override
  public HarkPartnerSectionHolder_ id(long id) {
    // Each id overload only delegates and narrows the return type so calls keep chaining on this
    // class.
    super.id(id);
    return this;
  }

  @Override
  public HarkPartnerSectionHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HarkPartnerSectionHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HarkPartnerSectionHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HarkPartnerSectionHolder_ id(CharSequence key, CharSequence... others) {
    super.id(key, others);
    return this;
  }

  @Override
  public HarkPartnerSectionHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HarkPartnerSectionHolder_ layout(int layoutRes) {
    // Overrides the layout returned by getDefaultLayout when set.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HarkPartnerSectionHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HarkPartnerSectionHolder_ show() {
    // show, show(boolean) and hide only toggle the parent's visibility flag and return this for
    // chaining.
    super.show();
    return this;
  }

  @Override
  public HarkPartnerSectionHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HarkPartnerSectionHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HarkPartnerSectionHolder.ItemHolder createNewHolder(ViewParent parent) {
    // A fresh, empty holder; its views are attached later when Epoxy binds it to the inflated
    // layout.
    return new HarkPartnerSectionHolder.ItemHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever layout() was not called.
    return R.layout.hark_partner_section_item;
  }

  @Override
  public HarkPartnerSectionHolder_ reset() {
    // Listeners and data are cleared first, then super.reset restores the parent's own state,
    // leaving the model as if newly created.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPartner(null);
    this.harkSectionText = null;
    this.tradeMarkText = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HarkPartnerSectionHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HarkPartnerSectionHolder_ that = (HarkPartnerSectionHolder_) o;
    // Listeners are compared only by presence, so two models holding different listener objects
    // still count as equal and a new listener alone does not cause a rebind.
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
    // Null-safe check: two null partners are equal, one null and one set are not; the two text
    // fields below use the same pattern.
    if (getPartner() != null ? !getPartner().equals(that.getPartner()) : that.getPartner() != null) {
      return false;
    }
    if (harkSectionText != null ? !harkSectionText.equals(that.harkSectionText) : that.harkSectionText != null) {
      return false;
    }
    if (tradeMarkText != null ? !tradeMarkText.equals(that.tradeMarkText) : that.tradeMarkText != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 when not; for example, with only the bound listener set
    // and a parent hash of h, this step gives 31 * h + 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Null data values contribute 0, matching equals so that equal models always hash alike.
    result = 31 * result + (getPartner() != null ? getPartner().hashCode() : 0);
    result = 31 * result + (harkSectionText != null ? harkSectionText.hashCode() : 0);
    result = 31 * result + (tradeMarkText != null ? tradeMarkText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The three data values come first, followed by the parent's own string.
    return "HarkPartnerSectionHolder_{"
        + "partner=" + getPartner()
        + ", harkSectionText=" + harkSectionText
        + ", tradeMarkText=" + tradeMarkText
        + "}"
        + super.toString();
  }
}

/*
 * Concrete Epoxy model for a button row that extends ButtonItemHolder with chained setters that
 * write through to the parent's fields. It also stores four optional lifecycle callbacks and
 * supplies a default layout and a fresh ItemHolder. Every setter calls onMutation first, and addTo
 * records the model's state, so Epoxy's validation can catch a model changed after being added.
 * handlePreBind and handlePostBind check that state again around binding. equals and hashCode
 * cover the text, padding, margin and click listener, and Epoxy's diffing uses them to decide
 * whether a row with the same id must be rebound.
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

public class ButtonItemHolder_ extends ButtonItemHolder implements GeneratedModel<ButtonItemHolder.ItemHolder>, ButtonItemHolderBuilder {
  /**
   * Each callback stays null until its setter runs, and reset clears all four.
   */
  private OnModelBoundListener<ButtonItemHolder_, ButtonItemHolder.ItemHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ButtonItemHolder_, ButtonItemHolder.ItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ButtonItemHolder_, ButtonItemHolder.ItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ButtonItemHolder_, ButtonItemHolder.ItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ButtonItemHolder_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model to the controller, then records the state that later validation checks
    // compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, ButtonItemHolder.ItemHolder object,
      final int position) {
    // Runs before the view is bound; if any field counted in hashCode changed after the model was
    // added, validation reports it with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ButtonItemHolder.ItemHolder object, int position) {
    // The bound callback fires first and the state is checked afterwards, so a callback that
    // changes this model is caught by this second validation.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ButtonItemHolder_ onBind(
      OnModelBoundListener<ButtonItemHolder_, ButtonItemHolder.ItemHolder> listener) {
    // onMutation precedes the write so that, once the model has been added, Epoxy's validation can
    // flag the change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ButtonItemHolder.ItemHolder object) {
    // The parent unbinds the holder first, so the callback sees the holder after that cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public ButtonItemHolder_ onUnbind(
      OnModelUnboundListener<ButtonItemHolder_, ButtonItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ButtonItemHolder.ItemHolder object) {
    // Unlike unbind, the callback runs before the parent's handler.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ButtonItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ButtonItemHolder_, ButtonItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ButtonItemHolder.ItemHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public ButtonItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ButtonItemHolder_, ButtonItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The click listener is compared with equals in equals and hashCode, so a new listener instance
   * with identity-based equals on each rebuild makes the model differ and triggers a rebind,
   * unlike the lifecycle callbacks.
   */
  public ButtonItemHolder_ listener(ButtonItemHolder.ButtonItemClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  /**
   * Reads through to the parent's field, the same one that equals, hashCode and toString use.
   */
  public ButtonItemHolder.ButtonItemClickListener listener() {
    return super.getListener();
  }

  public ButtonItemHolder_ buttonText(String buttonText) {
    onMutation();
    super.setButtonText(buttonText);
    return this;
  }

  public String buttonText() {
    return super.getButtonText();
  }

  public ButtonItemHolder_ paddingBottom(int paddingBottom) {
    onMutation();
    super.setPaddingBottom(paddingBottom);
    return this;
  }

  public int paddingBottom() {
    return super.getPaddingBottom();
  }

  public ButtonItemHolder_ leftRightMargin(int leftRightMargin) {
    onMutation();
    super.setLeftRightMargin(leftRightMargin);
    return this;
  }

  public int leftRightMargin() {
    return super.getLeftRightMargin();
  }

  /**
   * Each id overload only forwards to EpoxyModel and returns this typed model, so call chains keep
   * the ButtonItemHolder_ type.
   */
  @Override
  public ButtonItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ButtonItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ButtonItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ButtonItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ButtonItemHolder_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ButtonItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.button_item_layout;
  }

  @Override
  public ButtonItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ButtonItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public ButtonItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public ButtonItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ButtonItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ButtonItemHolder.ItemHolder createNewHolder(ViewParent parent) {
    return new ButtonItemHolder.ItemHolder();
  }

  @Override
  public ButtonItemHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setListener(null);
    super.setButtonText(null);
    super.setPaddingBottom(0);
    super.setLeftRightMargin(0);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ButtonItemHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ButtonItemHolder_ that = (ButtonItemHolder_) o;
    // Callbacks count only by whether they are set, so two models with different non-null bound
    // callbacks still compare equal, and swapping one callback for another does not by itself
    // cause a rebind.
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
    // The listener and text use null-safe equals, while padding and margin compare as ints.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getButtonText() != null ? !getButtonText().equals(that.getButtonText()) : that.getButtonText() != null) {
      return false;
    }
    if (getPaddingBottom() != that.getPaddingBottom()) {
      return false;
    }
    if (getLeftRightMargin() != that.getLeftRightMargin()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the parent hash and folds in each field with the factor 31; for example,
    // paddingBottom 8 against 0 with all else equal changes the result by 8 × 31 = 248, because
    // the margin step multiplies it once more.
    int result = super.hashCode();
    // Callback presence adds 1 or 0, mirroring equals, which also looks only at null versus
    // non-null.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (getButtonText() != null ? getButtonText().hashCode() : 0);
    result = 31 * result + getPaddingBottom();
    result = 31 * result + getLeftRightMargin();
    return result;
  }

  @Override
  public String toString() {
    // Lists the four model fields, then appends EpoxyModel's own string; the lifecycle callbacks
    // are left out.
    return "ButtonItemHolder_{" +
        "listener=" + getListener() +
        ", buttonText=" + getButtonText() +
        ", paddingBottom=" + getPaddingBottom() +
        ", leftRightMargin=" + getLeftRightMargin() +
        "}" + super.toString();
  }
}

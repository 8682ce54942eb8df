/*
 * Turns BlackButtonItemHolder into an Epoxy model with a fluent, chainable API. Every property
 * setter and listener setter calls onMutation before storing its value and then returns this. The
 * four lifecycle listener fields are kept here and fired from handlePostBind, unbind and the two
 * visibility callbacks. equals and hashCode cover every stored property but only whether each
 * listener is present, and Epoxy relies on them to decide whether a model changed. reset returns
 * every field to null or zero and then calls the parent reset.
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
import com.dallevik.podcast.networkmodule.network.responses.Question;

public class BlackButtonItemHolder_ extends BlackButtonItemHolder
    implements GeneratedModel<BlackButtonItemHolder.ItemHolder>, BlackButtonItemHolderBuilder {
  /**
   * The four lifecycle listener fields are set only through the fluent methods below and cleared
   * by reset; equals and hashCode look only at whether each one is null.
   */
  private OnModelBoundListener<BlackButtonItemHolder_, BlackButtonItemHolder.ItemHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<BlackButtonItemHolder_, BlackButtonItemHolder.ItemHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<BlackButtonItemHolder_, BlackButtonItemHolder.ItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<BlackButtonItemHolder_, BlackButtonItemHolder.ItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model to the controller first; addWithDebugValidation then sets up the
    // checks that validateStateHasNotChangedSinceAdded runs at bind time.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final BlackButtonItemHolder.ItemHolder object, final int position) {
    // Runs before binding and fails with this message if the model's state differs from when it
    // was added, for example when a setter was called after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final BlackButtonItemHolder.ItemHolder object, final int position) {
    // The bound listener fires only after the view is bound. The check after it catches any change
    // that binding or the listener made to the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public BlackButtonItemHolder_ onBind(
      OnModelBoundListener<BlackButtonItemHolder_, BlackButtonItemHolder.ItemHolder> listener) {
    // onMutation runs before the field is stored, so a change to a model that is already added is
    // caught before it takes effect. listener, buttonText and the other property setters follow
    // the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(BlackButtonItemHolder.ItemHolder object) {
    // The parent unbind runs before the unbound listener, so the listener sees the holder after
    // the parent's cleanup. The visibility callbacks use the reverse order: listener first, then
    // the parent.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public BlackButtonItemHolder_ onUnbind(
      OnModelUnboundListener<BlackButtonItemHolder_, BlackButtonItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      BlackButtonItemHolder.ItemHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BlackButtonItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BlackButtonItemHolder_, BlackButtonItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BlackButtonItemHolder.ItemHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BlackButtonItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BlackButtonItemHolder_, BlackButtonItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * This stores the click listener through the parent setter. equals compares listeners with their
   * own equals, so a new listener instance that uses identity equality makes the model unequal to
   * the previous one.
   */
  @Override
  public BlackButtonItemHolder_ listener(
      BlackButtonItemHolder.OnButtonClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  /**
   * The getters only read through the parent and skip onMutation, so they are safe to call after
   * the model is added.
   */
  public BlackButtonItemHolder.OnButtonClickListener listener() {
    return super.getListener();
  }

  @Override
  public BlackButtonItemHolder_ buttonText(String buttonText) {
    onMutation();
    super.setButtonText(buttonText);
    return this;
  }

  public String buttonText() {
    return super.getButtonText();
  }

  @Override
  public BlackButtonItemHolder_ topPadding(int topPadding) {
    onMutation();
    super.setTopPadding(topPadding);
    return this;
  }

  public int topPadding() {
    return super.getTopPadding();
  }

  @Override
  public BlackButtonItemHolder_ bottomPadding(int bottomPadding) {
    onMutation();
    super.setBottomPadding(bottomPadding);
    return this;
  }

  public int bottomPadding() {
    return super.getBottomPadding();
  }

  @Override
  public BlackButtonItemHolder_ leftRightMargin(int leftRightMargin) {
    onMutation();
    super.setLeftRightMargin(leftRightMargin);
    return this;
  }

  public int leftRightMargin() {
    return super.getLeftRightMargin();
  }

  @Override
  public BlackButtonItemHolder_ questionData(Question questionData) {
    onMutation();
    super.setQuestionData(questionData);
    return this;
  }

  public Question questionData() {
    return super.getQuestionData();
  }

  @Override
  public BlackButtonItemHolder_ actionString(String actionString) {
    onMutation();
    super.setActionString(actionString);
    return this;
  }

  public String actionString() {
    return super.getActionString();
  }

  @Override
  public BlackButtonItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BlackButtonItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BlackButtonItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public BlackButtonItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BlackButtonItemHolder_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public BlackButtonItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BlackButtonItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BlackButtonItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public BlackButtonItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public BlackButtonItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BlackButtonItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected BlackButtonItemHolder.ItemHolder createNewHolder(ViewParent parent) {
    return new BlackButtonItemHolder.ItemHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // This is the layout used when layout(int) was never called on the model.
    return R.layout.black_button_item_layout;
  }

  @Override
  public BlackButtonItemHolder_ reset() {
    // Listeners are cleared as well as properties, so a reset model keeps no callbacks. Properties
    // go back to null or 0, which equals and hashCode treat like fresh defaults.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setListener(null);
    super.setButtonText(null);
    super.setTopPadding(0);
    super.setBottomPadding(0);
    super.setLeftRightMargin(0);
    super.setQuestionData(null);
    super.setActionString(null);
    // The parent reset runs last, after this class's fields are cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BlackButtonItemHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BlackButtonItemHolder_ that = (BlackButtonItemHolder_) o;
    // Listeners are compared only by presence. Two models holding different non-null bound
    // listeners still pass this check.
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
    // Nullable properties use a null-safe comparison: two nulls count as equal, and a null against
    // a non-null does not.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getButtonText() != null ? !getButtonText().equals(that.getButtonText()) : that.getButtonText() != null) {
      return false;
    }
    // The int paddings and margin are compared directly by value.
    if (getTopPadding() != that.getTopPadding()) {
      return false;
    }
    if (getBottomPadding() != that.getBottomPadding()) {
      return false;
    }
    if (getLeftRightMargin() != that.getLeftRightMargin()) {
      return false;
    }
    if (getQuestionData() != null ? !getQuestionData().equals(that.getQuestionData()) : that.getQuestionData() != null) {
      return false;
    }
    if (getActionString() != null ? !getActionString().equals(that.getActionString()) : that.getActionString() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the next field, and a listener adds 1 if present or 0 if
    // not. For example, if super.hashCode() were 0 with only the bound listener set, result is 1
    // after the first step and 31 after the second. Overflow simply wraps, as Java int arithmetic
    // does.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Swapping one non-null lifecycle listener for another leaves the hash unchanged, which keeps
    // hashCode consistent with equals; the click listener, by contrast, contributes its own
    // hashCode.
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (getButtonText() != null ? getButtonText().hashCode() : 0);
    result = 31 * result + getTopPadding();
    result = 31 * result + getBottomPadding();
    result = 31 * result + getLeftRightMargin();
    result = 31 * result + (getQuestionData() != null ? getQuestionData().hashCode() : 0);
    result = 31 * result + (getActionString() != null ? getActionString().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The click listener and all properties are printed, but the four lifecycle listeners are not.
    // The parent's string is appended after the closing brace.
    return "BlackButtonItemHolder_{"
        + "listener=" + getListener()
        + ", buttonText=" + getButtonText()
        + ", topPadding=" + getTopPadding()
        + ", bottomPadding=" + getBottomPadding()
        + ", leftRightMargin=" + getLeftRightMargin()
        + ", questionData=" + getQuestionData()
        + ", actionString=" + getActionString()
        + "}"
        + super.toString();
  }
}

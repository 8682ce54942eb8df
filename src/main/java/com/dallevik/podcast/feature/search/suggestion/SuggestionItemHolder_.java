/*
 * Extends the SuggestionItemHolder model with chainable setters for the suggestion text, its click
 * listener and the Suggestion data, and with optional bound, unbound and visibility callbacks.
 * Every setter calls onMutation before changing state. addTo records the model's state, and
 * handlePreBind and handlePostBind fail if it has since changed. reset clears every field for
 * reuse. equals and hashCode count the click listener and the four callbacks only by whether they
 * are set, and the text and data by value, so rebuilding with new listener instances leaves an
 * otherwise unchanged row equal.
 */
package com.dallevik.podcast.feature.search.suggestion;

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
import com.dallevik.podcast.networkmodule.network.responses.Suggestion;

public class SuggestionItemHolder_ extends SuggestionItemHolder implements GeneratedModel<SuggestionItemHolder.Holder>, SuggestionItemHolderBuilder {
  /**
   * Invoked from handlePostBind after each bind when not null; only its presence counts in equals
   * and hashCode.
   */
  private OnModelBoundListener<SuggestionItemHolder_, SuggestionItemHolder.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Invoked from unbind after the base unbind; only its presence affects equality.
   */
  private OnModelUnboundListener<SuggestionItemHolder_, SuggestionItemHolder.Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Called before the base visibility-state handling; only its presence counts.
   */
  private OnModelVisibilityStateChangedListener<SuggestionItemHolder_, SuggestionItemHolder.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Receives the visible percentages and pixel sizes before the base handling; only its presence
   * counts.
   */
  private OnModelVisibilityChangedListener<SuggestionItemHolder_, SuggestionItemHolder.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at add time, which the later validateStateHasNotChangedSinceAdded calls
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SuggestionItemHolder.Holder object,
      final int position) {
    // Fails before binding if the model's state changed after it was added, naming the adapter
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SuggestionItemHolder.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener gets this model, the holder and its position once the base bind has filled
      // the views.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the listener too, so a bound listener that changes the model is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SuggestionItemHolder_ onBind(
      OnModelBoundListener<SuggestionItemHolder_, SuggestionItemHolder.Holder> listener) {
    // onMutation comes before the write, so a model that may no longer change is rejected before
    // its callback is replaced.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SuggestionItemHolder.Holder object) {
    // The base unbind runs before the listener, so the listener sees the holder after the model's
    // own unbind.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SuggestionItemHolder_ onUnbind(
      OnModelUnboundListener<SuggestionItemHolder_, SuggestionItemHolder.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SuggestionItemHolder.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The caller's listener runs before the base class's own handling.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SuggestionItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SuggestionItemHolder_, SuggestionItemHolder.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SuggestionItemHolder.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SuggestionItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SuggestionItemHolder_, SuggestionItemHolder.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SuggestionItemHolder_ suggestion(String suggestion) {
    onMutation();
    // Stored through the base setter, and read back through getSuggestion in equals, hashCode and
    // toString.
    super.setSuggestion(suggestion);
    return this;
  }

  public String suggestion() {
    return super.getSuggestion();
  }

  @Override
  public SuggestionItemHolder_ listener(SuggestionItemHolder.SuggestionItemClickListener listener) {
    onMutation();
    // Because equals checks only that a listener is set, replacing one listener with another on an
    // unchanged row does not change equality.
    super.setListener(listener);
    return this;
  }

  public SuggestionItemHolder.SuggestionItemClickListener listener() {
    return super.getListener();
  }

  @Override
  public SuggestionItemHolder_ suggestionData(Suggestion suggestionData) {
    onMutation();
    // The Suggestion is compared with its own equals, so its equals and hashCode decide whether a
    // changed suggestion triggers a rebind.
    super.setSuggestionData(suggestionData);
    return this;
  }

  public Suggestion suggestionData() {
    return super.getSuggestionData();
  }

  @Override
  public SuggestionItemHolder_ id(long id) {
    // The id overloads only narrow the return type to SuggestionItemHolder_ for chaining; the base
    // method does the work.
    super.id(id);
    return this;
  }

  @Override
  public SuggestionItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SuggestionItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SuggestionItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SuggestionItemHolder_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public SuggestionItemHolder_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public SuggestionItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SuggestionItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SuggestionItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public SuggestionItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SuggestionItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SuggestionItemHolder.Holder createNewHolder(ViewParent parent) {
    // The parent is not used; the holder starts empty.
    return new SuggestionItemHolder.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.search_suggestion_item;
  }

  @Override
  public SuggestionItemHolder_ reset() {
    // Clears the four callbacks, then the text, listener and data to null, and only then the base
    // model's own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setSuggestion(null);
    super.setListener(null);
    super.setSuggestionData(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Any model of another class, including TagHolder_, is never equal to this one.
    if (!(o instanceof SuggestionItemHolder_)) return false;
    if (!super.equals(o)) return false;
    SuggestionItemHolder_ that = (SuggestionItemHolder_) o;
    // Like the click listener, callbacks count only by presence: two different bound listeners
    // still compare equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // The suggestion text is compared by value; two null texts are equal.
    if (getSuggestion() != null ? !getSuggestion().equals(that.getSuggestion()) : that.getSuggestion() != null) return false;
    // The click listener is compared only by whether it is set, so a new instance on each build
    // does not make the model differ.
    if ((getListener() == null) != (that.getListener() == null)) return false;
    // Null-safe comparison of the Suggestion data: both null is equal, one null is not.
    if (getSuggestionData() != null ? !getSuggestionData().equals(that.getSuggestionData()) : that.getSuggestionData() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals step for step, so equal models hash equal. For example, if only the listener
    // and a text are set, the listener step adds 1 after the text's hash has been mixed in with
    // the factor 31.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getSuggestion() != null ? getSuggestion().hashCode() : 0);
    // Only presence is hashed, to match the presence-only comparison in equals.
    result = 31 * result + (getListener() != null ? 1 : 0);
    result = 31 * result + (getSuggestionData() != null ? getSuggestionData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists text, listener and data, then appends the base model's own description.
    return "SuggestionItemHolder_{" +
        "suggestion=" + getSuggestion() +
        ", listener=" + getListener() +
        ", suggestionData=" + getSuggestionData() +
        "}" + super.toString();
  }
}

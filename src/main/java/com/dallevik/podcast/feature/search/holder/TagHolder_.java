/*
 * Extends the TagHolder model with chainable setters for a TagItem, a selected flag and a click
 * listener, plus optional bound, unbound and visibility callbacks, so a controller can configure a
 * tag row and add it. Each setter calls onMutation before writing, which lets Epoxy reject changes
 * made after the model is added. addTo records the model's state, and the pre- and post-bind hooks
 * check that it has not changed since. reset returns every field to its default, and equals and
 * hashCode cover the same fields, so the controller's diffing decides whether a tag row must be
 * rebound.
 */
package com.dallevik.podcast.feature.search.holder;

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
import com.dallevik.podcast.networkmodule.network.responses.TagItem;

public class TagHolder_ extends TagHolder implements GeneratedModel<TagHolder.ItemHolder>, TagHolderBuilder {
  /**
   * Invoked from handlePostBind after each bind when not null; equals and hashCode count only
   * whether it is set, not which instance it is.
   */
  private OnModelBoundListener<TagHolder_, TagHolder.ItemHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Invoked from unbind after the base unbind; counted in equals and hashCode only by whether it
   * is set.
   */
  private OnModelUnboundListener<TagHolder_, TagHolder.ItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Called before the base visibility-state handling; only its presence affects equality.
   */
  private OnModelVisibilityStateChangedListener<TagHolder_, TagHolder.ItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Called with the visible percentages and pixel sizes before the base handling; only its
   * presence affects equality.
   */
  private OnModelVisibilityChangedListener<TagHolder_, TagHolder.ItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, which the later validateStateHasNotChangedSinceAdded
    // calls compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TagHolder.ItemHolder object,
      final int position) {
    // Runs before binding and fails with this message if the model's state differs from what was
    // recorded in addTo, naming the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TagHolder.ItemHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener gets this model, the bound holder and its position, after the base bind has
      // filled the views.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked again after the listener, so a bound listener that changes the model is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TagHolder_ onBind(
      OnModelBoundListener<TagHolder_, TagHolder.ItemHolder> listener) {
    // onMutation runs before the field is written, so a model that may no longer change is
    // rejected before any state moves.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TagHolder.ItemHolder object) {
    // The base unbind runs first, so the listener only sees the holder after the model's own
    // unbind work is done.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public TagHolder_ onUnbind(
      OnModelUnboundListener<TagHolder_, TagHolder.ItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TagHolder.ItemHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The caller's listener runs before the base class's own handling of the new state.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TagHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TagHolder_, TagHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TagHolder.ItemHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TagHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TagHolder_, TagHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TagHolder_ tag(TagItem tag) {
    onMutation();
    // The tag is written straight to the inherited field, while selected and the click listener go
    // through the base setters.
    this.tag = tag;
    return this;
  }

  public TagItem tag() {
    return tag;
  }

  @Override
  public TagHolder_ selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  public boolean selected() {
    return super.getSelected();
  }

  @Override
  public TagHolder_ tagClickListener(TagHolder.TagClickListener tagClickListener) {
    onMutation();
    super.setTagClickListener(tagClickListener);
    return this;
  }

  public TagHolder.TagClickListener tagClickListener() {
    return super.getTagClickListener();
  }

  @Override
  public TagHolder_ id(long id) {
    // Each id overload only narrows the return type to TagHolder_ so calls keep chaining; the base
    // method does the work.
    super.id(id);
    return this;
  }

  @Override
  public TagHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TagHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TagHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TagHolder_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public TagHolder_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public TagHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TagHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TagHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public TagHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TagHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected TagHolder.ItemHolder createNewHolder(ViewParent parent) {
    // The parent is not used; the holder starts empty.
    return new TagHolder.ItemHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.tag_item_layout;
  }

  @Override
  public TagHolder_ reset() {
    // Clears all four callbacks first, then the tag, selected back to false and the click listener
    // to null, and only then the base model's own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    tag = null;
    super.setSelected(false);
    super.setTagClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // The instanceof test means a model of any other class never compares equal.
    if (!(o instanceof TagHolder_)) return false;
    if (!super.equals(o)) return false;
    TagHolder_ that = (TagHolder_) o;
    // Callbacks are compared only by whether each is set: two models with different bound
    // listeners are still equal if both have one.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (tag != null ? !tag.equals(that.tag) : that.tag != null) return false;
    if (getSelected() != that.getSelected()) return false;
    // Unlike the four callbacks, the click listener is compared with its equals method, so two
    // listeners that are not equal make the models differ.
    if (getTagClickListener() != null ? !getTagClickListener().equals(that.getTagClickListener()) : that.getTagClickListener() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals field by field in the same order, counting each callback as 1 or 0 by
    // presence. For example, with only a bound listener and no tag, the first step gives 31 *
    // super.hashCode() + 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (tag != null ? tag.hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getTagClickListener() != null ? getTagClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the three tag fields and then appends the base model's own description.
    return "TagHolder_{" +
        "tag=" + tag +
        ", selected=" + getSelected() +
        ", tagClickListener=" + getTagClickListener() +
        "}" + super.toString();
  }
}

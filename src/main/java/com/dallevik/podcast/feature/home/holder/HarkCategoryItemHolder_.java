/*
 * Carries a category header's type, title, description and two colour strings for Epoxy, with
 * optional callbacks on bind, unbind and visibility. Setters run onMutation, store the value and
 * return this so calls chain, and matching getters read it back. After addTo registers the model
 * with a controller, handlePreBind and handlePostBind check that nothing changed since then or
 * during bind. reset clears the callbacks, empties the title and description, and nulls the type
 * and colours. equals, hashCode and toString cover the same properties.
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
import com.dallevik.podcast.util.CategoryType;

/**
 * Epoxy model of a category page's header card.
 */
public class HarkCategoryItemHolder_ extends HarkCategoryItemHolder implements GeneratedModel<HarkCategoryItemHolder.Holder>, HarkCategoryItemHolderBuilder {
  /**
   * Each callback field is optional and stays null until its setter runs.
   */
  private OnModelBoundListener<HarkCategoryItemHolder_, HarkCategoryItemHolder.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HarkCategoryItemHolder_, HarkCategoryItemHolder.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<HarkCategoryItemHolder_, HarkCategoryItemHolder.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<HarkCategoryItemHolder_, HarkCategoryItemHolder.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that the later bind checks compare with.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HarkCategoryItemHolder.Holder object,
      final int position) {
    // Reports state that changed after the model was added but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HarkCategoryItemHolder.Holder object, int position) {
    // Calling the listener ahead of the check means that any edits it makes to the model are
    // reported as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HarkCategoryItemHolder_ onBind(
      OnModelBoundListener<HarkCategoryItemHolder_, HarkCategoryItemHolder.Holder> listener) {
    // onMutation comes before the write so Epoxy can flag a model changed after being added to a
    // controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HarkCategoryItemHolder.Holder object) {
    // The listener is told only after the base unbind has run.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * Null clears a previously set unbind callback.
   */
  @Override
  public HarkCategoryItemHolder_ onUnbind(
      OnModelUnboundListener<HarkCategoryItemHolder_, HarkCategoryItemHolder.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HarkCategoryItemHolder.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The callback comes before the base class handles the new visibility state.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HarkCategoryItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HarkCategoryItemHolder_, HarkCategoryItemHolder.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HarkCategoryItemHolder.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Size fractions and pixel sizes are forwarded unchanged, then passed to the base class.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HarkCategoryItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HarkCategoryItemHolder_, HarkCategoryItemHolder.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HarkCategoryItemHolder_ categoryType(CategoryType categoryType) {
    onMutation();
    // categoryType is a field written directly, while title, description and both colours go
    // through base-class setters.
    this.categoryType = categoryType;
    return this;
  }

  public CategoryType categoryType() {
    return categoryType;
  }

  @Override
  public HarkCategoryItemHolder_ categoryTitle(String categoryTitle) {
    onMutation();
    super.setCategoryTitle(categoryTitle);
    return this;
  }

  public String categoryTitle() {
    return super.getCategoryTitle();
  }

  @Override
  public HarkCategoryItemHolder_ description(String description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  public String description() {
    return super.getDescription();
  }

  @Override
  public HarkCategoryItemHolder_ backgroundColor(String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    // Colours are kept as strings, and nothing here parses them.
    return this;
  }

  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public HarkCategoryItemHolder_ foregroundColor(String foregroundColor) {
    onMutation();
    super.setForegroundColor(foregroundColor);
    return this;
  }

  public String foregroundColor() {
    return super.getForegroundColor();
  }

  @Override
  public HarkCategoryItemHolder_ id(long id) {
    // These overloads only forward to EpoxyModel and return this, keeping chained calls typed as
    // this model.
    super.id(id);
    return this;
  }

  @Override
  public HarkCategoryItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HarkCategoryItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HarkCategoryItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HarkCategoryItemHolder_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public HarkCategoryItemHolder_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public HarkCategoryItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HarkCategoryItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HarkCategoryItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HarkCategoryItemHolder_ show(boolean show) {
    // show(false) acts like hide().
    super.show(show);
    return this;
  }

  @Override
  public HarkCategoryItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HarkCategoryItemHolder.Holder createNewHolder(ViewParent parent) {
    // One new Holder is made per view Epoxy creates.
    return new HarkCategoryItemHolder.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // This is the default layout unless layout() picks another.
    return R.layout.category_header_item;
  }

  @Override
  public HarkCategoryItemHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.categoryType = null;
    // Title and description go back to empty strings, unlike the type and colours, which become
    // null.
    super.setCategoryTitle("");
    super.setDescription("");
    super.setBackgroundColor(null);
    super.setForegroundColor(null);
    // The base reset runs last, after this model's own fields are cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HarkCategoryItemHolder_)) return false;
    if (!super.equals(o)) return false;
    HarkCategoryItemHolder_ that = (HarkCategoryItemHolder_) o;
    // Callbacks match on presence only, so two models with different callbacks of the same kinds
    // are equal, and swapping a callback alone does not count as a change.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Each property compares with equals, and null equals only null.
    if (categoryType != null ? !categoryType.equals(that.categoryType) : that.categoryType != null) return false;
    if (getCategoryTitle() != null ? !getCategoryTitle().equals(that.getCategoryTitle()) : that.getCategoryTitle() != null) return false;
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) return false;
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) return false;
    if (getForegroundColor() != null ? !getForegroundColor().equals(that.getForegroundColor()) : that.getForegroundColor() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Starting from the base hash, each field is added in with a factor of 31, and a callback
    // contributes 1 when present and 0 when absent.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (categoryType != null ? categoryType.hashCode() : 0);
    result = 31 * result + (getCategoryTitle() != null ? getCategoryTitle().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    result = 31 * result + (getForegroundColor() != null ? getForegroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists this model's properties before the base description.
    return "HarkCategoryItemHolder_{" +
        "categoryType=" + categoryType +
        ", categoryTitle=" + getCategoryTitle() +
        ", description=" + getDescription() +
        ", backgroundColor=" + getBackgroundColor() +
        ", foregroundColor=" + getForegroundColor() +
        "}" + super.toString();
  }
}

/*
 * Builds the category-with-title row for an Epoxy list by extending CategoryWithTitleHolder with
 * chainable setters for the title text, category list and ExploreThemeListener, plus optional
 * bind, unbind and visibility callbacks. Every setter calls onMutation before writing, so Epoxy
 * can reject changes made after the model was added to a controller. addTo registers the model
 * with debug validation; handlePreBind and handlePostBind then recheck that its state matches what
 * was added. equals and hashCode compare callbacks by presence only and the data fields by value,
 * which is what Epoxy uses to decide whether a row needs rebinding.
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
import com.dallevik.podcast.feature.ExploreThemeListener;
import com.dallevik.podcast.networkmodule.network.responses.Category;

import java.util.List;

/**
 * Holds one row's data; the row view is always a fresh ExploreHolder inflated from the default
 * layout unless layout() overrides it.
 */
public class CategoryWithTitleHolder_ extends CategoryWithTitleHolder implements GeneratedModel<CategoryWithTitleHolder.ExploreHolder>, CategoryWithTitleHolderBuilder {
  /**
   * Null means no bound callback; only whether it is set, not which instance, affects equals and
   * hashCode.
   */
  private OnModelBoundListener<CategoryWithTitleHolder_, CategoryWithTitleHolder.ExploreHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CategoryWithTitleHolder_, CategoryWithTitleHolder.ExploreHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CategoryWithTitleHolder_, CategoryWithTitleHolder.ExploreHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CategoryWithTitleHolder_, CategoryWithTitleHolder.ExploreHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first, then addWithDebugValidation records its state so that
    // later mutations can be detected at bind time.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CategoryWithTitleHolder.ExploreHolder object, int position) {
    // Fails if a setter ran between addTo and binding, for example categories() called on a model
    // already handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(CategoryWithTitleHolder.ExploreHolder object, int position) {
    // The callback runs before the post-bind check, so a callback that mutates this model is
    // caught by the validation below.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CategoryWithTitleHolder_ onBind(
      OnModelBoundListener<CategoryWithTitleHolder_, CategoryWithTitleHolder.ExploreHolder> listener) {
    // Called before the field changes so a model already added to a controller is rejected rather
    // than silently altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CategoryWithTitleHolder.ExploreHolder object) {
    super.unbind(object);
    // The superclass unbinds the view first, so the callback sees a holder that has already been
    // released.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CategoryWithTitleHolder_ onUnbind(
      OnModelUnboundListener<CategoryWithTitleHolder_, CategoryWithTitleHolder.ExploreHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CategoryWithTitleHolder.ExploreHolder object) {
    // The callback runs before the superclass handler; the state value is passed through
    // unchanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CategoryWithTitleHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CategoryWithTitleHolder_, CategoryWithTitleHolder.ExploreHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CategoryWithTitleHolder.ExploreHolder object) {
    // Visibility percentages and pixel sizes are forwarded as received; nothing is computed here.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CategoryWithTitleHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CategoryWithTitleHolder_, CategoryWithTitleHolder.ExploreHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CategoryWithTitleHolder_ categoryTitleText(String categoryTitleText) {
    onMutation();
    // The title lives in a field inherited from the superclass and is read directly, unlike
    // categories and listener, which go through its accessors.
    this.categoryTitleText = categoryTitleText;
    return this;
  }

  public String categoryTitleText() {
    return this.categoryTitleText;
  }

  @Override
  public CategoryWithTitleHolder_ categories(List<Category> categories) {
    onMutation();
    // Stored through the superclass setter, so any logic in setCategories also runs here; a null
    // list is accepted and later compares equal only to another null.
    super.setCategories(categories);
    return this;
  }

  public List<Category> categories() {
    return super.getCategories();
  }

  @Override
  public CategoryWithTitleHolder_ listener(ExploreThemeListener listener) {
    onMutation();
    // The listener takes part in equals by value, so two rows with equal data but unequal listener
    // objects are treated as changed.
    super.setListener(listener);
    return this;
  }

  public ExploreThemeListener listener() {
    return super.getListener();
  }

  /**
   * The id overloads only delegate and narrow the return type so calls can be chained.
   */
  @Override
  public CategoryWithTitleHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CategoryWithTitleHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CategoryWithTitleHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CategoryWithTitleHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CategoryWithTitleHolder_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CategoryWithTitleHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CategoryWithTitleHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CategoryWithTitleHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CategoryWithTitleHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CategoryWithTitleHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CategoryWithTitleHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected CategoryWithTitleHolder.ExploreHolder createNewHolder(ViewParent parent) {
    // The parent is ignored; the holder gets its views when Epoxy binds it to the inflated layout.
    return new CategoryWithTitleHolder.ExploreHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout is set through layout().
    return R.layout.category_with_title_holder_layout;
  }

  @Override
  public CategoryWithTitleHolder_ reset() {
    // Every callback and data field is cleared before super.reset so the model returns to an
    // unconfigured state that matches a new instance.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.categoryTitleText = null;
    super.setCategories(null);
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CategoryWithTitleHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CategoryWithTitleHolder_ that = (CategoryWithTitleHolder_) o;
    // Only null-ness is compared: a model with callback A equals one with callback B, so replacing
    // one non-null callback with another does not trigger a rebind.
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
    // Null-safe comparison: two null titles are equal, but a null and an empty title are not.
    if (categoryTitleText != null ? !categoryTitleText.equals(that.categoryTitleText) : that.categoryTitleText != null) {
      return false;
    }
    // Compares the lists with List.equals, so equal elements in the same order count as unchanged
    // even when the list objects differ.
    if (getCategories() != null ? !getCategories().equals(that.getCategories()) : that.getCategories() != null) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each callback contributes 1 if set and 0 if not. For example, with base hash h and only the
    // bound callback set, the first two steps give 31*h+1, then 31*(31*h+1).
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (categoryTitleText != null ? categoryTitleText.hashCode() : 0);
    result = 31 * result + (getCategories() != null ? getCategories().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Callbacks are left out of the text; the superclass string, which carries the model's id and
    // layout, follows the closing brace.
    return "CategoryWithTitleHolder_{" +
        "categoryTitleText=" + categoryTitleText +
        ", categories=" + getCategories() +
        ", listener=" + getListener() +
        "}" + super.toString();
  }
}

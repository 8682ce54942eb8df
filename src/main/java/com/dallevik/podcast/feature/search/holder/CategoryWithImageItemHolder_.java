/*
 * Epoxy model for one category tile with an image, holding position, thumbnail URL, title, click
 * listener, size, bottom-padding flag and the Category it shows. Fluent setters write into the
 * inherited holder state, and each one first calls onMutation. Equality and hashing over that
 * state are what validateStateHasNotChangedSinceAdded checks between adding and binding. Four
 * optional lifecycle listeners are stored here and invoked around the bind, unbind and visibility
 * callbacks, with reset returning every attribute to its default.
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
import com.dallevik.podcast.feature.ExploreThemeListener;
import com.dallevik.podcast.networkmodule.network.responses.Category;

/**
 * Model for {@link CategoryWithImageItemHolder} with fluent setters and listener hooks.
 *
 * @see CategoryWithImageItemHolderBuilder
 */
public class CategoryWithImageItemHolder_ extends CategoryWithImageItemHolder implements GeneratedModel<CategoryWithImageItemHolder.HoriCategoryHolder>, CategoryWithImageItemHolderBuilder {
  /**
   * Called from handlePostBind after binding. In equals and hashCode, only whether it is null
   * counts, not which listener it is.
   */
  private OnModelBoundListener<CategoryWithImageItemHolder_, CategoryWithImageItemHolder.HoriCategoryHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the superclass has unbound the view.
   */
  private OnModelUnboundListener<CategoryWithImageItemHolder_, CategoryWithImageItemHolder.HoriCategoryHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Called from onVisibilityStateChanged with the model, the holder and the new state before the
   * superclass sees the change.
   */
  private OnModelVisibilityStateChangedListener<CategoryWithImageItemHolder_, CategoryWithImageItemHolder.HoriCategoryHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Receives the visible percentages and pixel sizes before the superclass handles them.
   */
  private OnModelVisibilityChangedListener<CategoryWithImageItemHolder_, CategoryWithImageItemHolder.HoriCategoryHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model to the controller first, so the debug validation records the
    // state the model has once added. Later checks in handlePreBind and handlePostBind compare
    // against that state.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      CategoryWithImageItemHolder.HoriCategoryHolder object, int position) {
    // Runs before the view is bound, so a setter called after the model was added is reported with
    // this message rather than showing silently on screen.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(CategoryWithImageItemHolder.HoriCategoryHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the second validation, so a listener that changes the model's
      // attributes during the bind is caught by the check below.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CategoryWithImageItemHolder_ onBind(
      OnModelBoundListener<CategoryWithImageItemHolder_, CategoryWithImageItemHolder.HoriCategoryHolder> listener) {
    // Setting a listener counts as a mutation because listener presence takes part in equals and
    // hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CategoryWithImageItemHolder.HoriCategoryHolder object) {
    // Unlike the visibility callbacks, the superclass runs first here and the user listener is
    // told afterwards.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CategoryWithImageItemHolder_ onUnbind(
      OnModelUnboundListener<CategoryWithImageItemHolder_, CategoryWithImageItemHolder.HoriCategoryHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CategoryWithImageItemHolder.HoriCategoryHolder object) {
    // The user listener sees the new visibility state before the superclass handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CategoryWithImageItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CategoryWithImageItemHolder_, CategoryWithImageItemHolder.HoriCategoryHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CategoryWithImageItemHolder.HoriCategoryHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CategoryWithImageItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CategoryWithImageItemHolder_, CategoryWithImageItemHolder.HoriCategoryHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CategoryWithImageItemHolder_ position(int position) {
    // Each attribute setter calls onMutation before writing, so the change goes through the same
    // mutation check as every other attribute.
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public CategoryWithImageItemHolder_ thumbUrl(String thumbUrl) {
    onMutation();
    super.setThumbUrl(thumbUrl);
    return this;
  }

  public String thumbUrl() {
    return super.getThumbUrl();
  }

  @Override
  public CategoryWithImageItemHolder_ title(String title) {
    onMutation();
    // title is written straight to the inherited field, while most other attributes go through
    // superclass setters. Both paths follow the same mutation rule.
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public CategoryWithImageItemHolder_ listener(ExploreThemeListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public ExploreThemeListener listener() {
    return super.getListener();
  }

  @Override
  public CategoryWithImageItemHolder_ heightWidth(int heightWidth) {
    onMutation();
    super.setHeightWidth(heightWidth);
    return this;
  }

  public int heightWidth() {
    return super.getHeightWidth();
  }

  @Override
  public CategoryWithImageItemHolder_ removeBottomPadding(boolean removeBottomPadding) {
    onMutation();
    super.setRemoveBottomPadding(removeBottomPadding);
    return this;
  }

  public boolean removeBottomPadding() {
    return super.getRemoveBottomPadding();
  }

  @Override
  public CategoryWithImageItemHolder_ category(Category category) {
    onMutation();
    // category is also set as a field, and it takes part in equals, hashCode and toString like the
    // other attributes.
    this.category = category;
    return this;
  }

  public Category category() {
    return category;
  }

  @Override
  public CategoryWithImageItemHolder_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overrides only delegate to the superclass
    // and narrow the return type. A chain of calls can then keep using this class's own setters.
    super.id(id);
    return this;
  }

  @Override
  public CategoryWithImageItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CategoryWithImageItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CategoryWithImageItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CategoryWithImageItemHolder_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public CategoryWithImageItemHolder_ id(CharSequence id, CharSequence... idStrings) {
    super.id(id, idStrings);
    return this;
  }

  @Override
  public CategoryWithImageItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CategoryWithImageItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CategoryWithImageItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CategoryWithImageItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CategoryWithImageItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected CategoryWithImageItemHolder.HoriCategoryHolder createNewHolder(ViewParent parent) {
    // The parent view is ignored. Each call creates an empty holder, which gets its views when
    // Epoxy binds it to the layout.
    return new CategoryWithImageItemHolder.HoriCategoryHolder();
  }

  @Override
  public CategoryWithImageItemHolder_ reset() {
    // All four listeners are cleared first, so a reused model does not keep callbacks from an
    // earlier use.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Attributes return to their Java defaults, which are 0 for the ints, null for references and
    // false for the flag. The superclass then resets its own state.
    super.setPosition(0);
    super.setThumbUrl(null);
    this.title = null;
    super.setListener(null);
    super.setHeightWidth(0);
    super.setRemoveBottomPadding(false);
    this.category = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test lets subclasses through. super.equals then compares the base model state
    // before any field of this class.
    if (!(o instanceof CategoryWithImageItemHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CategoryWithImageItemHolder_ that = (CategoryWithImageItemHolder_) o;
    // For each listener, equality only checks that both are set or both are null. Two models with
    // different lambdas in onBind are equal, so swapping a listener is not seen as a change of
    // state.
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
    if (getPosition() != that.getPosition()) {
      return false;
    }
    if (getThumbUrl() != null ? !getThumbUrl().equals(that.getThumbUrl()) : that.getThumbUrl() != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    // The ExploreThemeListener attribute, unlike the lifecycle listeners, is compared with its own
    // equals. A new listener instance with default identity equality makes the models differ.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getHeightWidth() != that.getHeightWidth()) {
      return false;
    }
    if (getRemoveBottomPadding() != that.getRemoveBottomPadding()) {
      return false;
    }
    if (category != null ? !category.equals(that.category) : that.category != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds one field, in the same order and with the same null
    // handling as equals. Equal models therefore get equal hashes, and int overflow simply wraps.
    int result = super.hashCode();
    // A set listener adds 1 at its step. For example, if the superclass hash is 2, only the bound
    // listener is set and the other three are null, the first four steps give 2·31+1 = 63, then
    // 63·31 = 1953, then 60543, then 1876833.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getPosition();
    result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + getHeightWidth();
    result = 31 * result + (getRemoveBottomPadding() ? 1 : 0);
    result = 31 * result + (category != null ? category.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The lifecycle listeners are left out, and the superclass's text is appended after the
    // closing brace.
    return "CategoryWithImageItemHolder_{"
        + "position=" + getPosition()
        + ", thumbUrl=" + getThumbUrl()
        + ", title=" + title
        + ", listener=" + getListener()
        + ", heightWidth=" + getHeightWidth()
        + ", removeBottomPadding=" + getRemoveBottomPadding()
        + ", category=" + category
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout resource is used unless layout(int) sets a different one on the model.
    return R.layout.category_with_image_item_layout;
  }
}

/*
 * Epoxy model for a category title row that carries a title, a "more" flag, see-more text and
 * action, a Category and a SeeMoreListener, plus four optional lifecycle listeners. Each chained
 * setter first calls onMutation() and then stores its value, either in the title field or through
 * the parent's setters. Binding is bracketed: handlePreBind checks that the model has not changed
 * since it was added, and handlePostBind fires the bound listener and then checks again. equals
 * and hashCode compare every attribute by value but compare the lifecycle listeners only by
 * whether they are set.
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
import com.dallevik.podcast.feature.SeeMoreListener;
import com.dallevik.podcast.networkmodule.network.responses.Category;

/**
 * Adds listener storage, validation hooks and chainable setters on top of CategoryTitleHolder;
 * every setter returns this so calls can be chained inside a controller.
 */
public class CategoryTitleHolder_ extends CategoryTitleHolder
    implements GeneratedModel<CategoryTitleHolder.ItemHolder>, CategoryTitleHolderBuilder {
  /**
   * Optional callback run after a bind completes; null means no callback.
   */
  private OnModelBoundListener<CategoryTitleHolder_, CategoryTitleHolder.ItemHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional callback run after the parent's unbind has finished.
   */
  private OnModelUnboundListener<CategoryTitleHolder_, CategoryTitleHolder.ItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Optional callback for visibility state changes, run before the parent's own handler.
   */
  private OnModelVisibilityStateChangedListener<CategoryTitleHolder_, CategoryTitleHolder.ItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Optional callback for visible-size changes, run before the parent's own handler.
   */
  private OnModelVisibilityChangedListener<CategoryTitleHolder_, CategoryTitleHolder.ItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model's current state right after adding it, so that later
    // validateStateHasNotChangedSinceAdded calls have a baseline to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final CategoryTitleHolder.ItemHolder object, final int position) {
    // Runs before the view is bound and catches setter calls made after addTo and before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CategoryTitleHolder.ItemHolder object, int position) {
    // The listener runs before the second check, so a listener that changes this model is reported
    // with the "during the bind call" message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CategoryTitleHolder_ onBind(
      OnModelBoundListener<CategoryTitleHolder_, CategoryTitleHolder.ItemHolder> listener) {
    // onMutation() comes before the assignment so Epoxy can see the change before the field is
    // written; each setter keeps this order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CategoryTitleHolder.ItemHolder object) {
    // The parent unbinds first, so the listener sees a view that is already unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CategoryTitleHolder_ onUnbind(
      OnModelUnboundListener<CategoryTitleHolder_, CategoryTitleHolder.ItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      CategoryTitleHolder.ItemHolder object) {
    // The user listener runs first and the parent's own visibility handling runs after it; the
    // same order holds for onVisibilityChanged below.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CategoryTitleHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CategoryTitleHolder_, CategoryTitleHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CategoryTitleHolder.ItemHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CategoryTitleHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CategoryTitleHolder_, CategoryTitleHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CategoryTitleHolder_ title(String title) {
    // title is written straight to the inherited field, while the other attributes go through the
    // parent's setters.
    onMutation();
    this.title = title;
    return this;
  }

  /**
   * Plain getter; it doesn't call onMutation, so reading never counts as a change.
   */
  public String title() {
    return this.title;
  }

  @Override
  public CategoryTitleHolder_ more(boolean more) {
    onMutation();
    // The value is stored in the parent through its setter, and the matching getter below reads it
    // back through getMore().
    super.setMore(more);
    return this;
  }

  public boolean more() {
    return super.getMore();
  }

  @Override
  public CategoryTitleHolder_ seeMoreText(String seeMoreText) {
    onMutation();
    super.setSeeMoreText(seeMoreText);
    return this;
  }

  public String seeMoreText() {
    return super.getSeeMoreText();
  }

  @Override
  public CategoryTitleHolder_ seeMoreAction(String seeMoreAction) {
    onMutation();
    super.setSeeMoreAction(seeMoreAction);
    return this;
  }

  public String seeMoreAction() {
    return super.getSeeMoreAction();
  }

  @Override
  public CategoryTitleHolder_ category(Category category) {
    onMutation();
    // The Category is stored as given; equals and hashCode later compare it through
    // Category.equals and Category.hashCode.
    super.setCategory(category);
    return this;
  }

  public Category category() {
    return super.getCategory();
  }

  @Override
  public CategoryTitleHolder_ listener(SeeMoreListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public SeeMoreListener listener() {
    return super.getListener();
  }

  @Override
  public CategoryTitleHolder_ id(long id) {
    // Each id overload hands off to EpoxyModel's overload with the same arguments and only narrows
    // the return type so chaining stays on this class.
    super.id(id);
    return this;
  }

  @Override
  public CategoryTitleHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CategoryTitleHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CategoryTitleHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CategoryTitleHolder_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CategoryTitleHolder_ id(CharSequence key, long id) {
    super.id(key, id);

    return this;
  }

  @Override
  public CategoryTitleHolder_ layout(int layoutRes) {
    // Replaces the default returned by getDefaultLayout for this instance.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CategoryTitleHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CategoryTitleHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CategoryTitleHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CategoryTitleHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected CategoryTitleHolder.ItemHolder createNewHolder(ViewParent parent) {
    // Each call creates a new ItemHolder; the parent view isn't used.
    return new ItemHolder();
  }

  @Override
  public CategoryTitleHolder_ reset() {
    // Restores every attribute to its default (null, "" for the see-more strings, or false for
    // more) and drops all listeners; the parent reset runs last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.title = null;
    super.setMore(false);
    super.setSeeMoreText("");
    super.setSeeMoreAction("");
    super.setCategory(null);
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever no layout(int) override has been set.
    return R.layout.category_title_item;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // An instanceof check rather than a class comparison, so a subclass instance can also pass
    // this step.
    if (!(o instanceof CategoryTitleHolder_)) {
      return false;
    }
    if (!super.equals(o)) return false;
    CategoryTitleHolder_ that = (CategoryTitleHolder_) o;
    // Listeners are compared only by whether they are set, so replacing one listener instance with
    // another doesn't make two models unequal.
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
    // Null-safe comparison: two null titles are equal, and a null title never equals a non-null
    // one.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (getMore() != that.getMore()) {
      return false;
    }
    if (getSeeMoreText() != null ? !getSeeMoreText().equals(that.getSeeMoreText()) : that.getSeeMoreText() != null) {
      return false;
    }
    if (getSeeMoreAction() != null ? !getSeeMoreAction().equals(that.getSeeMoreAction()) : that.getSeeMoreAction() != null) {
      return false;
    }
    if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
      return false;
    }
    // The SeeMoreListener, unlike the lifecycle listeners, is compared with equals, so a new
    // listener instance on each build makes the models unequal unless that listener overrides
    // equals.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field so that equal models hash the same; each step multiplies by 31
    // and adds the field's hash, for example 1 or 0 for a listener depending on whether it is set.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    // A boolean adds 1 for true and 0 for false, matching the value comparison in equals.
    result = 31 * result + (getMore() ? 1 : 0);
    result = 31 * result + (getSeeMoreText() != null ? getSeeMoreText().hashCode() : 0);
    result = 31 * result + (getSeeMoreAction() != null ? getSeeMoreAction().hashCode() : 0);
    result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The lifecycle listeners are left out; the parent's string is appended after the closing
    // brace.
    return "CategoryTitleHolder_{"
        + "title=" + title
        + ", more=" + getMore()
        + ", seeMoreText=" + getSeeMoreText()
        + ", seeMoreAction=" + getSeeMoreAction()
        + ", category=" + getCategory()
        + ", listener=" + getListener()
        + "}"
        + super.toString();
  }
}

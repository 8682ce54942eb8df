/*
 * Extends ExploreThemesGridItemHolder into an Epoxy model that holds a category title, a list of
 * Category items, an ExploreThemeListener and a grid width, along with optional bound, unbound and
 * visibility callbacks. Each chained setter calls onMutation before it stores its value, then
 * returns this so calls can be strung together while a controller builds. addTo and the two bind
 * hooks check that the model's state has not changed between being added and being bound. equals
 * and hashCode, which Epoxy uses to diff models, cover the four data values but only record
 * whether each callback is set. reset returns everything to null or zero.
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
 * Generated file. Do not modify!
 */
public class ExploreThemesGridItemHolder_ extends ExploreThemesGridItemHolder
    implements GeneratedModel<ExploreThemesGridItemHolder.ExploreHolder>, ExploreThemesGridItemHolderBuilder {
  /**
   * Each callback stays null until its matching setter runs, and a null callback is skipped when
   * its event fires.
   */
  private OnModelBoundListener<ExploreThemesGridItemHolder_, ExploreThemesGridItemHolder.ExploreHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ExploreThemesGridItemHolder_, ExploreThemesGridItemHolder.ExploreHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ExploreThemesGridItemHolder_, ExploreThemesGridItemHolder.ExploreHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ExploreThemesGridItemHolder_, ExploreThemesGridItemHolder.ExploreHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The superclass adds the model first; the debug validation then records its state so the bind
    // hooks can detect later changes.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ExploreThemesGridItemHolder.ExploreHolder object, final int position) {
    // Runs before the view is bound and fails with this message if any setter changed the model
    // after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ExploreThemesGridItemHolder.ExploreHolder object, int position) {
    // The bound listener runs before the check below, so a listener that changes the model during
    // binding is reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ExploreThemesGridItemHolder_ onBind(
      OnModelBoundListener<ExploreThemesGridItemHolder_, ExploreThemesGridItemHolder.ExploreHolder> listener) {
    // This setter, like every value setter in the class, calls onMutation before storing, so a
    // change made after the model was added is caught by Epoxy's mutation check.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ExploreThemesGridItemHolder.ExploreHolder object) {
    // The superclass unbinds first and the listener is told afterwards, so it sees a holder that
    // is already unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ExploreThemesGridItemHolder_ onUnbind(
      OnModelUnboundListener<ExploreThemesGridItemHolder_, ExploreThemesGridItemHolder.ExploreHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ExploreThemesGridItemHolder.ExploreHolder object) {
    // The visibility listeners run before the superclass handlers, in both this method and
    // onVisibilityChanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ExploreThemesGridItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ExploreThemesGridItemHolder_, ExploreThemesGridItemHolder.ExploreHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ExploreThemesGridItemHolder.ExploreHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ExploreThemesGridItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ExploreThemesGridItemHolder_, ExploreThemesGridItemHolder.ExploreHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ExploreThemesGridItemHolder_ categoryTitleText(String categoryTitleText) {
    onMutation();
    // The title is written straight to the inherited field, while categories, listener and
    // gridWidth go through the superclass setters.
    this.categoryTitleText = categoryTitleText;
    return this;
  }

  public String categoryTitleText() {
    return categoryTitleText;
  }

  @Override
  public ExploreThemesGridItemHolder_ categories(List<Category> categories) {
    onMutation();
    super.setCategories(categories);
    return this;
  }

  public List<Category> categories() {
    return super.getCategories();
  }

  @Override
  public ExploreThemesGridItemHolder_ listener(ExploreThemeListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public ExploreThemeListener listener() {
    return super.getListener();
  }

  @Override
  public ExploreThemesGridItemHolder_ gridWidth(int gridWidth) {
    onMutation();
    super.setGridWidth(gridWidth);
    return this;
  }

  public int gridWidth() {
    return super.getGridWidth();
  }

  @Override
  public ExploreThemesGridItemHolder_ id(long id) {
    // The id, layout, span and show/hide overrides only narrow the return type to this class, so a
    // chain can continue with the model's own setters.
    super.id(id);
    return this;
  }

  @Override
  public ExploreThemesGridItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ExploreThemesGridItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ExploreThemesGridItemHolder_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public ExploreThemesGridItemHolder_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ExploreThemesGridItemHolder_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public ExploreThemesGridItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ExploreThemesGridItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ExploreThemesGridItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public ExploreThemesGridItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ExploreThemesGridItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ExploreThemesGridItemHolder.ExploreHolder createNewHolder(ViewParent parent) {
    // The holder starts empty; it is inflated from getDefaultLayout unless layout() set another
    // resource.
    return new ExploreThemesGridItemHolder.ExploreHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.explore_themes_holder_layout;
  }

  @Override
  public ExploreThemesGridItemHolder_ reset() {
    // Clearing every field to null or zero makes a reset model equal, by equals and hashCode, to a
    // newly made one; super.reset runs last to clear the base model's state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.categoryTitleText = null;
    super.setCategories(null);
    super.setListener(null);
    super.setGridWidth(0);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ExploreThemesGridItemHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ExploreThemesGridItemHolder_ that = (ExploreThemesGridItemHolder_) o;
    // Callbacks are compared only for presence. Two models that differ only in which listener
    // instance they hold count as equal, so swapping a listener alone does not make Epoxy rebind
    // the view.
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
    // Null-safe comparison: two null titles match, and a null title never matches a non-null one.
    if (categoryTitleText != null ? !categoryTitleText.equals(that.categoryTitleText) : that.categoryTitleText != null) {
      return false;
    }
    if (getCategories() != null ? !getCategories().equals(that.getCategories()) : that.getCategories() != null) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getGridWidth() != that.getGridWidth()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the next term. With every callback and object field null
    // and gridWidth 3, the result is super.hashCode() times 31 to the eighth power, plus 3. The
    // int arithmetic wraps on overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (categoryTitleText != null ? categoryTitleText.hashCode() : 0);
    result = 31 * result + (getCategories() != null ? getCategories().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + getGridWidth();
    return result;
  }

  @Override
  public String toString() {
    // Callbacks are left out of the text; only the four data values and the superclass string
    // appear.
    return "ExploreThemesGridItemHolder_{" +
        "categoryTitleText=" + categoryTitleText +
        ", categories=" + getCategories() +
        ", listener=" + getListener() +
        ", gridWidth=" + getGridWidth() +
        "}" + super.toString();
  }
}

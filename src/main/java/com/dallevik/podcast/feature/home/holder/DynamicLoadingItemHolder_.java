/*
 * Extends DynamicLoadingItemHolder as an Epoxy model, adding chainable setters for the row's
 * title, subtitle, loading flag and "see more" texts, plus optional bound, unbound and visibility
 * listeners. Every data and listener setter calls onMutation first, so Epoxy can reject edits made
 * after the model was added to a controller. addTo, handlePreBind and handlePostBind together
 * check that the model's state stays the same from add through bind. equals and hashCode cover the
 * data fields and whether each listener is set, and Epoxy diffing uses them to decide whether a
 * row must be rebound. reset returns every field to its default.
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

public class DynamicLoadingItemHolder_ extends DynamicLoadingItemHolder
    implements GeneratedModel<DynamicLoadingItemHolder.DynamicLoaderHolder>, DynamicLoadingItemHolderBuilder {
  /**
   * Each of these four listeners is null until its setter runs, and every callback skips a null
   * listener.
   */
  private OnModelBoundListener<DynamicLoadingItemHolder_, DynamicLoadingItemHolder.DynamicLoaderHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<DynamicLoadingItemHolder_, DynamicLoadingItemHolder.DynamicLoaderHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<DynamicLoadingItemHolder_, DynamicLoadingItemHolder.DynamicLoaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<DynamicLoadingItemHolder_, DynamicLoadingItemHolder.DynamicLoaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first, then addWithDebugValidation records the state that the
    // later bind-time checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DynamicLoadingItemHolder.DynamicLoaderHolder object,
      final int position) {
    // This fails if a setter changed the model after addTo, because its state would no longer
    // match what was recorded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DynamicLoadingItemHolder.DynamicLoaderHolder object, int position) {
    // The bound listener runs before the check on the next line, so any model change made inside
    // the listener is also caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DynamicLoadingItemHolder_ onBind(
      OnModelBoundListener<DynamicLoadingItemHolder_, DynamicLoadingItemHolder.DynamicLoaderHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DynamicLoadingItemHolder.DynamicLoaderHolder object) {
    // The superclass unbind runs before the listener, so the listener sees the holder after the
    // superclass has finished with it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DynamicLoadingItemHolder_ onUnbind(
      OnModelUnboundListener<DynamicLoadingItemHolder_, DynamicLoadingItemHolder.DynamicLoaderHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DynamicLoadingItemHolder.DynamicLoaderHolder object) {
    // Here the listener runs before the superclass callback, the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DynamicLoadingItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DynamicLoadingItemHolder_, DynamicLoadingItemHolder.DynamicLoaderHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DynamicLoadingItemHolder.DynamicLoaderHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public DynamicLoadingItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DynamicLoadingItemHolder_, DynamicLoadingItemHolder.DynamicLoaderHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DynamicLoadingItemHolder_ categoryTitleText(String categoryTitleText) {
    onMutation();
    this.categoryTitleText = categoryTitleText;
    return this;
  }

  public String categoryTitleText() {
    return categoryTitleText;
  }

  @Override
  public DynamicLoadingItemHolder_ categorySubTitle(String categorySubTitle) {
    onMutation();
    super.setCategorySubTitle(categorySubTitle);
    return this;
  }

  public String categorySubTitle() {
    return super.getCategorySubTitle();
  }

  @Override
  public DynamicLoadingItemHolder_ loading(boolean loading) {
    onMutation();
    super.setLoading(loading);
    return this;
  }

  public boolean loading() {
    return super.getLoading();
  }

  @Override
  public DynamicLoadingItemHolder_ seeMoreTextAction(String seeMoreTextAction) {
    onMutation();
    super.setSeeMoreTextAction(seeMoreTextAction);
    return this;
  }

  public String seeMoreTextAction() {
    return super.getSeeMoreTextAction();
  }

  @Override
  public DynamicLoadingItemHolder_ seeMoreText(String seeMoreText) {
    onMutation();
    super.setSeeMoreText(seeMoreText);
    return this;
  }

  public String seeMoreText() {
    return super.getSeeMoreText();
  }

  @Override
  public DynamicLoadingItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DynamicLoadingItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DynamicLoadingItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public DynamicLoadingItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DynamicLoadingItemHolder_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public DynamicLoadingItemHolder_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public DynamicLoadingItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DynamicLoadingItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public DynamicLoadingItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public DynamicLoadingItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DynamicLoadingItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected DynamicLoadingItemHolder.DynamicLoaderHolder createNewHolder(ViewParent parent) {
    return new DynamicLoadingItemHolder.DynamicLoaderHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.dynamic_loading_item_layout;
  }

  @Override
  public DynamicLoadingItemHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.categoryTitleText = null;
    super.setCategorySubTitle(null);
    super.setLoading(false);
    super.setSeeMoreTextAction(null);
    super.setSeeMoreText(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // The type check also rejects null, and a superclass instance is never equal to this subclass.
    if (!(o instanceof DynamicLoadingItemHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DynamicLoadingItemHolder_ that = (DynamicLoadingItemHolder_) o;
    // Listeners are compared only by whether they are set, not by identity. Two models with
    // different bound listeners are equal, so swapping one listener for another does not by itself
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
    // Null-safe string comparison: two null titles are equal, but a null and a non-null title are
    // not.
    if (categoryTitleText != null ? !categoryTitleText.equals(that.categoryTitleText) : that.categoryTitleText != null) {
      return false;
    }
    if (getCategorySubTitle() != null ? !getCategorySubTitle().equals(that.getCategorySubTitle()) : that.getCategorySubTitle() != null) {
      return false;
    }
    if (getLoading() != that.getLoading()) {
      return false;
    }
    if (getSeeMoreTextAction() != null ? !getSeeMoreTextAction().equals(that.getSeeMoreTextAction()) : that.getSeeMoreTextAction() != null) {
      return false;
    }
    if (getSeeMoreText() != null ? !getSeeMoreText().equals(that.getSeeMoreText()) : that.getSeeMoreText() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds only 1 or 0, which keeps the hash consistent with equals. For example,
    // with a superclass hash h and only the bound listener set, the running value after this line
    // is 31*h + 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (categoryTitleText != null ? categoryTitleText.hashCode() : 0);
    result = 31 * result + (getCategorySubTitle() != null ? getCategorySubTitle().hashCode() : 0);
    // The loading flag adds 1 when true and 0 when false.
    result = 31 * result + (getLoading() ? 1 : 0);
    result = 31 * result + (getSeeMoreTextAction() != null ? getSeeMoreTextAction().hashCode() : 0);
    result = 31 * result + (getSeeMoreText() != null ? getSeeMoreText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out; only the five data fields are printed, followed by the superclass
    // text.
    return "DynamicLoadingItemHolder_{"
        + "categoryTitleText=" + categoryTitleText
        + ", categorySubTitle=" + getCategorySubTitle()
        + ", loading=" + getLoading()
        + ", seeMoreTextAction=" + getSeeMoreTextAction()
        + ", seeMoreText=" + getSeeMoreText()
        + "}"
        + super.toString();
  }
}

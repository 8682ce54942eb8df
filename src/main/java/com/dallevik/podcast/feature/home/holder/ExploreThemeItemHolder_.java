/*
 * Holds one explore-theme tile's title, category, position, heightWidth and theme listener for
 * Epoxy, and hooks optional callbacks into its lifecycle. Each setter calls onMutation, stores the
 * value and returns this so calls chain, and the plain getters read the same state back. addTo
 * adds the model to a controller and records its state, which handlePreBind and handlePostBind
 * later check so that changes made after adding or during bind are reported. The stored listeners
 * run around the base class's unbind and visibility callbacks and after each bind. reset clears
 * them along with every property set here.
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

/**
 * Epoxy model of one theme tile in the explore grid.
 */
public class ExploreThemeItemHolder_ extends ExploreThemeItemHolder implements GeneratedModel<ExploreThemeItemHolder.ItemHolder>, ExploreThemeItemHolderBuilder {
  /**
   * The bound, unbound and two visibility listeners stay null until set, and a null listener is
   * skipped.
   */
  private OnModelBoundListener<ExploreThemeItemHolder_, ExploreThemeItemHolder.ItemHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ExploreThemeItemHolder_, ExploreThemeItemHolder.ItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ExploreThemeItemHolder_, ExploreThemeItemHolder.ItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ExploreThemeItemHolder_, ExploreThemeItemHolder.ItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation records the state that the later bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ExploreThemeItemHolder.ItemHolder object,
      final int position) {
    // Reports a model whose state changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ExploreThemeItemHolder.ItemHolder object, int position) {
    // The bound listener runs before the check, so a listener that edits the model is reported
    // too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ExploreThemeItemHolder_ onBind(
      OnModelBoundListener<ExploreThemeItemHolder_, ExploreThemeItemHolder.ItemHolder> listener) {
    // onMutation lets Epoxy flag edits made after the model has been added to a controller, and
    // every property and listener setter here starts with it.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ExploreThemeItemHolder.ItemHolder object) {
    // The base class unbinds first, and only then does the listener see the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * Passing null removes the unbind callback.
   */
  @Override
  public ExploreThemeItemHolder_ onUnbind(
      OnModelUnboundListener<ExploreThemeItemHolder_, ExploreThemeItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ExploreThemeItemHolder.ItemHolder object) {
    // The listener learns of the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ExploreThemeItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ExploreThemeItemHolder_, ExploreThemeItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ExploreThemeItemHolder.ItemHolder object) {
    // The percentage and pixel values reach the listener unchanged, before the base class sees
    // them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ExploreThemeItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ExploreThemeItemHolder_, ExploreThemeItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ExploreThemeItemHolder_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public ExploreThemeItemHolder_ categoryData(Category categoryData) {
    onMutation();
    this.categoryData = categoryData;
    return this;
  }

  public Category categoryData() {
    return categoryData;
  }

  @Override
  public ExploreThemeItemHolder_ position(int position) {
    onMutation();
    // position, heightWidth and exploreCategoryListener live in the base class and go through its
    // accessors, while title and categoryData are written as fields.
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public ExploreThemeItemHolder_ heightWidth(int heightWidth) {
    onMutation();
    super.setHeightWidth(heightWidth);
    return this;
  }

  public int heightWidth() {
    return super.getHeightWidth();
  }

  @Override
  public ExploreThemeItemHolder_ exploreCategoryListener(ExploreThemeListener exploreCategoryListener) {
    onMutation();
    super.setExploreCategoryListener(exploreCategoryListener);
    return this;
  }

  public ExploreThemeListener exploreCategoryListener() {
    return super.getExploreCategoryListener();
  }

  @Override
  public ExploreThemeItemHolder_ id(long id) {
    // The id, layout, span and visibility overrides only delegate and return this, so a chain
    // keeps this type.
    super.id(id);
    return this;
  }

  @Override
  public ExploreThemeItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ExploreThemeItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ExploreThemeItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ExploreThemeItemHolder_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ExploreThemeItemHolder_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public ExploreThemeItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ExploreThemeItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ExploreThemeItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public ExploreThemeItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ExploreThemeItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ExploreThemeItemHolder.ItemHolder createNewHolder(ViewParent parent) {
    // A fresh holder is made for each view Epoxy creates.
    return new ExploreThemeItemHolder.ItemHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever layout() has not set another resource.
    return R.layout.item_explore_theme_holder;
  }

  @Override
  public ExploreThemeItemHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.title = null;
    this.categoryData = null;
    // Numeric properties return to 0 and object ones to null before the base reset runs.
    super.setPosition(0);
    super.setHeightWidth(0);
    super.setExploreCategoryListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ExploreThemeItemHolder_)) return false;
    if (!super.equals(o)) return false;
    ExploreThemeItemHolder_ that = (ExploreThemeItemHolder_) o;
    // Listeners count only by whether they are set, so replacing one listener with another keeps
    // two models equal and does not by itself mark the row as changed.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Strings, the category and the theme listener compare with equals, and null matches only
    // null.
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (categoryData != null ? !categoryData.equals(that.categoryData) : that.categoryData != null) return false;
    // position and heightWidth compare as plain ints.
    if (getPosition() != that.getPosition()) return false;
    if (getHeightWidth() != that.getHeightWidth()) return false;
    if (getExploreCategoryListener() != null ? !getExploreCategoryListener().equals(that.getExploreCategoryListener()) : that.getExploreCategoryListener() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each field folds in as result = 31 * result + value, and a listener adds 1 when set and 0
    // when null, so the hash follows the same fields as equals.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (categoryData != null ? categoryData.hashCode() : 0);
    result = 31 * result + getPosition();
    result = 31 * result + getHeightWidth();
    result = 31 * result + (getExploreCategoryListener() != null ? getExploreCategoryListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Own properties come first, then the base model's description.
    return "ExploreThemeItemHolder_{" +
        "title=" + title +
        ", categoryData=" + categoryData +
        ", position=" + getPosition() +
        ", heightWidth=" + getHeightWidth() +
        ", exploreCategoryListener=" + getExploreCategoryListener() +
        "}" + super.toString();
  }
}

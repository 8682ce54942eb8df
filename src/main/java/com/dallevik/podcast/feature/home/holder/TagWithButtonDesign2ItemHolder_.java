/*
 * Describes one Epoxy list item that shows a list of tags with a title, a description, a button
 * label, an action string, a click listener and a loading flag. The item is drawn from
 * `tag_with_button_2_layout` through a `TagButtonHolder`. Each setter calls `onMutation()`, stores
 * its value through the parent's setters and returns this same object, so calls can be chained.
 * `addTo` records the model's state, and the bind hooks later check that this state has not
 * changed. Optional bound, unbound and visibility listeners are kept in fields and are called next
 * to the parent's own hooks.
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
import com.dallevik.podcast.networkmodule.network.responses.TagItem;

import java.util.List;

/**
 * Typed to `TagButtonHolder`, so the bind, unbind and visibility hooks below all receive that
 * holder. The builder interface it implements supplies the chainable setters listed further down.
 */
public class TagWithButtonDesign2ItemHolder_ extends TagWithButtonDesign2ItemHolder
    implements GeneratedModel<TagWithButtonDesign2ItemHolder.TagButtonHolder>, TagWithButtonDesign2ItemHolderBuilder {
  /**
   * Set by `onBind` and called after each bind, before the post-bind state check. Like the other
   * three listener fields, `equals` and `hashCode` only look at whether it is set, not at which
   * listener it holds.
   */
  private OnModelBoundListener<TagWithButtonDesign2ItemHolder_, TagButtonHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TagWithButtonDesign2ItemHolder_, TagButtonHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<TagWithButtonDesign2ItemHolder_, TagButtonHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<TagWithButtonDesign2ItemHolder_, TagButtonHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public TagWithButtonDesign2ItemHolder_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first. `addWithDebugValidation` then records the model's state,
    // which both bind hooks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TagButtonHolder object, final int position) {
    // Runs before the holder is filled in, so a change made between `addTo` and binding is
    // reported together with the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TagButtonHolder object, int position) {
    // The bound listener runs before the check, so if it changes the model, that change is
    // reported as a change made during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ onBind(
      OnModelBoundListener<TagWithButtonDesign2ItemHolder_, TagButtonHolder> listener) {
    // `onMutation()` comes before the field is written, so a model that is already in a controller
    // can be refused before its state changes. Every setter below follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TagButtonHolder object) {
    // The parent unbinds the holder first, and only then is the unbound listener told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ onUnbind(
      OnModelUnboundListener<TagWithButtonDesign2ItemHolder_, TagButtonHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final TagButtonHolder object) {
    // The listener sees the new visibility state before the parent class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TagWithButtonDesign2ItemHolder_, TagButtonHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final TagButtonHolder object) {
    // The listener gets the visible percentages and pixel sizes before the parent class gets them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TagWithButtonDesign2ItemHolder_, TagButtonHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ tagList(List<TagItem> tagList) {
    // Null is accepted here. `equals`, `hashCode` and `reset` all treat a null list as a valid
    // value.
    onMutation();
    super.setTagList(tagList);
    return this;
  }

  /**
   * Read-only getters skip `onMutation()`, since reading does not change the state that the bind
   * checks compare.
   */
  public List<TagItem> tagList() {
    return super.getTagList();
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ buttonText(String buttonText) {
    onMutation();
    super.setButtonText(buttonText);
    return this;
  }

  public String buttonText() {
    return super.getButtonText();
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ descriptionText(String descriptionText) {
    onMutation();
    super.setDescriptionText(descriptionText);
    return this;
  }

  public String descriptionText() {
    return super.getDescriptionText();
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ actionString(String actionString) {
    onMutation();
    super.setActionString(actionString);
    return this;
  }

  public String actionString() {
    return super.getActionString();
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ listener(TagWithButtonItemHolder.TagWithButtonClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public TagWithButtonItemHolder.TagWithButtonClickListener listener() {
    return super.getListener();
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ loading(boolean loading) {
    // Stored as a primitive boolean, so it cannot be null. `reset` puts it back to false.
    onMutation();
    super.setLoading(loading);
    return this;
  }

  public boolean loading() {
    return super.getLoading();
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ id(long id) {
    // Each `id` overload hands off to the parent and returns this object typed as the subclass.
    // This way a chain like `id(5).title("x")` can still reach the setters of this model.
    super.id(id);
    return this;
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ id(CharSequence key1, CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ layout(int layoutRes) {
    // A layout set here takes the place of the one returned by `getDefaultLayout`.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected TagButtonHolder createNewHolder(ViewParent parent) {
    // Makes an empty holder for each new view. The views are attached to it later, when it is
    // bound.
    return new TagButtonHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever `layout(int)` has not been called.
    return R.layout.tag_with_button_2_layout;
  }

  @Override
  public TagWithButtonDesign2ItemHolder_ reset() {
    // Clears the four lifecycle listeners, then sets every property back to null or false, then
    // lets the parent reset its own state, such as the id and layout.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTagList(null);
    super.setButtonText(null);
    super.setDescriptionText(null);
    super.setTitle(null);
    super.setActionString(null);
    super.setListener(null);
    super.setLoading(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses `instanceof` and not a class comparison, so a subclass of this model can also pass this
    // check.
    if (!(o instanceof TagWithButtonDesign2ItemHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TagWithButtonDesign2ItemHolder_ that = (TagWithButtonDesign2ItemHolder_) o;
    // This is only a presence check. Two models that each hold a different non-null bound listener
    // still count as equal, so swapping one listener for another does not by itself make the item
    // rebind.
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
    // A null-safe comparison: two null lists are equal, and a null list never equals a non-null
    // one.
    if (getTagList() != null ? !getTagList().equals(that.getTagList()) : that.getTagList() != null) {
      return false;
    }
    if (getButtonText() != null ? !getButtonText().equals(that.getButtonText()) : that.getButtonText() != null) {
      return false;
    }
    if (getDescriptionText() != null ? !getDescriptionText().equals(that.getDescriptionText()) : that.getDescriptionText() != null) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getActionString() != null ? !getActionString().equals(that.getActionString()) : that.getActionString() != null) {
      return false;
    }
    // The click listener is compared with its own `equals`, so replacing it with a different
    // instance makes the models unequal.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    return getLoading() == that.getLoading();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches the presence-only rule in `equals`. For example, with a parent hash of h and a bound
    // listener set, the result becomes 31·h + 1, and int overflow simply wraps around.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getTagList() != null ? getTagList().hashCode() : 0);
    result = 31 * result + (getButtonText() != null ? getButtonText().hashCode() : 0);
    result = 31 * result + (getDescriptionText() != null ? getDescriptionText().hashCode() : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getActionString() != null ? getActionString().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    // Adds 1 for a loading item and 0 otherwise, in the same order of fields that `equals` checks.
    result = 31 * result + (getLoading() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the item's properties but leaves out the four lifecycle listeners, and then appends
    // the parent's `toString()` after the closing brace.
    return "TagWithButtonDesign2ItemHolder_{"
        + "tagList=" + getTagList()
        + ", buttonText=" + getButtonText()
        + ", descriptionText=" + getDescriptionText()
        + ", title=" + getTitle()
        + ", actionString=" + getActionString()
        + ", listener=" + getListener()
        + ", loading=" + getLoading()
        + "}"
        + super.toString();
  }
}

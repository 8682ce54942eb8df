/*
 * Builds the tag row model by adding Epoxy bookkeeping on top of TagItemHolder. Setters record the
 * parent tag, child tags, selected child ids, parent-selected flag and click listener, calling
 * onMutation before each change. Optional bound, unbound and visibility callbacks are kept in four
 * fields and run around the superclass's own handling. equals and hashCode fold in all the row
 * data, which drives Epoxy's diffing and its checks that state stays unchanged from addTo until
 * binding ends; reset returns every field to its default.
 */
package com.dallevik.podcast.feature.onboarding;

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

public class TagItemHolder_ extends TagItemHolder implements GeneratedModel<TagItemHolder.ItemHolder>, TagItemHolderBuilder {
  /**
   * These four callback fields stay null until set through their builder methods. Each hook below
   * checks for null before calling, and equals and hashCode look only at whether each field is
   * set, not at which object it holds.
   */
  private OnModelBoundListener<TagItemHolder_, TagItemHolder.ItemHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TagItemHolder_, TagItemHolder.ItemHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TagItemHolder_, TagItemHolder.ItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TagItemHolder_, TagItemHolder.ItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model first. addWithDebugValidation then records its state, which
    // gives the later validate calls a baseline to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, TagItemHolder.ItemHolder object,
      final int position) {
    // Runs before the bind itself, so a setter called after addTo but before binding is reported
    // here with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TagItemHolder.ItemHolder object, int position) {
    // The bound callback runs once binding is done. The validation that follows also catches a
    // callback that changes this model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TagItemHolder_ onBind(
      OnModelBoundListener<TagItemHolder_, TagItemHolder.ItemHolder> listener) {
    // onMutation comes before the assignment so that a change to a model already added to a
    // controller can be flagged before the field is overwritten.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TagItemHolder.ItemHolder object) {
    // The superclass unbind runs first, so the unbound callback sees the holder after the model's
    // own cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public TagItemHolder_ onUnbind(
      OnModelUnboundListener<TagItemHolder_, TagItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TagItemHolder.ItemHolder object) {
    // The order is the reverse of unbind: the callback hears the new visibility state before the
    // superclass handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TagItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TagItemHolder_, TagItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TagItemHolder.ItemHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TagItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TagItemHolder_, TagItemHolder.ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TagItemHolder_ listener(TagItemHolder.OnTagItemClickListener listener) {
    onMutation();
    // The click listener is stored through the superclass setter rather than in a field of this
    // class, and listener() reads it back through getListener.
    super.setListener(listener);
    return this;
  }

  public TagItemHolder.OnTagItemClickListener listener() {
    return super.getListener();
  }

  @Override
  public TagItemHolder_ parentTag(TagItem parentTag) {
    onMutation();
    // Unlike the other data setters, parentTag is written straight to the inherited field.
    this.parentTag = parentTag;
    return this;
  }

  public TagItem parentTag() {
    return this.parentTag;
  }

  @Override
  public TagItemHolder_ childTags(List<TagItem> childTags) {
    onMutation();
    super.setChildTags(childTags);
    return this;
  }

  public List<TagItem> childTags() {
    return super.getChildTags();
  }

  @Override
  public TagItemHolder_ selectedChildTagsId(List<Integer> selectedChildTagsId) {
    onMutation();
    super.setSelectedChildTagsId(selectedChildTagsId);
    return this;
  }

  public List<Integer> selectedChildTagsId() {
    return super.getSelectedChildTagsId();
  }

  @Override
  public TagItemHolder_ parentTagSelected(boolean parentTagSelected) {
    onMutation();
    super.setParentTagSelected(parentTagSelected);
    return this;
  }

  public boolean parentTagSelected() {
    return super.getParentTagSelected();
  }

  @Override
  public TagItemHolder_ id(long id) {
    // The id, layout, span and show/hide overrides only delegate to EpoxyModel. They narrow the
    // return type to TagItemHolder_ so that chained calls keep access to the tag setters.
    super.id(id);
    return this;
  }

  @Override
  public TagItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TagItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TagItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TagItemHolder_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TagItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TagItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TagItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public TagItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public TagItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TagItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected TagItemHolder.ItemHolder createNewHolder(ViewParent parent) {
    // The parent view is ignored; each call returns a new, empty ItemHolder.
    return new TagItemHolder.ItemHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever layout(int) has not set a different layout resource.
    return R.layout.tag_with_switch_item_layout;
  }

  @Override
  public TagItemHolder_ reset(

      ) {
    // Sets all four callbacks and every data field back to null or false before super.reset, so
    // the model keeps nothing from its previous configuration.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setListener(null);
    this.parentTag = null;
    super.setChildTags(null);
    super.setSelectedChildTagsId(null);
    super.setParentTagSelected(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TagItemHolder_)) return false;
    // super.equals covers the inherited model state; the checks that follow compare only what this
    // class adds.
    if (!super.equals(o)) return false;
    TagItemHolder_ that = (TagItemHolder_) o;
    // Callbacks match when both are set or both are unset. Two different bound callbacks still
    // count as equal, so swapping one alone does not make Epoxy treat the row as changed.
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
    // The click listener is compared with equals. A listener without its own equals, such as a new
    // lambda created on each build, therefore makes otherwise identical rows unequal.
    if ((getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null)) {
      return false;
    }
    if ((parentTag != null ? !parentTag.equals(that.parentTag) : that.parentTag != null)) {
      return false;
    }
    if ((getChildTags() != null ? !getChildTags().equals(that.getChildTags()) : that.getChildTags() != null)) {
      return false;
    }
    if ((getSelectedChildTagsId() != null ? !getSelectedChildTagsId().equals(that.getSelectedChildTagsId()) : that.getSelectedChildTagsId() != null)) {
      return false;
    }
    if (getParentTagSelected() != that.getParentTagSelected()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each term mirrors a check in equals, and a callback adds 1 when set and 0 when not. For
    // example, with all four callbacks set and everything else null or false, the result is
    // super.hashCode() * 31^9 + 31^8 + 31^7 + 31^6 + 31^5.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (parentTag != null ? parentTag.hashCode() : 0);
    result = 31 * result + (getChildTags() != null ? getChildTags().hashCode() : 0);
    result = 31 * result + (getSelectedChildTagsId() != null ? getSelectedChildTagsId().hashCode() : 0);
    result = 31 * result + (getParentTagSelected() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the row data but none of the callbacks, then appends the superclass's own description.
    return "TagItemHolder_{" +
        "listener=" + getListener() +
        ", parentTag=" + parentTag +
        ", childTags=" + getChildTags() +
        ", selectedChildTagsId=" + getSelectedChildTagsId() +
        ", parentTagSelected=" + getParentTagSelected() +
        "}" + super.toString();
  }
}

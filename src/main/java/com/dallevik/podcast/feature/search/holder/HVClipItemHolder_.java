/*
 * Extends HVClipItemHolder into an Epoxy model for a section of clips, with chainable setters for
 * the answer list, see-more text and action, section metadata, flags and listeners, plus optional
 * bind, unbind and visibility callbacks. Each setter calls onMutation before it writes, so a
 * change to a model already added to an EpoxyController is flagged. handlePreBind and
 * handlePostBind check the state again around binding. equals and hashCode cover every property,
 * so Epoxy's diffing rebinds a row only when its content differs, while the four callback fields
 * count only by whether they are set. reset returns all of it to defaults before the base reset
 * runs.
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
import com.dallevik.podcast.feature.FoundByUserListener;
import com.dallevik.podcast.feature.SeeMoreListener;
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener;
import com.dallevik.podcast.networkmodule.network.responses.Answer;
import com.dallevik.podcast.networkmodule.network.responses.Category;

import java.util.List;

public class HVClipItemHolder_ extends HVClipItemHolder implements GeneratedModel<HVClipItemHolder.ClipHolder>, HVClipItemHolderBuilder {
  /**
   * Optional callbacks, where null means none. reset clears them, and equals compares them only by
   * presence, so swapping one non-null callback for another does not make two models differ.
   */
  private OnModelBoundListener<HVClipItemHolder_, HVClipItemHolder.ClipHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HVClipItemHolder_, HVClipItemHolder.ClipHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<HVClipItemHolder_, HVClipItemHolder.ClipHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<HVClipItemHolder_, HVClipItemHolder.ClipHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added through super.addTo first, then passed to addWithDebugValidation, so the
    // state checks made at bind time have a recorded starting point to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder_epoxyGeneratedModel,
      final HVClipItemHolder.ClipHolder object, final int position) {
    // Fails with this message if any property changed after the model was added but before its
    // view was bound; position is passed for the report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HVClipItemHolder.ClipHolder object, int position) {
    // The bound listener runs before the state check that follows, so a listener that mutates this
    // model during the bind is caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HVClipItemHolder_ onBind(
      OnModelBoundListener<HVClipItemHolder_, HVClipItemHolder.ClipHolder> listener) {
    // Setting a callback counts as a mutation like any other property, because whether a callback
    // is present takes part in equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HVClipItemHolder.ClipHolder object) {
    // The base unbind runs before the unbound listener is told, the reverse of the two visibility
    // callbacks below, where the listener is notified first.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HVClipItemHolder_ onUnbind(
      OnModelUnboundListener<HVClipItemHolder_, HVClipItemHolder.ClipHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HVClipItemHolder.ClipHolder object) {
    // The listener sees the new visibility state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HVClipItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HVClipItemHolder_, HVClipItemHolder.ClipHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HVClipItemHolder.ClipHolder object) {
    // The percentages and the visible pixel sizes are passed through unchanged, in the same order
    // as received.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HVClipItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HVClipItemHolder_, HVClipItemHolder.ClipHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * categoryTitleText is written straight to the inherited field, while every other property goes
   * through the base class setters and getters.
   */
  @Override
  public HVClipItemHolder_ categoryTitleText(String categoryTitleText) {
    onMutation();
    this.categoryTitleText = categoryTitleText;
    return this;
  }

  public String categoryTitleText() {
    return categoryTitleText;
  }

  @Override
  public HVClipItemHolder_ more(boolean more) {
    onMutation();
    // As in every setter below, onMutation runs before the write, so changing a model after it has
    // been added is flagged rather than silently ignored.
    super.setMore(more);
    return this;
  }

  public boolean more() {
    return super.getMore();
  }

  @Override
  public HVClipItemHolder_ seeMoreText(String seeMoreText) {
    onMutation();
    super.setSeeMoreText(seeMoreText);
    return this;
  }

  public String seeMoreText() {
    return super.getSeeMoreText();
  }

  @Override
  public HVClipItemHolder_ seeMoreAction(String seeMoreAction) {
    onMutation();
    super.setSeeMoreAction(seeMoreAction);
    return this;
  }

  public String seeMoreAction() {
    return super.getSeeMoreAction();
  }

  @Override
  public HVClipItemHolder_ categoryData(Category categoryData) {
    onMutation();
    super.setCategoryData(categoryData);
    return this;
  }

  public Category categoryData() {
    return super.getCategoryData();
  }

  @Override
  public HVClipItemHolder_ answerList(List<Answer> answerList) {
    onMutation();
    super.setAnswerList(answerList);
    return this;
  }

  public List<Answer> answerList() {
    return super.getAnswerList();
  }

  @Override
  public HVClipItemHolder_ listener(SeeMoreListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public SeeMoreListener listener() {
    return super.getListener();
  }

  @Override
  public HVClipItemHolder_ foundByListener(FoundByUserListener foundByListener) {
    onMutation();
    super.setFoundByListener(foundByListener);
    return this;
  }

  public FoundByUserListener foundByListener() {
    return super.getFoundByListener();
  }

  @Override
  public HVClipItemHolder_ clipItemClickListener(
      RoundedClipItemListener clipItemClickListener) {
    onMutation();
    super.setClipItemClickListener(clipItemClickListener);
    return this;
  }

  public RoundedClipItemListener clipItemClickListener() {
    return super.getClipItemClickListener();
  }

  @Override
  public HVClipItemHolder_ cateSectionType(String cateSectionType) {
    onMutation();
    super.setCateSectionType(cateSectionType);
    return this;
  }

  public String cateSectionType() {
    return super.getCateSectionType();
  }

  @Override
  public HVClipItemHolder_ cateSectionName(String cateSectionName) {
    onMutation();
    super.setCateSectionName(cateSectionName);
    return this;
  }

  public String cateSectionName() {
    return super.getCateSectionName();
  }

  @Override
  public HVClipItemHolder_ cateSectionPosition(int cateSectionPosition) {
    onMutation();
    super.setCateSectionPosition(cateSectionPosition);
    return this;
  }

  public int cateSectionPosition() {
    return super.getCateSectionPosition();
  }

  @Override
  public HVClipItemHolder_ horizontalView(boolean horizontalView) {
    onMutation();
    super.setHorizontalView(horizontalView);
    return this;
  }

  public boolean horizontalView() {
    return super.getHorizontalView();
  }

  @Override
  public HVClipItemHolder_ hasToClear(boolean hasToClear) {
    onMutation();
    super.setHasToClear(hasToClear);
    return this;
  }

  public boolean hasToClear() {
    return super.getHasToClear();
  }

  @Override
  public HVClipItemHolder_ refreshClip(boolean refreshClip) {
    onMutation();
    super.setRefreshClip(refreshClip);
    return this;
  }

  public boolean refreshClip() {
    return super.getRefreshClip();
  }

  @Override
  public HVClipItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HVClipItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HVClipItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HVClipItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HVClipItemHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HVClipItemHolder_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public HVClipItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HVClipItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HVClipItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HVClipItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HVClipItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HVClipItemHolder.ClipHolder createNewHolder(ViewParent parent) {
    return new HVClipItemHolder.ClipHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.v_h_clip_holder;
  }

  @Override
  public HVClipItemHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.categoryTitleText = null;
    super.setMore(false);
    super.setSeeMoreText(null);
    super.setSeeMoreAction(null);
    super.setCategoryData(null);
    super.setAnswerList(null);
    super.setListener(null);
    super.setFoundByListener(null);
    super.setClipItemClickListener(null);
    super.setCateSectionType(null);
    super.setCateSectionName(null);
    super.setCateSectionPosition(0);
    super.setHorizontalView(false);
    super.setHasToClear(false);
    super.setRefreshClip(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Identity and exact type are checked first, then super.equals for the base model state,
    // before any property of this class is compared.
    if (o == this) return true;
    if (!(o instanceof HVClipItemHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HVClipItemHolder_ that = (HVClipItemHolder_) o;
    // Callbacks match when both are null or both are set; their actual instances are never
    // compared.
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
    // Object properties use a null-safe check: two nulls match, one null fails, and otherwise
    // equals decides.
    if (categoryTitleText != null ? !categoryTitleText.equals(that.categoryTitleText) : that.categoryTitleText != null) {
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
    if (getCategoryData() != null ? !getCategoryData().equals(that.getCategoryData()) : that.getCategoryData() != null) {
      return false;
    }
    if (getAnswerList() != null ? !getAnswerList().equals(that.getAnswerList()) : that.getAnswerList() != null) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getFoundByListener() != null ? !getFoundByListener().equals(that.getFoundByListener()) : that.getFoundByListener() != null) {
      return false;
    }
    if (getClipItemClickListener() != null ? !getClipItemClickListener().equals(that.getClipItemClickListener()) : that.getClipItemClickListener() != null) {
      return false;
    }
    if (getCateSectionType() != null ? !getCateSectionType().equals(that.getCateSectionType()) : that.getCateSectionType() != null) {
      return false;
    }
    if (getCateSectionName() != null ? !getCateSectionName().equals(that.getCateSectionName()) : that.getCateSectionName() != null) {
      return false;
    }
    if (getCateSectionPosition() != that.getCateSectionPosition()) {
      return false;
    }
    if (getHorizontalView() != that.getHorizontalView()) {
      return false;
    }
    if (getHasToClear() != that.getHasToClear()) {
      return false;
    }
    if (getRefreshClip() != that.getRefreshClip()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each property in the same order as equals, times 31 each step: a set callback or a
    // true flag adds 1, a null adds 0. Example: from base hash h with only the bound listener set,
    // the first four steps give 31h+1, 961h+31, 29791h+961, then 923521h+29791. Int overflow just
    // wraps, which is harmless because only agreement with equals matters.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (categoryTitleText != null ? categoryTitleText.hashCode() : 0);
    result = 31 * result + (getMore() ? 1 : 0);
    result = 31 * result + (getSeeMoreText() != null ? getSeeMoreText().hashCode() : 0);
    result = 31 * result + (getSeeMoreAction() != null ? getSeeMoreAction().hashCode() : 0);
    result = 31 * result + (getCategoryData() != null ? getCategoryData().hashCode() : 0);
    result = 31 * result + (getAnswerList() != null ? getAnswerList().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (getFoundByListener() != null ? getFoundByListener().hashCode() : 0);
    result = 31 * result + (getClipItemClickListener() != null ? getClipItemClickListener().hashCode() : 0);
    result = 31 * result + (getCateSectionType() != null ? getCateSectionType().hashCode() : 0);
    result = 31 * result + (getCateSectionName() != null ? getCateSectionName().hashCode() : 0);
    result = 31 * result + getCateSectionPosition();
    result = 31 * result + (getHorizontalView() ? 1 : 0);
    result = 31 * result + (getHasToClear() ? 1 : 0);
    result = 31 * result + (getRefreshClip() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Callbacks are left out; the base model's own description is appended after the closing
    // brace.
    return "HVClipItemHolder_{"
        + "categoryTitleText=" + categoryTitleText
        + ", more=" + getMore()
        + ", seeMoreText=" + getSeeMoreText()
        + ", seeMoreAction=" + getSeeMoreAction()
        + ", categoryData=" + getCategoryData()
        + ", answerList=" + getAnswerList()
        + ", listener=" + getListener()
        + ", foundByListener=" + getFoundByListener()
        + ", clipItemClickListener=" + getClipItemClickListener()
        + ", cateSectionType=" + getCateSectionType()
        + ", cateSectionName=" + getCateSectionName()
        + ", cateSectionPosition=" + getCateSectionPosition()
        + ", horizontalView=" + getHorizontalView()
        + ", hasToClear=" + getHasToClear()
        + ", refreshClip=" + getRefreshClip()
        + "}"
        + super.toString();
  }
}

/*
 * Epoxy model for one weekly clip row, extending WeeklyClipHolder with chainable setters and
 * getters over its fields, four optional lifecycle callbacks, layout and holder creation, and
 * value equality. Each setter calls onMutation before writing, so Epoxy can catch edits made after
 * the model was added. addTo registers the model with Epoxy's debug validation, and the pre- and
 * post-bind hooks check that its state still matches. Bind, unbind and visibility events pass
 * through the overrides, which invoke the stored callback when one is set. reset returns every
 * property to its default.
 */
package com.dallevik.podcast.feature.home.holder;

import android.text.SpannableStringBuilder;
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
import com.dallevik.podcast.networkmodule.network.responses.Answer;
import com.dallevik.podcast.networkmodule.network.responses.Question;

import java.util.ArrayList;

/**
 * Implements WeeklyClipHolderBuilder, so a controller can configure the row through chained calls
 * that each return this same instance.
 */
public class WeeklyClipHolder_ extends WeeklyClipHolder
    implements GeneratedModel<WeeklyClipHolder.ClipItemHolder>, WeeklyClipHolderBuilder {
  /**
   * Optional callbacks are null by default and after reset. equals and hashCode consider only
   * whether each one is set, so replacing one non-null callback with another does not make the
   * model differ.
   */
  private OnModelBoundListener<WeeklyClipHolder_, WeeklyClipHolder.ClipItemHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<WeeklyClipHolder_, WeeklyClipHolder.ClipItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<WeeklyClipHolder_, WeeklyClipHolder.ClipItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<WeeklyClipHolder_, WeeklyClipHolder.ClipItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo puts the model into the controller first. The model is then handed to debug
    // validation, which is what the bind hooks later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final WeeklyClipHolder.ClipItemHolder object, final int position) {
    // Fails the bind with this message if the model's state differs from what was recorded when it
    // was added, for example when a setter is called on a model already in the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final WeeklyClipHolder.ClipItemHolder object, int position) {
    // The bound callback runs after the view is bound. State is then checked again to catch
    // changes made during the bind, including any made by this callback.
    if(onModelBoundListener_epoxyGeneratedModel != null)  {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public WeeklyClipHolder_ onBind(
      OnModelBoundListener<WeeklyClipHolder_, WeeklyClipHolder.ClipItemHolder> listener) {
    // onMutation comes before the assignment, so a model that was already added is flagged before
    // it changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(WeeklyClipHolder.ClipItemHolder object) {
    // WeeklyClipHolder's own unbind runs first, so the callback receives the holder only after
    // that has finished.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public WeeklyClipHolder_ onUnbind(
      OnModelUnboundListener<WeeklyClipHolder_, WeeklyClipHolder.ClipItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      WeeklyClipHolder.ClipItemHolder object) {
    // Unlike unbind, the callback here fires before the base handler runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public WeeklyClipHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<WeeklyClipHolder_, WeeklyClipHolder.ClipItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, WeeklyClipHolder.ClipItemHolder object) {
    // Both the visible percentages and the visible pixel sizes are passed to the callback
    // unchanged, before the base handler sees them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public WeeklyClipHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<WeeklyClipHolder_, WeeklyClipHolder.ClipItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public WeeklyClipHolder_ position(int position) {
    // position is kept through the superclass accessors, while thumbUrl, title, duration and
    // answer are written directly as fields. Both paths call onMutation first.
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public WeeklyClipHolder_ thumbUrl(String thumbUrl) {
    onMutation();
    this.thumbUrl = thumbUrl;
    return this;
  }

  public String thumbUrl() {
    return thumbUrl;
  }

  @Override
  public WeeklyClipHolder_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public WeeklyClipHolder_ duration(String duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public String duration() {
    return duration;
  }

  @Override
  public WeeklyClipHolder_ description(String description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  public String description() {
    return super.getDescription();
  }

  /**
   * The clip listener enters equals and hashCode through its own equals, not by null-ness like the
   * four callbacks, so passing a new listener instance on each build can make the model differ.
   */
  @Override
  public WeeklyClipHolder_ listener(WeeklyClipHolder.WeeklyClipItemListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public WeeklyClipHolder.WeeklyClipItemListener listener() {
    return super.getListener();
  }

  @Override
  public WeeklyClipHolder_ answer(Answer answer) {
    onMutation();
    this.answer = answer;
    return this;
  }

  public Answer answer() {
    return answer;
  }

  @Override
  public WeeklyClipHolder_ question(Question question) {
    onMutation();
    super.setQuestion(question);
    return this;
  }

  public Question question() {
    return super.getQuestion();
  }

  @Override
  public WeeklyClipHolder_ answerList(ArrayList<Answer> answerList) {
    onMutation();
    super.setAnswerList(answerList);
    return this;
  }

  public ArrayList<Answer> answerList() {
    return super.getAnswerList();
  }

  @Override
  public WeeklyClipHolder_ foundedBy(SpannableStringBuilder foundedBy) {
    onMutation();
    super.setFoundedBy(foundedBy);
    return this;
  }

  public SpannableStringBuilder foundedBy() {
    return super.getFoundedBy();
  }

  @Override
  public WeeklyClipHolder_ profileImageUrl(String profileImageUrl) {
    onMutation();
    super.setProfileImageUrl(profileImageUrl);
    return this;
  }

  public String profileImageUrl() {
    return super.getProfileImageUrl();
  }

  /**
   * bookmarked adds 1 or 0 to hashCode and is compared in equals, so toggling it makes Epoxy see a
   * different model.
   */
  @Override
  public WeeklyClipHolder_ bookmarked(boolean bookmarked) {
    onMutation();
    super.setBookmarked(bookmarked);
    return this;
  }

  public boolean bookmarked() {
    return super.getBookmarked();
  }

  @Override
  public WeeklyClipHolder_ leftRightMargin(int leftRightMargin) {
    onMutation();
    super.setLeftRightMargin(leftRightMargin);
    return this;
  }

  public int leftRightMargin() {
    return super.getLeftRightMargin();
  }

  @Override
  public WeeklyClipHolder_ cateSectionType(String cateSectionType) {
    onMutation();
    super.setCateSectionType(cateSectionType);
    return this;
  }

  public String cateSectionType() {
    return super.getCateSectionType();
  }

  @Override
  public WeeklyClipHolder_ cateSectionName(String cateSectionName) {
    onMutation();
    super.setCateSectionName(cateSectionName);
    return this;
  }

  public String cateSectionName() {
    return super.getCateSectionName();
  }

  @Override
  public WeeklyClipHolder_ cateSectionPosition(int cateSectionPosition) {
    onMutation();
    super.setCateSectionPosition(cateSectionPosition);
    return this;
  }

  public int cateSectionPosition() {
    return super.getCateSectionPosition();
  }

  /**
   * The id overloads, layout, spanSizeOverride, show and hide only forward to EpoxyModel. They
   * narrow the return type so a chain keeps the WeeklyClipHolder_ setters available.
   */
  @Override
  public WeeklyClipHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WeeklyClipHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public WeeklyClipHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public WeeklyClipHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WeeklyClipHolder_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public WeeklyClipHolder_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public WeeklyClipHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public WeeklyClipHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public WeeklyClipHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public WeeklyClipHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public WeeklyClipHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected WeeklyClipHolder.ClipItemHolder createNewHolder(ViewParent parent) {
    // Each new view gets a fresh ClipItemHolder. The parent argument is not used.
    return new WeeklyClipHolder.ClipItemHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used unless layout() was called with another resource.
    return R.layout.weekly_clip_item_layout;
  }

  @Override
  public WeeklyClipHolder_ reset() {
    // Clears the callbacks, sets object fields to null, ints to 0 and bookmarked to false, then
    // lets EpoxyModel reset its own state, so a reused instance carries nothing from the previous
    // row.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    this.thumbUrl = null;
    this.title = null;
    this.duration = null;
    super.setDescription(null);
    super.setListener(null);
    this.answer = null;
    super.setQuestion(null);
    super.setAnswerList(null);
    super.setFoundedBy(null);
    super.setProfileImageUrl(null);
    super.setBookmarked(false);
    super.setLeftRightMargin(0);
    super.setCateSectionType(null);
    super.setCateSectionName(null);
    super.setCateSectionPosition(0);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Checks run in order: same instance, then type, then EpoxyModel's equality, then each
    // property. The first mismatch returns false.
    if (this == o) return true;
    if (!(o instanceof WeeklyClipHolder_)) return false;
    if (!super.equals(o)) return false;
    WeeklyClipHolder_ that = (WeeklyClipHolder_) o;
    // Two callbacks match if both are null or both are set.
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
    if (thumbUrl != null ? !thumbUrl.equals(that.thumbUrl) : that.thumbUrl != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (duration != null ? !duration.equals(that.duration) : that.duration != null) {
      return false;
    }
    // Object properties use a null-safe equals: two nulls match, but a null against a non-null
    // value does not.
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (answer != null ? !answer.equals(that.answer) : that.answer != null) {
      return false;
    }
    if (getQuestion() != null ? !getQuestion().equals(that.getQuestion()) : that.getQuestion() != null) {
      return false;
    }
    if (getAnswerList() != null ? !getAnswerList().equals(that.getAnswerList()) : that.getAnswerList() != null) {
      return false;
    }
    if (getFoundedBy() != null ? !getFoundedBy().equals(that.getFoundedBy()) : that.getFoundedBy() != null) {
      return false;
    }
    if (getProfileImageUrl() != null ? !getProfileImageUrl().equals(that.getProfileImageUrl()) : that.getProfileImageUrl() != null) {
      return false;
    }
    if (getBookmarked() != that.getBookmarked()) {
      return false;
    }
    if (getLeftRightMargin() != that.getLeftRightMargin()) {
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
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals property by property, each step being 31 * result plus that property's part.
    // For example, with base hash h and only the bound callback set, the first step gives 31 * h +
    // 1, and the next three multiply by 31 and add 0. Callbacks add only 1 or 0, which keeps the
    // hash consistent with equals.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getPosition();
    result = 31 * result + (thumbUrl != null ? thumbUrl.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (duration != null ? duration.hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (answer != null ? answer.hashCode() : 0);
    result = 31 * result + (getQuestion() != null ? getQuestion().hashCode() : 0);
    result = 31 * result + (getAnswerList() != null ? getAnswerList().hashCode() : 0);
    result = 31 * result + (getFoundedBy() != null ? getFoundedBy().hashCode() : 0);
    result = 31 * result + (getProfileImageUrl() != null ? getProfileImageUrl().hashCode() : 0);
    result = 31 * result + (getBookmarked() ? 1 : 0);
    result = 31 * result + getLeftRightMargin();
    result = 31 * result + (getCateSectionType() != null ? getCateSectionType().hashCode() : 0);
    result = 31 * result + (getCateSectionName() != null ? getCateSectionName().hashCode() : 0);
    result = 31 * result + getCateSectionPosition();
    return result;
  }

  @Override
  public String toString() {
    // Lists every data property but none of the four callbacks, then appends EpoxyModel's own
    // toString.
    return "WeeklyClipHolder_{" +
        "position=" + getPosition() +
        ", thumbUrl=" + thumbUrl +
        ", title=" + title +
        ", duration=" + duration +
        ", description=" + getDescription() +
        ", listener=" + getListener() +
        ", answer=" + answer +
        ", question=" + getQuestion() +
        ", answerList=" + getAnswerList() +
        ", foundedBy=" + getFoundedBy() +
        ", profileImageUrl=" + getProfileImageUrl() +
        ", bookmarked=" + getBookmarked() +
        ", leftRightMargin=" + getLeftRightMargin() +
        ", cateSectionType=" + getCateSectionType() +
        ", cateSectionName=" + getCateSectionName() +
        ", cateSectionPosition=" + getCateSectionPosition() +
        "}" + super.toString();
  }
}

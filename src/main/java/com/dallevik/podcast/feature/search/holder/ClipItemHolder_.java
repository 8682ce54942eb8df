/*
 * Extends ClipItemHolder as an Epoxy model for one clip row. It adds chainable setters, four
 * optional bind and visibility listeners, and value-based equality. Each property setter calls
 * onMutation before it writes, so with Epoxy's debug validation on, a change after the model has
 * been added to a controller is rejected. addTo records the model's state when it is added.
 * handlePreBind and handlePostBind then check that state, so a change made between adding and
 * binding, or during the bind itself, is reported. equals and hashCode cover every data property,
 * and Epoxy's diffing uses them to decide whether a row must be rebound.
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
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener;
import com.dallevik.podcast.networkmodule.network.responses.Answer;

import java.util.ArrayList;

public class ClipItemHolder_ extends ClipItemHolder implements GeneratedModel<ClipItemHolder.ClipHolder>, ClipItemHolderBuilder {
  /**
   * The four hook listeners are only invoked from the bind, unbind and visibility callbacks below.
   * equals and hashCode look only at whether each one is set, not at which instance it is. So
   * passing a new lambda on every build does not, by itself, make the model differ from the
   * previous one.
   */
  private OnModelBoundListener<ClipItemHolder_, ClipHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ClipItemHolder_, ClipHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ClipItemHolder_, ClipHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ClipItemHolder_, ClipHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Registration with the controller must happen first. addWithDebugValidation then records the
    // state that the later validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ClipItemHolder.ClipHolder object,
      final int position) {
    // Runs before the view is bound. A mismatch here means a setter ran after addTo, and the
    // position is passed only so the error can identify the row.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ClipItemHolder.ClipHolder object, int position) {
    // The bound listener runs before the second check. That way, a listener that mutates this
    // model during binding is caught by the validation on the next line.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ClipItemHolder_ onBind(
      OnModelBoundListener<ClipItemHolder_, ClipItemHolder.ClipHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ClipItemHolder.ClipHolder object) {
    // The base unbind runs first, and the listener sees the holder afterwards. This is the reverse
    // of the visibility callbacks, where the listener runs before super.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public ClipItemHolder_ onUnbind(
      OnModelUnboundListener<ClipItemHolder_, ClipItemHolder.ClipHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ClipItemHolder.ClipHolder object) {
    // The listener is notified before the base class handles the visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ClipItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ClipItemHolder_, ClipItemHolder.ClipHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ClipItemHolder.ClipHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public ClipItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ClipItemHolder_, ClipItemHolder.ClipHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Position is stored through the base class setter, but it still takes part in equals and
   * hashCode. Two otherwise identical rows at different positions therefore compare unequal.
   */
  public ClipItemHolder_ position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  /**
   * thumbUrl, title, creatorname, duration and answer are written straight to the inherited
   * fields. The remaining properties go through base class setters.
   */
  public ClipItemHolder_ thumbUrl(String thumbUrl) {
    onMutation();
    this.thumbUrl = thumbUrl;
    return this;
  }

  public String thumbUrl() {
    return thumbUrl;
  }

  public ClipItemHolder_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  public ClipItemHolder_ creatorname(String creatorname) {
    onMutation();
    this.creatorname = creatorname;
    return this;
  }

  public String creatorname() {
    return creatorname;
  }

  public ClipItemHolder_ duration(String duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public String duration() {
    return duration;
  }

  public ClipItemHolder_ horizontalScroll(boolean horizontalScroll) {
    onMutation();
    super.setHorizontalScroll(horizontalScroll);
    return this;
  }

  public boolean horizontalScroll() {
    return super.getHorizontalScroll();
  }

  public ClipItemHolder_ listener(RoundedClipItemListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public RoundedClipItemListener listener() {
    return super.getListener();
  }

  public ClipItemHolder_ answer(Answer answer) {
    onMutation();
    this.answer = answer;
    return this;
  }

  public Answer answer() {
    return answer;
  }

  /**
   * The list is kept by reference, and equality and hashing use its element-wise equals and
   * hashCode. Adding or removing answers after the model is added changes hashCode, which is the
   * value the pre- and post-bind checks compare.
   */
  public ClipItemHolder_ answerList(ArrayList<Answer> answerList) {
    onMutation();
    super.setAnswerList(answerList);
    return this;
  }

  public ArrayList<Answer> answerList() {
    return super.getAnswerList();
  }

  public ClipItemHolder_ like(boolean like) {
    onMutation();
    super.setLike(like);
    return this;
  }

  public boolean like() {
    return super.getLike();
  }

  public ClipItemHolder_ likeCount(int likeCount) {
    onMutation();
    super.setLikeCount(likeCount);
    return this;
  }

  public int likeCount() {
    return super.getLikeCount();
  }

  public ClipItemHolder_ likeUnlikeVisibile(boolean likeUnlikeVisibile) {
    onMutation();
    super.setLikeUnlikeVisibile(likeUnlikeVisibile);
    return this;
  }

  public boolean likeUnlikeVisibile() {
    return super.getLikeUnlikeVisibile();
  }

  /**
   * The id overloads delegate to EpoxyModel and only narrow the return type, so chained calls keep
   * the ClipItemHolder_ type.
   */
  @Override
  public ClipItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ClipItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ClipItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ClipItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ClipItemHolder_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ClipItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ClipItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ClipItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ClipItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public ClipItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ClipItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ClipItemHolder.ClipHolder createNewHolder(ViewParent parent) {
    // A fresh ClipHolder is returned each time; the parent view is not used here.
    return new ClipHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used only when layout(int) has not been called on the model.
    return R.layout.clip_item_layout;
  }

  @Override
  public ClipItemHolder_ reset() {
    // Every hook and property is returned to its default: null for objects, false for flags, 0 for
    // numbers. Only then does the base reset run on the inherited model state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    this.thumbUrl = null;
    this.title = null;
    this.creatorname = null;
    this.duration = null;
    super.setHorizontalScroll(false);
    super.setListener(null);
    this.answer = null;
    super.setAnswerList(null);
    super.setLike(false);
    super.setLikeCount(0);
    super.setLikeUnlikeVisibile(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Checks run from cheapest to field by field. Identity comes first, then the type, then the
    // base model's own comparison, then listener presence, then each data property.
    if (o == this) return true;
    if (!(o instanceof ClipItemHolder_)) return false;
    if (!super.equals(o)) return false;
    ClipItemHolder_ that = (ClipItemHolder_) o;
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
    // Each object comparison is null-safe: two nulls are equal, and null against non-null is
    // unequal.
    if (thumbUrl != null ? !thumbUrl.equals(that.thumbUrl) : that.thumbUrl != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (creatorname != null ? !creatorname.equals(that.creatorname) : that.creatorname != null) {
      return false;
    }
    if (duration != null ? !duration.equals(that.duration) : that.duration != null) {
      return false;
    }
    if (getHorizontalScroll() != that.getHorizontalScroll()) {
      return false;
    }
    // Unlike the four hook listeners, the click listener is compared with its own equals. A
    // different listener object can therefore make two models unequal.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (answer != null ? !answer.equals(that.answer) : that.answer != null) {
      return false;
    }
    if (getAnswerList() != null ? !getAnswerList().equals(that.getAnswerList()) : that.getAnswerList() != null) {
      return false;
    }
    if (getLike() != that.getLike()) {
      return false;
    }
    if (getLikeCount() != that.getLikeCount()) {
      return false;
    }
    if (getLikeUnlikeVisibile() != that.getLikeUnlikeVisibile()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash starts from the base model's hash and folds in each part as 31 * result + part,
    // where booleans and listener presence count as 1 or 0. For example, with a base hash of 2 and
    // only the bound listener set, the first two steps give 31*2+1 = 63, then 31*63+0 = 1953.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getPosition();
    result = 31 * result + (thumbUrl != null ? thumbUrl.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (creatorname != null ? creatorname.hashCode() : 0);
    result = 31 * result + (duration != null ? duration.hashCode() : 0);
    result = 31 * result + (getHorizontalScroll() ? 1 : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (answer != null ? answer.hashCode() : 0);
    result = 31 * result + (getAnswerList() != null ? getAnswerList().hashCode() : 0);
    result = 31 * result + (getLike() ? 1 : 0);
    result = 31 * result + getLikeCount();
    result = 31 * result + (getLikeUnlikeVisibile() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four hook listeners are left out of the text. The base model's description is appended
    // after the closing brace.
    return "ClipItemHolder_{"
        + "position=" + getPosition()
        + ", thumbUrl=" + thumbUrl
        + ", title=" + title
        + ", creatorname=" + creatorname
        + ", duration=" + duration
        + ", horizontalScroll=" + getHorizontalScroll()
        + ", listener=" + getListener()
        + ", answer=" + answer
        + ", answerList=" + getAnswerList()
        + ", like=" + getLike()
        + ", likeCount=" + getLikeCount()
        + ", likeUnlikeVisibile=" + getLikeUnlikeVisibile()
        + "}"
        + super.toString();
  }
}

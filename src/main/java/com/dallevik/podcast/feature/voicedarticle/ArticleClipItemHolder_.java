/*
 * Describes one clip row in an Epoxy-driven list. A caller chains setters such as thumbUrl,
 * cliptitle and listener, each returning the same instance, then adds the model to an
 * EpoxyController. Every property setter calls onMutation before storing into state held by
 * ArticleClipItemHolder, either through its setters or directly in its cliptitle and answerData
 * fields. addTo and the bind hooks have the base model check that this state has not changed since
 * the model was added. equals and hashCode cover every stored property, so they decide both the
 * diff result and those checks. Four optional callbacks are kept here and fired around bind,
 * unbind and visibility changes.
 */
package com.dallevik.podcast.feature.voicedarticle;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.R;
import com.dallevik.podcast.networkmodule.network.responses.Answer;

public class ArticleClipItemHolder_ extends ArticleClipItemHolder
    implements GeneratedModel<ArticleClipItemHolder.ClipHolder>, ArticleClipItemHolderBuilder {
  /**
   * Set by onBind and fired in handlePostBind; null means no callback. Only whether it is set, not
   * which object it is, counts in equals and hashCode.
   */
  private OnModelBoundListener<ArticleClipItemHolder_, ArticleClipItemHolder.ClipHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Set by onUnbind and fired at the end of unbind; null means no callback.
   */
  private OnModelUnboundListener<ArticleClipItemHolder_, ArticleClipItemHolder.ClipHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Set by onVisibilityStateChanged(listener) and fired before the base visibility-state handler.
   */
  private OnModelVisibilityStateChangedListener<ArticleClipItemHolder_, ArticleClipItemHolder.ClipHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Set by onVisibilityChanged(listener) and fired before the base visibility handler with the
   * same four measurements.
   */
  private OnModelVisibilityChangedListener<ArticleClipItemHolder_, ArticleClipItemHolder.ClipHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo hands the model to the controller first; addWithDebugValidation then lets the
    // base model note the current state, which the later validate calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ArticleClipItemHolder.ClipHolder object, final int position) {
    // Runs before binding and fails with this message if any property covered by equals and
    // hashCode changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ArticleClipItemHolder.ClipHolder object, int position) {
    // The bound callback runs before the second check, so a callback that edits the model is
    // reported as a change during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ArticleClipItemHolder_ onBind(
      OnModelBoundListener<ArticleClipItemHolder_, ArticleClipItemHolder.ClipHolder> listener) {
    // onMutation runs before the field is replaced so the base model can reject edits made after
    // it was added to a controller; each property setter below follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ArticleClipItemHolder.ClipHolder object) {
    // The base unbind runs first and the callback last, the reverse of the visibility hooks below.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public ArticleClipItemHolder_ onUnbind(
      OnModelUnboundListener<ArticleClipItemHolder_, ArticleClipItemHolder.ClipHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final ArticleClipItemHolder.ClipHolder object) {
    // Here the callback runs before the base handler, so it sees the model before
    // ArticleClipItemHolder reacts.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ArticleClipItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ArticleClipItemHolder_, ArticleClipItemHolder.ClipHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ArticleClipItemHolder.ClipHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public ArticleClipItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ArticleClipItemHolder_, ArticleClipItemHolder.ClipHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ArticleClipItemHolder_ position(int position) {
    // Stores through setPosition; the no-argument overload below reads it back, giving each
    // property a setter and getter of the same name.
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public ArticleClipItemHolder_ thumbUrl(String url) {
    onMutation();
    super.setThumbUrl(url);
    return this;
  }

  public String thumbUrl() {
    return super.getThumbUrl();
  }

  @Override
  public ArticleClipItemHolder_ cliptitle(String clipTitle) {
    onMutation();
    // cliptitle is written as a field of ArticleClipItemHolder rather than through a setter,
    // unlike the other texts; answerData is handled the same way.
    this.cliptitle = clipTitle;
    return this;
  }

  public String cliptitle() {
    return cliptitle;
  }

  @Override
  public ArticleClipItemHolder_ usernameText(String username) {
    onMutation();
    super.setUsernameText(username);
    return this;
  }

  public String usernameText() {
    return super.getUsernameText();
  }

  @Override
  public ArticleClipItemHolder_ startTimeText(String startTime) {
    onMutation();
    super.setStartTimeText(startTime);
    return this;
  }

  public String startTimeText() {
    return super.getStartTimeText();
  }

  @Override
  public ArticleClipItemHolder_ endTimeText(String endTime) {
    onMutation();
    super.setEndTimeText(endTime);
    return this;
  }

  public String endTimeText() {
    return super.getEndTimeText();
  }

  @Override
  public ArticleClipItemHolder_ listener(ArticleClipItemHolder.ClipItemClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public ArticleClipItemHolder.ClipItemClickListener listener() {
    return super.getListener();
  }

  @Override
  public ArticleClipItemHolder_ answerData(Answer answerData) {
    onMutation();
    this.answerData = answerData;
    return this;
  }

  public Answer answerData() {
    return answerData;
  }

  /**
   * The id, layout, spanSizeOverride, show and hide overloads only forward to the base model. They
   * narrow the return type to this class so a chain can go on with the property setters, and they
   * make no onMutation call of their own here.
   */
  public ArticleClipItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  public ArticleClipItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public ArticleClipItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public ArticleClipItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public ArticleClipItemHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  public ArticleClipItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ArticleClipItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ArticleClipItemHolder_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ArticleClipItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public ArticleClipItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ArticleClipItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ClipHolder createNewHolder(ViewParent parent) {
    // parent is not used; a new ClipHolder is made for each view holder.
    return new ClipHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used as the row layout when layout(int) has not been called.
    return R.layout.article_clip_item_layout;
  }

  /**
   * Puts every field back to its default: listeners and answerData to null, the three texts to ""
   * and position to 0. The base reset runs last, so its own defaults are not overwritten.
   */
  @Override
  public ArticleClipItemHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    // thumbUrl and cliptitle go back to null while the three texts below become empty strings.
    // equals treats null and "" as different, so a reset model is unequal to one given empty
    // strings.
    super.setThumbUrl(null);
    this.cliptitle = null;
    super.setUsernameText("");
    super.setStartTimeText("");
    super.setEndTimeText("");
    super.setListener(null);
    this.answerData = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {return true;}
    if (!(o instanceof ArticleClipItemHolder_)) {return false;}
    if (!super.equals(o)) {return false;}

    ArticleClipItemHolder_ that = (ArticleClipItemHolder_) o;

    // The four callbacks count only by presence: swapping one lambda for another keeps the model
    // equal, so the diff sees no change and does not rebind for it.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {return false;}
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {return false;}
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {return false;}
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {return false;}
    // Properties are compared in the same order hashCode folds them in, with null equal only to
    // null.
    if (getPosition() != that.getPosition()) {
    return false;
    }
    if (getThumbUrl() != null ? !getThumbUrl().equals(that.getThumbUrl()) : that.getThumbUrl() != null) {
    return false;
    }
    if (cliptitle != null ? !cliptitle.equals(that.cliptitle) : that.cliptitle != null) {
    return false;
    }
    if (getUsernameText() != null ? !getUsernameText().equals(that.getUsernameText()) : that.getUsernameText() != null) {
    return false;
    }
    if (getStartTimeText() != null ? !getStartTimeText().equals(that.getStartTimeText()) : that.getStartTimeText() != null) {
    return false;
    }
    if (getEndTimeText() != null ? !getEndTimeText().equals(that.getEndTimeText()) : that.getEndTimeText() != null) {
    return false;
    }
    // The click listener, by contrast, is compared with equals, so a different listener object
    // makes the models unequal unless its class defines equals otherwise.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
    return false;
    }
    if (answerData != null ? !answerData.equals(that.answerData) : that.answerData != null) {
    return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each step is 31 times the previous value plus the next term, so the order of terms matters.
    // Example: with super.hashCode() = 0, only onBind set and position 2, the steps give 1, 31,
    // 961, 29791, then 29791 * 31 + 2 = 923523.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);    _result = 31 * _result + getPosition();
    // Null properties add 0, matching equals, where two nulls are equal.
    _result = 31 * _result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
    _result = 31 * _result + (cliptitle != null ? cliptitle.hashCode() : 0);
    _result = 31 * _result + (getUsernameText() != null ? getUsernameText().hashCode() : 0);
    _result = 31 * _result + (getStartTimeText() != null ? getStartTimeText().hashCode() : 0);
    _result = 31 * _result + (getEndTimeText() != null ? getEndTimeText().hashCode() : 0);
    _result = 31 * _result + (getListener() != null ? getListener().hashCode() : 0);
    _result = 31 * _result + (answerData != null ? answerData.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The callbacks are left out of the text, and the base model's own toString is appended after
    // the closing brace.
    return "ArticleClipItemHolder_{" +
        "position=" + getPosition() +
        ", thumbUrl=" + getThumbUrl() +
        ", cliptitle=" + cliptitle +
        ", usernameText=" + getUsernameText() +
        ", startTimeText=" + getStartTimeText() +
        ", endTimeText=" + getEndTimeText() +
        ", listener=" + getListener() +
        ", answerData=" + answerData +
        "}" + super.toString();
  }
}

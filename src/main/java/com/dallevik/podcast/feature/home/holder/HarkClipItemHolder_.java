/*
 * Wraps HarkClipItemHolder as an Epoxy model with chainable setters for each clip property, four
 * optional lifecycle listeners and value-based equality. Each property setter calls onMutation,
 * then stores the value either straight into a base-class field or through the base-class setter.
 * addTo records the model's state when it joins a controller, and handlePreBind and handlePostBind
 * later check that state again. The four listener fields are stored here and called from the bind,
 * unbind and visibility callbacks. equals and hashCode cover every clip property but only note
 * whether each listener is present, so swapping one listener for another does not make the model
 * look changed.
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

import java.util.ArrayList;

public class HarkClipItemHolder_ extends HarkClipItemHolder
    implements GeneratedModel<HarkClipItemHolder.HarkHolder>, HarkClipItemHolderBuilder {
  /**
   * Callbacks set through onBind, onUnbind and the two onVisibility setters; each stays null until
   * set, and each callback below checks for null before calling it.
   */
  private OnModelBoundListener<HarkClipItemHolder_, HarkClipItemHolder.HarkHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HarkClipItemHolder_, HarkClipItemHolder.HarkHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HarkClipItemHolder_, HarkClipItemHolder.HarkHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HarkClipItemHolder_, HarkClipItemHolder.HarkHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Adds the model to the controller first, then captures its state so the checks in handlePreBind
   * and handlePostBind can compare against it.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final HarkClipItemHolder.HarkHolder object, final int position) {
    // Runs before the view is bound and compares the model against the state captured in addTo, so
    // a setter called after adding is caught here; the message names that case.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HarkClipItemHolder.HarkHolder object, int position) {
    // The bound listener runs after the base bind and before the second state check, so a listener
    // that changes a property on this model fails that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HarkClipItemHolder_ onBind(
      OnModelBoundListener<HarkClipItemHolder_, HarkClipItemHolder.HarkHolder> listener) {
    // Marks the change like any property setter, so setting a listener counts as a change to the
    // model.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HarkClipItemHolder.HarkHolder object) {
    // The base unbind runs before the listener, so the listener sees the holder after the base
    // class has finished with it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HarkClipItemHolder_ onUnbind(
      OnModelUnboundListener<HarkClipItemHolder_, HarkClipItemHolder.HarkHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HarkClipItemHolder.HarkHolder object) {
    // Unlike unbind, the listener is called before the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HarkClipItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HarkClipItemHolder_, HarkClipItemHolder.HarkHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HarkClipItemHolder.HarkHolder object) {
    // The listener gets the same four measurements the base method receives, followed by the view
    // holder.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HarkClipItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HarkClipItemHolder_, HarkClipItemHolder.HarkHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Position, playing, verified and the setters that follow all share one pattern: call
   * onMutation, store the value, then return this so calls can be chained.
   */
  @Override
  public HarkClipItemHolder_ position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  /**
   * Each no-argument getter reads back what the matching setter stored, either from the base
   * getter or from the field.
   */
  public int position() {
    return super.getPosition();
  }

  @Override
  public HarkClipItemHolder_ playing(boolean playing) {
    onMutation();
    super.setPlaying(playing);
    return this;
  }

  public boolean playing() {
    return super.getPlaying();
  }

  @Override
  public HarkClipItemHolder_ verified(boolean verified) {
    onMutation();
    super.setVerified(verified);
    return this;
  }

  public boolean verified() {
    return super.getVerified();
  }

  /**
   * backgroundColor, imageUrl, title, album, duration and answerData are written straight to
   * fields of the base class instead of through a base setter.
   */
  @Override
  public HarkClipItemHolder_ backgroundColor(String backgroundColor) {
    onMutation();
    this.backgroundColor = backgroundColor;
    return this;
  }

  public String backgroundColor() {
    return backgroundColor;
  }

  @Override
  public HarkClipItemHolder_ imageUrl(String imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public HarkClipItemHolder_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public HarkClipItemHolder_ likeCount(int likeCount) {
    onMutation();
    super.setLikeCount(likeCount);
    return this;
  }

  public int likeCount() {
    return super.getLikeCount();
  }

  @Override
  public HarkClipItemHolder_ liked(boolean liked) {
    onMutation();
    super.setLiked(liked);
    return this;
  }

  public boolean liked() {
    return super.getLiked();
  }

  @Override
  public HarkClipItemHolder_ profileImageUrl(String profileImageUrl) {
    onMutation();
    super.setProfileImageUrl(profileImageUrl);
    return this;
  }

  public String profileImageUrl() {
    return super.getProfileImageUrl();
  }

  @Override
  public HarkClipItemHolder_ foundedBy(SpannableStringBuilder foundedBy) {
    onMutation();
    super.setFoundedBy(foundedBy);
    return this;
  }

  public SpannableStringBuilder foundedBy() {
    return super.getFoundedBy();
  }

  @Override
  public HarkClipItemHolder_ fromEpisode(String fromEpisode) {
    onMutation();
    super.setFromEpisode(fromEpisode);
    return this;
  }

  public String fromEpisode() {
    return super.getFromEpisode();
  }

  @Override
  public HarkClipItemHolder_ album(String album) {
    onMutation();
    this.album = album;
    return this;
  }

  public String album() {
    return album;
  }

  @Override
  public HarkClipItemHolder_ duration(String duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public String duration() {
    return duration;
  }

  @Override
  public HarkClipItemHolder_ answers(ArrayList<Answer> answers) {
    onMutation();
    super.setAnswers(answers);
    return this;
  }

  public ArrayList<Answer> answers() {
    return super.getAnswers();
  }

  @Override
  public HarkClipItemHolder_ listener(HarkClipItemHolder.HarkClipItemClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public HarkClipItemHolder.HarkClipItemClickListener listener() {
    return super.getListener();
  }

  @Override
  public HarkClipItemHolder_ answerData(Answer answerData) {
    onMutation();
    this.answerData = answerData;
    return this;
  }

  public Answer answerData() {
    return answerData;
  }

  /**
   * The id, layout, span and show/hide overloads only call the base method and narrow the return
   * type to this class, so they can be chained with the setters.
   */
  @Override
  public HarkClipItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HarkClipItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HarkClipItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HarkClipItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HarkClipItemHolder_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public HarkClipItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HarkClipItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HarkClipItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HarkClipItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HarkClipItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HarkClipItemHolder_ hide() {
    super.hide();
    return this;
  }

  /**
   * Creates an empty HarkHolder for each new view; the parent argument is not used.
   */
  @Override
  protected HarkClipItemHolder.HarkHolder createNewHolder(ViewParent parent) {
    return new HarkClipItemHolder.HarkHolder();
  }

  @Override
  public HarkClipItemHolder_ reset() {
    // Returns every property to its default: listeners and references to null, fromEpisode to "",
    // answers to an empty list, position and likeCount to 0, and flags to false. super.reset runs
    // last.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    super.setPlaying(false);
    super.setVerified(false);
    this.backgroundColor = null;
    this.imageUrl = null;
    this.title = null;
    super.setLikeCount(0);
    super.setLiked(false);
    super.setProfileImageUrl(null);
    super.setFoundedBy(null);
    super.setFromEpisode("");
    this.album = null;
    this.duration = null;
    // Gives each reset model a new empty list, so models that are reset do not share one list
    // instance.
    super.setAnswers(new ArrayList<>());
    super.setListener(null);
    this.answerData = null;
    super.reset();
    return this;
  }

  /**
   * Compares type and base state first, then the listeners by presence, then each property in
   * declared order, and returns false at the first difference.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HarkClipItemHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HarkClipItemHolder_ that = (HarkClipItemHolder_) o;
    // Only null against non-null matters here, so two models holding different bound listeners
    // still compare equal when both are set.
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
    if (getPlaying() != that.getPlaying()) {
      return false;
    }
    if (getVerified() != that.getVerified()) {
      return false;
    }
    // Reference properties use the null-safe pattern: equal if both are null or if equals holds;
    // for example, a null title against "x" returns false.
    if (backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (getLikeCount() != that.getLikeCount()) {
      return false;
    }
    if (getLiked() != that.getLiked()) {
      return false;
    }
    // profileImageUrl, foundedBy, fromEpisode, answers and the click listener are read through
    // base getters, while the other reference properties are read directly from fields.
    if (getProfileImageUrl() != null ? !getProfileImageUrl().equals(that.getProfileImageUrl()) : that.getProfileImageUrl() != null) {
      return false;
    }
    if (getFoundedBy() != null ? !getFoundedBy().equals(that.getFoundedBy()) : that.getFoundedBy() != null) {
      return false;
    }
    if (getFromEpisode() != null ? !getFromEpisode().equals(that.getFromEpisode()) : that.getFromEpisode() != null) {
      return false;
    }
    if (album != null ? !album.equals(that.album) : that.album != null) {
      return false;
    }
    if (duration != null ? !duration.equals(that.duration) : that.duration != null) {
      return false;
    }
    // ArrayList equality compares the lists element by element in order, so the result depends on
    // Answer.equals for each answer.
    if (getAnswers() != null ? !getAnswers().equals(that.getAnswers()) : that.getAnswers() != null) {
      return false;
    }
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
    int result = super.hashCode();
    // Listeners add 1 or 0 for presence only, which matches how equals treats them.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Ints such as position and likeCount are added as they are; with a running value of 5 and
    // position 3 this step gives 31*5+3 = 158.
    result = 31 * result + getPosition();
    result = 31 * result + (getPlaying() ? 1 : 0);
    result = 31 * result + (getVerified() ? 1 : 0);
    result = 31 * result + (backgroundColor != null ? backgroundColor.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + getLikeCount();
    result = 31 * result + (getLiked() ? 1 : 0);
    result = 31 * result + (getProfileImageUrl() != null ? getProfileImageUrl().hashCode() : 0);
    result = 31 * result + (getFoundedBy() != null ? getFoundedBy().hashCode() : 0);
    result = 31 * result + (getFromEpisode() != null ? getFromEpisode().hashCode() : 0);
    result = 31 * result + (album != null ? album.hashCode() : 0);
    result = 31 * result + (duration != null ? duration.hashCode() : 0);
    result = 31 * result + (getAnswers() != null ? getAnswers().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (answerData != null ? answerData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every clip property, including the click listener, but none of the four lifecycle
    // listeners, and then appends the base class's string.
    return "HarkClipItemHolder_{"
        + "position=" + getPosition()
        + ", playing=" + getPlaying()
        + ", verified=" + getVerified()
        + ", backgroundColor=" + backgroundColor
        + ", imageUrl=" + imageUrl
        + ", title=" + title
        + ", likeCount=" + getLikeCount()
        + ", liked=" + getLiked()
        + ", profileImageUrl=" + getProfileImageUrl()
        + ", foundedBy=" + getFoundedBy()
        + ", fromEpisode=" + getFromEpisode()
        + ", album=" + album
        + ", duration=" + duration
        + ", answers=" + getAnswers()
        + ", listener=" + getListener()
        + ", answerData=" + answerData
        + "}"
        + super.toString();
  }

  /**
   * Supplies the layout used when no layout has been set through layout(int).
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.harklist_clip_item_layout;
  }
}

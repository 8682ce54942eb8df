/*
 * Holds the display values for one clip row in a header list, such as image, title, album,
 * duration, answers, a question, a playing flag and a click listener, and hands them to a
 * ClipItemHolder through Epoxy. Every chainable setter calls onMutation before writing, so once
 * the model has been added to a controller any later change can be detected and rejected. The
 * controller calls addTo, then binding passes through handlePreBind and handlePostBind, which
 * check that nothing changed and fire the optional bound listener. Unbind and visibility events
 * are forwarded to optional listeners. equals and hashCode cover every display value, which is
 * what lets Epoxy's diffing tell a changed row from an unchanged one.
 */
package com.dallevik.podcast.feature.episode;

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
import com.dallevik.podcast.networkmodule.network.responses.Question;

import java.util.ArrayList;

public class HomeHeaderClipItemHolder_ extends HomeHeaderClipItemHolder
    implements GeneratedModel<HomeHeaderClipItemHolder.ClipItemHolder>, HomeHeaderClipItemHolderBuilder {
  /**
   * Optional callbacks are set through onBind, onUnbind and the two visibility setters, and null
   * means none is set. equals and hashCode look only at whether each one is null, never at which
   * instance it is.
   */
  private OnModelBoundListener<HomeHeaderClipItemHolder_, HomeHeaderClipItemHolder.ClipItemHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HomeHeaderClipItemHolder_, HomeHeaderClipItemHolder.ClipItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<HomeHeaderClipItemHolder_, HomeHeaderClipItemHolder.ClipItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<HomeHeaderClipItemHolder_, HomeHeaderClipItemHolder.ClipItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base class registers the model first. addWithDebugValidation then records its state, so
    // the later validateStateHasNotChangedSinceAdded calls can tell whether any value was changed
    // after adding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final HomeHeaderClipItemHolder.ClipItemHolder object, final int position) {
    // If a setter ran after addTo, this check fails with the message and the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HomeHeaderClipItemHolder.ClipItemHolder object, int position) {
    // The bound listener runs before the second check, so a listener that changes the model during
    // bind is caught right below.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HomeHeaderClipItemHolder_ onBind(
      OnModelBoundListener<HomeHeaderClipItemHolder_, HomeHeaderClipItemHolder.ClipItemHolder> listener) {
    // Registering a listener counts as a mutation, like any value setter, because listener
    // presence takes part in equals.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HomeHeaderClipItemHolder.ClipItemHolder object) {
    // The parent's unbind runs before the listener is told, which is the reverse of the visibility
    // callbacks below.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HomeHeaderClipItemHolder_ onUnbind(
      OnModelUnboundListener<HomeHeaderClipItemHolder_, HomeHeaderClipItemHolder.ClipItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int newState, HomeHeaderClipItemHolder.ClipItemHolder object) {
    // The listener is notified first and the parent's handling follows, with the same state value
    // and holder.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, newState);
    }
    super.onVisibilityStateChanged(newState, object);
  }

  @Override
  public HomeHeaderClipItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeHeaderClipItemHolder_, HomeHeaderClipItemHolder.ClipItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HomeHeaderClipItemHolder.ClipItemHolder object) {
    // Percentages and pixel sizes reach the listener unchanged, before the parent sees them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HomeHeaderClipItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeHeaderClipItemHolder_, HomeHeaderClipItemHolder.ClipItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeHeaderClipItemHolder_ position(int position) {
    onMutation();
    // Position, playing, answersList, harklist, viewAllLess and listener go through the parent's
    // setters. imageUrl, title, album, duration and answerData are written straight to fields.
    super.setPosition(position);
    return this;
  }

  /**
   * Getters skip onMutation, so values can be read at any time, even after the model is added.
   */
  public int position() {
    return super.getPosition();
  }

  @Override
  public HomeHeaderClipItemHolder_ playing(boolean playing) {
    onMutation();
    super.setPlaying(playing);
    return this;
  }

  public boolean playing() {
    return super.getPlaying();
  }

  @Override
  public HomeHeaderClipItemHolder_ imageUrl(String imageUrl) {
    onMutation();
    // A null URL is accepted here, and equals treats two null URLs as equal.
    this.imageUrl = imageUrl;
    return this;
  }

  public String imageUrl() {
    return this.imageUrl;
  }

  @Override
  public HomeHeaderClipItemHolder_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return this.title;
  }

  @Override
  public HomeHeaderClipItemHolder_ album(String album) {
    onMutation();
    this.album = album;
    return this;
  }

  public String album() {
    return this.album;
  }

  @Override
  public HomeHeaderClipItemHolder_ duration(String duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public String duration() {
    return this.duration;
  }

  @Override
  public HomeHeaderClipItemHolder_ answersList(ArrayList<Answer> answersList) {
    onMutation();
    // The list reference goes to the parent's setter as given. equals later compares lists with
    // ArrayList.equals, element by element and in order.
    super.setAnswersList(answersList);
    return this;
  }

  public ArrayList<Answer> answersList() {
    return super.getAnswersList();
  }

  @Override
  public HomeHeaderClipItemHolder_ answerData(Answer answerData) {
    onMutation();
    // answerData is compared with Answer.equals and hashed with Answer.hashCode, so those methods
    // decide whether a change marks the row as different.
    this.answerData = answerData;
    return this;
  }

  public Answer answerData() {
    return this.answerData;
  }

  @Override
  public HomeHeaderClipItemHolder_ harklist(Question harklist) {
    onMutation();
    // The Question passed here is what harklist() returns and what equals compares.
    super.setHarklist(harklist);
    return this;
  }

  public Question harklist() {
    return super.getHarklist();
  }

  @Override
  public HomeHeaderClipItemHolder_ viewAllLess(boolean viewAllLess) {
    onMutation();
    super.setViewAllLess(viewAllLess);
    return this;
  }

  public boolean viewAllLess() {
    return super.getViewAllLess();
  }

  @Override
  public HomeHeaderClipItemHolder_ listener(HeaderClipItemClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public HeaderClipItemClickListener listener() {
    return super.getListener();
  }

  @Override
  public HomeHeaderClipItemHolder_ id(long id) {
    // The id and display overloads only delegate to the base model and return this, so calls can
    // keep chaining on this type.
    super.id(id);
    return this;
  }

  @Override
  public HomeHeaderClipItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeHeaderClipItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HomeHeaderClipItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeHeaderClipItemHolder_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public HomeHeaderClipItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomeHeaderClipItemHolder_ layout(int layoutRes) {
    // A layout set here takes the place of the one given by getDefaultLayout.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeHeaderClipItemHolder_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HomeHeaderClipItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeHeaderClipItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeHeaderClipItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ClipItemHolder createNewHolder(ViewParent parent) {
    // Each call returns a new, empty ClipItemHolder, and Epoxy fills it with the inflated view.
    return new ClipItemHolder();
  }

  @Override
  public HomeHeaderClipItemHolder_ reset() {
    // Everything returns to its default: listeners null, position 0, flags false, references null
    // and answersList an empty list.
    // The parent's own state is cleared last.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    super.setPlaying(false);
    this.imageUrl = null;
    this.title = null;
    this.album = null;
    this.duration = null;
    // Giving a fresh list instead of clearing the old one leaves any list a caller passed in
    // earlier unchanged.
    super.setAnswersList(new ArrayList<>());
    this.answerData = null;
    super.setHarklist(null);
    super.setViewAllLess(false);
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HomeHeaderClipItemHolder_)) return false;
    // The base model's own state is compared first, and only then the values declared here.
    if (!super.equals(o)) return false;
    HomeHeaderClipItemHolder_ that = (HomeHeaderClipItemHolder_) o;
    // The four callbacks are compared only by presence. Two models with different listener
    // instances are equal, so swapping one callback for another doesn't mark the row as changed.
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
    // This null-safe pattern means both null is equal, exactly one null is unequal, and otherwise
    // String.equals decides.
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (album != null ? !album.equals(that.album) : that.album != null) {
      return false;
    }
    if (duration != null ? !duration.equals(that.duration) : that.duration != null) {
      return false;
    }
    // The parent's getter is used here because answersList is not a field of this class.
    if (getAnswersList() != null ? !getAnswersList().equals(that.getAnswersList()) : that.getAnswersList() != null) {
      return false;
    }
    if (answerData != null ? !answerData.equals(that.answerData) : that.answerData != null) {
      return false;
    }
    if (getHarklist() != null ? !getHarklist().equals(that.getHarklist()) : that.getHarklist() != null) {
      return false;
    }
    if (getViewAllLess() != that.getViewAllLess()) {
      return false;
    }
    // Unlike the four callbacks, the click listener is compared with its own equals, so replacing
    // it with a different instance makes the models unequal.
    return (getListener() != null ? getListener().equals(that.getListener()) : that.getListener() == null);
  }

  @Override
  public int hashCode() {
    // Each value is folded in as result = 31 * result + v, the same values that equals checks. If
    // the base hash were 0 and only the bound listener were set, the steps would give 1, 31, 961
    // and 29791, and a position of 2 would then make 31 * 29791 + 2 = 923523. int overflow simply
    // wraps around.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getPosition();
    result = 31 * result + (getPlaying() ? 1 : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (album != null ? album.hashCode() : 0);
    result = 31 * result + (duration != null ? duration.hashCode() : 0);
    result = 31 * result + (getAnswersList() != null ? getAnswersList().hashCode() : 0);
    result = 31 * result + (answerData != null ? answerData.hashCode() : 0);
    result = 31 * result + (getHarklist() != null ? getHarklist().hashCode() : 0);
    result = 31 * result + (getViewAllLess() ? 1 : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four callbacks are left out of the text, and the base model's description is added after
    // the closing brace.
    return "HomeHeaderClipItemHolder_{" +
        "position=" + getPosition() +
        ", playing=" + getPlaying() +
        ", imageUrl=" + imageUrl +
        ", title=" + title +
        ", album=" + album +
        ", duration=" + duration +
        ", answersList=" + getAnswersList() +
        ", answerData=" + answerData +
        ", harklist=" + getHarklist() +
        ", viewAllLess=" + getViewAllLess() +
        ", listener=" + getListener() +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used when layout(int) was never called.
    return R.layout.clip_item_round_play_btn;
  }
}

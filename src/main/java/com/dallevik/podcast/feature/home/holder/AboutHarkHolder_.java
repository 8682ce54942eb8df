/*
 * Extends AboutHarkHolder with a chainable Epoxy model for one about-list row. Each property
 * setter calls onMutation, stores its value through the superclass setter and returns this, so a
 * controller can build the row in one expression. Four optional lifecycle listeners are held in
 * fields and called from the bind, unbind and visibility callbacks. addTo attaches the model with
 * debug validation, and handlePreBind and handlePostBind then check that nothing changed after
 * adding or during binding. equals and hashCode cover every row property plus the presence of each
 * lifecycle listener, which lets Epoxy's diffing decide when a row must be rebound.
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
import com.dallevik.podcast.networkmodule.network.responses.Question;

/**
 * Implements GeneratedModel for Epoxy's bind hooks and AboutHarkHolderBuilder, whose methods are
 * overridden here to return the concrete AboutHarkHolder_ so chained calls keep access to every
 * setter.
 */
public class AboutHarkHolder_ extends AboutHarkHolder implements GeneratedModel<AboutHarkHolder.ItemHolder>, AboutHarkHolderBuilder {
  /**
   * Stays null until onBind is called and is cleared by reset; equals and hashCode look only at
   * whether it is null, not at which listener it holds.
   */
  private OnModelBoundListener<AboutHarkHolder_, ItemHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<AboutHarkHolder_, ItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<AboutHarkHolder_, ItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<AboutHarkHolder_, ItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, enabling the validation that the
    // validateStateHasNotChangedSinceAdded calls in handlePreBind and handlePostBind rely on.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ItemHolder dataBinding,
      final int position) {
    // Throws with this message if any setter ran after addTo but before binding; holder and
    // dataBinding are not used here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ItemHolder object, int position) {
    // The bound listener runs before the check below, so a listener that changes the model during
    // binding is also reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AboutHarkHolder_ onBind(OnModelBoundListener<AboutHarkHolder_, ItemHolder> listener) {
    // onMutation comes before the assignment, as in every setter here, so Epoxy can reject changes
    // to a model it has already added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ItemHolder object) {
    // The superclass unbind runs before the listener, unlike the two visibility callbacks below,
    // which notify their listener first and then the superclass.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public AboutHarkHolder_ onUnbind(
      OnModelUnboundListener<AboutHarkHolder_, ItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ItemHolder dataBinding) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener takes the model and holder before visibilityState, the reverse of this
      // method's own parameter order.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

  @Override
  public AboutHarkHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AboutHarkHolder_, ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ItemHolder dataBinding) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBinding, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
  }

  @Override
  public AboutHarkHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AboutHarkHolder_, ItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public AboutHarkHolder_ title(String title) {
    this.onMutation();
    // The value lives in the superclass; the no-argument title() below reads it back through
    // getTitle, giving each property a same-named getter.
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public AboutHarkHolder_ question(Question question) {
    this.onMutation();
    super.setQuestion(question);
    return this;
  }

  public Question question() {
    return super.getQuestion();
  }

  @Override
  public AboutHarkHolder_ harkOutro(boolean isHarkOutro) {
    this.onMutation();
    super.setHarkOutro(isHarkOutro);
    return this;
  }

  public boolean harkOutro() {
    return super.getHarkOutro();
  }

  @Override
  public AboutHarkHolder_ duration(String duration) {
    this.onMutation();
    super.setDuration(duration);
    return this;
  }

  public String duration() {
    return super.getDuration();
  }

  @Override
  public AboutHarkHolder_ playing(boolean playing) {
    this.onMutation();
    super.setPlaying(playing);
    return this;
  }

  public boolean playing() {
    return super.getPlaying();
  }

  @Override
  public AboutHarkHolder_ lineVisible(boolean lineVisible) {
    this.onMutation();
    super.setLineVisible(lineVisible);
    return this;
  }

  public boolean lineVisible() {
    return super.getLineVisible();
  }

  @Override
  public AboutHarkHolder_ listener(AboutHarkHolder.HarkIntroListener listener) {
    this.onMutation();
    super.setListener(listener);
    return this;
  }

  public AboutHarkHolder.HarkIntroListener listener() {
    return super.getListener();
  }

  /**
   * The id, layout, spanSizeOverride, show and hide overrides only delegate to the superclass and
   * narrow the return type to AboutHarkHolder_, so a chain started with id can still reach title
   * or question.
   */
  @Override
  public AboutHarkHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AboutHarkHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AboutHarkHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AboutHarkHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AboutHarkHolder_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public AboutHarkHolder_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public AboutHarkHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AboutHarkHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AboutHarkHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public AboutHarkHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AboutHarkHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ItemHolder createNewHolder(ViewParent parent) {
    // A new ItemHolder is made for each view Epoxy creates; parent is not used.
    return new ItemHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout has not been called with another resource.
    return R.layout.about_harklist_item;
  }

  @Override
  public AboutHarkHolder_ reset() {
    // Listeners are cleared first, then each property returns to null or false, and super.reset
    // handles the base model's state last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTitle(null);
    super.setQuestion(null);
    super.setHarkOutro(false);
    super.setDuration(null);
    super.setPlaying(false);
    super.setLineVisible(false);
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AboutHarkHolder_)) {
      return false;
    }
    // super.equals compares the base EpoxyModel state, such as the id, so two rows with different
    // ids are unequal even if every field below matches.
    if (!super.equals(o)) {
      return false;
    }
    AboutHarkHolder_ that = (AboutHarkHolder_) o;
    // Lifecycle listeners are compared by presence only: two different non-null listeners count as
    // equal, so replacing one listener with another does not by itself make the model differ.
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
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getQuestion() != null ? !getQuestion().equals(that.getQuestion()) : that.getQuestion() != null) {
      return false;
    }
    if (getHarkOutro() != that.getHarkOutro()) {
      return false;
    }
    if (getDuration() != null ? !getDuration().equals(that.getDuration()) : that.getDuration() != null) {
      return false;
    }
    if (getPlaying() != that.getPlaying()) {
      return false;
    }
    if (getLineVisible() != that.getLineVisible()) {
      return false;
    }
    // Unlike the lifecycle listeners, the HarkIntroListener is compared with equals, so a listener
    // object created anew on each build makes the model differ from the previous one.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals by adding 1 or 0 for each lifecycle listener. Example: with only onBind set
    // and base hash h, the four steps give 31h+1, then 961h+31, 29791h+961 and 923521h+29791, with
    // int overflow wrapping silently.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getQuestion() != null ? getQuestion().hashCode() : 0);
    result = 31 * result + (getHarkOutro() ? 1 : 0);
    result = 31 * result + (getDuration() != null ? getDuration().hashCode() : 0);
    result = 31 * result + (getPlaying() ? 1 : 0);
    result = 31 * result + (getLineVisible() ? 1 : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The base model's fields from super.toString are appended after the closing brace.
    return "AboutHarkHolder_{" +
        "title=" + getTitle() +
        ", question=" + getQuestion() +
        ", harkOutro=" + getHarkOutro() +
        ", duration=" + getDuration() +
        ", playing=" + getPlaying() +
        ", lineVisible=" + getLineVisible() +
        ", listener=" + getListener() +
        "}" + super.toString();
  }
}

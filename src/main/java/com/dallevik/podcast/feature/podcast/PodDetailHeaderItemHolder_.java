/*
 * Epoxy model for the podcast detail header that adds chainable setters, optional bind, unbind and
 * visibility callbacks, and value equality on top of PodDetailHeaderItemHolder. Each property
 * setter calls onMutation() before writing, and addTo attaches the model to a controller and then
 * records its state. handlePreBind and handlePostBind then check that nothing changed between
 * adding and binding. equals and hashCode cover the header's properties, which that check and
 * Epoxy's diffing depend on. reset returns every property to its default so the instance can be
 * filled again.
 */
package com.dallevik.podcast.feature.podcast;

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

/**
 * @see com.dallevik.podcast.feature.podcast.PodDetailHeaderItemHolderBuilder
 */
public class PodDetailHeaderItemHolder_ extends PodDetailHeaderItemHolder implements GeneratedModel<PodDetailHeaderItemHolder.HeaderHolder>, PodDetailHeaderItemHolderBuilder {
  /**
   * Optional callbacks, each null until set through its matching builder method; reset clears them
   * and equals compares them only by whether they are set.
   */
  private OnModelBoundListener<PodDetailHeaderItemHolder_, PodDetailHeaderItemHolder.HeaderHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PodDetailHeaderItemHolder_, PodDetailHeaderItemHolder.HeaderHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PodDetailHeaderItemHolder_, PodDetailHeaderItemHolder.HeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PodDetailHeaderItemHolder_, PodDetailHeaderItemHolder.HeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the validation snapshot matches the state the controller now
    // holds.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final PodDetailHeaderItemHolder.HeaderHolder object,
      final int position) {
    // Checks before binding that the model was not changed after addTo; the message and position
    // identify the failing item.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PodDetailHeaderItemHolder.HeaderHolder object, int position) {
    // The bound callback runs before the post-bind check, so any change the callback makes to this
    // model is caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PodDetailHeaderItemHolder_ onBind(
      OnModelBoundListener<PodDetailHeaderItemHolder_, PodDetailHeaderItemHolder.HeaderHolder> listener) {
    // onMutation comes before the write so a model already added to a controller is flagged before
    // its state changes; every property setter below keeps the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(final PodDetailHeaderItemHolder.HeaderHolder object) {
    // The parent's unbind logic runs first and the callback after it, the reverse of the
    // visibility methods below.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public PodDetailHeaderItemHolder_ onUnbind(
      OnModelUnboundListener<PodDetailHeaderItemHolder_, PodDetailHeaderItemHolder.HeaderHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final PodDetailHeaderItemHolder.HeaderHolder object) {
    // The callback is told before the parent handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PodDetailHeaderItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PodDetailHeaderItemHolder_, PodDetailHeaderItemHolder.HeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final PodDetailHeaderItemHolder.HeaderHolder object) {
    // Same order as above: callback first, then the parent's handling of the visible sizes.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public PodDetailHeaderItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PodDetailHeaderItemHolder_, PodDetailHeaderItemHolder.HeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PodDetailHeaderItemHolder_ position(int position) {
    onMutation();
    // Position, imageUrl, subscribed, notified, visitShowText and listener are stored through the
    // parent's setters; titleText, description, artistnameText, podcastHref and podcastSlug are
    // written directly as fields.
    super.setPosition(position);
    return this;
  }

  /**
   * Each no-argument overload reads back the value its same-named setter stores.
   */
  public int position() {
    return super.getPosition();
  }

  @Override
  public PodDetailHeaderItemHolder_ imageUrl(String imageUrl) {
    onMutation();
    super.setImageUrl(imageUrl);
    return this;
  }

  public String imageUrl() {
    return super.getImageUrl();
  }

  @Override
  public PodDetailHeaderItemHolder_ titleText(String titleText) {
    onMutation();
    this.titleText = titleText;
    return this;
  }

  public String titleText() {
    return titleText;
  }

  @Override
  public PodDetailHeaderItemHolder_ description(SpannableStringBuilder description) {
    onMutation();
    this.description = description;
    return this;
  }

  public SpannableStringBuilder description() {
    return description;
  }

  @Override
  public PodDetailHeaderItemHolder_ artistnameText(String artistnameText) {
    onMutation();
    this.artistnameText = artistnameText;
    return this;
  }

  public String artistnameText() {
    return artistnameText;
  }

  @Override
  public PodDetailHeaderItemHolder_ subscribed(boolean subscribed) {
    onMutation();
    super.setSubscribed(subscribed);
    return this;
  }

  public boolean subscribed() {
    return super.getSubscribed();
  }

  @Override
  public PodDetailHeaderItemHolder_ notified(boolean notified) {
    onMutation();
    super.setNotified(notified);
    return this;
  }

  public boolean notified() {
    return super.getNotified();
  }

  @Override
  public PodDetailHeaderItemHolder_ podcastHref(String podcastHref) {
    onMutation();
    this.podcastHref = podcastHref;
    return this;
  }

  public String podcastHref() {
    return podcastHref;
  }

  @Override
  public PodDetailHeaderItemHolder_ podcastSlug(String podcastSlug) {
    onMutation();
    this.podcastSlug = podcastSlug;
    return this;
  }

  public String podcastSlug() {
    return podcastSlug;
  }

  @Override
  public PodDetailHeaderItemHolder_ visitShowText(SpannableStringBuilder visitShowText) {
    onMutation();
    super.setVisitShowText(visitShowText);
    return this;
  }

  public SpannableStringBuilder visitShowText() {
    return super.getVisitShowText();
  }

  @Override
  public PodDetailHeaderItemHolder_ listener(HeaderClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public PodDetailHeaderItemHolder.HeaderClickListener listener() {
    return super.getListener();
  }

  @Override
  public PodDetailHeaderItemHolder_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overloads delegate to EpoxyModel and only
    // narrow the return type so chained calls stay on this class; unlike the property setters they
    // call no onMutation here.
    super.id(id);
    return this;
  }

  @Override
  public PodDetailHeaderItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PodDetailHeaderItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PodDetailHeaderItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PodDetailHeaderItemHolder_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public PodDetailHeaderItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PodDetailHeaderItemHolder_ layout(
      int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PodDetailHeaderItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PodDetailHeaderItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public PodDetailHeaderItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PodDetailHeaderItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected PodDetailHeaderItemHolder.HeaderHolder createNewHolder(ViewParent parent) {
    // Each call yields a new, empty holder for Epoxy to bind views into.
    return new PodDetailHeaderItemHolder.HeaderHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout() has not been given a layout resource.
    return R.layout.podcast_detail_header_item;
  }

  @Override
  public PodDetailHeaderItemHolder_ reset() {
    // Clears every callback and property to its Java default before the parent resets its own
    // state. A reset model has position 0, both flags false and all references null.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    super.setImageUrl(null);
    titleText = null;
    description = null;
    artistnameText = null;
    super.setSubscribed(false);
    super.setNotified(false);
    podcastHref = null;
    podcastSlug = null;
    super.setVisitShowText(null);
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PodDetailHeaderItemHolder_)) return false;
    // The parent's state, such as the id, is compared first, and a mismatch there ends the check
    // early.
    if (!super.equals(o)) return false;
    PodDetailHeaderItemHolder_ that = (PodDetailHeaderItemHolder_) o;
    // Callbacks count only by presence: two models holding different bound listeners are equal,
    // while one with a listener and one without are not.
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
    // Null-safe comparison: two nulls match, a null and a non-null don't, otherwise equals
    // decides.
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
      return false;
    }
    if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    if (artistnameText != null ? !artistnameText.equals(that.artistnameText) : that.artistnameText != null) {
      return false;
    }
    if (getSubscribed() != that.getSubscribed()) {
      return false;
    }
    if (getNotified() != that.getNotified()) {
      return false;
    }
    if (podcastHref != null ? !podcastHref.equals(that.podcastHref) : that.podcastHref != null) {
      return false;
    }
    if (podcastSlug != null ? !podcastSlug.equals(that.podcastSlug) : that.podcastSlug != null) {
      return false;
    }
    if (getVisitShowText() != null ? !getVisitShowText().equals(that.getVisitShowText()) : that.getVisitShowText() != null) {
      return false;
    }
    // The click listener, unlike the four callbacks, is compared with equals. Two distinct
    // listener instances therefore make the models differ unless the listener type defines its own
    // equality.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals by adding 1 or 0 per callback. Starting from parent hash S, a model whose
    // only callback is the bound one reaches 31^4·S + 29791 after these four steps. One whose only
    // callback is the unbound one reaches 31^4·S + 961.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Position adds its int value directly; the two flags below add 1 or 0.
    result = 31 * result + getPosition();
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (artistnameText != null ? artistnameText.hashCode() : 0);
    result = 31 * result + (getSubscribed() ? 1 : 0);
    result = 31 * result + (getNotified() ? 1 : 0);
    result = 31 * result + (podcastHref != null ? podcastHref.hashCode() : 0);
    result = 31 * result + (podcastSlug != null ? podcastSlug.hashCode() : 0);
    result = 31 * result + (getVisitShowText() != null ? getVisitShowText().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the header properties but not the four callbacks, then appends the parent's own text.
    return "PodDetailHeaderItemHolder_{" +
        "position=" + getPosition() +
        ", imageUrl=" + getImageUrl() +
        ", titleText=" + titleText +
        ", description=" + description +
        ", artistnameText=" + artistnameText +
        ", subscribed=" + getSubscribed() +
        ", notified=" + getNotified() +
        ", podcastHref=" + podcastHref +
        ", podcastSlug=" + podcastSlug +
        ", visitShowText=" + getVisitShowText() +
        ", listener=" + getListener() +
        "}" + super.toString();
  }
}

/*
 * Adds to PublisherDetailHeaderItemHolder the chainable setters, callbacks and equality that Epoxy
 * needs to bind and diff the publisher header. Each attribute setter calls onMutation before
 * storing. Most store through the superclass property setters, while titleText and description are
 * assigned directly as fields. Equality and hashing compare the two SpannableStringBuilder values
 * by their text, and compare the listener with Objects.equals. createNewHolder supplies a fresh
 * HeaderHolder for each new view.
 */
package com.dallevik.podcast.feature.voicedarticle;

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

import java.util.Objects;

/**
 * The publisher header model, in the form Epoxy generates for PublisherDetailHeaderItemHolder.
 */
public class PublisherDetailHeaderItemHolder_ extends PublisherDetailHeaderItemHolder implements GeneratedModel<PublisherDetailHeaderItemHolder.HeaderHolder>, PublisherDetailHeaderItemHolderBuilder {
  /**
   * The four listener fields are null until their setters run, and every callback below checks for
   * null before calling.
   */
  private OnModelBoundListener<PublisherDetailHeaderItemHolder_, PublisherDetailHeaderItemHolder.HeaderHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<PublisherDetailHeaderItemHolder_, PublisherDetailHeaderItemHolder.HeaderHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<PublisherDetailHeaderItemHolder_, PublisherDetailHeaderItemHolder.HeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PublisherDetailHeaderItemHolder_, PublisherDetailHeaderItemHolder.HeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at the moment of adding, when debug validation is on, for the two
    // bind-time checks below.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, PublisherDetailHeaderItemHolder.HeaderHolder object, final int position) {
    // Throws with the message if the header changed between being added and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PublisherDetailHeaderItemHolder.HeaderHolder object, int position) {
    // The bound listener runs after bind, and the second check also catches changes made by that
    // listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PublisherDetailHeaderItemHolder_ onBind(OnModelBoundListener<PublisherDetailHeaderItemHolder_, PublisherDetailHeaderItemHolder.HeaderHolder> listener) {
    // onMutation runs before the field changes, so editing a model that is already added is
    // reported before it takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PublisherDetailHeaderItemHolder.HeaderHolder object) {
    // The superclass unbinds first, and only then is the unbind listener told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public PublisherDetailHeaderItemHolder_ onUnbind(OnModelUnboundListener<PublisherDetailHeaderItemHolder_, PublisherDetailHeaderItemHolder.HeaderHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PublisherDetailHeaderItemHolder.HeaderHolder object) {
    // The listener is told before the superclass handles the visibility change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PublisherDetailHeaderItemHolder_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PublisherDetailHeaderItemHolder_, PublisherDetailHeaderItemHolder.HeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PublisherDetailHeaderItemHolder.HeaderHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public PublisherDetailHeaderItemHolder_ onVisibilityChanged(OnModelVisibilityChangedListener<PublisherDetailHeaderItemHolder_, PublisherDetailHeaderItemHolder.HeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The position is stored through the superclass setter and is compared in equals.
   */
  @Override
  public PublisherDetailHeaderItemHolder_ position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  @Override
  public PublisherDetailHeaderItemHolder_ imageUrl(String imageUrl) {
    onMutation();
    super.setImageUrl(imageUrl);
    return this;
  }

  @Override
  public PublisherDetailHeaderItemHolder_ titleText(String titleText) {
    onMutation();
    // Assigned as a field rather than through a setter, unlike imageUrl and artistnameText.
    this.titleText = titleText;
    return this;
  }

  @Override
  public PublisherDetailHeaderItemHolder_ description(SpannableStringBuilder description) {
    onMutation();
    // Keeps the SpannableStringBuilder object passed in; equals later reads only its text.
    this.description = description;
    return this;
  }

  @Override
  public PublisherDetailHeaderItemHolder_ artistnameText(String artistnameText) {
    onMutation();
    super.setArtistnameText(artistnameText);
    return this;
  }

  @Override
  public PublisherDetailHeaderItemHolder_ visitShowText(SpannableStringBuilder visitShowText) {
    onMutation();
    super.setVisitShowText(visitShowText);
    return this;
  }

  /**
   * The listener takes part in equals, so passing a new listener instance marks the header as
   * changed.
   */
  @Override
  public PublisherDetailHeaderItemHolder_ listener(PublisherDetailHeaderItemHolder.HeaderClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  /**
   * The id overloads pass their keys to EpoxyModel and return this type, so the chain can continue
   * with header setters.
   */
  @Override
  public PublisherDetailHeaderItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PublisherDetailHeaderItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PublisherDetailHeaderItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PublisherDetailHeaderItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PublisherDetailHeaderItemHolder_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PublisherDetailHeaderItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout has been set through layout().
    return R.layout.header_item_holder;
  }

  @Override
  public PublisherDetailHeaderItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PublisherDetailHeaderItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  protected PublisherDetailHeaderItemHolder.HeaderHolder createNewHolder(ViewParent parent) {
    // Each call returns a new HeaderHolder for a newly created view.
    return new PublisherDetailHeaderItemHolder.HeaderHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PublisherDetailHeaderItemHolder_) || !super.equals(o)) return false;
    PublisherDetailHeaderItemHolder_ that = (PublisherDetailHeaderItemHolder_) o;
    // The spannables are compared by toString, so only their characters count: "Visit show" in
    // bold equals "Visit show" in plain text. Two nulls compare equal, and a null never equals a
    // non-null value.
    return getPosition() == that.getPosition()
        && Objects.equals(getImageUrl(), that.getImageUrl())
        && Objects.equals(titleText, that.titleText)
        && Objects.equals(description == null ? null : description.toString(), that.description == null ? null : that.description.toString())
        && Objects.equals(getArtistnameText(), that.getArtistnameText())
        && Objects.equals(getVisitShowText() == null ? null : getVisitShowText().toString(), that.getVisitShowText() == null ? null : that.getVisitShowText().toString())
        && Objects.equals(getListener(), that.getListener());
  }

  @Override
  public int hashCode() {
    // Hashes the same values equals compares, using the same text form for both spannables, so
    // headers that are equal also hash alike.
    return 31 * super.hashCode() + Objects.hash(getPosition(), getImageUrl(), titleText,
        description == null ? null : description.toString(), getArtistnameText(),
        getVisitShowText() == null ? null : getVisitShowText().toString(), getListener());
  }
}

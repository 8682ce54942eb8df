/*
 * HomePodcastItemHolder_ is the concrete Epoxy model for a home podcast item: each chained setter
 * calls onMutation() before writing a field, so Epoxy can check the model has not changed since it
 * was added to a controller. Bind, unbind and visibility callbacks pass through here, each
 * forwarding to its optional listener as well as to the superclass. reset() returns every field to
 * its default, and equals/hashCode decide when Epoxy sees the item as changed. All fields stay in
 * the same order across reset, equals, hashCode and toString, so adding a property means updating
 * all four.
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
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;

public class HomePodcastItemHolder_ extends HomePodcastItemHolder
    implements GeneratedModel<HomePodcastItemHolder.HomePodcastHolder>, HomePodcastItemHolderBuilder {
  /**
   * Each of these four optional callbacks is set through its chaining method below, invoked only
   * when non-null, and cleared by reset().
   */
  private OnModelBoundListener<HomePodcastItemHolder_, HomePodcastHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HomePodcastItemHolder_, HomePodcastHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<HomePodcastItemHolder_, HomePodcastHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<HomePodcastItemHolder_, HomePodcastHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first, and only then is debug validation attached, so
    // validation tracks the model from the moment it sits in the controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HomePodcastHolder podcastHolder, final int position) {
    // Runs before the holder is bound; if a property was changed after addTo, Epoxy's check
    // reports it with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HomePodcastItemHolder_ onBind(
      OnModelBoundListener<HomePodcastItemHolder_, HomePodcastHolder> listener) {
    // Like every property setter below, onMutation runs before the field write, so a model already
    // added to a controller is checked before it is altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void handlePostBind(final HomePodcastHolder object, final int position) {
    // The bound listener runs before the second check, so a change the listener itself makes to
    // the model is reported as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(HomePodcastHolder object) {
    // The superclass unbinds first and the listener is told afterwards; this is the reverse of the
    // visibility callbacks below, which notify the listener before calling super.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HomePodcastItemHolder_ onUnbind(
      OnModelUnboundListener<HomePodcastItemHolder_, HomePodcastHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      HomePodcastHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HomePodcastItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomePodcastItemHolder_, HomePodcastHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HomePodcastHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HomePodcastItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HomePodcastItemHolder_, HomePodcastHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * This setter and the ones after it return this typed as HomePodcastItemHolder_, so a call chain
   * keeps access to the full model rather than only the builder interface.
   */
  @Override
  public HomePodcastItemHolder_ position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  /**
   * The no-argument overloads are plain getters; they read the same values the setters write and
   * have no onMutation call.
   */
  public int position() {
    return super.getPosition();
  }

  @Override
  public HomePodcastItemHolder_ thumbUrl(String thumbUrl) {
    onMutation();
    super.setThumbUrl(thumbUrl);
    return this;
  }

  public String thumbUrl() {
    return super.getThumbUrl();
  }

  /**
   * title, bgColor and podcast are written straight to fields, while the other properties go
   * through superclass setters; reset, equals and hashCode use the same split.
   */
  @Override
  public HomePodcastItemHolder_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public HomePodcastItemHolder_ description(String description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  public String description() {
    return super.getDescription();
  }

  @Override
  public HomePodcastItemHolder_ bgColor(String bgColor) {
    onMutation();
    this.bgColor = bgColor;
    return this;
  }

  public String bgColor() {
    return bgColor;
  }

  @Override
  public HomePodcastItemHolder_ listener(HomePodcastItemListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public HomePodcastItemListener listener() {
    return super.getListener();
  }

  @Override
  public HomePodcastItemHolder_ heightWidth(int heightWidth) {
    onMutation();
    super.setHeightWidth(heightWidth);
    return this;
  }

  public int heightWidth() {
    return super.getHeightWidth();
  }

  @Override
  public HomePodcastItemHolder_ removeBottomPadding(boolean removeBottomPadding) {
    onMutation();
    super.setRemoveBottomPadding(removeBottomPadding);
    return this;
  }

  public boolean removeBottomPadding() {
    return super.getRemoveBottomPadding();
  }

  @Override
  public HomePodcastItemHolder_ podcast(EpisodeDetail podcast) {
    onMutation();
    this.podcast = podcast;
    return this;
  }

  public EpisodeDetail podcast() {
    return podcast;
  }

  @Override
  public HomePodcastItemHolder_ cateSectionType(String cateSectionType) {
    onMutation();
    super.setCateSectionType(cateSectionType);
    return this;
  }

  public String cateSectionType() {
    return super.getCateSectionType();
  }

  @Override
  public HomePodcastItemHolder_ cateSectionName(String cateSectionName) {
    onMutation();
    super.setCateSectionName(cateSectionName);
    return this;
  }

  public String cateSectionName() {
    return super.getCateSectionName();
  }

  @Override
  public HomePodcastItemHolder_ cateSectionPosition(int cateSectionPosition) {
    onMutation();
    super.setCateSectionPosition(cateSectionPosition);
    return this;
  }

  public int cateSectionPosition() {
    return super.getCateSectionPosition();
  }

  /**
   * The id, layout, span and visibility overloads below pass straight to EpoxyModel and only
   * narrow the return type for chaining.
   */
  @Override
  public HomePodcastItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomePodcastItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomePodcastItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomePodcastItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomePodcastItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomePodcastItemHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomePodcastItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomePodcastItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback p0) {
    super.spanSizeOverride(p0);
    return this;
  }

  @Override
  public HomePodcastItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HomePodcastItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomePodcastItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HomePodcastHolder createNewHolder(ViewParent parent) {
    return new HomePodcastHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.home_podcast_item_layout;
  }

  @Override
  public HomePodcastItemHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    super.setThumbUrl(null);
    this.title = null;
    super.setDescription(null);
    this.bgColor = null;
    super.setListener(null);
    super.setHeightWidth(0);
    super.setRemoveBottomPadding(false);
    this.podcast = null;
    super.setCateSectionType(null);
    super.setCateSectionName(null);
    super.setCateSectionPosition(0);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Only another HomePodcastItemHolder_ can be equal, and the EpoxyModel part (id, layout and so
    // on) must match before any field here is compared.
    if (!(o instanceof HomePodcastItemHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HomePodcastItemHolder_ that = (HomePodcastItemHolder_) o;
    // The four Epoxy listeners are compared only by whether they are set, not by identity. Two
    // models that each have a different non-null bound listener still count as equal, so swapping
    // only a listener does not make Epoxy treat the item as changed.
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
    if (getThumbUrl() != null ? !getThumbUrl().equals(that.getThumbUrl()) : that.getThumbUrl() != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (bgColor != null ? !bgColor.equals(that.bgColor) : that.bgColor != null) {
      return false;
    }
    // Unlike the four Epoxy listeners, the item listener is compared with equals, so replacing it
    // with a non-equal instance makes the models differ.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getHeightWidth() != that.getHeightWidth()) {
      return false;
    }
    if (getRemoveBottomPadding() != that.getRemoveBottomPadding()) {
      return false;
    }
    if (podcast != null ? !podcast.equals(that.podcast) : that.podcast != null) {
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
    int result = super.hashCode();
    // Each listener adds only 1 if set or 0 if not, in line with equals. For example, with a super
    // hash h and only the bound listener set, the first four steps give ((31h+1)*31+0)*31*31+0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Ints are added directly and booleans as 1 or 0, so equal models always yield the same hash
    // in the same field order.
    result = 31 * result + getPosition();
    result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (bgColor != null ? bgColor.hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + getHeightWidth();
    result = 31 * result + (getRemoveBottomPadding() ? 1 : 0);
    result = 31 * result + (podcast != null ? podcast.hashCode() : 0);
    result = 31 * result + (getCateSectionType() != null ? getCateSectionType().hashCode() : 0);
    result = 31 * result + (getCateSectionName() != null ? getCateSectionName().hashCode() : 0);
    result = 31 * result + getCateSectionPosition();
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out; the superclass text follows the closing brace.
    return "HomePodcastItemHolder_{"
        + "position=" + getPosition()
        + ", thumbUrl=" + getThumbUrl()
        + ", title=" + title
        + ", description=" + getDescription()
        + ", bgColor=" + bgColor
        + ", listener=" + getListener()
        + ", heightWidth=" + getHeightWidth()
        + ", removeBottomPadding=" + getRemoveBottomPadding()
        + ", podcast=" + podcast
        + ", cateSectionType=" + getCateSectionType()
        + ", cateSectionName=" + getCateSectionName()
        + ", cateSectionPosition=" + getCateSectionPosition()
        + "}"
        + super.toString();
  }
}

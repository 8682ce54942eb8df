/*
 * Epoxy model for HoriPodcastItemHolder that adds chainable setters, optional bind, unbind and
 * visibility listeners, and value equality over the item's display attributes. Each attribute
 * setter and listener setter calls onMutation before writing, so Epoxy can reject changes made
 * after the model joins a controller. addTo snapshots the model's state, and handlePreBind and
 * handlePostBind compare against that snapshot around the superclass bind. createNewHolder and
 * getDefaultLayout supply the empty HoriPodcastHolder and the layout it is bound to. equals and
 * hashCode decide whether Epoxy's diff treats two models as carrying the same content.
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

public class HoriPodcastItemHolder_ extends HoriPodcastItemHolder
    implements GeneratedModel<HoriPodcastItemHolder.HoriPodcastHolder>, HoriPodcastItemHolderBuilder {
  /**
   * The four listener fields stay null until set through their matching builder methods, and reset
   * clears them again; equals and hashCode look only at whether each one is null, never at which
   * listener it is.
   */
  private OnModelBoundListener<HoriPodcastItemHolder_, HoriPodcastItemHolder.HoriPodcastHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HoriPodcastItemHolder_, HoriPodcastItemHolder.HoriPodcastHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HoriPodcastItemHolder_, HoriPodcastItemHolder.HoriPodcastHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HoriPodcastItemHolder_, HoriPodcastItemHolder.HoriPodcastHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the model is added so Epoxy can record its current state, which the later
    // validateStateHasNotChangedSinceAdded calls compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final HoriPodcastItemHolder.HoriPodcastHolder object, final int position) {
    // Epoxy throws here if any attribute was changed after addTo, because the diff that placed
    // this model was computed from the earlier values.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HoriPodcastItemHolder.HoriPodcastHolder object,
      int position) {
    // The bound listener runs after the superclass bind has filled the holder, and the check that
    // follows also catches attributes changed during bind, including by this listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HoriPodcastItemHolder_ onBind(
      OnModelBoundListener<HoriPodcastItemHolder_, HoriPodcastItemHolder.HoriPodcastHolder> listener) {
    // Setting a listener counts as a mutation because whether a listener is present is part of
    // equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HoriPodcastItemHolder.HoriPodcastHolder object) {
    super.unbind(object);
    // The unbound listener is told only after the superclass unbind has run.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HoriPodcastItemHolder_ onUnbind(
      OnModelUnboundListener<HoriPodcastItemHolder_, HoriPodcastItemHolder.HoriPodcastHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      HoriPodcastItemHolder.HoriPodcastHolder object) {
    // The listener is notified before the superclass handler, the reverse of unbind, where the
    // superclass runs first.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HoriPodcastItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HoriPodcastItemHolder_, HoriPodcastItemHolder.HoriPodcastHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HoriPodcastItemHolder.HoriPodcastHolder object) {
    // Same order as the state callback: listener first, then the superclass, with the two
    // percentages and two pixel sizes passed through unchanged.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HoriPodcastItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HoriPodcastItemHolder_, HoriPodcastItemHolder.HoriPodcastHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HoriPodcastItemHolder_ position(int position) {
    // Stored through the superclass setter; the no-argument position() reads it back and carries
    // no @Override, so it is not part of the builder interface.
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public HoriPodcastItemHolder_ thumbUrl(String thumbUrl) {
    onMutation();
    super.setThumbUrl(thumbUrl);
    return this;
  }

  public String thumbUrl() {
    return super.getThumbUrl();
  }

  @Override
  public HoriPodcastItemHolder_ title(String title) {
    onMutation();
    // title is written straight to the inherited field rather than through a setter; podcast is
    // handled the same way, and equals reads both fields directly.
    this.title = title;
    return this;
  }

  public String title() {
    return this.title;
  }

  @Override
  public HoriPodcastItemHolder_ artist(String artist) {
    onMutation();
    super.setArtist(artist);
    return this;
  }

  public String artist() {
    return super.getArtist();
  }

  @Override
  public HoriPodcastItemHolder_ listener(ShowItemClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public ShowItemClickListener listener() {
    return super.getListener();
  }

  @Override
  public HoriPodcastItemHolder_ heightWidth(int heightWidth) {
    onMutation();
    super.setHeightWidth(heightWidth);
    return this;
  }

  public int heightWidth() {
    return super.getHeightWidth();
  }

  @Override
  public HoriPodcastItemHolder_ showSubscribe(boolean showSubscribe) {
    onMutation();
    super.setShowSubscribe(showSubscribe);
    return this;
  }

  public boolean showSubscribe() {
    return super.getShowSubscribe();
  }

  @Override
  public HoriPodcastItemHolder_ showArtist(boolean showArtist) {
    onMutation();
    super.setShowArtist(showArtist);
    return this;
  }

  public boolean showArtist() {
    return super.getShowArtist();
  }

  @Override
  public HoriPodcastItemHolder_ subscribed(boolean subscribed) {
    onMutation();
    super.setSubscribed(subscribed);
    return this;
  }

  public boolean subscribed() {
    return super.getSubscribed();
  }

  @Override
  public HoriPodcastItemHolder_ removeBottomPadding(boolean removeBottomPadding) {
    onMutation();
    super.setRemoveBottomPadding(removeBottomPadding);
    return this;
  }

  public boolean removeBottomPadding() {
    return super.getRemoveBottomPadding();
  }

  @Override
  public HoriPodcastItemHolder_ podcast(EpisodeDetail podcast) {
    onMutation();
    this.podcast = podcast;
    return this;
  }

  public EpisodeDetail podcast() {
    return this.podcast;
  }

  @Override
  public HoriPodcastItemHolder_ id(long id) {
    // The id overloads delegate to EpoxyModel and only narrow the return type for chaining; none
    // of them calls onMutation in this class.
    super.id(id);
    return this;
  }

  @Override
  public HoriPodcastItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HoriPodcastItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HoriPodcastItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HoriPodcastItemHolder_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HoriPodcastItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HoriPodcastItemHolder_ layout(int layoutRes) {
    // A layout set here replaces the one returned by getDefaultLayout when the view is inflated.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HoriPodcastItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HoriPodcastItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HoriPodcastItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HoriPodcastItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HoriPodcastItemHolder.HoriPodcastHolder createNewHolder(ViewParent parent) {
    // The parent is not used; the holder starts empty and Epoxy binds its views after inflation.
    return new HoriPodcastItemHolder.HoriPodcastHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.hori_podcast_item_layout;
  }

  @Override
  public HoriPodcastItemHolder_ reset() {
    // Restores every attribute to its default: null, 0, false, or "" for artist. The superclass
    // reset runs last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    super.setThumbUrl(null);
    this.title = null;
    super.setArtist("");
    super.setListener(null);
    super.setHeightWidth(0);
    super.setShowSubscribe(false);
    super.setShowArtist(false);
    super.setSubscribed(false);
    super.setRemoveBottomPadding(false);
    this.podcast = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HoriPodcastItemHolder_)) return false;
    // Runs the superclass comparison first, so models that differ in what the superclass compares
    // are unequal before any attribute here is checked.
    if (!super.equals(o)) return false;
    HoriPodcastItemHolder_ that = (HoriPodcastItemHolder_) o;
    // The four model listeners are compared only by nullness, so swapping one non-null listener
    // for another keeps two models equal and does not trigger a rebind.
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
    // Null-safe comparison: two nulls match, and a null against a value does not; since reset sets
    // artist to the empty string, a model with a null artist is unequal to a freshly reset one.
    if (getThumbUrl() != null ? !getThumbUrl().equals(that.getThumbUrl()) : that.getThumbUrl() != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (getArtist() != null ? !getArtist().equals(that.getArtist()) : that.getArtist() != null) {
      return false;
    }
    // Unlike the model listeners, the click listener is compared with equals, so a new instance on
    // each build makes models differ unless that listener type overrides equals.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getHeightWidth() != that.getHeightWidth()) {
      return false;
    }
    if (getShowSubscribe() != that.getShowSubscribe()) {
      return false;
    }
    if (getShowArtist() != that.getShowArtist()) {
      return false;
    }
    if (getSubscribed() != that.getSubscribed()) {
      return false;
    }
    if (getRemoveBottomPadding() != that.getRemoveBottomPadding()) {
      return false;
    }
    if (podcast != null ? !podcast.equals(that.podcast) : that.podcast != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes in the same fields equals checks, in the same order, with multiplier 31, so equal
    // models always hash alike; listeners and booleans add 1 or 0. Example: if _result is 2 before
    // the podcast step and podcast is null, the result is 31 * 2 + 0 = 62. Overflow wraps around
    // as int arithmetic.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + getPosition();
    _result = 31 * _result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (getArtist() != null ? getArtist().hashCode() : 0);
    _result = 31 * _result + (getListener() != null ? getListener().hashCode() : 0);
    _result = 31 * _result + getHeightWidth();
    _result = 31 * _result + (getShowSubscribe() ? 1 : 0);
    _result = 31 * _result + (getShowArtist() ? 1 : 0);
    _result = 31 * _result + (getSubscribed() ? 1 : 0);
    _result = 31 * _result + (getRemoveBottomPadding() ? 1 : 0);
    _result = 31 * _result + (podcast != null ? podcast.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists every display attribute but none of the four model listeners, then appends the
    // superclass string after the closing brace.
    return "HoriPodcastItemHolder_{"
        + "position=" + getPosition()
        + ", thumbUrl=" + getThumbUrl()
        + ", title=" + title
        + ", artist=" + getArtist()
        + ", listener=" + getListener()
        + ", heightWidth=" + getHeightWidth()
        + ", showSubscribe=" + getShowSubscribe()
        + ", showArtist=" + getShowArtist()
        + ", subscribed=" + getSubscribed()
        + ", removeBottomPadding=" + getRemoveBottomPadding()
        + ", podcast=" + podcast
        + "}"
        + super.toString();
  }
}

/*
 * Wraps ShowItemHolder as an Epoxy model for one show row. Each fluent setter calls onMutation
 * before it writes a value to the parent's state, so Epoxy can catch changes made after the model
 * was added to a controller. The four listener fields are held here and called around the parent's
 * bind, unbind and visibility callbacks. equals and hashCode cover every display property, which
 * lets the controller's diffing tell when a row must be rebound. reset restores the defaults, and
 * getDefaultLayout supplies the row layout.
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

public class ShowItemHolder_ extends ShowItemHolder
    implements GeneratedModel<ShowItemHolder.ShowHolder>, ShowItemHolderBuilder {
  /**
   * Optional lifecycle callbacks; null means none is set. equals and hashCode look only at whether
   * each one is set, so replacing one listener with another does not count as a model change.
   */
  private OnModelBoundListener<ShowItemHolder_, ShowItemHolder.ShowHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ShowItemHolder_, ShowItemHolder.ShowHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ShowItemHolder_, ShowItemHolder.ShowHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ShowItemHolder_, ShowItemHolder.ShowHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ShowItemHolder_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the debug validation records the model's state as it was when
    // added; handlePreBind and handlePostBind check against that record.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ShowItemHolder.ShowHolder object,
      final int position) {
    // Under debug validation, fails with this message if any setter ran between add and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ShowItemHolder.ShowHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the validation below, so a listener that mutates the model
      // is also reported as a change during bind.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ShowItemHolder_ onBind(
      OnModelBoundListener<ShowItemHolder_, ShowItemHolder.ShowHolder> listener) {
    // onMutation comes before the assignment so its guard runs while the model still holds its
    // previous state; every property setter below follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ShowItemHolder.ShowHolder object) {
    // The parent's unbind runs first, then the optional listener sees the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ShowItemHolder_ onUnbind(
      OnModelUnboundListener<ShowItemHolder_, ShowItemHolder.ShowHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ShowItemHolder.ShowHolder object) {
    // Unlike unbind, the listener is notified before the parent handles the visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ShowItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ShowItemHolder_, ShowItemHolder.ShowHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ShowItemHolder.ShowHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // The parent handles the change after the optional listener has been told.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ShowItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ShowItemHolder_, ShowItemHolder.ShowHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ShowItemHolder_ position(int position) {
    // Stores the value on the parent via setPosition; position() reads it back through
    // getPosition.
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public ShowItemHolder_ thumbUrl(String thumbUrl) {
    onMutation();
    super.setThumbUrl(thumbUrl);
    return this;
  }

  public String thumbUrl() {
    return super.getThumbUrl();
  }

  @Override
  public ShowItemHolder_ title(String title) {
    onMutation();
    // title and podcast are written as fields directly, while the other properties go through the
    // parent's setters.
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public ShowItemHolder_ artist(String artist) {
    onMutation();
    // reset puts this back to an empty string rather than null.
    super.setArtist(artist);
    return this;
  }

  public String artist() {
    return super.getArtist();
  }

  @Override
  public ShowItemHolder_ listener(ShowItemClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public ShowItemClickListener listener() {
    return super.getListener();
  }

  @Override
  public ShowItemHolder_ heightWidth(int heightWidth) {
    onMutation();
    super.setHeightWidth(heightWidth);
    return this;
  }

  public int heightWidth() {
    return super.getHeightWidth();
  }

  @Override
  public ShowItemHolder_ showSubscribe(boolean showSubscribe) {
    onMutation();
    super.setShowSubscribe(showSubscribe);
    return this;
  }

  public boolean showSubscribe() {
    return super.getShowSubscribe();
  }

  @Override
  public ShowItemHolder_ showArtist(boolean showArtist) {
    onMutation();
    super.setShowArtist(showArtist);
    return this;
  }

  public boolean showArtist() {
    return super.getShowArtist();
  }

  @Override
  public ShowItemHolder_ subscribed(boolean subscribed) {
    onMutation();
    super.setSubscribed(subscribed);
    return this;
  }

  public boolean subscribed() {
    return super.getSubscribed();
  }

  @Override
  public ShowItemHolder_ removeBottomPadding(boolean removeBottomPadding) {
    onMutation();
    super.setRemoveBottomPadding(removeBottomPadding);
    return this;
  }

  public boolean removeBottomPadding() {
    return super.getRemoveBottomPadding();
  }

  @Override
  public ShowItemHolder_ podcast(EpisodeDetail podcast) {
    onMutation();
    this.podcast = podcast;
    return this;
  }

  public EpisodeDetail podcast() {
    return podcast;
  }

  /**
   * The id overloads skip onMutation here and only narrow the return type, so chained calls keep
   * the ShowItemHolder_ type.
   */
  @Override
  public ShowItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShowItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ShowItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ShowItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ShowItemHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ShowItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Overrides the default layout from getDefaultLayout for this model only.
   */
  @Override
  public ShowItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ShowItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ShowItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public ShowItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ShowItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ShowItemHolder.ShowHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; a fresh ShowHolder is returned on each call.
    return new ShowItemHolder.ShowHolder();
  }

  /**
   * Clears every listener and property without calling onMutation, then lets super.reset clear the
   * base model state. The defaults are null for thumbUrl, title, listener and podcast, 0 for
   * position and heightWidth, false for each flag and "" for artist.
   */
  @Override
  public ShowItemHolder_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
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
    if (o == this) {
      return true;
    }
    if (!(o instanceof ShowItemHolder_)) {
      return false;
    }
    // Base model state is compared first, so two rows that differ there are unequal before any
    // property here is checked.
    if (!super.equals(o)) {
      return false;
    }
    ShowItemHolder_ that = (ShowItemHolder_) o;
    // Listeners are compared by presence only: a model with a listener set and one without are
    // unequal, but two different non-null listeners match.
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
    if (getArtist() != null ? !getArtist().equals(that.getArtist()) : that.getArtist() != null) {
      return false;
    }
    // Unlike the lifecycle listeners, the click listener is compared with its own equals, so a new
    // listener instance can make the models unequal.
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
    // Relies on EpisodeDetail.equals; if that falls back to identity, a new but identical podcast
    // object still makes the models unequal.
    if (podcast != null ? !podcast.equals(that.podcast) : that.podcast != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each term into result as 31 * result + term, in the same order as equals checks it.
    // Example: with a super hash of 7 and only the bound listener set, the first two steps give
    // 31*7+1 = 218 and then 31*218+0 = 6758. Booleans and listener presence add 1 or 0, and null
    // objects add 0.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getPosition();
    result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (getArtist() != null ? getArtist().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + getHeightWidth();
    result = 31 * result + (getShowSubscribe() ? 1 : 0);
    result = 31 * result + (getShowArtist() ? 1 : 0);
    result = 31 * result + (getSubscribed() ? 1 : 0);
    result = 31 * result + (getRemoveBottomPadding() ? 1 : 0);
    result = 31 * result + (podcast != null ? podcast.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the displayed properties but leaves out the four lifecycle listeners; the base model's
    // text is appended after the closing brace.
    return "ShowItemHolder_{"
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

  @Override
  protected int getDefaultLayout() {
    // Used whenever layout(int) was not called on this model.
    return R.layout.show_item_layout;
  }
}

/*
 * Wraps EpisodeDetailHeaderItemHolder as an Epoxy model for the episode detail header. Chained
 * setters fill in the header data, the click listener and four lifecycle callbacks, and each of
 * those setters calls onMutation first, so the model cannot change after it is added to a
 * controller. When Epoxy binds, unbinds or reports visibility, the matching handler passes the
 * event to the stored callback and to the parent class. equals and hashCode cover every data field
 * and whether each callback is set, and the add-time and bind-time checks compare against that
 * state to catch late changes. reset returns everything to its empty state.
 */
package com.dallevik.podcast.feature.episode;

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

@SuppressWarnings("unchecked")
public class EpisodeDetailHeaderItemHolder_ extends EpisodeDetailHeaderItemHolder implements GeneratedModel<EpisodeDetailHeaderItemHolder.HeaderHolder>, EpisodeDetailHeaderItemHolderBuilder {
  /**
   * Optional callbacks, null until set. equals and hashCode look only at whether each one is null,
   * so swapping one callback for another keeps two models equal.
   */
  private OnModelBoundListener<EpisodeDetailHeaderItemHolder_, EpisodeDetailHeaderItemHolder.HeaderHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<EpisodeDetailHeaderItemHolder_, EpisodeDetailHeaderItemHolder.HeaderHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<EpisodeDetailHeaderItemHolder_, EpisodeDetailHeaderItemHolder.HeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<EpisodeDetailHeaderItemHolder_, EpisodeDetailHeaderItemHolder.HeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Runs the parent add first, then records the model's state so that the bind-time checks can
    // detect any setter called after adding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final EpisodeDetailHeaderItemHolder.HeaderHolder object, final int position) {
    // Compares the current state with the state recorded at add time and throws with this message
    // if the model was changed in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final EpisodeDetailHeaderItemHolder.HeaderHolder object,
      int position) {
    // The bound callback runs after the bind. The check that follows catches a bind or callback
    // that changed the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ onBind(
      OnModelBoundListener<EpisodeDetailHeaderItemHolder_, EpisodeDetailHeaderItemHolder.HeaderHolder> onModelBoundListener) {
    // onMutation throws once the model has been added to a controller, so callbacks must be set
    // while the model is being built.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(EpisodeDetailHeaderItemHolder.HeaderHolder object) {
    // The parent unbind runs before the callback. The visibility handlers below use the opposite
    // order and call the callback before the parent.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ onUnbind(
      OnModelUnboundListener<EpisodeDetailHeaderItemHolder_, EpisodeDetailHeaderItemHolder.HeaderHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      EpisodeDetailHeaderItemHolder.HeaderHolder object) {
    // The callback gets the model, the holder and the state, then the parent class handles the
    // same event.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EpisodeDetailHeaderItemHolder_, EpisodeDetailHeaderItemHolder.HeaderHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EpisodeDetailHeaderItemHolder.HeaderHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<EpisodeDetailHeaderItemHolder_, EpisodeDetailHeaderItemHolder.HeaderHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ position(int position) {
    // position, imageUrl, episodeDetailData and listener are held by the parent and go through its
    // setters, while the plain string fields below are written directly.
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ imageUrl(String imageUrl) {
    onMutation();
    super.setImageUrl(imageUrl);
    return this;
  }

  public String imageUrl() {
    return super.getImageUrl();
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ titleText(String titleText) {
    onMutation();
    // Only onMutation guards this write; no bind or validation happens until Epoxy binds the
    // model.
    this.titleText = titleText;
    return this;
  }

  public String titleText() {
    return titleText;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ description(String description) {
    onMutation();
    this.description = description;
    return this;
  }

  public String description() {
    return description;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ albumNpubDateText(String albumNpubDateText) {
    onMutation();
    this.albumNpubDateText = albumNpubDateText;
    return this;
  }

  public String albumNpubDateText() {
    return albumNpubDateText;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ duration(String duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public String duration() {
    return duration;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ episodeDetailData(EpisodeDetail episodeDetailData) {
    onMutation();
    super.setEpisodeDetailData(episodeDetailData);
    return this;
  }

  public EpisodeDetail episodeDetailData() {
    return super.getEpisodeDetailData();
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ listener(
      EpisodeDetailHeaderItemHolder.EpisodeDetailHeaderClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public EpisodeDetailHeaderItemHolder.EpisodeDetailHeaderClickListener listener() {
    return super.getListener();
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ id(long id) {
    // Each id overload returns this typed as this class, so a chain keeps access to the header
    // setters that follow.
    super.id(id);
    return this;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ layout(int layoutRes) {
    // Overrides getDefaultLayout below for this model only.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HeaderHolder createNewHolder(ViewParent parent) {
    // Each new view gets a fresh HeaderHolder, which Epoxy binds to the inflated layout.
    return new HeaderHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout was set through layout(int).
    return R.layout.episode_detail_header_item;
  }

  @Override
  public EpisodeDetailHeaderItemHolder_ reset() {
    // Clears the callbacks so that a reused model does not keep the previous owner's handlers.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // position goes back to 0, not to a missing value, so a reset model still reports position 0.
    super.setPosition(0);
    super.setImageUrl(null);
    this.titleText = null;
    this.description = null;
    this.albumNpubDateText = null;
    this.duration = null;
    super.setEpisodeDetailData(null);
    super.setListener(null);
    // super.reset runs last to clear the base model's own settings after the header fields.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EpisodeDetailHeaderItemHolder_)) return false;
    if (!super.equals(o)) return false;
    EpisodeDetailHeaderItemHolder_ that = (EpisodeDetailHeaderItemHolder_) o;
    // Callbacks compare by presence only, which matches how hashCode counts them.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (getPosition() != that.getPosition()) return false;
    // The remaining fields compare with equals, and two nulls count as equal. A new listener
    // object on each build makes two models unequal unless its type defines equals.
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) return false;
    if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) return false;
    if (description != null ? !description.equals(that.description) : that.description != null) return false;
    if (albumNpubDateText != null ? !albumNpubDateText.equals(that.albumNpubDateText) : that.albumNpubDateText != null) return false;
    if (duration != null ? !duration.equals(that.duration) : that.duration != null) return false;
    if (getEpisodeDetailData() != null ? !getEpisodeDetailData().equals(that.getEpisodeDetailData()) : that.getEpisodeDetailData() != null) return false;
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds the field's part. For example, a base hash of 10 with
    // only the bound callback set gives 31*10+1 = 311 before the next step. These steps must stay
    // in line with equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getPosition();
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (albumNpubDateText != null ? albumNpubDateText.hashCode() : 0);
    result = 31 * result + (duration != null ? duration.hashCode() : 0);
    result = 31 * result + (getEpisodeDetailData() != null ? getEpisodeDetailData().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Leaves out the callbacks, and appends the base model's text after the header fields.
    return "EpisodeDetailHeaderItemHolder_{"
        + "position=" + getPosition()
        + ", imageUrl=" + getImageUrl()
        + ", titleText=" + titleText
        + ", description=" + description
        + ", albumNpubDateText=" + albumNpubDateText
        + ", duration=" + duration
        + ", episodeDetailData=" + getEpisodeDetailData()
        + ", listener=" + getListener()
        + "}" + super.toString();
  }
}

/*
 * Defines a concrete Epoxy model for one episode row, built on HomeEpisodeDesign2ItemHolder and
 * its builder interface. Each chainable setter calls onMutation() before storing a value through
 * the parent's setter, so the library can detect a model that changes after it was added to a
 * controller. handlePreBind and handlePostBind repeat that check around binding. Four optional
 * bind, unbind and visibility callbacks are stored here and run alongside the parent's own
 * handlers. equals and hashCode cover every property and whether each callback is set, which lets
 * the controller decide whether a row needs rebinding; reset returns the model to its defaults.
 */
package com.dallevik.podcast.feature.podcast;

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

import java.util.ArrayList;

public class HomeEpisodeDesign2ItemHolder_ extends HomeEpisodeDesign2ItemHolder implements GeneratedModel<HomeEpisodeDesign2ItemHolder.EpisodeHolder>, HomeEpisodeDesign2ItemHolderBuilder {
  /**
   * Optional callback, where null means none. equals and hashCode use only whether it is set, not
   * which instance it is; the same holds for the other three callback fields.
   */
  private OnModelBoundListener<HomeEpisodeDesign2ItemHolder_, EpisodeHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HomeEpisodeDesign2ItemHolder_, EpisodeHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HomeEpisodeDesign2ItemHolder_, EpisodeHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HomeEpisodeDesign2ItemHolder_, EpisodeHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent registers the model first. addWithDebugValidation then lets the later
    // validateStateHasNotChangedSinceAdded calls compare the model with its state at the moment it
    // was added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EpisodeHolder object,
      final int position) {
    // Runs before the view is bound. It fails if any property changed between addTo and this bind,
    // and passes position so the failing row can be identified.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final EpisodeHolder object, int position) {
    // The bound callback runs before the second state check, so a callback that edits the model
    // during binding is also caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ onBind(
      OnModelBoundListener<HomeEpisodeDesign2ItemHolder_, EpisodeHolder> listener) {
    // onMutation runs before the field is written, so a model that has already been added rejects
    // the new callback and the field stays unchanged.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(EpisodeHolder object) {
    // The parent's unbind runs first and the unbound callback runs after it. Visibility handlers
    // below use the opposite order, calling the callback before the parent.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ onUnbind(
      OnModelUnboundListener<HomeEpisodeDesign2ItemHolder_, EpisodeHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EpisodeHolder object) {
    // The callback sees the new state before the parent's own onVisibilityStateChanged handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeEpisodeDesign2ItemHolder_, EpisodeHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EpisodeHolder object) {
    // The callback receives the same percentages and pixel sizes that are then passed on to the
    // parent.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeEpisodeDesign2ItemHolder_, EpisodeHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ position(int position) {
    // Every property setter follows this pattern. It calls onMutation, stores the value through
    // the parent's setter, and returns this so calls can be chained, as in
    // position(3).playing(true).
    onMutation();
    super.setPosition(position);
    return this;
  }

  /**
   * Getters do not call onMutation, so a model can be read at any time, even after it has been
   * added.
   */
  public int position() {
    return super.getPosition();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ thumbUrl(String thumbUrl) {
    onMutation();
    super.setThumbUrl(thumbUrl);
    return this;
  }

  public String thumbUrl() {
    return super.getThumbUrl();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ releaseDateText(String releaseDateText) {
    onMutation();
    super.setReleaseDateText(releaseDateText);
    return this;
  }

  public String releaseDateText() {
    return super.getReleaseDateText();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ podcastTitleText(String podcastTitleText) {
    onMutation();
    super.setPodcastTitleText(podcastTitleText);
    return this;
  }

  public String podcastTitleText() {
    return super.getPodcastTitleText();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ episodeTitleText(String episodeTitleText) {
    onMutation();
    super.setEpisodeTitleText(episodeTitleText);
    return this;
  }

  public String episodeTitleText() {
    return super.getEpisodeTitleText();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ episodeDescText(String episodeDescText) {
    onMutation();
    super.setEpisodeDescText(episodeDescText);
    return this;
  }

  public String episodeDescText() {
    return super.getEpisodeDescText();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ duration(String duration) {
    onMutation();
    super.setDuration(duration);
    return this;
  }

  public String duration() {
    return super.getDuration();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ hidePlayIcon(boolean hidePlayIcon) {
    onMutation();
    super.setHidePlayIcon(hidePlayIcon);
    return this;
  }

  public boolean hidePlayIcon() {
    return super.getHidePlayIcon();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ sectionType(String sectionType) {
    onMutation();
    super.setSectionType(sectionType);
    return this;
  }

  public String sectionType() {
    return super.getSectionType();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ sectionName(String sectionName) {
    onMutation();
    super.setSectionName(sectionName);
    return this;
  }

  public String sectionName() {
    return super.getSectionName();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ sectionPosition(int sectionPosition) {
    onMutation();
    super.setSectionPosition(sectionPosition);
    return this;
  }

  public int sectionPosition() {
    return super.getSectionPosition();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ playing(boolean playing) {
    onMutation();
    super.setPlaying(playing);
    return this;
  }

  public boolean playing() {
    return super.getPlaying();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ listener(EpisodeItemClick listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public EpisodeItemClick listener() {
    return super.getListener();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ horizontalView(boolean horizontal) {
    onMutation();
    super.setHorizontalView(horizontal);
    return this;
  }

  public boolean horizontalView() {
    return super.getHorizontalView();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ bookmarked(boolean bookmarked) {
    onMutation();
    super.setBookmarked(bookmarked);
    return this;
  }

  public boolean bookmarked() {
    return super.getBookmarked();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ addLeftRightMargin(boolean addLeftRightMargin) {
    onMutation();
    super.setAddLeftRightMargin(addLeftRightMargin);
    return this;
  }

  public boolean addLeftRightMargin() {
    return super.getAddLeftRightMargin();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ episodeData(EpisodeDetail episodeData) {
    onMutation();
    // Unlike the other properties, episodeData is assigned to the field directly instead of
    // through a parent setter. It still calls onMutation first.
    this.episodeData = episodeData;
    return this;
  }

  public EpisodeDetail episodeData() {
    return episodeData;
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ episodeDetailList(ArrayList<EpisodeDetail> episodeDetailList) {
    onMutation();
    super.setEpisodeDetailList(episodeDetailList);
    return this;
  }

  public ArrayList<EpisodeDetail> episodeDetailList() {
    return super.getEpisodeDetailList();
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ id(long id) {
    // The id, layout, span and show/hide overloads only pass the call to the parent and narrow the
    // return type, so chaining keeps this class. They make no onMutation call of their own here.
    super.id(id);
    return this;
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ layout(int layoutRes) {
    // A layout set here takes the place of the one getDefaultLayout supplies.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected EpisodeHolder createNewHolder(ViewParent parent) {
    // Creates a new, empty holder for each view. The parent argument is not used.
    return new EpisodeHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever layout(int) has not set a different resource.
    return R.layout.home_episode_design_2_item_layout;
  }

  @Override
  public HomeEpisodeDesign2ItemHolder_ reset() {
    // Every property goes back to its default: "" for the three texts, null for other references, 0
    // for ints and false for booleans. All listeners are cleared before super.reset(). This method
    // itself makes no onMutation call.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    super.setThumbUrl(null);
    super.setReleaseDateText(null);
    super.setPodcastTitleText("");
    super.setEpisodeTitleText("");
    super.setEpisodeDescText("");
    super.setDuration(null);
    super.setHidePlayIcon(false);
    super.setSectionType(null);
    super.setSectionName(null);
    super.setSectionPosition(0);
    super.setPlaying(false);
    super.setListener(null);
    super.setHorizontalView(false);
    super.setBookmarked(false);
    super.setAddLeftRightMargin(false);
    this.episodeData = null;
    super.setEpisodeDetailList(null);
    // The parent's reset runs only after every property and callback here has been cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // A model of any other class is never equal, even with the same values. super.equals then
    // compares the state held by the parent.
    if (!(o instanceof HomeEpisodeDesign2ItemHolder_)) return false;
    if (!super.equals(o)) return false;
    HomeEpisodeDesign2ItemHolder_ that = (HomeEpisodeDesign2ItemHolder_) o;
    // Callbacks are compared only by presence. Two models with different non-null bound callbacks
    // are still equal, so replacing a callback does not by itself cause a rebind.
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
    // Strings are compared null-safely. Two nulls match, while null and "" do not, so a freshly
    // reset model with "" titles differs from one whose titles were set to null.
    if (getThumbUrl() != null ? !getThumbUrl().equals(that.getThumbUrl()) : that.getThumbUrl() != null) {
      return false;
    }
    if (getReleaseDateText() != null ? !getReleaseDateText().equals(that.getReleaseDateText()) : that.getReleaseDateText() != null) {
      return false;
    }
    if (getPodcastTitleText() != null ? !getPodcastTitleText().equals(that.getPodcastTitleText()) : that.getPodcastTitleText() != null) {
      return false;
    }
    if (getEpisodeTitleText() != null ? !getEpisodeTitleText().equals(that.getEpisodeTitleText()) : that.getEpisodeTitleText() != null) {
      return false;
    }
    if (getEpisodeDescText() != null ? !getEpisodeDescText().equals(that.getEpisodeDescText()) : that.getEpisodeDescText() != null) {
      return false;
    }
    if (getDuration() != null ? !getDuration().equals(that.getDuration()) : that.getDuration() != null) {
      return false;
    }
    if (getHidePlayIcon() != that.getHidePlayIcon()) {
      return false;
    }
    if (getSectionType() != null ? !getSectionType().equals(that.getSectionType()) : that.getSectionType() != null) {
      return false;
    }
    if (getSectionName() != null ? !getSectionName().equals(that.getSectionName()) : that.getSectionName() != null) {
      return false;
    }
    if (getSectionPosition() != that.getSectionPosition()) {
      return false;
    }
    if (getPlaying() != that.getPlaying()) {
      return false;
    }
    // Unlike the four callbacks, the click listener is compared with its own equals. If
    // EpisodeItemClick does not override equals, each new listener instance makes the model
    // unequal and the row rebinds.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getHorizontalView() != that.getHorizontalView()) {
      return false;
    }
    if (getBookmarked() != that.getBookmarked()) {
      return false;
    }
    if (getAddLeftRightMargin() != that.getAddLeftRightMargin()) {
      return false;
    }
    // episodeData is compared through EpisodeDetail.equals, so the result depends on how that
    // class defines equality.
    if (episodeData != null ? !episodeData.equals(that.episodeData) : that.episodeData != null) {
      return false;
    }
    // ArrayList.equals compares the lists element by element in order using EpisodeDetail.equals.
    // Two distinct lists with equal contents therefore match, and null matches only null.
    if (getEpisodeDetailList() != null ? !getEpisodeDetailList().equals(that.getEpisodeDetailList()) : that.getEpisodeDetailList() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows the same properties and order as equals, so equal models always hash the same. Each
    // step multiplies by 31 and adds the next value. For example, with only the bound callback
    // set, the first step gives 31 * base + 1 and the next three add 0 after each multiply.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Ints are added as they are and booleans as 1 or 0. The int sum may overflow, which Java
    // wraps around, and that is harmless for a hash.
    result = 31 * result + getPosition();
    result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
    result = 31 * result + (getReleaseDateText() != null ? getReleaseDateText().hashCode() : 0);
    result = 31 * result + (getPodcastTitleText() != null ? getPodcastTitleText().hashCode() : 0);
    result = 31 * result + (getEpisodeTitleText() != null ? getEpisodeTitleText().hashCode() : 0);
    result = 31 * result + (getEpisodeDescText() != null ? getEpisodeDescText().hashCode() : 0);
    result = 31 * result + (getDuration() != null ? getDuration().hashCode() : 0);
    result = 31 * result + (getHidePlayIcon() ? 1 : 0);
    result = 31 * result + (getSectionType() != null ? getSectionType().hashCode() : 0);
    result = 31 * result + (getSectionName() != null ? getSectionName().hashCode() : 0);
    result = 31 * result + getSectionPosition();
    result = 31 * result + (getPlaying() ? 1 : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (getHorizontalView() ? 1 : 0);
    result = 31 * result + (getBookmarked() ? 1 : 0);
    result = 31 * result + (getAddLeftRightMargin() ? 1 : 0);
    result = 31 * result + (episodeData != null ? episodeData.hashCode() : 0);
    result = 31 * result + (getEpisodeDetailList() != null ? getEpisodeDetailList().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every property except the four callbacks, then appends the parent's own toString.
    return "HomeEpisodeDesign2ItemHolder_{"
        + "position=" + getPosition()
        + ", thumbUrl=" + getThumbUrl()
        + ", releaseDateText=" + getReleaseDateText()
        + ", podcastTitleText=" + getPodcastTitleText()
        + ", episodeTitleText=" + getEpisodeTitleText()
        + ", episodeDescText=" + getEpisodeDescText()
        + ", duration=" + getDuration()
        + ", hidePlayIcon=" + getHidePlayIcon()
        + ", sectionType=" + getSectionType()
        + ", sectionName=" + getSectionName()
        + ", sectionPosition=" + getSectionPosition()
        + ", playing=" + getPlaying()
        + ", listener=" + getListener()
        + ", horizontalView=" + getHorizontalView()
        + ", bookmarked=" + getBookmarked()
        + ", addLeftRightMargin=" + getAddLeftRightMargin()
        + ", episodeData=" + episodeData
        + ", episodeDetailList=" + getEpisodeDetailList()
        + "}"
        + super.toString();
  }
}

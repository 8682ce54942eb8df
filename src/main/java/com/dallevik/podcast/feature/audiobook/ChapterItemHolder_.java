/*
 * Describes one chapter row for an Epoxy list by extending ChapterItemHolder, whose properties it
 * sets and reads through the superclass accessors, all but chapterData, which it assigns as a
 * field directly. A controller builds the row by chaining the fluent setters, which return this.
 * Each setter calls onMutation first, so the library can catch edits to a model that has already
 * been added. addTo records the model with debug validation, and the pre-bind and post-bind hooks
 * then check that the state has not changed since that point. equals and hashCode cover every
 * property, so the library can tell whether a row's content changed between builds.
 */
package com.dallevik.podcast.feature.audiobook;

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
import com.dallevik.podcast.networkmodule.network.responses.Chapter;

import java.util.ArrayList;

/**
 * Binds to ChapterItemHolder.ProfileHolder, so each listener type and hook below is typed on this
 * class and that holder; the fluent setters return ChapterItemHolder_ rather than the base type so
 * chained calls keep every setter available.
 */
public class ChapterItemHolder_ extends ChapterItemHolder implements GeneratedModel<ChapterItemHolder.ProfileHolder>, ChapterItemHolderBuilder {
  /**
   * Optional callback run after each bind; null means none. Like the three listener fields below,
   * equals and hashCode look only at whether it is set, not at which instance it is.
   */
  private OnModelBoundListener<ChapterItemHolder_, ProfileHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional callback run from unbind after the superclass has released the holder; null skips it.
   */
  private OnModelUnboundListener<ChapterItemHolder_, ProfileHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Optional callback for visibility state changes, run before the superclass handler sees the
   * same event.
   */
  private OnModelVisibilityStateChangedListener<ChapterItemHolder_, ProfileHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Optional callback for visible size and percentage changes, run before the superclass handler.
   */
  private OnModelVisibilityChangedListener<ChapterItemHolder_, ProfileHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass add comes first so the model is registered before the validating add records
    // its state for later checks.
    super.addTo(controller);
    // The state recorded here is what both validateStateHasNotChangedSinceAdded calls compare
    // against, so a setter call after this point shows up at bind time.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ProfileHolder object,
      final int position) {
    // Runs before the view is filled, so a model edited after being added to the controller fails
    // here with this message and the position, rather than binding stale data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ProfileHolder object, int position) {
    // The bound listener runs before the second check, so a listener that changes the model during
    // binding is reported by the validation just after it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChapterItemHolder_ onBind(
      OnModelBoundListener<ChapterItemHolder_, ProfileHolder> listener) {
    // onMutation runs before the field changes, so attaching a listener counts as a model change
    // for the added-state checks, and equals also sees it through the listener's presence.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ProfileHolder object) {
    // The superclass unbind runs first, so by the time the listener fires the holder has already
    // been released by ChapterItemHolder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ChapterItemHolder_ onUnbind(
      OnModelUnboundListener<ChapterItemHolder_, ProfileHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ProfileHolder object) {
    // The registered listener sees the state change before ChapterItemHolder's own handling of it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChapterItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChapterItemHolder_, ProfileHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ProfileHolder object) {
    // Forwards all four size measures unchanged, then lets the superclass react to the same
    // numbers.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChapterItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChapterItemHolder_, ProfileHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Like every property setter below, it calls onMutation, stores through the superclass setter
   * and returns this for chaining.
   */
  @Override
  public ChapterItemHolder_ position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  /**
   * The no-argument overloads read the superclass value, so they return what ChapterItemHolder
   * holds, including any change made there directly.
   */
  public int position() {
    return super.getPosition();
  }

  @Override
  public ChapterItemHolder_ thumbUrl(String thumbUrl) {
    onMutation();
    super.setThumbUrl(thumbUrl);
    return this;
  }

  public String thumbUrl() {
    return super.getThumbUrl();
  }

  @Override
  public ChapterItemHolder_ releaseDateText(String releaseDateText) {
    onMutation();
    super.setReleaseDateText(releaseDateText);
    return this;
  }

  public String releaseDateText() {
    return super.getReleaseDateText();
  }

  @Override
  public ChapterItemHolder_ podcastTitleText(String podcastTitleText) {
    onMutation();
    super.setPodcastTitleText(podcastTitleText);
    return this;
  }

  public String podcastTitleText() {
    return super.getPodcastTitleText();
  }

  @Override
  public ChapterItemHolder_ episodeTitleText(String episodeTitleText) {
    onMutation();
    super.setEpisodeTitleText(episodeTitleText);
    return this;
  }

  public String episodeTitleText() {
    return super.getEpisodeTitleText();
  }

  @Override
  public ChapterItemHolder_ episodeDescText(String episodeDescText) {
    onMutation();
    super.setEpisodeDescText(episodeDescText);
    return this;
  }

  public String episodeDescText() {
    return super.getEpisodeDescText();
  }

  @Override
  public ChapterItemHolder_ duration(String duration) {
    onMutation();
    super.setDuration(duration);
    return this;
  }

  public String duration() {
    return super.getDuration();
  }

  @Override
  public ChapterItemHolder_ hidePlayIcon(boolean hidePlayIcon) {
    onMutation();
    super.setHidePlayIcon(hidePlayIcon);
    return this;
  }

  public boolean hidePlayIcon() {
    return super.getHidePlayIcon();
  }

  @Override
  public ChapterItemHolder_ hideBottomActionButtons(Boolean hideBottomActionButtons) {
    onMutation();
    super.setHideBottomActionButtons(hideBottomActionButtons);
    return this;
  }

  public Boolean hideBottomActionButtons() {
    return super.getHideBottomActionButtons();
  }

  /**
   * sectionType and sectionName are free strings; equals compares them by content and treats two
   * nulls as equal.
   */
  @Override
  public ChapterItemHolder_ sectionType(String sectionType) {
    onMutation();
    super.setSectionType(sectionType);
    return this;
  }

  public String sectionType() {
    return super.getSectionType();
  }

  @Override
  public ChapterItemHolder_ sectionName(String sectionName) {
    onMutation();
    super.setSectionName(sectionName);
    return this;
  }

  public String sectionName() {
    return super.getSectionName();
  }

  @Override
  public ChapterItemHolder_ sectionPosition(int sectionPosition) {
    onMutation();
    super.setSectionPosition(sectionPosition);
    return this;
  }

  public int sectionPosition() {
    return super.getSectionPosition();
  }

  @Override
  public ChapterItemHolder_ episodeDuration(int episodeDuration) {
    onMutation();
    super.setEpisodeDuration(episodeDuration);
    return this;
  }

  public int episodeDuration() {
    return super.getEpisodeDuration();
  }

  @Override
  public ChapterItemHolder_ episodeResumeDuration(int episodeResumeDuration) {
    onMutation();
    super.setEpisodeResumeDuration(episodeResumeDuration);
    return this;
  }

  public int episodeResumeDuration() {
    return super.getEpisodeResumeDuration();
  }

  @Override
  public ChapterItemHolder_ fullPlayed(boolean fullPlayed) {
    onMutation();
    super.setFullPlayed(fullPlayed);
    return this;
  }

  public boolean fullPlayed() {
    return super.getFullPlayed();
  }

  @Override
  public ChapterItemHolder_ playing(boolean playing) {
    onMutation();
    super.setPlaying(playing);
    return this;
  }

  public boolean playing() {
    return super.getPlaying();
  }

  @Override
  public ChapterItemHolder_ listener(ChapterItemClick listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public ChapterItemClick listener() {
    return super.getListener();
  }

  @Override
  public ChapterItemHolder_ horizontalView(boolean horizontalView) {
    onMutation();
    super.setHorizontalView(horizontalView);
    return this;
  }

  public boolean horizontalView() {
    return super.getHorizontalView();
  }

  @Override
  public ChapterItemHolder_ liked(boolean liked) {
    onMutation();
    super.setLiked(liked);
    return this;
  }

  public boolean liked() {
    return super.getLiked();
  }

  @Override
  public ChapterItemHolder_ bookmarked(boolean bookmarked) {
    onMutation();
    super.setBookmarked(bookmarked);
    return this;
  }

  public boolean bookmarked() {
    return super.getBookmarked();
  }

  @Override
  public ChapterItemHolder_ downloaded(boolean downloaded) {
    onMutation();
    super.setDownloaded(downloaded);
    return this;
  }

  public boolean downloaded() {
    return super.getDownloaded();
  }

  @Override
  public ChapterItemHolder_ downloadInWaiting(boolean downloadWaiting) {
    onMutation();
    super.setDownloadInWaiting(downloadWaiting);
    return this;
  }

  public boolean downloadInWaiting() {
    return super.getDownloadInWaiting();
  }

  @Override
  public ChapterItemHolder_ downloading(boolean downloading) {
    onMutation();
    super.setDownloading(downloading);
    return this;
  }

  public boolean downloading() {
    return super.getDownloading();
  }

  @Override
  public ChapterItemHolder_ maxDownload(int maxDownload) {
    onMutation();
    super.setMaxDownload(maxDownload);
    return this;
  }

  public int maxDownload() {
    return super.getMaxDownload();
  }

  @Override
  public ChapterItemHolder_ downloadFeatureEnabled(boolean downloadFeatureEnabled) {
    onMutation();
    super.setDownloadFeatureEnabled(downloadFeatureEnabled);
    return this;
  }

  public boolean downloadFeatureEnabled() {
    return super.getDownloadFeatureEnabled();
  }

  @Override
  public ChapterItemHolder_ progressDownload(int progressDownload) {
    onMutation();
    super.setProgressDownload(progressDownload);
    return this;
  }

  public int progressDownload() {
    return super.getProgressDownload();
  }

  @Override
  public ChapterItemHolder_ reorderVisibility(boolean reorderVisibility) {
    onMutation();
    super.setReorderVisibility(reorderVisibility);
    return this;
  }

  public boolean reorderVisibility() {
    return super.getReorderVisibility();
  }

  @Override
  public ChapterItemHolder_ addLeftRightMargin(boolean addLeftRightMargin) {
    onMutation();
    super.setAddLeftRightMargin(addLeftRightMargin);
    return this;
  }

  public boolean addLeftRightMargin() {
    return super.getAddLeftRightMargin();
  }

  @Override
  public ChapterItemHolder_ chapterData(Chapter chapterData) {
    onMutation();
    this.chapterData = chapterData;
    return this;
  }

  public Chapter chapterData() {
    return chapterData;
  }

  @Override
  public ChapterItemHolder_ chapterList(ArrayList<Chapter> chapterList) {
    onMutation();
    super.setChapterList(chapterList);
    return this;
  }

  public ArrayList<Chapter> chapterList() {
    return super.getChapterList();
  }

  /**
   * The id overloads only delegate to the superclass and return this, so the identity can be set
   * in the middle of a chain without losing this type.
   */
  @Override
  public ChapterItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChapterItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChapterItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChapterItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChapterItemHolder_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ChapterItemHolder_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChapterItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChapterItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ChapterItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public ChapterItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChapterItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ProfileHolder createNewHolder(ViewParent parent) {
    return new ProfileHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.chapter_card_item_layout;
  }

  @Override
  public ChapterItemHolder_ reset() {
    // The listeners are cleared first, so after reset the model compares as having no callbacks
    // attached.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    super.setThumbUrl(null);
    super.setReleaseDateText(null);
    // These three texts reset to an empty string, not null, so code that reads them right after
    // reset gets a non-null value.
    super.setPodcastTitleText("");
    super.setEpisodeTitleText("");
    super.setEpisodeDescText("");
    super.setDuration(null);
    super.setHidePlayIcon(false);
    super.setHideBottomActionButtons(null);
    super.setSectionType(null);
    super.setSectionName(null);
    super.setSectionPosition(0);
    super.setEpisodeDuration(0);
    super.setEpisodeResumeDuration(0);
    super.setFullPlayed(false);
    super.setPlaying(false);
    super.setListener(null);
    super.setHorizontalView(false);
    super.setLiked(false);
    super.setBookmarked(false);
    super.setDownloaded(false);
    super.setDownloadInWaiting(false);
    super.setDownloading(false);
    super.setMaxDownload(0);
    super.setDownloadFeatureEnabled(false);
    super.setProgressDownload(0);
    super.setReorderVisibility(false);
    super.setAddLeftRightMargin(false);
    // Cleared on the field directly, matching how chapterData is set.
    chapterData = null;
    super.setChapterList(null);
    // The superclass reset runs last, after this class's fields are back to their defaults.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChapterItemHolder_)) {
      return false;
    }
    // Delegates comparison of the base model's state, such as id and layout, before the more
    // costly per-field checks.
    if (!super.equals(o)) {
      return false;
    }
    ChapterItemHolder_ that = (ChapterItemHolder_) o;
    // Compares only whether each listener is set, so swapping one lambda for another leaves two
    // models equal, while adding or removing a listener makes them differ.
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
    // Each nullable field uses the same pattern: if this side is non-null, call its equals;
    // otherwise the other side must also be null.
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
    // Primitive flags and ints compare with !=, so there is no null case to handle.
    if (getHidePlayIcon() != that.getHidePlayIcon()) {
      return false;
    }
    // A Boolean compared with equals, so null versus false counts as a difference.
    if (getHideBottomActionButtons() != null ? !getHideBottomActionButtons().equals(that.getHideBottomActionButtons()) : that.getHideBottomActionButtons() != null) {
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
    if (getEpisodeDuration() != that.getEpisodeDuration()) {
      return false;
    }
    if (getEpisodeResumeDuration() != that.getEpisodeResumeDuration()) {
      return false;
    }
    if (getFullPlayed() != that.getFullPlayed()) {
      return false;
    }
    if (getPlaying() != that.getPlaying()) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getHorizontalView() != that.getHorizontalView()) {
      return false;
    }
    if (getLiked() != that.getLiked()) {
      return false;
    }
    if (getBookmarked() != that.getBookmarked()) {
      return false;
    }
    if (getDownloaded() != that.getDownloaded()) {
      return false;
    }
    if (getDownloadInWaiting() != that.getDownloadInWaiting()) {
      return false;
    }
    if (getDownloading() != that.getDownloading()) {
      return false;
    }
    if (getMaxDownload() != that.getMaxDownload()) {
      return false;
    }
    if (getDownloadFeatureEnabled() != that.getDownloadFeatureEnabled()) {
      return false;
    }
    if (getProgressDownload() != that.getProgressDownload()) {
      return false;
    }
    if (getReorderVisibility() != that.getReorderVisibility()) {
      return false;
    }
    if (getAddLeftRightMargin() != that.getAddLeftRightMargin()) {
      return false;
    }
    // Relies on Chapter.equals, so a Chapter type that does not override it makes two rows equal
    // only if they hold the same object.
    if (chapterData != null ? !chapterData.equals(that.chapterData) : that.chapterData != null) {
      return false;
    }
    if (getChapterList() != null ? !getChapterList().equals(that.getChapterList()) : that.getChapterList() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add 1 if set and 0 if not, matching equals comparing only their presence. For
    // example, with a superclass hash of 0 and only the bound listener set, result is 1 after this
    // line and 31 after the next.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Ints add their value directly: a position of 3 adds 3 to 31 times the previous result, and
    // overflow simply wraps as int arithmetic does.
    result = 31 * result + getPosition();
    result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
    result = 31 * result + (getReleaseDateText() != null ? getReleaseDateText().hashCode() : 0);
    result = 31 * result + (getPodcastTitleText() != null ? getPodcastTitleText().hashCode() : 0);
    result = 31 * result + (getEpisodeTitleText() != null ? getEpisodeTitleText().hashCode() : 0);
    result = 31 * result + (getEpisodeDescText() != null ? getEpisodeDescText().hashCode() : 0);
    result = 31 * result + (getDuration() != null ? getDuration().hashCode() : 0);
    // Primitive flags add 1 for true and 0 for false.
    result = 31 * result + (getHidePlayIcon() ? 1 : 0);
    // A null Boolean adds 0, the same as the false case on primitive flags; equals still tells
    // null and false apart.
    result = 31 * result + (getHideBottomActionButtons() != null ? getHideBottomActionButtons().hashCode() : 0);
    result = 31 * result + (getSectionType() != null ? getSectionType().hashCode() : 0);
    result = 31 * result + (getSectionName() != null ? getSectionName().hashCode() : 0);
    result = 31 * result + getSectionPosition();
    result = 31 * result + getEpisodeDuration();
    result = 31 * result + getEpisodeResumeDuration();
    result = 31 * result + (getFullPlayed() ? 1 : 0);
    result = 31 * result + (getPlaying() ? 1 : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (getHorizontalView() ? 1 : 0);
    result = 31 * result + (getLiked() ? 1 : 0);
    result = 31 * result + (getBookmarked() ? 1 : 0);
    result = 31 * result + (getDownloaded() ? 1 : 0);
    result = 31 * result + (getDownloadInWaiting() ? 1 : 0);
    result = 31 * result + (getDownloading() ? 1 : 0);
    result = 31 * result + getMaxDownload();
    result = 31 * result + (getDownloadFeatureEnabled() ? 1 : 0);
    result = 31 * result + getProgressDownload();
    result = 31 * result + (getReorderVisibility() ? 1 : 0);
    result = 31 * result + (getAddLeftRightMargin() ? 1 : 0);
    result = 31 * result + (chapterData != null ? chapterData.hashCode() : 0);
    // Uses the list's own hash, which is built from each Chapter's hash in order, so reordering
    // chapters normally changes the result.
    result = 31 * result + (getChapterList() != null ? getChapterList().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every property but leaves out the four listener fields, then appends the superclass's
    // own text after the closing brace.
    return "ChapterItemHolder_{"
        + "position=" + getPosition()
        + ", thumbUrl=" + getThumbUrl()
        + ", releaseDateText=" + getReleaseDateText()
        + ", podcastTitleText=" + getPodcastTitleText()
        + ", episodeTitleText=" + getEpisodeTitleText()
        + ", episodeDescText=" + getEpisodeDescText()
        + ", duration=" + getDuration()
        + ", hidePlayIcon=" + getHidePlayIcon()
        + ", hideBottomActionButtons=" + getHideBottomActionButtons()
        + ", sectionType=" + getSectionType()
        + ", sectionName=" + getSectionName()
        + ", sectionPosition=" + getSectionPosition()
        + ", episodeDuration=" + getEpisodeDuration()
        + ", episodeResumeDuration=" + getEpisodeResumeDuration()
        + ", fullPlayed=" + getFullPlayed()
        + ", playing=" + getPlaying()
        + ", listener=" + getListener()
        + ", horizontalView=" + getHorizontalView()
        + ", liked=" + getLiked()
        + ", bookmarked=" + getBookmarked()
        + ", downloaded=" + getDownloaded()
        + ", downloadInWaiting=" + getDownloadInWaiting()
        + ", downloading=" + getDownloading()
        + ", maxDownload=" + getMaxDownload()
        + ", downloadFeatureEnabled=" + getDownloadFeatureEnabled()
        + ", progressDownload=" + getProgressDownload()
        + ", reorderVisibility=" + getReorderVisibility()
        + ", addLeftRightMargin=" + getAddLeftRightMargin()
        + ", chapterData=" + chapterData
        + ", chapterList=" + getChapterList()
        + "}"
        + super.toString();
  }
}

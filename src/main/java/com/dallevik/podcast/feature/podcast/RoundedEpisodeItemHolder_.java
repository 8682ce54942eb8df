/*
 * Wraps the RoundedEpisodeItemHolder episode row in chainable setters and lifecycle hooks for the
 * Epoxy list library. Each setter calls onMutation before writing its value so the base model can
 * refuse a change once the model is in an EpoxyController, then returns this so calls can be
 * chained. Binding runs handlePreBind, then the bind itself, then handlePostBind, and both hooks
 * check that the model still holds the state it had when addTo ran. equals and hashCode cover
 * every attribute so the controller can tell changed rows from unchanged ones, while the four
 * optional callbacks count only by whether they are set. toString lists the attributes for
 * debugging.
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

import java.util.ArrayList;

public class RoundedEpisodeItemHolder_ extends RoundedEpisodeItemHolder implements GeneratedModel<RoundedEpisodeItemHolder.ProfileHolder>, RoundedEpisodeItemHolderBuilder {
  /**
   * Called from handlePostBind after each bind; null means no callback. Like the other three
   * callback fields, only whether it is set counts in equals and hashCode, not which listener it
   * is.
   */
  private OnModelBoundListener<RoundedEpisodeItemHolder_, RoundedEpisodeItemHolder.ProfileHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RoundedEpisodeItemHolder_, RoundedEpisodeItemHolder.ProfileHolder> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Receives the integer visibility state before the base class handles it, via the
   * onVisibilityStateChanged override below.
   */
  private OnModelVisibilityStateChangedListener<RoundedEpisodeItemHolder_, RoundedEpisodeItemHolder.ProfileHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Receives the visible height and width as fractions and as pixel sizes, before the base class
   * sees the same values.
   */
  private OnModelVisibilityChangedListener<RoundedEpisodeItemHolder_, RoundedEpisodeItemHolder.ProfileHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo puts the model into the controller first, and only then does
    // addWithDebugValidation let the base class take the state that the two bind hooks later
    // compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void handlePreBind(final EpoxyViewHolder holder_epoxyGeneratedModel,
      final RoundedEpisodeItemHolder.ProfileHolder object, final int position) {
    // Runs before the view is bound and fails the check when the model's state differs from what
    // was taken at addTo, meaning a setter ran after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void handlePostBind(final RoundedEpisodeItemHolder.ProfileHolder object, final int position) {
    // The bound callback fires before the post-bind check, so a callback that changes this model's
    // attributes is reported as a change made during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public RoundedEpisodeItemHolder_ onBind(
      OnModelBoundListener<RoundedEpisodeItemHolder_, RoundedEpisodeItemHolder.ProfileHolder> listener) {
    // onMutation runs before the field is written, so the base class can reject the change before
    // the old callback is replaced.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void unbind(RoundedEpisodeItemHolder.ProfileHolder object) {
    // The base unbind runs before the unbound callback. The two visibility hooks use the reverse
    // order and call their callback before the base class.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public RoundedEpisodeItemHolder_ onUnbind(
      OnModelUnboundListener<RoundedEpisodeItemHolder_, RoundedEpisodeItemHolder.ProfileHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RoundedEpisodeItemHolder.ProfileHolder object) {
    // The callback sees the new state before the base class's own onVisibilityStateChanged runs,
    // in the same order as onVisibilityChanged below.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public RoundedEpisodeItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RoundedEpisodeItemHolder_, RoundedEpisodeItemHolder.ProfileHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RoundedEpisodeItemHolder.ProfileHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public RoundedEpisodeItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RoundedEpisodeItemHolder_, RoundedEpisodeItemHolder.ProfileHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * One name serves as both setter and getter through overloading. The int-taking form returns
   * this, so calls chain, e.g. model.position(3).liked(true), while position() only reads the
   * value back.
   */
  public RoundedEpisodeItemHolder_ position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  public RoundedEpisodeItemHolder_ thumbUrl(String thumbUrl) {
    onMutation();
    super.setThumbUrl(thumbUrl);
    return this;
  }

  public String thumbUrl() {
    return super.getThumbUrl();
  }

  public RoundedEpisodeItemHolder_ releaseDateText(String releaseDateText) {
    onMutation();
    super.setReleaseDateText(releaseDateText);
    return this;
  }

  public String releaseDateText() {
    return super.getReleaseDateText();
  }

  public RoundedEpisodeItemHolder_ podcastTitleText(String podcastTitleText) {
    onMutation();
    super.setPodcastTitleText(podcastTitleText);
    return this;
  }

  public String podcastTitleText() {
    return super.getPodcastTitleText();
  }

  public RoundedEpisodeItemHolder_ episodeTitleText(String episodeTitleText) {
    onMutation();
    super.setEpisodeTitleText(episodeTitleText);
    return this;
  }

  public String episodeTitleText() {
    return super.getEpisodeTitleText();
  }

  public RoundedEpisodeItemHolder_ episodeDescText(String episodeDescText) {
    onMutation();
    super.setEpisodeDescText(episodeDescText);
    return this;
  }

  public String episodeDescText() {
    return super.getEpisodeDescText();
  }

  public RoundedEpisodeItemHolder_ duration(String duration) {
    onMutation();
    super.setDuration(duration);
    return this;
  }

  public String duration() {
    return super.getDuration();
  }

  public RoundedEpisodeItemHolder_ hidePlayIcon(boolean hidePlayIcon) {
    onMutation();
    super.setHidePlayIcon(hidePlayIcon);
    return this;
  }

  public boolean hidePlayIcon() {
    return super.getHidePlayIcon();
  }

  /**
   * Takes a boxed Boolean, so null is a third value apart from true and false. reset sets it to
   * null, equals compares it with Boolean.equals, and hashCode gives null a 0.
   */
  public RoundedEpisodeItemHolder_ hideBottomActionButtons(Boolean hideBottomActionButtons) {
    onMutation();
    super.setHideBottomActionButtons(hideBottomActionButtons);
    return this;
  }

  public Boolean hideBottomActionButtons() {
    return super.getHideBottomActionButtons();
  }

  public RoundedEpisodeItemHolder_ sectionType(String sectionType) {
    onMutation();
    super.setSectionType(sectionType);
    return this;
  }

  public String sectionType() {
    return super.getSectionType();
  }

  public RoundedEpisodeItemHolder_ sectionName(String sectionName) {
    onMutation();
    super.setSectionName(sectionName);
    return this;
  }

  public String sectionName() {
    return super.getSectionName();
  }

  public RoundedEpisodeItemHolder_ sectionPosition(int sectionPosition) {
    onMutation();
    super.setSectionPosition(sectionPosition);
    return this;
  }

  public int sectionPosition() {
    return super.getSectionPosition();
  }

  public RoundedEpisodeItemHolder_ episodeDuration(int episodeDuration) {
    onMutation();
    super.setEpisodeDuration(episodeDuration);
    return this;
  }

  public int episodeDuration() {
    return super.getEpisodeDuration();
  }

  public RoundedEpisodeItemHolder_ episodeResumeDuration(int episodeResumeDuration) {
    onMutation();
    super.setEpisodeResumeDuration(episodeResumeDuration);
    return this;
  }

  public int episodeResumeDuration() {
    return super.getEpisodeResumeDuration();
  }

  public RoundedEpisodeItemHolder_ fullPlayed(boolean fullPlayed) {
    onMutation();
    super.setFullPlayed(fullPlayed);
    return this;
  }

  public boolean fullPlayed() {
    return super.getFullPlayed();
  }

  public RoundedEpisodeItemHolder_ playing(boolean playing) {
    onMutation();
    super.setPlaying(playing);
    return this;
  }

  public boolean playing() {
    return super.getPlaying();
  }

  /**
   * The click handler is compared with its own equals in equals, so passing a new handler instance
   * on each build counts as a change unless that handler type defines equality otherwise.
   */
  public RoundedEpisodeItemHolder_ listener(EpisodeItemClick listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public EpisodeItemClick listener() {
    return super.getListener();
  }

  public RoundedEpisodeItemHolder_ horizontalView(boolean horizontalView) {
    onMutation();
    super.setHorizontalView(horizontalView);
    return this;
  }

  public boolean horizontalView() {
    return super.getHorizontalView();
  }

  public RoundedEpisodeItemHolder_ liked(boolean liked) {
    onMutation();
    super.setLiked(liked);
    return this;
  }

  public boolean liked() {
    return super.getLiked();
  }

  public RoundedEpisodeItemHolder_ bookmarked(boolean bookmarked) {
    onMutation();
    super.setBookmarked(bookmarked);
    return this;
  }

  public boolean bookmarked() {
    return super.getBookmarked();
  }

  public RoundedEpisodeItemHolder_ downloaded(boolean downloaded) {
    onMutation();
    super.setDownloaded(downloaded);
    return this;
  }

  public boolean downloaded() {
    return super.getDownloaded();
  }

  public RoundedEpisodeItemHolder_ downloadInWaiting(boolean downloadInWaiting) {
    onMutation();
    super.setDownloadInWaiting(downloadInWaiting);
    return this;
  }

  public boolean downloadInWaiting() {
    return super.getDownloadInWaiting();
  }

  public RoundedEpisodeItemHolder_ downloadRetry(boolean downloadRetry) {
    onMutation();
    super.setDownloadRetry(downloadRetry);
    return this;
  }

  public boolean downloadRetry() {
    return super.getDownloadRetry();
  }

  public RoundedEpisodeItemHolder_ downloading(boolean downloading) {
    onMutation();
    super.setDownloading(downloading);
    return this;
  }

  public boolean downloading() {
    return super.getDownloading();
  }

  public RoundedEpisodeItemHolder_ downloadFeatureEnabled(boolean downloadFeatureEnabled) {
    onMutation();
    super.setDownloadFeatureEnabled(downloadFeatureEnabled);
    return this;
  }

  public boolean downloadFeatureEnabled() {
    return super.getDownloadFeatureEnabled();
  }

  public RoundedEpisodeItemHolder_ maxDownload(int maxDownload) {
    onMutation();
    super.setMaxDownload(maxDownload);
    return this;
  }

  public int maxDownload() {
    return super.getMaxDownload();
  }

  public RoundedEpisodeItemHolder_ progressDownload(int progressDownload) {
    onMutation();
    super.setProgressDownload(progressDownload);
    return this;
  }

  public int progressDownload() {
    return super.getProgressDownload();
  }

  public RoundedEpisodeItemHolder_ reorderVisibility(boolean reorderVisibility) {
    onMutation();
    super.setReorderVisibility(reorderVisibility);
    return this;
  }

  public boolean reorderVisibility() {
    return super.getReorderVisibility();
  }

  public RoundedEpisodeItemHolder_ addLeftRightMargin(boolean addLeftRightMargin) {
    onMutation();
    super.setAddLeftRightMargin(addLeftRightMargin);
    return this;
  }

  public boolean addLeftRightMargin() {
    return super.getAddLeftRightMargin();
  }

  /**
   * This setter assigns the episodeData field directly, unlike the others, which go through a
   * super setter. The getter, equals, hashCode, toString and reset all use the field directly as
   * well.
   */
  public RoundedEpisodeItemHolder_ episodeData(com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail episodeData) {
    onMutation();
    this.episodeData = episodeData;
    return this;
  }

  public com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail episodeData() {
    return  episodeData;
  }

  /**
   * ArrayList equality compares element by element, so a different list holding equal
   * EpisodeDetail entries in the same order counts as unchanged in equals.
   */
  public RoundedEpisodeItemHolder_ episodeDetailList(
      ArrayList<com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail> episodeDetailList) {
    onMutation();
    super.setEpisodeDetailList(episodeDetailList);
    return this;
  }

  public ArrayList<com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail> episodeDetailList(
      ) {
    return super.getEpisodeDetailList();
  }

  /**
   * Each id overload hands off to the base model and only narrows the return type, so a chain like
   * id(5).liked(true) keeps the setters of this class in reach.
   */
  @Override
  public RoundedEpisodeItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RoundedEpisodeItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RoundedEpisodeItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public RoundedEpisodeItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RoundedEpisodeItemHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RoundedEpisodeItemHolder_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  /**
   * Only narrows the return type. When no layout is set, getDefaultLayout below supplies the one
   * used.
   */
  @Override
  public RoundedEpisodeItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RoundedEpisodeItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public RoundedEpisodeItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public RoundedEpisodeItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RoundedEpisodeItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected RoundedEpisodeItemHolder.ProfileHolder createNewHolder(
      ViewParent parent) {
    // The parent view is not read, and each call returns a new ProfileHolder, so no two views
    // share a holder.
    return new RoundedEpisodeItemHolder.ProfileHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when layout(int) was never called on this model.
    return R.layout.rounded_episode_item_layout;
  }

  /**
   * Clears the four callback listeners and sets every attribute back to its type default: 0 for
   * ints, false for booleans and null for objects ("" for the three texts). The base class reset
   * runs last.
   */
  @Override
  public RoundedEpisodeItemHolder_ reset() {
    // Nulling the four callbacks first also means equals and hashCode treat them as absent after a
    // reset.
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
    super.setDownloadRetry(false);
    super.setDownloading(false);
    super.setDownloadFeatureEnabled(false);
    super.setMaxDownload(0);
    super.setProgressDownload(0);
    super.setReorderVisibility(false);
    super.setAddLeftRightMargin(false);
    // Cleared by direct assignment, the same way its setter writes it.
    episodeData = null;
    super.setEpisodeDetailList(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Same instance is equal at once, any other type never is. super.equals compares the base
    // model's own fields before any attribute here is checked.
    if (o == this) return true;
    if (!(o instanceof RoundedEpisodeItemHolder_)) return false;
    if (!super.equals(o)) return false;
    RoundedEpisodeItemHolder_ that = (RoundedEpisodeItemHolder_) o;
    // Callbacks compare only by whether they are set. Two models holding different non-null bound
    // listeners still count as equal, so swapping one listener for another is not seen as a
    // change.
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
    // Primitive attributes compare with !=. Object attributes use a null-safe equals where two
    // nulls match and a null never matches a value.
    if (getPosition() != that.getPosition()) {
      return false;
    }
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
    // Boolean.equals is used here rather than !=, so two separate Boolean objects both holding
    // true compare equal.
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
    // Depends on the EpisodeItemClick type's own equals, which must agree with its hashCode used
    // below.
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
    if (getDownloadRetry() != that.getDownloadRetry()) {
      return false;
    }
    if (getDownloading() != that.getDownloading()) {
      return false;
    }
    if (getDownloadFeatureEnabled() != that.getDownloadFeatureEnabled()) {
      return false;
    }
    if (getMaxDownload() != that.getMaxDownload()) {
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
    // Reads the field directly rather than through a getter, matching the setter and getter above.
    if (episodeData != null ? !episodeData.equals(that.episodeData) : that.episodeData != null) {
      return false;
    }
    // Null-safe and element-wise. An empty list and a null list do not match.
    if (getEpisodeDetailList() != null ? !getEpisodeDetailList().equals(that.getEpisodeDetailList()) : that.getEpisodeDetailList() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the base hash and folds in each attribute in the same order as equals,
    // multiplying by 31 at each step. With a base hash of 7 and only the bound listener set:
    // 31*7+1 = 218, then 31*218+0 = 6758 for the missing unbound listener, and so on down the
    // list.
    int result = super.hashCode();
    // Presence counts as 1 and absence as 0, matching the nullness-only rule in equals so that
    // equal models always hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Int attributes are added as they are. Overflow wraps around under Java int arithmetic, which
    // does no harm to a hash.
    result = 31 * result + getPosition();
    result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
    result = 31 * result + (getReleaseDateText() != null ? getReleaseDateText().hashCode() : 0);
    result = 31 * result + (getPodcastTitleText() != null ? getPodcastTitleText().hashCode() : 0);
    result = 31 * result + (getEpisodeTitleText() != null ? getEpisodeTitleText().hashCode() : 0);
    result = 31 * result + (getEpisodeDescText() != null ? getEpisodeDescText().hashCode() : 0);
    result = 31 * result + (getDuration() != null ? getDuration().hashCode() : 0);
    // Booleans add 1 for true and 0 for false.
    result = 31 * result + (getHidePlayIcon() ? 1 : 0);
    result = 31 * result + (getHideBottomActionButtons() != null ? getHideBottomActionButtons().hashCode() : 0);
    result = 31 * result + (getSectionType() != null ? getSectionType().hashCode() : 0);
    result = 31 * result + (getSectionName() != null ? getSectionName().hashCode() : 0);
    result = 31 * result + getSectionPosition();
    result = 31 * result + getEpisodeDuration();
    result = 31 * result + getEpisodeResumeDuration();
    result = 31 * result + (getFullPlayed() ? 1 : 0);
    result = 31 * result + (getPlaying() ? 1 : 0);
    // Uses the handler's own hashCode, so a handler type whose equals and hashCode disagree would
    // break the equal-models-hash-alike rule.
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (getHorizontalView() ? 1 : 0);
    result = 31 * result + (getLiked() ? 1 : 0);
    result = 31 * result + (getBookmarked() ? 1 : 0);
    result = 31 * result + (getDownloaded() ? 1 : 0);
    result = 31 * result + (getDownloadInWaiting() ? 1 : 0);
    result = 31 * result + (getDownloadRetry() ? 1 : 0);
    result = 31 * result + (getDownloading() ? 1 : 0);
    result = 31 * result + (getDownloadFeatureEnabled() ? 1 : 0);
    result = 31 * result + getMaxDownload();
    result = 31 * result + getProgressDownload();
    result = 31 * result + (getReorderVisibility() ? 1 : 0);
    result = 31 * result + (getAddLeftRightMargin() ? 1 : 0);
    result = 31 * result + (episodeData != null ? episodeData.hashCode() : 0);
    result = 31 * result + (getEpisodeDetailList() != null ? getEpisodeDetailList().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every attribute but none of the four callbacks, then appends the base model's own
    // toString after the closing brace.
    return "RoundedEpisodeItemHolder_{"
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
        + ", downloadRetry=" + getDownloadRetry()
        + ", downloading=" + getDownloading()
        + ", downloadFeatureEnabled=" + getDownloadFeatureEnabled()
        + ", maxDownload=" + getMaxDownload()
        + ", progressDownload=" + getProgressDownload()
        + ", reorderVisibility=" + getReorderVisibility()
        + ", addLeftRightMargin=" + getAddLeftRightMargin()
        + ", episodeData=" + episodeData
        + ", episodeDetailList=" + getEpisodeDetailList()
        + "}"
        + super.toString();
  }
}

/*
 * Describes one article row in an Epoxy-driven list, with chainable setters that store each
 * display and state value on the ArticleItemHolder base class. Callers set properties, then call
 * addTo on a controller. Each setter first calls onMutation so Epoxy can flag changes made after
 * that point. At bind time, handlePreBind and handlePostBind compare the model against its state
 * when it was added and call any optional bound listener. equals and hashCode cover every property
 * so Epoxy's diffing can tell which rows changed, and reset clears everything back to defaults so
 * an instance can be refilled.
 */
package com.dallevik.podcast.feature.voicedarticle;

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
import com.dallevik.podcast.networkmodule.network.responses.Article;

import java.util.ArrayList;

/**
 * Adds four optional lifecycle listeners to ArticleItemHolder and overrides its setters to return
 * this concrete type for chaining. The view holder is ArticleItemHolder.ProfileHolder.
 */
public class ArticleItemHolder_ extends ArticleItemHolder implements GeneratedModel<ArticleItemHolder.ProfileHolder>, ArticleItemHolderBuilder {
  /**
   * Set through onBind and called after each bind. It may stay null, in which case no call is
   * made. equals and hashCode only look at whether it is null.
   */
  private OnModelBoundListener<ArticleItemHolder_, ProfileHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Set through onUnbind and called after the base class unbinds. Like the other listeners, only
   * its presence counts for equality.
   */
  private OnModelUnboundListener<ArticleItemHolder_, ProfileHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Set through the listener-taking onVisibilityStateChanged overload and called before the base
   * class handles the state change.
   */
  private OnModelVisibilityStateChangedListener<ArticleItemHolder_, ProfileHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Set through the listener-taking onVisibilityChanged overload and called before the base class
   * handles the new visible sizes.
   */
  private OnModelVisibilityChangedListener<ArticleItemHolder_, ProfileHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base class registers the model with the controller first.
    super.addTo(controller);
    // The debug validation step records the model's state at add time, which the bind checks later
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final ProfileHolder object, final int position) {
    // Fails if any property changed after addTo. The position is passed only so the error can say
    // which row it was.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ProfileHolder object, final int position) {
    // The listener sees the holder only after the base bind has filled it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checks again after the listener has run, so changes made by the bind or by the listener
    // during the bind are caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ArticleItemHolder_ onBind(
      OnModelBoundListener<ArticleItemHolder_, ProfileHolder> listener) {
    // onMutation comes before the assignment so a late change is caught before it takes effect.
    // Passing null removes the listener.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ProfileHolder object) {
    // The base class releases the holder first, and only then is the unbound listener told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ArticleItemHolder_ onUnbind(
      OnModelUnboundListener<ArticleItemHolder_, ProfileHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ProfileHolder object) {
    // Here the listener runs before the base class, the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The base class still receives every state change, whether or not a listener is set.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ArticleItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ArticleItemHolder_, ProfileHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final ProfileHolder object) {
    // The listener gets the percentages and pixel sizes in the same order they arrived in.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // The base class is called after the listener and with the same four values.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ArticleItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ArticleItemHolder_, ProfileHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * From here on each property has a pair of methods. The setter calls onMutation and then hands
   * the value to the base class, while the getter with the same name reads it back.
   */
  @Override
  public ArticleItemHolder_ position(int position) {
    // This is a model property stored on the base class and is compared in equals. It is separate
    // from the adapter position passed to the bind hooks.
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public ArticleItemHolder_ thumbUrl(String thumbUrl) {
    onMutation();
    super.setThumbUrl(thumbUrl);
    return this;
  }

  public String thumbUrl() {
    return super.getThumbUrl();
  }

  @Override
  public ArticleItemHolder_ releaseDateText(String releaseDateText) {
    onMutation();
    super.setReleaseDateText(releaseDateText);
    return this;
  }

  public String releaseDateText() {
    return super.getReleaseDateText();
  }

  @Override
  public ArticleItemHolder_ podcastTitleText(String podcastTitleText) {
    onMutation();
    super.setPodcastTitleText(podcastTitleText);
    return this;
  }

  public String podcastTitleText() {
    return super.getPodcastTitleText();
  }

  @Override
  public ArticleItemHolder_ episodeTitleText(String episodeTitleText) {
    onMutation();
    super.setEpisodeTitleText(episodeTitleText);
    return this;
  }

  public String episodeTitleText() {
    return super.getEpisodeTitleText();
  }

  @Override
  public ArticleItemHolder_ episodeDescText(String episodeDescText) {
    onMutation();
    super.setEpisodeDescText(episodeDescText);
    return this;
  }

  public String episodeDescText() {
    return super.getEpisodeDescText();
  }

  @Override
  public ArticleItemHolder_ duration(String duration) {
    onMutation();
    super.setDuration(duration);
    return this;
  }

  public String duration() {
    return super.getDuration();
  }

  @Override
  public ArticleItemHolder_ hidePlayIcon(boolean hidePlayIcon) {
    onMutation();
    super.setHidePlayIcon(hidePlayIcon);
    return this;
  }

  public boolean hidePlayIcon() {
    return super.getHidePlayIcon();
  }

  @Override
  public ArticleItemHolder_ hideBottomActionButtons(Boolean hideBottomActionButtons) {
    onMutation();
    super.setHideBottomActionButtons(hideBottomActionButtons);
    return this;
  }

  public Boolean hideBottomActionButtons() {
    return super.getHideBottomActionButtons();
  }

  @Override
  public ArticleItemHolder_ sectionType(String sectionType) {
    onMutation();
    super.setSectionType(sectionType);
    return this;
  }

  public String sectionType() {
    return super.getSectionType();
  }

  @Override
  public ArticleItemHolder_ sectionName(String sectionName) {
    onMutation();
    super.setSectionName(sectionName);
    return this;
  }

  public String sectionName() {
    return super.getSectionName();
  }

  @Override
  public ArticleItemHolder_ sectionPosition(int sectionPosition) {
    onMutation();
    super.setSectionPosition(sectionPosition);
    return this;
  }

  public int sectionPosition() {
    return super.getSectionPosition();
  }

  /**
   * episodeDuration and episodeResumeDuration are plain ints. hashCode adds them in directly
   * without scaling.
   */
  @Override
  public ArticleItemHolder_ episodeDuration(int episodeDuration) {
    onMutation();
    super.setEpisodeDuration(episodeDuration);
    return this;
  }

  public int episodeDuration() {
    return super.getEpisodeDuration();
  }

  @Override
  public ArticleItemHolder_ episodeResumeDuration(int episodeResumeDuration) {
    onMutation();
    super.setEpisodeResumeDuration(episodeResumeDuration);
    return this;
  }

  public int episodeResumeDuration() {
    return super.getEpisodeResumeDuration();
  }

  @Override
  public ArticleItemHolder_ fullPlayed(boolean fullPlayed) {
    onMutation();
    super.setFullPlayed(fullPlayed);
    return this;
  }

  public boolean fullPlayed() {
    return super.getFullPlayed();
  }

  @Override
  public ArticleItemHolder_ playing(boolean playing) {
    onMutation();
    super.setPlaying(playing);
    return this;
  }

  public boolean playing() {
    return super.getPlaying();
  }

  @Override
  public ArticleItemHolder_ listener(ArticleItemClick listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public ArticleItemClick listener() {
    return super.getListener();
  }

  @Override
  public ArticleItemHolder_ horizontalView(boolean horizontalView) {
    onMutation();
    super.setHorizontalView(horizontalView);
    return this;
  }

  public boolean horizontalView() {
    return super.getHorizontalView();
  }

  @Override
  public ArticleItemHolder_ liked(boolean liked) {
    onMutation();
    super.setLiked(liked);
    return this;
  }

  public boolean liked() {
    return super.getLiked();
  }

  @Override
  public ArticleItemHolder_ bookmarked(boolean bookmarked) {
    onMutation();
    super.setBookmarked(bookmarked);
    return this;
  }

  public boolean bookmarked() {
    return super.getBookmarked();
  }

  @Override
  public ArticleItemHolder_ downloaded(boolean downloaded) {
    onMutation();
    super.setDownloaded(downloaded);
    return this;
  }

  public boolean downloaded() {
    return super.getDownloaded();
  }

  @Override
  public ArticleItemHolder_ downloadInWaiting(boolean downloadInWaiting) {
    onMutation();
    super.setDownloadInWaiting(downloadInWaiting);
    return this;
  }

  public boolean downloadInWaiting() {
    return super.getDownloadInWaiting();
  }

  @Override
  public ArticleItemHolder_ downloadRetry(boolean downloadRetry) {
    onMutation();
    super.setDownloadRetry(downloadRetry);
    return this;
  }

  public boolean downloadRetry() {
    return super.getDownloadRetry();
  }

  @Override
  public ArticleItemHolder_ downloading(boolean downloading) {
    onMutation();
    super.setDownloading(downloading);
    return this;
  }

  public boolean downloading() {
    return super.getDownloading();
  }

  @Override
  public ArticleItemHolder_ downloadFeatureEnabled(boolean downloadFeatureEnabled) {
    onMutation();
    super.setDownloadFeatureEnabled(downloadFeatureEnabled);
    return this;
  }

  public boolean downloadFeatureEnabled() {
    return super.getDownloadFeatureEnabled();
  }

  @Override
  public ArticleItemHolder_ maxDownload(int maxDownload) {
    onMutation();
    super.setMaxDownload(maxDownload);
    return this;
  }

  public int maxDownload() {
    return super.getMaxDownload();
  }

  @Override
  public ArticleItemHolder_ progressDownload(int progressDownload) {
    onMutation();
    super.setProgressDownload(progressDownload);
    return this;
  }

  public int progressDownload() {
    return super.getProgressDownload();
  }

  @Override
  public ArticleItemHolder_ reorderVisibility(boolean reorderVisibility) {
    onMutation();
    super.setReorderVisibility(reorderVisibility);
    return this;
  }

  public boolean reorderVisibility() {
    return super.getReorderVisibility();
  }

  @Override
  public ArticleItemHolder_ addLeftRightMargin(boolean addLeftRightMargin) {
    onMutation();
    super.setAddLeftRightMargin(addLeftRightMargin);
    return this;
  }

  public boolean addLeftRightMargin() {
    return super.getAddLeftRightMargin();
  }

  @Override
  public ArticleItemHolder_ articleData(Article articleData) {
    onMutation();
    this.articleData = articleData;
    return this;
  }

  public Article articleData() {
    return articleData;
  }

  @Override
  public ArticleItemHolder_ articleList(ArrayList<Article> articleList) {
    onMutation();
    super.setArticleList(articleList);
    return this;
  }

  public ArrayList<Article> articleList() {
    return super.getArticleList();
  }

  @Override
  public ArticleItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ArticleItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ArticleItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ArticleItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ArticleItemHolder_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ArticleItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ArticleItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ArticleItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ArticleItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public ArticleItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ArticleItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ProfileHolder createNewHolder(ViewParent parent) {
    // A fresh ProfileHolder is made for each new view. The parent is not used.
    return new ProfileHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // When no layout is set through layout(int), this layout is the one inflated.
    return R.layout.article_card_item_layout;
  }

  /**
   * Returns every property to its default so the instance can be refilled. Booleans and ints go to
   * false and 0, objects to null (the three texts to ""), and hideBottomActionButtons goes to null
   * rather than false.
   */
  @Override
  public ArticleItemHolder_ reset() {
    // The listeners are cleared as well, so a reused instance won't call back into code from its
    // earlier use.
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
    // articleData is cleared through the field directly, to match how its setter writes it.
    this.articleData = null;
    super.setArticleList(null);
    // The base reset runs last so it can clear the base state after every property here has been
    // set.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // The identity check is a shortcut. A model always equals itself even if some field's equals
    // would say otherwise.
    if (o == this) {
      return true;
    }
    // instanceof also accepts subclasses, so a subclass instance with the same values can compare
    // equal.
    if (!(o instanceof ArticleItemHolder_)) {
      return false;
    }
    // The base comparison comes before any of the fields here, so base differences end the check
    // early.
    if (!super.equals(o)) {
      return false;
    }
    ArticleItemHolder_ that = (ArticleItemHolder_) o;
    // Listeners count only by whether they are present. Replacing one non-null listener with
    // another keeps the models equal, so Epoxy will not rebind for that change alone.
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
    // Nullable objects use a null-safe pattern. Both null means equal, and exactly one null means
    // unequal.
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
    // Primitives are compared with !=, so for example episodeDuration 120 and 121 differ, but
    // there is no tolerance or normalising step.
    if (getHidePlayIcon() != that.getHidePlayIcon()) {
      return false;
    }
    // A null hideBottomActionButtons is not equal to false. A reset model differs from one that
    // has this flag set to false.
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
    // articleData is compared with Article's own equals.
    if (articleData != null ? !articleData.equals(that.articleData) : that.articleData != null) {
      return false;
    }
    if (getArticleList() != null ? !getArticleList().equals(that.getArticleList()) : that.getArticleList() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the base hash and folds each property in as result = 31 * result + value, in the
    // same order and over the same properties as equals, so equal models hash alike. For example,
    // from a base hash of 7 with only the bound listener set, the first step gives 7*31+1 = 218
    // and the next gives 218*31+0 = 6758.
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, which matches equals checking only for presence.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Ints are added as they are. Overflow wraps around under Java int arithmetic, which is
    // harmless for a hash.
    result = 31 * result + getPosition();
    result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
    result = 31 * result + (getReleaseDateText() != null ? getReleaseDateText().hashCode() : 0);
    result = 31 * result + (getPodcastTitleText() != null ? getPodcastTitleText().hashCode() : 0);
    result = 31 * result + (getEpisodeTitleText() != null ? getEpisodeTitleText().hashCode() : 0);
    result = 31 * result + (getEpisodeDescText() != null ? getEpisodeDescText().hashCode() : 0);
    result = 31 * result + (getDuration() != null ? getDuration().hashCode() : 0);
    // Booleans add 1 for true and 0 for false.
    result = 31 * result + (getHidePlayIcon() ? 1 : 0);
    // A null Boolean adds 0, the same as a null string.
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
    result = 31 * result + (getDownloadRetry() ? 1 : 0);
    result = 31 * result + (getDownloading() ? 1 : 0);
    result = 31 * result + (getDownloadFeatureEnabled() ? 1 : 0);
    result = 31 * result + getMaxDownload();
    result = 31 * result + getProgressDownload();
    result = 31 * result + (getReorderVisibility() ? 1 : 0);
    result = 31 * result + (getAddLeftRightMargin() ? 1 : 0);
    // articleData and articleList use their own hashCode, so changing either one's contents
    // changes this result.
    result = 31 * result + (articleData != null ? articleData.hashCode() : 0);
    result = 31 * result + (getArticleList() != null ? getArticleList().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listeners are left out of the text. The base class's string is appended after the
    // closing brace.
    return "ArticleItemHolder_{"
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
        + ", articleData=" + articleData
        + ", articleList=" + getArticleList()
        + "}"
        + super.toString();
  }
}

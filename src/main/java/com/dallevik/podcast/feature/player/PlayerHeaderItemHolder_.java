/*
 * Wraps PlayerHeaderItemHolder as an Epoxy model for the player header. Each property gets a
 * chainable setter that calls onMutation() before writing through the superclass setter, and an
 * accessor of the same name that only reads. Four optional callbacks for bind, unbind, visibility
 * state and visibility change are held here and run next to the superclass's own handling. equals
 * and hashCode cover every property but look only at whether each callback is set, and Epoxy's
 * diffing uses them to decide whether the header row must be rebound. addTo, handlePreBind and
 * handlePostBind tie the model to Epoxy's check that its state stays as it was when added, so all
 * properties must be set before addTo.
 */
package com.dallevik.podcast.feature.player;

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
import com.dallevik.podcast.networkmodule.network.responses.Answer;
import com.dallevik.podcast.networkmodule.network.responses.Article;
import com.dallevik.podcast.networkmodule.network.responses.Chapter;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;
import com.dallevik.podcast.networkmodule.network.responses.Question;
import com.dallevik.podcast.player.PlayingItemType;

import java.util.ArrayList;

/**
 * Every builder call returns this concrete type, so a chain keeps access to all setters and
 * accessors; PlayerHeaderHolder is the object that the bind, unbind and visibility callbacks
 * receive.
 */
public class PlayerHeaderItemHolder_ extends PlayerHeaderItemHolder implements GeneratedModel<PlayerHeaderItemHolder.PlayerHeaderHolder>, PlayerHeaderItemHolderBuilder {
  /**
   * Optional callback run from handlePostBind. Only whether it is null takes part in equals and
   * hashCode, so replacing one listener with another does not change model equality.
   */
  private OnModelBoundListener<PlayerHeaderItemHolder_, PlayerHeaderHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional callback run from unbind after the superclass has unbound; null means no callback.
   */
  private OnModelUnboundListener<PlayerHeaderItemHolder_, PlayerHeaderHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Receives Epoxy's integer visibility state before the superclass handles it; null means no
   * callback.
   */
  private OnModelVisibilityStateChangedListener<PlayerHeaderItemHolder_, PlayerHeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Receives the visible percentages and pixel sizes before the superclass handles them; null
   * means no callback.
   */
  private OnModelVisibilityChangedListener<PlayerHeaderItemHolder_, PlayerHeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass has added the model, so Epoxy's debug validation can capture this
    // model's state for the later checks in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final PlayerHeaderHolder object,
      int position) {
    // Fails if any property that feeds hashCode changed after addTo, because Epoxy's diffing has
    // already used the state seen when the model was added; the message and position identify the
    // failure.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PlayerHeaderHolder object, int position) {
    // The bound listener runs before the second check, so a listener that changes this model while
    // it is being bound is caught with the "during the bind call" message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PlayerHeaderItemHolder_ onBind(
      OnModelBoundListener<PlayerHeaderItemHolder_, PlayerHeaderHolder> listener) {
    // onMutation() runs before the field is written, so Epoxy's validation can report a listener
    // being set on a model it already holds instead of letting the change pass silently.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PlayerHeaderHolder object) {
    // The superclass unbinds first, so the listener sees the holder only after the superclass has
    // finished with it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public PlayerHeaderItemHolder_ onUnbind(
      OnModelUnboundListener<PlayerHeaderItemHolder_, PlayerHeaderHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PlayerHeaderHolder object) {
    // The listener hears about the new state before the superclass reacts to it; the order of
    // arguments differs from this method's own, with the model and holder first.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PlayerHeaderItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PlayerHeaderItemHolder_, PlayerHeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PlayerHeaderHolder object) {
    // As with the state callback, the listener runs before the superclass, receiving this model,
    // the holder and all four measurements.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public PlayerHeaderItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PlayerHeaderItemHolder_, PlayerHeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PlayerHeaderItemHolder_ position(int position) {
    // Every property setter below has this shape: onMutation() first, then the superclass setter,
    // then this for chaining, for example model.position(3).playing(true).
    onMutation();
    super.setPosition(position);
    return this;
  }

  /**
   * Read-only overload sharing the setter's name; it skips onMutation() because nothing changes.
   */
  public int position() {
    return super.getPosition();
  }

  @Override
  public PlayerHeaderItemHolder_ thumbUrl(String thumbUrl) {
    onMutation();
    super.setThumbUrl(thumbUrl);
    return this;
  }

  public String thumbUrl() {
    return super.getThumbUrl();
  }

  @Override
  public PlayerHeaderItemHolder_ playlistTitle(String playlistTitle) {
    onMutation();
    super.setPlaylistTitle(playlistTitle);
    return this;
  }

  public String playlistTitle() {
    return super.getPlaylistTitle();
  }

  @Override
  public PlayerHeaderItemHolder_ playlistId(Integer playlistId) {
    // playlistId is boxed, so it may be null; equals compares it with Integer.equals, so two
    // separate Integer objects holding 5 count as the same state.
    onMutation();
    super.setPlaylistId(playlistId);
    return this;
  }

  public Integer playlistId() {
    return super.getPlaylistId();
  }

  @Override
  public PlayerHeaderItemHolder_ episodePlayer(boolean episodePlayer) {
    onMutation();
    super.setEpisodePlayer(episodePlayer);
    return this;
  }

  public boolean episodePlayer() {
    return super.getEpisodePlayer();
  }

  @Override
  public PlayerHeaderItemHolder_ episodePlayerFromClip(boolean episodePlayerFromClip) {
    onMutation();
    super.setEpisodePlayerFromClip(episodePlayerFromClip);
    return this;
  }

  public boolean episodePlayerFromClip() {
    return super.getEpisodePlayerFromClip();
  }

  @Override
  public PlayerHeaderItemHolder_ clipTitle(String clipTitle) {
    onMutation();
    super.setClipTitle(clipTitle);
    return this;
  }

  public String clipTitle() {
    return super.getClipTitle();
  }

  @Override
  public PlayerHeaderItemHolder_ answerTitle(String answerTitle) {
    onMutation();
    super.setAnswerTitle(answerTitle);
    return this;
  }

  public String answerTitle() {
    return super.getAnswerTitle();
  }

  @Override
  public PlayerHeaderItemHolder_ userName(String userName) {
    onMutation();
    super.setUserName(userName);
    return this;
  }

  public String userName() {
    return super.getUserName();
  }

  @Override
  public PlayerHeaderItemHolder_ episodeFrom(String episodeFrom) {
    onMutation();
    super.setEpisodeFrom(episodeFrom);
    return this;
  }

  public String episodeFrom() {
    return super.getEpisodeFrom();
  }

  @Override
  public PlayerHeaderItemHolder_ currentTime(String currentTime) {
    onMutation();
    super.setCurrentTime(currentTime);
    return this;
  }

  public String currentTime() {
    return super.getCurrentTime();
  }

  @Override
  public PlayerHeaderItemHolder_ totalTime(String totalTime) {
    onMutation();
    super.setTotalTime(totalTime);
    return this;
  }

  public String totalTime() {
    return super.getTotalTime();
  }

  @Override
  public PlayerHeaderItemHolder_ buffering(boolean buffering) {
    onMutation();
    super.setBuffering(buffering);
    return this;
  }

  public boolean buffering() {
    return super.getBuffering();
  }

  @Override
  public PlayerHeaderItemHolder_ playFullEpisode(boolean playFullEpisode) {
    onMutation();
    super.setPlayFullEpisode(playFullEpisode);
    return this;
  }

  public boolean playFullEpisode() {
    return super.getPlayFullEpisode();
  }

  @Override
  public PlayerHeaderItemHolder_ playFullChapter(boolean playFullChapter) {
    onMutation();
    super.setPlayFullChapter(playFullChapter);
    return this;
  }

  public boolean playFullChapter() {
    return super.getPlayFullChapter();
  }

  @Override
  public PlayerHeaderItemHolder_ playing(boolean playing) {
    onMutation();
    super.setPlaying(playing);
    return this;
  }

  public boolean playing() {
    return super.getPlaying();
  }

  @Override
  public PlayerHeaderItemHolder_ playingIntro(boolean playingIntro) {
    onMutation();
    super.setPlayingIntro(playingIntro);
    return this;
  }

  public boolean playingIntro() {
    return super.getPlayingIntro();
  }

  @Override
  public PlayerHeaderItemHolder_ playingHarkIntro(boolean playingHarkIntro) {
    onMutation();
    super.setPlayingHarkIntro(playingHarkIntro);
    return this;
  }

  public boolean playingHarkIntro() {
    return super.getPlayingHarkIntro();
  }

  @Override
  public PlayerHeaderItemHolder_ playingHarkOutro(boolean playingHarkOutro) {
    onMutation();
    super.setPlayingHarkOutro(playingHarkOutro);
    return this;
  }

  public boolean playingHarkOutro() {
    return super.getPlayingHarkOutro();
  }

  @Override
  public PlayerHeaderItemHolder_ likeCount(int likeCount) {
    onMutation();
    super.setLikeCount(likeCount);
    return this;
  }

  public int likeCount() {
    return super.getLikeCount();
  }

  @Override
  public PlayerHeaderItemHolder_ liked(boolean liked) {
    onMutation();
    super.setLiked(liked);
    return this;
  }

  public boolean liked() {
    return super.getLiked();
  }

  @Override
  public PlayerHeaderItemHolder_ bookmarked(boolean bookmarked) {
    onMutation();
    super.setBookmarked(bookmarked);
    return this;
  }

  public boolean bookmarked() {
    return super.getBookmarked();
  }

  @Override
  public PlayerHeaderItemHolder_ seekBarUpdatingByUser(boolean seekBarUpdatingByUser) {
    onMutation();
    super.setSeekBarUpdatingByUser(seekBarUpdatingByUser);
    return this;
  }

  public boolean seekBarUpdatingByUser() {
    return super.getSeekBarUpdatingByUser();
  }

  @Override
  public PlayerHeaderItemHolder_ maxValue(int maxValue) {
    onMutation();
    super.setMaxValue(maxValue);
    return this;
  }

  public int maxValue() {
    return super.getMaxValue();
  }

  @Override
  public PlayerHeaderItemHolder_ durationList(ArrayList<ClipDuration> durationList) {
    onMutation();
    super.setDurationList(durationList);
    return this;
  }

  public ArrayList<ClipDuration> durationList() {
    return super.getDurationList();
  }

  @Override
  public PlayerHeaderItemHolder_ progressValue(int progressValue) {
    onMutation();
    super.setProgressValue(progressValue);
    return this;
  }

  public int progressValue() {
    return super.getProgressValue();
  }

  @Override
  public PlayerHeaderItemHolder_ playerHeight(int playerHeight) {
    onMutation();
    super.setPlayerHeight(playerHeight);
    return this;
  }

  public int playerHeight() {
    return super.getPlayerHeight();
  }

  @Override
  public PlayerHeaderItemHolder_ listener(PlayerHeaderItemHolder.PlayerHeaderItemClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public PlayerHeaderItemHolder.PlayerHeaderItemClickListener listener() {
    return super.getListener();
  }

  @Override
  public PlayerHeaderItemHolder_ addLeftRightMargin(boolean addLeftRightMargin) {
    onMutation();
    super.setAddLeftRightMargin(addLeftRightMargin);
    return this;
  }

  public boolean addLeftRightMargin() {
    return super.getAddLeftRightMargin();
  }

  @Override
  public PlayerHeaderItemHolder_ fullPlayableType(Answer.FullPlayableType fullPlayableType) {
    onMutation();
    super.setFullPlayableType(fullPlayableType);
    return this;
  }

  public Answer.FullPlayableType fullPlayableType() {
    return super.getFullPlayableType();
  }

  @Override
  public PlayerHeaderItemHolder_ viewLink(String viewLink) {
    onMutation();
    super.setViewLink(viewLink);
    return this;
  }

  public String viewLink() {
    return super.getViewLink();
  }

  @Override
  public PlayerHeaderItemHolder_ question(Question question) {
    onMutation();
    super.setQuestion(question);
    return this;
  }

  public Question question() {
    return super.getQuestion();
  }

  @Override
  public PlayerHeaderItemHolder_ answerData(Answer answerData) {
    onMutation();
    super.setAnswerData(answerData);
    return this;
  }

  public Answer answerData() {
    return super.getAnswerData();
  }

  @Override
  public PlayerHeaderItemHolder_ playingItemType(PlayingItemType playingItemType) {
    onMutation();
    super.setPlayingItemType(playingItemType);
    return this;
  }

  public PlayingItemType playingItemType() {
    return super.getPlayingItemType();
  }

  @Override
  public PlayerHeaderItemHolder_ poadcastData(EpisodeDetail poadcastData) {
    onMutation();
    super.setPoadcastData(poadcastData);
    return this;
  }

  public EpisodeDetail poadcastData() {
    return super.getPoadcastData();
  }

  @Override
  public PlayerHeaderItemHolder_ chapter(Chapter chapter) {
    onMutation();
    super.setChapter(chapter);
    return this;
  }

  public Chapter chapter() {
    return super.getChapter();
  }

  @Override
  public PlayerHeaderItemHolder_ article(Article article) {
    onMutation();
    super.setArticle(article);
    return this;
  }

  public Article article() {
    return super.getArticle();
  }

  @Override
  public PlayerHeaderItemHolder_ speed(float speed) {
    onMutation();
    super.setSpeed(speed);
    return this;
  }

  public float speed() {
    return super.getSpeed();
  }

  @Override
  public PlayerHeaderItemHolder_ downloaded(boolean downloaded) {
    onMutation();
    super.setDownloaded(downloaded);
    return this;
  }

  public boolean downloaded() {
    return super.getDownloaded();
  }

  @Override
  public PlayerHeaderItemHolder_ harklistUserInfo(String harklistUserInfo) {
    onMutation();
    super.setHarklistUserInfo(harklistUserInfo);
    return this;
  }

  public String harklistUserInfo() {
    return super.getHarklistUserInfo();
  }

  @Override
  public PlayerHeaderItemHolder_ harklistUserName(String harklistUserName) {
    onMutation();
    super.setHarklistUserName(harklistUserName);
    return this;
  }

  public String harklistUserName() {
    return super.getHarklistUserName();
  }

  @Override
  public PlayerHeaderItemHolder_ id(long id) {
    // The id overloads only forward to EpoxyModel and narrow the return type for chaining; each
    // key form ends up as the model's single long id.
    super.id(id);
    return this;
  }

  @Override
  public PlayerHeaderItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PlayerHeaderItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PlayerHeaderItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PlayerHeaderItemHolder_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public PlayerHeaderItemHolder_ id(CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public PlayerHeaderItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PlayerHeaderItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PlayerHeaderItemHolder_ show() {
    // Shown state lives in EpoxyModel; show, show(boolean) and hide only forward and return this
    // type.
    super.show();
    return this;
  }

  @Override
  public PlayerHeaderItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PlayerHeaderItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected PlayerHeaderHolder createNewHolder(ViewParent parent) {
    // The holder starts empty and the parent is not used; Epoxy hands it the inflated view
    // afterwards.
    return new PlayerHeaderItemHolder.PlayerHeaderHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever layout(...) has not set another resource.
    return R.layout.fragment_player;
  }

  @Override
  public PlayerHeaderItemHolder_ reset() {
    // The callbacks are cleared before the properties; with all four null, a reset model adds 0
    // for each in hashCode and matches other models without callbacks in the presence checks of
    // equals.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Every property goes back to its default: "" for the six texts, PLAYER for fullPlayableType,
    // null for other objects, including the boxed playlistId, false for flags, 0 for ints and 0F
    // for speed.
    super.setPosition(0);
    super.setThumbUrl(null);
    super.setPlaylistTitle(null);
    super.setPlaylistId(null);
    super.setEpisodePlayer(false);
    super.setEpisodePlayerFromClip(false);
    super.setClipTitle("");
    super.setAnswerTitle("");
    super.setUserName("");
    super.setEpisodeFrom("");
    super.setCurrentTime("");
    super.setTotalTime("");
    super.setBuffering(false);
    super.setPlayFullEpisode(false);
    super.setPlayFullChapter(false);
    super.setPlaying(false);
    super.setPlayingIntro(false);
    super.setPlayingHarkIntro(false);
    super.setPlayingHarkOutro(false);
    super.setLikeCount(0);
    super.setLiked(false);
    super.setBookmarked(false);
    super.setSeekBarUpdatingByUser(false);
    super.setMaxValue(0);
    super.setDurationList(null);
    super.setProgressValue(0);
    super.setPlayerHeight(0);
    super.setListener(null);
    super.setAddLeftRightMargin(false);
    super.setFullPlayableType(Answer.FullPlayableType.PLAYER);
    super.setViewLink(null);
    super.setQuestion(null);
    super.setAnswerData(null);
    super.setPlayingItemType(null);
    super.setPoadcastData(null);
    super.setChapter(null);
    super.setArticle(null);
    super.setSpeed(0F);
    super.setDownloaded(false);
    super.setHarklistUserInfo(null);
    super.setHarklistUserName(null);
    // The superclass reset runs last, after every property here, so Epoxy's own model settings
    // also return to their defaults.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Same instance needs no field checks.
    if (o == this) {
      return true;
    }
    // instanceof rather than a class check, so an instance of a subclass can compare equal when
    // its fields match.
    if (!(o instanceof PlayerHeaderItemHolder_)) {
      return false;
    }
    // EpoxyModel's own state, such as id and layout, must match before any property here is looked
    // at.
    if (!super.equals(o)) {
      return false;
    }
    PlayerHeaderItemHolder_ that = (PlayerHeaderItemHolder_) o;
    // Callbacks are compared by presence only: two models each holding a different bound listener
    // are equal, while one with a listener and one without are not.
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
    // Object properties use the null-safe pattern: both null counts as equal, only one null counts
    // as different, and otherwise the property's own equals decides.
    if (getThumbUrl() != null ? !getThumbUrl().equals(that.getThumbUrl()) : that.getThumbUrl() != null) {
      return false;
    }
    if (getPlaylistTitle() != null ? !getPlaylistTitle().equals(that.getPlaylistTitle()) : that.getPlaylistTitle() != null) {
      return false;
    }
    if (getPlaylistId() != null ? !getPlaylistId().equals(that.getPlaylistId()) : that.getPlaylistId() != null) {
      return false;
    }
    if (getEpisodePlayer() != that.getEpisodePlayer()) {
      return false;
    }
    if (getEpisodePlayerFromClip() != that.getEpisodePlayerFromClip()) {
      return false;
    }
    if (getClipTitle() != null ? !getClipTitle().equals(that.getClipTitle()) : that.getClipTitle() != null) {
      return false;
    }
    if (getAnswerTitle() != null ? !getAnswerTitle().equals(that.getAnswerTitle()) : that.getAnswerTitle() != null) {
      return false;
    }
    if (getUserName() != null ? !getUserName().equals(that.getUserName()) : that.getUserName() != null) {
      return false;
    }
    if (getEpisodeFrom() != null ? !getEpisodeFrom().equals(that.getEpisodeFrom()) : that.getEpisodeFrom() != null) {
      return false;
    }
    if (getCurrentTime() != null ? !getCurrentTime().equals(that.getCurrentTime()) : that.getCurrentTime() != null) {
      return false;
    }
    if (getTotalTime() != null ? !getTotalTime().equals(that.getTotalTime()) : that.getTotalTime() != null) {
      return false;
    }
    if (getBuffering() != that.getBuffering()) {
      return false;
    }
    if (getPlayFullEpisode() != that.getPlayFullEpisode()) {
      return false;
    }
    if (getPlayFullChapter() != that.getPlayFullChapter()) {
      return false;
    }
    if (getPlaying() != that.getPlaying()) {
      return false;
    }
    if (getPlayingIntro() != that.getPlayingIntro()) {
      return false;
    }
    if (getPlayingHarkIntro() != that.getPlayingHarkIntro()) {
      return false;
    }
    if (getPlayingHarkOutro() != that.getPlayingHarkOutro()) {
      return false;
    }
    if (getLikeCount() != that.getLikeCount()) {
      return false;
    }
    if (getLiked() != that.getLiked()) {
      return false;
    }
    if (getBookmarked() != that.getBookmarked()) {
      return false;
    }
    if (getSeekBarUpdatingByUser() != that.getSeekBarUpdatingByUser()) {
      return false;
    }
    if (getMaxValue() != that.getMaxValue()) {
      return false;
    }
    // ArrayList.equals checks size and then each element in order, so the same clips in another
    // order make the models differ.
    if (getDurationList() != null ? !getDurationList().equals(that.getDurationList()) : that.getDurationList() != null) {
      return false;
    }
    if (getProgressValue() != that.getProgressValue()) {
      return false;
    }
    if (getPlayerHeight() != that.getPlayerHeight()) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getAddLeftRightMargin() != that.getAddLeftRightMargin()) {
      return false;
    }
    if (getFullPlayableType() != null ? !getFullPlayableType().equals(that.getFullPlayableType()) : that.getFullPlayableType() != null) {
      return false;
    }
    if (getViewLink() != null ? !getViewLink().equals(that.getViewLink()) : that.getViewLink() != null) {
      return false;
    }
    if (getQuestion() != null ? !getQuestion().equals(that.getQuestion()) : that.getQuestion() != null) {
      return false;
    }
    if (getAnswerData() != null ? !getAnswerData().equals(that.getAnswerData()) : that.getAnswerData() != null) {
      return false;
    }
    if (getPlayingItemType() != null ? !getPlayingItemType().equals(that.getPlayingItemType()) : that.getPlayingItemType() != null) {
      return false;
    }
    if (getPoadcastData() != null ? !getPoadcastData().equals(that.getPoadcastData()) : that.getPoadcastData() != null) {
      return false;
    }
    if (getChapter() != null ? !getChapter().equals(that.getChapter()) : that.getChapter() != null) {
      return false;
    }
    if (getArticle() != null ? !getArticle().equals(that.getArticle()) : that.getArticle() != null) {
      return false;
    }
    // Float.compare is used instead of != so NaN equals itself and the sign of zero is respected.
    if (Float.compare(that.getSpeed(), getSpeed()) != 0) {
      return false;
    }
    if (getDownloaded() != that.getDownloaded()) {
      return false;
    }
    if (getHarklistUserInfo() != null ? !getHarklistUserInfo().equals(that.getHarklistUserInfo()) : that.getHarklistUserInfo() != null) {
      return false;
    }
    if (getHarklistUserName() != null ? !getHarklistUserName().equals(that.getHarklistUserName()) : that.getHarklistUserName() != null) {
      return false;
    }
    // Reached only when EpoxyModel's state, the presence of all four callbacks and every property
    // matched.
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from EpoxyModel's hash and folds in each value with a multiplier of 31, letting int
    // overflow wrap. Starting from 7 with only the bound listener set: 7*31+1 = 218, then 218*31+0
    // = 6758 for the absent unbound listener.
    int result = super.hashCode();
    // Callbacks add 1 when set and 0 when absent, matching their presence-only treatment in
    // equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Ints enter as their own value, so position 3 adds 3 after the multiply.
    result = 31 * result + getPosition();
    result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
    result = 31 * result + (getPlaylistTitle() != null ? getPlaylistTitle().hashCode() : 0);
    result = 31 * result + (getPlaylistId() != null ? getPlaylistId().hashCode() : 0);
    // Flags add 1 for true and 0 for false.
    result = 31 * result + (getEpisodePlayer() ? 1 : 0);
    result = 31 * result + (getEpisodePlayerFromClip() ? 1 : 0);
    result = 31 * result + (getClipTitle() != null ? getClipTitle().hashCode() : 0);
    result = 31 * result + (getAnswerTitle() != null ? getAnswerTitle().hashCode() : 0);
    result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
    result = 31 * result + (getEpisodeFrom() != null ? getEpisodeFrom().hashCode() : 0);
    result = 31 * result + (getCurrentTime() != null ? getCurrentTime().hashCode() : 0);
    result = 31 * result + (getTotalTime() != null ? getTotalTime().hashCode() : 0);
    result = 31 * result + (getBuffering() ? 1 : 0);
    result = 31 * result + (getPlayFullEpisode() ? 1 : 0);
    result = 31 * result + (getPlayFullChapter() ? 1 : 0);
    result = 31 * result + (getPlaying() ? 1 : 0);
    result = 31 * result + (getPlayingIntro() ? 1 : 0);
    result = 31 * result + (getPlayingHarkIntro() ? 1 : 0);
    result = 31 * result + (getPlayingHarkOutro() ? 1 : 0);
    result = 31 * result + getLikeCount();
    result = 31 * result + (getLiked() ? 1 : 0);
    result = 31 * result + (getBookmarked() ? 1 : 0);
    result = 31 * result + (getSeekBarUpdatingByUser() ? 1 : 0);
    result = 31 * result + getMaxValue();
    // null lists add 0, the same as an empty list's contribution here would be 1, so null and
    // empty are told apart.
    result = 31 * result + (getDurationList() != null ? getDurationList().hashCode() : 0);
    result = 31 * result + getProgressValue();
    result = 31 * result + getPlayerHeight();
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (getAddLeftRightMargin() ? 1 : 0);
    result = 31 * result + (getFullPlayableType() != null ? getFullPlayableType().hashCode() : 0);
    result = 31 * result + (getViewLink() != null ? getViewLink().hashCode() : 0);
    result = 31 * result + (getQuestion() != null ? getQuestion().hashCode() : 0);
    result = 31 * result + (getAnswerData() != null ? getAnswerData().hashCode() : 0);
    result = 31 * result + (getPlayingItemType() != null ? getPlayingItemType().hashCode() : 0);
    result = 31 * result + (getPoadcastData() != null ? getPoadcastData().hashCode() : 0);
    result = 31 * result + (getChapter() != null ? getChapter().hashCode() : 0);
    result = 31 * result + (getArticle() != null ? getArticle().hashCode() : 0);
    // -0.0f equals +0.0f under !=, so both hash to 0 even though equals tells them apart, which is
    // allowed because unequal models may share a hash; any other speed, such as 1.5f, contributes
    // its raw bits from Float.floatToIntBits.
    result = 31 * result + (getSpeed() != +0.0f ? Float.floatToIntBits(getSpeed()) : 0);
    result = 31 * result + (getDownloaded() ? 1 : 0);
    result = 31 * result + (getHarklistUserInfo() != null ? getHarklistUserInfo().hashCode() : 0);
    result = 31 * result + (getHarklistUserName() != null ? getHarklistUserName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints every property through its getter and then appends EpoxyModel's own toString; the
    // four callbacks are left out, object values print through their own toString and nulls print
    // as "null".
    return "PlayerHeaderItemHolder_{"
        + "position=" + getPosition()
        + ", thumbUrl=" + getThumbUrl()
        + ", playlistTitle=" + getPlaylistTitle()
        + ", playlistId=" + getPlaylistId()
        + ", episodePlayer=" + getEpisodePlayer()
        + ", episodePlayerFromClip=" + getEpisodePlayerFromClip()
        + ", clipTitle=" + getClipTitle()
        + ", answerTitle=" + getAnswerTitle()
        + ", userName=" + getUserName()
        + ", episodeFrom=" + getEpisodeFrom()
        + ", currentTime=" + getCurrentTime()
        + ", totalTime=" + getTotalTime()
        + ", buffering=" + getBuffering()
        + ", playFullEpisode=" + getPlayFullEpisode()
        + ", playFullChapter=" + getPlayFullChapter()
        + ", playing=" + getPlaying()
        + ", playingIntro=" + getPlayingIntro()
        + ", playingHarkIntro=" + getPlayingHarkIntro()
        + ", playingHarkOutro=" + getPlayingHarkOutro()
        + ", likeCount=" + getLikeCount()
        + ", liked=" + getLiked()
        + ", bookmarked=" + getBookmarked()
        + ", seekBarUpdatingByUser=" + getSeekBarUpdatingByUser()
        + ", maxValue=" + getMaxValue()
        + ", durationList=" + getDurationList()
        + ", progressValue=" + getProgressValue()
        + ", playerHeight=" + getPlayerHeight()
        + ", listener=" + getListener()
        + ", addLeftRightMargin=" + getAddLeftRightMargin()
        + ", fullPlayableType=" + getFullPlayableType()
        + ", viewLink=" + getViewLink()
        + ", question=" + getQuestion()
        + ", answerData=" + getAnswerData()
        + ", playingItemType=" + getPlayingItemType()
        + ", poadcastData=" + getPoadcastData()
        + ", chapter=" + getChapter()
        + ", article=" + getArticle()
        + ", speed=" + getSpeed()
        + ", downloaded=" + getDownloaded()
        + ", harklistUserInfo=" + getHarklistUserInfo()
        + ", harklistUserName=" + getHarklistUserName()
        + "}"
        + super.toString();
  }
}

/*
 * Turns AudiobookItemHolder into an Epoxy model that an EpoxyController can add and diff, and
 * implements the chained builder interface so each setter returns this. Every property setter
 * calls onMutation before storing its value, and addTo registers the model through
 * addWithDebugValidation, so Epoxy can detect a model changed after it was added. The four
 * optional lifecycle listeners live in this class. The post-bind, unbind and visibility callbacks
 * forward to them when they are non-null. equals and hashCode cover every property and drive both
 * Epoxy's diffing and the change checks made around binding.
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
import com.dallevik.podcast.networkmodule.network.responses.Audiobook;

public class AudiobookItemHolder_ extends AudiobookItemHolder
    implements GeneratedModel<AudiobookItemHolder.ProfileHolder>, AudiobookItemHolderBuilder {
  /**
   * The four listener fields are null until set through the matching on... method and are cleared
   * again by reset. equals and hashCode look only at whether each one is null.
   */
  private OnModelBoundListener<AudiobookItemHolder_, ProfileHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AudiobookItemHolder_, ProfileHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AudiobookItemHolder_, ProfileHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AudiobookItemHolder_, ProfileHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The superclass adds the model first; addWithDebugValidation then records the model's hash at
    // add time so the bind checks below have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, ProfileHolder object,
      final int position) {
    // Runs before the holder is bound and fails with this message if the hash no longer matches
    // the one recorded in addTo, for example after a setter was called on an added model.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ProfileHolder object, int position) {
    // The bound listener runs before the second check, so a listener that changes the model's
    // properties is caught with the "during the bind call" message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AudiobookItemHolder_ onBind(
      OnModelBoundListener<AudiobookItemHolder_, ProfileHolder> listener) {
    // onMutation runs before the assignment, which lets Epoxy reject changes to a model already
    // added to a controller before its state moves; every setter below follows the same pattern.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ProfileHolder object) {
    // The superclass unbinds before the unbound listener is told, whereas both visibility
    // callbacks below notify their listener first and the superclass after.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public AudiobookItemHolder_ onUnbind(
      OnModelUnboundListener<AudiobookItemHolder_, ProfileHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ProfileHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AudiobookItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AudiobookItemHolder_, ProfileHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ProfileHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AudiobookItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AudiobookItemHolder_, ProfileHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public AudiobookItemHolder_ position(int position) {
    onMutation();
    // This position is a property stored on the card, separate from the adapter position that the
    // bind callbacks receive.
    super.setPosition(position);
    return this;
  }

  /**
   * No-argument overloads like this one read back, through the superclass getter, the value the
   * matching setter stored.
   */
  public int position() {
    return super.getPosition();
  }

  @Override
  public AudiobookItemHolder_ thumbUrl(String thumbUrl) {
    onMutation();
    super.setThumbUrl(thumbUrl);
    return this;
  }

  public String thumbUrl() {
    return super.getThumbUrl();
  }

  @Override
  public AudiobookItemHolder_ releaseDateText(String releaseDateText) {
    onMutation();
    super.setReleaseDateText(releaseDateText);
    return this;
  }

  public String releaseDateText() {
    return super.getReleaseDateText();
  }

  @Override
  public AudiobookItemHolder_ audiobookTitleText(String audiobookTitleText) {
    onMutation();
    super.setAudiobookTitleText(audiobookTitleText);
    return this;
  }

  public String audiobookTitleText() {
    return super.getAudiobookTitleText();
  }

  @Override
  public AudiobookItemHolder_ audiobookDescText(String audiobookDescText) {
    onMutation();
    super.setAudiobookDescText(audiobookDescText);
    return this;
  }

  public String audiobookDescText() {
    return super.getAudiobookDescText();
  }

  @Override
  public AudiobookItemHolder_ sectionType(String sectionType) {
    onMutation();
    super.setSectionType(sectionType);
    return this;
  }

  public String sectionType() {
    return super.getSectionType();
  }

  @Override
  public AudiobookItemHolder_ sectionName(String sectionName) {
    onMutation();
    super.setSectionName(sectionName);
    return this;
  }

  public String sectionName() {
    return super.getSectionName();
  }

  @Override
  public AudiobookItemHolder_ sectionPosition(int sectionPosition) {
    onMutation();
    super.setSectionPosition(sectionPosition);
    return this;
  }

  public int sectionPosition() {
    return super.getSectionPosition();
  }

  @Override
  public AudiobookItemHolder_ episodeDuration(int episodeDuration) {
    onMutation();
    super.setEpisodeDuration(episodeDuration);
    return this;
  }

  public int episodeDuration() {
    return super.getEpisodeDuration();
  }

  @Override
  public AudiobookItemHolder_ listener(AudiobookItemClick listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public AudiobookItemClick listener() {
    return super.getListener();
  }

  @Override
  public AudiobookItemHolder_ horizontalView(boolean horizontalView) {
    onMutation();
    super.setHorizontalView(horizontalView);
    return this;
  }

  public boolean horizontalView() {
    return super.getHorizontalView();
  }

  @Override
  public AudiobookItemHolder_ addLeftRightMargin(boolean addLeftRightMargin) {
    onMutation();
    super.setAddLeftRightMargin(addLeftRightMargin);
    return this;
  }

  public boolean addLeftRightMargin() {
    return super.getAddLeftRightMargin();
  }

  @Override
  public AudiobookItemHolder_ audiobookData(Audiobook audiobookData) {
    onMutation();
    // Unlike the other properties, audiobookData is written straight to the inherited field rather
    // than through a superclass setter, and its getter reads that field directly.
    this.audiobookData = audiobookData;
    return this;
  }

  public Audiobook audiobookData() {
    return audiobookData;
  }

  @Override
  public AudiobookItemHolder_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overrides only delegate to the superclass
    // and narrow the return type to AudiobookItemHolder_, so a call chain keeps access to the
    // setters above.
    super.id(id);
    return this;
  }

  @Override
  public AudiobookItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AudiobookItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AudiobookItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AudiobookItemHolder_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AudiobookItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AudiobookItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AudiobookItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AudiobookItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public AudiobookItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AudiobookItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected com.dallevik.podcast.feature.audiobook.AudiobookItemHolder.ProfileHolder createNewHolder(
      ViewParent parent) {
    // A new, empty ProfileHolder is made for each view holder; the parent view is not used.
    return new AudiobookItemHolder.ProfileHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Epoxy inflates this layout when layout() has not supplied another resource.
    return R.layout.audiobook_card_item_layout;
  }

  @Override
  public AudiobookItemHolder_ reset() {
    // Returns every property to its default: listeners null, the two title strings "", ints 0,
    // booleans false.
    // The superclass reset runs last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    // thumbUrl, releaseDateText, the section strings, the click listener and audiobookData go back
    // to null rather than "", so equals and hashCode handle them through their null branches.
    super.setThumbUrl(null);
    super.setReleaseDateText(null);
    super.setAudiobookTitleText("");
    super.setAudiobookDescText("");
    super.setSectionType(null);
    super.setSectionName(null);
    super.setSectionPosition(0);
    super.setEpisodeDuration(0);
    super.setListener(null);
    super.setHorizontalView(false);
    super.setAddLeftRightMargin(false);
    audiobookData = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AudiobookItemHolder_)) return false;
    // Superclass equality is checked first; after that each property is compared in the same order
    // that hashCode mixes them in.
    if (!super.equals(o)) return false;

    AudiobookItemHolder_ that = (AudiobookItemHolder_) o;

    // Listeners count only by whether they are set: two models holding different non-null bound
    // listeners still compare equal, so swapping one lambda for another does not on its own make
    // Epoxy's diff see a change.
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
    // Strings and objects use a null-safe pattern: both null is equal, one null is unequal,
    // otherwise their equals decides.
    if (getThumbUrl() != null ? !getThumbUrl().equals(that.getThumbUrl()) : that.getThumbUrl() != null) {
      return false;
    }
    if (getReleaseDateText() != null ? !getReleaseDateText().equals(that.getReleaseDateText()) : that.getReleaseDateText() != null) {
      return false;
    }
    if (getAudiobookTitleText() != null ? !getAudiobookTitleText().equals(that.getAudiobookTitleText()) : that.getAudiobookTitleText() != null) {
      return false;
    }
    if (getAudiobookDescText() != null ? !getAudiobookDescText().equals(that.getAudiobookDescText()) : that.getAudiobookDescText() != null) {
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
    // Unlike the lifecycle listeners, the item click listener is compared with its own equals.
    // Unless its class defines equality, passing a new instance makes the two models differ.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getHorizontalView() != that.getHorizontalView()) {
      return false;
    }
    if (getAddLeftRightMargin() != that.getAddLeftRightMargin()) {
      return false;
    }
    if (audiobookData != null ? !audiobookData.equals(that.audiobookData) : that.audiobookData != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the next property. Listener presence and booleans add 1
    // or 0, and ints add their value. If super.hashCode() were 0 and only the bound listener were
    // set, the first four steps would give 1, 31, 961 and 29791. The bind-time checks compare this
    // value with the one recorded in addTo.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getPosition();
    result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
    result = 31 * result + (getReleaseDateText() != null ? getReleaseDateText().hashCode() : 0);
    result = 31 * result + (getAudiobookTitleText() != null ? getAudiobookTitleText().hashCode() : 0);
    result = 31 * result + (getAudiobookDescText() != null ? getAudiobookDescText().hashCode() : 0);
    result = 31 * result + (getSectionType() != null ? getSectionType().hashCode() : 0);
    result = 31 * result + (getSectionName() != null ? getSectionName().hashCode() : 0);
    result = 31 * result + getSectionPosition();
    result = 31 * result + getEpisodeDuration();
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (getHorizontalView() ? 1 : 0);
    result = 31 * result + (getAddLeftRightMargin() ? 1 : 0);
    result = 31 * result + (audiobookData != null ? audiobookData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The lifecycle listeners are left out of the text, and the superclass description is appended
    // after the closing brace.
    return "AudiobookItemHolder_{"
        + "position=" + getPosition()
        + ", thumbUrl=" + getThumbUrl()
        + ", releaseDateText=" + getReleaseDateText()
        + ", audiobookTitleText=" + getAudiobookTitleText()
        + ", audiobookDescText=" + getAudiobookDescText()
        + ", sectionType=" + getSectionType()
        + ", sectionName=" + getSectionName()
        + ", sectionPosition=" + getSectionPosition()
        + ", episodeDuration=" + getEpisodeDuration()
        + ", listener=" + getListener()
        + ", horizontalView=" + getHorizontalView()
        + ", addLeftRightMargin=" + getAddLeftRightMargin()
        + ", audiobookData=" + audiobookData
        + "}"
        + super.toString();
  }
}

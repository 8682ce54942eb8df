/*
 * Extends the audiobook detail header model with chainable setters, plain getters, listener
 * storage and Epoxy's state checks. Every field setter calls onMutation before writing, returns
 * this typed as this class, and has a matching no-argument getter. addTo adds the model to a
 * controller along with debug validation. handlePreBind and handlePostBind then check that the
 * model's state has not changed since it was added, which is why equals and hashCode cover every
 * field. reset returns all of it to defaults.
 */
package com.dallevik.podcast.feature.audiobook;

import android.text.SpannableStringBuilder;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.R;

public class AudiobookDetailHeaderItemHolder_ extends AudiobookDetailHeaderItemHolder
        implements GeneratedModel<AudiobookDetailHeaderItemHolder.HeaderHolder>, AudiobookDetailHeaderItemHolderBuilder {
    /**
     * Optional callbacks, one per event: each is set by its matching builder method, fired from
     * the matching override below, and cleared by reset.
     */
    private OnModelBoundListener<AudiobookDetailHeaderItemHolder_, AudiobookDetailHeaderItemHolder.HeaderHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AudiobookDetailHeaderItemHolder_, AudiobookDetailHeaderItemHolder.HeaderHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<AudiobookDetailHeaderItemHolder_, AudiobookDetailHeaderItemHolder.HeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<AudiobookDetailHeaderItemHolder_, AudiobookDetailHeaderItemHolder.HeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        // After the superclass adds the model, addWithDebugValidation hands the controller to
        // Epoxy's validation, which the later validateStateHasNotChangedSinceAdded checks compare
        // against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final AudiobookDetailHeaderItemHolder.HeaderHolder object, final int position) {
        // Runs before the view is bound and reports this message if any field changed after the
        // model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final AudiobookDetailHeaderItemHolder.HeaderHolder object,
            int position) {
        // The bound listener runs before the second check, so a listener that changes the model
        // during the bind is caught by it.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ onBind(
            OnModelBoundListener<AudiobookDetailHeaderItemHolder_, AudiobookDetailHeaderItemHolder.HeaderHolder> listener) {
        // onMutation comes before the write so a change to a model already added to a controller
        // is detected before the field is touched.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(AudiobookDetailHeaderItemHolder.HeaderHolder object) {
        // The superclass unbinds first, and only then does the unbound listener see the holder.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ onUnbind(
            OnModelUnboundListener<AudiobookDetailHeaderItemHolder_, AudiobookDetailHeaderItemHolder.HeaderHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            AudiobookDetailHeaderItemHolder.HeaderHolder object) {
        // Here the listener is told first and the superclass afterwards, the reverse of the order
        // in unbind.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<AudiobookDetailHeaderItemHolder_, AudiobookDetailHeaderItemHolder.HeaderHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, AudiobookDetailHeaderItemHolder.HeaderHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ onVisibilityChanged(
            OnModelVisibilityChangedListener<AudiobookDetailHeaderItemHolder_, AudiobookDetailHeaderItemHolder.HeaderHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ position(int position) {
        onMutation();
        // position, imageUrl, visitShowText and listener go through superclass setters, while
        // titleText, description, artistnameText and podcastSlug are assigned to superclass fields
        // directly.
        super.setPosition(position);
        return this;
    }

    /**
     * The no-argument forms read back what the setters write and do not call onMutation.
     */
    public int position() {
        return super.getPosition();
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ imageUrl(String imageUrl) {
        onMutation();
        super.setImageUrl(imageUrl);
        return this;
    }

    public String imageUrl() {
        return super.getImageUrl();
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ titleText(String titleText) {
        onMutation();
        this.titleText = titleText;
        return this;
    }

    public String titleText() {
        return titleText;
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ description(SpannableStringBuilder description) {
        onMutation();
        this.description = description;
        return this;
    }

    public SpannableStringBuilder description() {
        return description;
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ artistnameText(String artistnameText) {
        onMutation();
        this.artistnameText = artistnameText;
        return this;
    }

    public String artistnameText() {
        return artistnameText;
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ podcastSlug(String podcastSlug) {
        onMutation();
        this.podcastSlug = podcastSlug;
        return this;
    }

    public String podcastSlug() {
        return podcastSlug;
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ visitShowText(SpannableStringBuilder visitShowText) {
        onMutation();
        super.setVisitShowText(visitShowText);
        return this;
    }

    public SpannableStringBuilder visitShowText() {
        return super.getVisitShowText();
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ listener(
            AudiobookDetailHeaderItemHolder.HeaderClickListener listener) {
        onMutation();
        super.setListener(listener);
        return this;
    }

    public AudiobookDetailHeaderItemHolder.HeaderClickListener listener() {
        return super.getListener();
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ id(long id) {
        // The id, layout, spanSizeOverride, show and hide overrides delegate to the superclass and
        // only narrow the return type, so chains keep this class's methods; unlike the field
        // setters, they do not call onMutation here.
        super.id(id);
        return this;
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public com.dallevik.podcast.feature.audiobook.AudiobookDetailHeaderItemHolder_ spanSizeOverride(
            @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {

        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public com.dallevik.podcast.feature.audiobook.AudiobookDetailHeaderItemHolder_ show() {

        super.show();
        return this;
    }

    @Override
    public com.dallevik.podcast.feature.audiobook.AudiobookDetailHeaderItemHolder_ show(
            boolean show) {

        super.show(show);
        return this;
    }

    @Override
    public com.dallevik.podcast.feature.audiobook.AudiobookDetailHeaderItemHolder_ hide() {

        super.hide();
        return this;
    }

    @Override
    protected AudiobookDetailHeaderItemHolder.HeaderHolder createNewHolder(ViewParent parent) {
        // Each new view gets a fresh HeaderHolder; the parent argument is not used.
        return new AudiobookDetailHeaderItemHolder.HeaderHolder();
    }

    @Override
    protected int getDefaultLayout() {
        // Used unless a layout is passed to layout().
        return R.layout.audio_detail_header_item;
    }

    @Override
    public AudiobookDetailHeaderItemHolder_ reset() {
        // The four listeners and all eight values are cleared here, position to 0 and the rest to
        // null, before super.reset clears the base state.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setPosition(0);
        super.setImageUrl(null);
        this.titleText = null;
        this.description = null;
        this.artistnameText = null;
        this.podcastSlug = null;
        super.setVisitShowText(null);
        super.setListener(null);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so an instance of a subclass can compare
        // equal.
        if (!(o instanceof AudiobookDetailHeaderItemHolder_)) return false;
        if (!super.equals(o)) return false;
        AudiobookDetailHeaderItemHolder_ that = (AudiobookDetailHeaderItemHolder_) o;
        // Callbacks count only by whether they are set. Two models with different non-null bound
        // listeners are equal, so swapping one such listener for another is not seen as a change.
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
        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
            return false;
        }
        if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        if (artistnameText != null ? !artistnameText.equals(that.artistnameText) : that.artistnameText != null) {
            return false;
        }
        if (podcastSlug != null ? !podcastSlug.equals(that.podcastSlug) : that.podcastSlug != null) {
            return false;
        }
        if (getVisitShowText() != null ? !getVisitShowText().equals(that.getVisitShowText()) : that.getVisitShowText() != null) {
            return false;
        }
        // Unlike the callbacks above, the click listener is compared with equals, so a different
        // listener instance counts as a change unless its equals says otherwise.
        if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each callback adds 1 when set and 0 when not. For example, with only the
        // bound listener set and running value r, the four steps give (31r+1)*31*31*31 before
        // position is mixed in.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // Position is added as is, and each null value below adds 0.
        result = 31 * result + getPosition();
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (artistnameText != null ? artistnameText.hashCode() : 0);
        result = 31 * result + (podcastSlug != null ? podcastSlug.hashCode() : 0);
        result = 31 * result + (getVisitShowText() != null ? getVisitShowText().hashCode() : 0);
        result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the values but not the four callbacks, then appends the superclass string.
        return "AudiobookDetailHeaderItemHolder_{" +
                "position=" + getPosition() +
                ", imageUrl=" + getImageUrl() +
                ", titleText=" + titleText +
                ", description=" + description +
                ", artistnameText=" + artistnameText +
                ", podcastSlug=" + podcastSlug +
                ", visitShowText=" + getVisitShowText() +
                ", listener=" + getListener() +
                "}" + super.toString();
    }
}

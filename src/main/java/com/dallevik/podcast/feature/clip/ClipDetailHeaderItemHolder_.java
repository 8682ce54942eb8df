/*
 * Implements the configurable Epoxy model for the clip detail header row by extending
 * ClipDetailHeaderItemHolder with chainable setters, matching getters and four optional lifecycle
 * callbacks. Every display-attribute and callback setter first calls onMutation, so Epoxy can
 * catch a change made after the model was added to a controller. The setter then stores the value
 * either straight into an inherited field or through the superclass setter. When the model is
 * added, it is registered with debug validation, and the bind hooks later check that its state has
 * not moved since then. equals and hashCode cover every attribute but only whether each callback
 * is present, and Epoxy's diffing relies on them. reset returns every value to its default so the
 * instance can be configured afresh.
 */
package com.dallevik.podcast.feature.clip;

import android.text.SpannableStringBuilder;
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
import com.dallevik.podcast.networkmodule.network.responses.Creator;

/**
 * Serves both as the model bound to a HeaderHolder and as the builder, so each builder method
 * narrows its return type to this class to keep chains typed.
 */
public class ClipDetailHeaderItemHolder_ extends ClipDetailHeaderItemHolder
        implements GeneratedModel<ClipDetailHeaderItemHolder.HeaderHolder>, ClipDetailHeaderItemHolderBuilder {
    /**
     * Optional callbacks set through onBind, onUnbind and the two visibility setters; each stays
     * null until it is set and is cleared again by reset.
     */
    private OnModelBoundListener<ClipDetailHeaderItemHolder_, ClipDetailHeaderItemHolder.HeaderHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ClipDetailHeaderItemHolder_, ClipDetailHeaderItemHolder.HeaderHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ClipDetailHeaderItemHolder_, ClipDetailHeaderItemHolder.HeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ClipDetailHeaderItemHolder_, ClipDetailHeaderItemHolder.HeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        // The superclass adds the model first; addWithDebugValidation then registers the
        // controller, so later checks can compare the model against its state at the moment it was
        // added.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, ClipDetailHeaderItemHolder.HeaderHolder object,
            final int position) {
        // Runs before the view is bound: if any setter changed the model after addTo, this check
        // fails with the given message and the adapter position.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final ClipDetailHeaderItemHolder.HeaderHolder object, int position) {
        // The user callback runs before the second check, so a callback that changes this model
        // while it is being bound is caught as well.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ClipDetailHeaderItemHolder_ onBind(
            OnModelBoundListener<ClipDetailHeaderItemHolder_, ClipDetailHeaderItemHolder.HeaderHolder> listener) {
        // Setting a callback counts as a mutation because whether it is present takes part in
        // equals and hashCode.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ClipDetailHeaderItemHolder.HeaderHolder object) {
        // The superclass's unbind runs before the unbound callback is notified.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public ClipDetailHeaderItemHolder_ onUnbind(
            OnModelUnboundListener<ClipDetailHeaderItemHolder_, ClipDetailHeaderItemHolder.HeaderHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ClipDetailHeaderItemHolder.HeaderHolder object) {
        // Here the callback hears about the change before the superclass handler does, which is
        // the reverse of the order in unbind.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object,
                    visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ClipDetailHeaderItemHolder_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ClipDetailHeaderItemHolder_, ClipDetailHeaderItemHolder.HeaderHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, ClipDetailHeaderItemHolder.HeaderHolder object) {
        // Passes the visible fractions and pixel sizes to the callback unchanged, then hands the
        // same values to the superclass.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight,
                    percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ClipDetailHeaderItemHolder_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ClipDetailHeaderItemHolder_, ClipDetailHeaderItemHolder.HeaderHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Attributes that the superclass keeps behind accessors, such as position, are written through
     * super.setX after onMutation; the matching no-argument method reads each one back through the
     * getter.
     */
    @Override
    public ClipDetailHeaderItemHolder_ position(int position) {
        onMutation();
        super.setPosition(position);
        return this;
    }

    public int position() {
        return super.getPosition();
    }

    @Override
    public ClipDetailHeaderItemHolder_ backgroundColor(String backgroundColor) {
        onMutation();
        super.setBackgroundColor(backgroundColor);
        return this;
    }

    public String backgroundColor() {
        return super.getBackgroundColor();
    }

    @Override
    public ClipDetailHeaderItemHolder_ thumbUrl(String thumbUrl) {
        onMutation();
        // Inherited fields such as thumbUrl are assigned directly instead of through a setter, but
        // follow the same order: onMutation first, then store, then return this.
        this.thumbUrl = thumbUrl;
        return this;
    }

    public String thumbUrl() {
        return thumbUrl;
    }

    @Override
    public ClipDetailHeaderItemHolder_ userThumbUrl(String userThumbUrl) {
        onMutation();
        this.userThumbUrl = userThumbUrl;
        return this;
    }

    public String userThumbUrl() {
        return userThumbUrl;
    }

    @Override
    public ClipDetailHeaderItemHolder_ title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public String title() {
        return title;
    }

    @Override
    public ClipDetailHeaderItemHolder_ description(String description) {
        onMutation();
        this.description = description;
        return this;
    }

    public String description() {
        return description;
    }

    @Override
    public ClipDetailHeaderItemHolder_ episodeFrom(SpannableStringBuilder episodeFrom) {
        onMutation();
        // The SpannableStringBuilder is kept by reference and compared with its own equals, so
        // editing it after this call changes what equals and hashCode report for this model.
        this.episodeFrom = episodeFrom;
        return this;
    }

    public SpannableStringBuilder episodeFrom() {
        return episodeFrom;
    }

    @Override
    public ClipDetailHeaderItemHolder_ fromTypeVisible(boolean fromTypeVisible) {
        onMutation();
        super.setFromTypeVisible(fromTypeVisible);
        return this;
    }

    public boolean fromTypeVisible() {
        return super.getFromTypeVisible();
    }

    @Override
    public ClipDetailHeaderItemHolder_ album(String album) {
        onMutation();
        this.album = album;
        return this;
    }

    public String album() {
        return album;
    }

    @Override
    public ClipDetailHeaderItemHolder_ creator(Creator creator) {
        onMutation();
        super.setCreator(creator);
        return this;
    }

    public Creator creator() {
        return super.getCreator();
    }

    @Override
    public ClipDetailHeaderItemHolder_ suggesstedClipView(boolean suggesstedClipView) {
        onMutation();
        super.setSuggesstedClipView(suggesstedClipView);
        return this;
    }

    public boolean suggesstedClipView() {
        return super.getSuggesstedClipView();
    }

    @Override
    public ClipDetailHeaderItemHolder_ repostVisibility(boolean repostVisibility) {
        onMutation();
        super.setRepostVisibility(repostVisibility);
        return this;
    }

    public boolean repostVisibility() {
        return super.getRepostVisibility();
    }

    @Override
    public ClipDetailHeaderItemHolder_ username(String username) {
        onMutation();
        this.username = username;
        return this;
    }

    public String username() {
        return username;
    }

    @Override
    public ClipDetailHeaderItemHolder_ userType(String userType) {
        onMutation();
        super.setUserType(userType);
        return this;
    }

    public String userType() {
        return super.getUserType();
    }

    @Override
    public ClipDetailHeaderItemHolder_ playlistTitle(String playlistTitle) {
        onMutation();
        super.setPlaylistTitle(playlistTitle);
        return this;
    }

    public String playlistTitle() {
        return super.getPlaylistTitle();
    }

    @Override
    public ClipDetailHeaderItemHolder_ duration(String duration) {
        onMutation();
        this.duration = duration;
        return this;
    }

    public String duration() {
        return duration;
    }

    @Override
    public ClipDetailHeaderItemHolder_ answerData(Answer answerData) {
        onMutation();
        this.answerData = answerData;
        return this;
    }

    public Answer answerData() {
        return answerData;
    }

    @Override
    public ClipDetailHeaderItemHolder_ likeCount(int likeCount) {
        onMutation();
        // likeCount is compared and hashed as a plain int, so a difference of a single like is
        // enough for Epoxy to treat the header as changed.
        super.setLikeCount(likeCount);
        return this;
    }

    public int likeCount() {
        return super.getLikeCount();
    }

    @Override
    public ClipDetailHeaderItemHolder_ liked(boolean liked) {
        onMutation();
        super.setLiked(liked);
        return this;
    }

    public boolean liked() {
        return super.getLiked();
    }

    @Override
    public ClipDetailHeaderItemHolder_ listener(ClipDetailHeaderItemHolder.ClipDetailHeaderClickListener listener) {
        onMutation();
        // Unlike the four lifecycle callbacks, this listener is compared with its own equals, so
        // passing a fresh instance on each build makes otherwise equal models differ.
        super.setListener(listener);
        return this;
    }

    public ClipDetailHeaderItemHolder.ClipDetailHeaderClickListener listener() {
        return super.getListener();
    }

    /**
     * The id overloads do not call onMutation here; they delegate to the superclass and only
     * narrow the return type so that chains keep this class.
     */
    @Override
    public ClipDetailHeaderItemHolder_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ClipDetailHeaderItemHolder_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ClipDetailHeaderItemHolder_ id(long id, long data) {
        super.id(id, data);
        return this;
    }

    @Override
    public ClipDetailHeaderItemHolder_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ClipDetailHeaderItemHolder_ id(CharSequence key, CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public ClipDetailHeaderItemHolder_ id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    /**
     * Overrides, for this model only, the resource returned by getDefaultLayout below.
     */
    @Override
    public ClipDetailHeaderItemHolder_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ClipDetailHeaderItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * show and hide also delegate unchanged and return this; they come from the base model rather
     * than from the builder interface.
     */
    @Override
    public ClipDetailHeaderItemHolder_ show() {
        super.show();
        return this;
    }

    @Override
    public ClipDetailHeaderItemHolder_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ClipDetailHeaderItemHolder_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected ClipDetailHeaderItemHolder.HeaderHolder createNewHolder(ViewParent parent) {
        // The parent is not used; an empty HeaderHolder is returned and gets its views later, when
        // Epoxy binds it to the inflated layout.
        return new ClipDetailHeaderItemHolder.HeaderHolder();
    }

    @Override
    protected int getDefaultLayout() {
        // Used whenever no layout was set through layout(int).
        return R.layout.clip_detail_header_item;
    }

    /**
     * Puts every attribute and callback back to its default: null for references, false for flags,
     * and 0 for position and likeCount.
     */
    @Override
    public ClipDetailHeaderItemHolder_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setPosition(0);
        super.setBackgroundColor(null);
        thumbUrl = null;
        userThumbUrl = null;
        title = null;
        description = null;
        episodeFrom = null;
        super.setFromTypeVisible(false);
        album = null;
        super.setCreator(null);
        super.setSuggesstedClipView(false);
        super.setRepostVisibility(false);
        username = null;
        super.setUserType(null);
        super.setPlaylistTitle(null);
        duration = null;
        answerData = null;
        super.setLikeCount(0);
        super.setLiked(false);
        super.setListener(null);
        // super.reset() runs last so the superclass clears its own state after the fields held
        // here.
        super.reset();
        return this;
    }

    /**
     * Compares every value the setters can change, so Epoxy's diff marks the header as changed
     * whenever any one of them differs.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof lets subclasses through this check; super.equals then compares the base model
        // state before any field declared here.
        if (!(o instanceof ClipDetailHeaderItemHolder_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ClipDetailHeaderItemHolder_ that = (ClipDetailHeaderItemHolder_) o;
        // Callbacks count only by whether they are present: two models that each hold a bound
        // callback are equal even when the callbacks differ, so swapping one callback for another
        // does not by itself make the row count as changed.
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
        // Nullable values follow one pattern: equal when both are null, unequal when only one is,
        // otherwise decided by equals; a null background color against any non-null one returns
        // false here.
        if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
            return false;
        }
        if (thumbUrl != null ? !thumbUrl.equals(that.thumbUrl) : that.thumbUrl != null) {
            return false;
        }
        if (userThumbUrl != null ? !userThumbUrl.equals(that.userThumbUrl) : that.userThumbUrl != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        if (episodeFrom != null ? !episodeFrom.equals(that.episodeFrom) : that.episodeFrom != null) {
            return false;
        }
        // Flags and ints are compared by value through their getters, since they live behind
        // superclass accessors.
        if (getFromTypeVisible() != that.getFromTypeVisible()) {
            return false;
        }
        if (album != null ? !album.equals(that.album) : that.album != null) {
            return false;
        }
        if (getCreator() != null ? !getCreator().equals(that.getCreator()) : that.getCreator() != null) {
            return false;
        }
        if (getSuggesstedClipView() != that.getSuggesstedClipView()) {
            return false;
        }
        if (getRepostVisibility() != that.getRepostVisibility()) {
            return false;
        }
        if (username != null ? !username.equals(that.username) : that.username != null) {
            return false;
        }
        if (getUserType() != null ? !getUserType().equals(that.getUserType()) : that.getUserType() != null) {
            return false;
        }
        if (getPlaylistTitle() != null ? !getPlaylistTitle().equals(that.getPlaylistTitle()) : that.getPlaylistTitle() != null) {
            return false;
        }
        if (duration != null ? !duration.equals(that.duration) : that.duration != null) {
            return false;
        }
        if (answerData != null ? !answerData.equals(that.answerData) : that.answerData != null) {
            return false;
        }
        if (getLikeCount() != that.getLikeCount()) {
            return false;
        }
        if (getLiked() != that.getLiked()) {
            return false;
        }
        if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
            return false;
        }
        return true;
    }

    /**
     * Folds in the same values as equals, in the same order, each step multiplying by 31 and
     * adding, so models that are equal always produce the same hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each callback adds 1 if set and 0 if not; with super.hashCode() equal to h and only the
        // bound callback set, result is 31*h + 1 after this line and 31*(31*h + 1) after the next.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // Position and likeCount enter as raw ints; any int overflow in the running sum just wraps
        // around, which still yields a usable hash.
        result = 31 * result + getPosition();
        result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
        result = 31 * result + (thumbUrl != null ? thumbUrl.hashCode() : 0);
        result = 31 * result + (userThumbUrl != null ? userThumbUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (episodeFrom != null ? episodeFrom.hashCode() : 0);
        // Booleans add 1 for true and 0 for false, matching the way they are compared in equals.
        result = 31 * result + (getFromTypeVisible() ? 1 : 0);
        result = 31 * result + (album != null ? album.hashCode() : 0);
        result = 31 * result + (getCreator() != null ? getCreator().hashCode() : 0);
        result = 31 * result + (getSuggesstedClipView() ? 1 : 0);
        result = 31 * result + (getRepostVisibility() ? 1 : 0);
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (getUserType() != null ? getUserType().hashCode() : 0);
        result = 31 * result + (getPlaylistTitle() != null ? getPlaylistTitle().hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (answerData != null ? answerData.hashCode() : 0);
        result = 31 * result + getLikeCount();
        result = 31 * result + (getLiked() ? 1 : 0);
        result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists every attribute but leaves out the four lifecycle callbacks, then appends the
        // superclass's own string after the closing brace.
        return "ClipDetailHeaderItemHolder_{"
                + "position=" + getPosition()
                + ", backgroundColor=" + getBackgroundColor()
                + ", thumbUrl=" + thumbUrl
                + ", userThumbUrl=" + userThumbUrl
                + ", title=" + title
                + ", description=" + description
                + ", episodeFrom=" + episodeFrom
                + ", fromTypeVisible=" + getFromTypeVisible()
                + ", album=" + album
                + ", creator=" + getCreator()
                + ", suggesstedClipView=" + getSuggesstedClipView()
                + ", repostVisibility=" + getRepostVisibility()
                + ", username=" + username
                + ", userType=" + getUserType()
                + ", playlistTitle=" + getPlaylistTitle()
                + ", duration=" + duration
                + ", answerData=" + answerData
                + ", likeCount=" + getLikeCount()
                + ", liked=" + getLiked()
                + ", listener=" + getListener()
                + "}"
                + super.toString();
    }
}

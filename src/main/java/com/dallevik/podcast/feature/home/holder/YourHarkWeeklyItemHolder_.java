/*
 * Describes one weekly-item row as an immutable-style Epoxy model that wraps
 * YourHarkWeeklyItemHolder and binds a HeaderHolder inflated from the your_weekly_hark layout. A
 * caller chains the builder-style setters, which return this and record each change through
 * onMutation, and then adds the model to an EpoxyController. From then on Epoxy drives the model
 * through a fixed order: pre-bind validation, bind, post-bind listener and validation, visibility
 * callbacks, and unbind. The four optional lifecycle listeners live only in this class, while
 * every data property lives in the superclass through its getters and setters. equals and hashCode
 * cover all of that state, so Epoxy's diffing rebinds a row only when something it compares has
 * changed.
 */
package com.dallevik.podcast.feature.home.holder;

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
import com.dallevik.podcast.networkmodule.network.responses.Question;

/**
 * Each setter funnels into one superclass field, so this class holds no data of its own apart from
 * the four listener references below.
 */
@SuppressWarnings("unchecked")
public class YourHarkWeeklyItemHolder_ extends YourHarkWeeklyItemHolder
        implements GeneratedModel<YourHarkWeeklyItemHolder.HeaderHolder>, YourHarkWeeklyItemHolderBuilder {
    /**
     * Set through onBind(listener) and called in handlePostBind after the superclass bind has run;
     * it stays null unless a caller sets it.
     */
    private OnModelBoundListener<YourHarkWeeklyItemHolder_, HeaderHolder> onModelBoundListener_epoxyGeneratedModel;

    /**
     * Set through onUnbind(listener) and called after super.unbind, so it sees the holder once the
     * superclass has finished clearing it.
     */
    private OnModelUnboundListener<YourHarkWeeklyItemHolder_, HeaderHolder>
            onModelUnboundListener_epoxyGeneratedModel;

    /**
     * Receives coarse visibility states such as visible or focused, and runs ahead of the
     * superclass's own handling of the same event.
     */
    private OnModelVisibilityStateChangedListener<YourHarkWeeklyItemHolder_, HeaderHolder>
            onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * Receives percentage and pixel visibility figures, which are passed through unchanged in the
     * same order the callback gets them.
     */
    private OnModelVisibilityChangedListener<YourHarkWeeklyItemHolder_, HeaderHolder>
            onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Adding to the controller comes first; the debug-validation step then records this model's
     * current hash, which the later validate calls compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Runs before the view is bound; if any compared property changed after addTo, the validation
     * reports it together with the adapter position.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final HeaderHolder object,
            final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The bound listener runs before the check, so a listener or bind that changes the model at
     * this point is caught by the "during the bind call" message.
     */
    @Override
    public void handlePostBind(final HeaderHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Calls onMutation first so that, with debug validation on, Epoxy can reject changes to a
     * model that is already added; passing null simply removes the listener.
     */
    @Override
    public YourHarkWeeklyItemHolder_ onBind(
            OnModelBoundListener<YourHarkWeeklyItemHolder_, HeaderHolder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The superclass unbind runs first, then the optional unbound listener receives the same
     * holder object.
     */
    @Override
    public void unbind(HeaderHolder object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public YourHarkWeeklyItemHolder_ onUnbind(
            OnModelUnboundListener<YourHarkWeeklyItemHolder_, HeaderHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The external listener is told before super.onVisibilityStateChanged, so any state the
     * superclass changes in response is not yet visible to the listener.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, HeaderHolder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public YourHarkWeeklyItemHolder_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<YourHarkWeeklyItemHolder_, HeaderHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Follows the same order as the state callback: the listener first, then the superclass, with
     * all four size arguments passed through.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, HeaderHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public YourHarkWeeklyItemHolder_ onVisibilityChanged(
            OnModelVisibilityChangedListener<YourHarkWeeklyItemHolder_, HeaderHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Every data setter below follows this pattern: mark a mutation, store the value in the
     * superclass, and return this so calls can be chained; the matching no-argument method reads
     * the value back.
     */
    @Override
    public YourHarkWeeklyItemHolder_ position(int position) {
        onMutation();
        super.setPosition(position);
        return this;
    }

    public int position() {
        return super.getPosition();
    }

    @Override
    public YourHarkWeeklyItemHolder_ cateSectionType(String cateSectionType) {
        onMutation();
        super.setCateSectionType(cateSectionType);
        return this;
    }

    public String cateSectionType() {
        return super.getCateSectionType();
    }

    @Override
    public YourHarkWeeklyItemHolder_ cateSectionName(String cateSectionName) {
        onMutation();
        super.setCateSectionName(cateSectionName);
        return this;
    }

    public String cateSectionName() {
        return super.getCateSectionName();
    }

    @Override
    public YourHarkWeeklyItemHolder_ cateSectionPosition(int cateSectionPosition) {
        onMutation();
        super.setCateSectionPosition(cateSectionPosition);
        return this;
    }

    public int cateSectionPosition() {
        return super.getCateSectionPosition();
    }

    @Override
    public YourHarkWeeklyItemHolder_ title(String title) {
        onMutation();
        super.setTitle(title);
        return this;
    }

    public String title() {
        return super.getTitle();
    }

    @Override
    public YourHarkWeeklyItemHolder_ description(String description) {
        onMutation();
        super.setDescription(description);
        return this;
    }

    public String description() {
        return super.getDescription();
    }

    @Override
    public YourHarkWeeklyItemHolder_ playlistTitle(String playlistTitle) {
        onMutation();
        super.setPlaylistTitle(playlistTitle);
        return this;
    }

    public String playlistTitle() {
        return super.getPlaylistTitle();
    }

    @Override
    public YourHarkWeeklyItemHolder_ clipsNDuration(String clipsNDuration) {
        onMutation();
        super.setClipsNDuration(clipsNDuration);
        return this;
    }

    public String clipsNDuration() {
        return super.getClipsNDuration();
    }

    /**
     * The stored Question takes part in equals and hashCode through its own equals, so a new but
     * equal Question does not make the row look changed.
     */
    @Override
    public YourHarkWeeklyItemHolder_ questionData(Question questionData) {
        onMutation();
        super.setQuestionData(questionData);
        return this;
    }

    public Question questionData() {
        return super.getQuestionData();
    }

    /**
     * Stored as a plain boolean; reset puts it back to false.
     */
    @Override
    public YourHarkWeeklyItemHolder_ loading(boolean loading) {
        onMutation();
        super.setLoading(loading);
        return this;
    }

    public boolean loading() {
        return super.getLoading();
    }

    /**
     * Listener objects are compared with their own equals, so passing a new listener instance (for
     * example a fresh lambda on each build) makes the model unequal and triggers a rebind.
     */
    @Override
    public YourHarkWeeklyItemHolder_ listener(HarkWeeklyClickListener listener) {
        onMutation();
        super.setListener(listener);
        return this;
    }

    public HarkWeeklyClickListener listener() {
        return super.getListener();
    }

    @Override
    public YourHarkWeeklyItemHolder_ clipClickListener(WeeklyClipHolder.WeeklyClipItemListener clipClickListener) {
        onMutation();
        super.setClipClickListener(clipClickListener);
        return this;
    }

    public WeeklyClipHolder.WeeklyClipItemListener clipClickListener() {
        return super.getClipClickListener();
    }

    /**
     * The id and layout overloads below just delegate to EpoxyModel and narrow the return type so
     * builder chains keep the concrete type; they do not call onMutation here.
     */
    @Override
    public YourHarkWeeklyItemHolder_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public YourHarkWeeklyItemHolder_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public YourHarkWeeklyItemHolder_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public YourHarkWeeklyItemHolder_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public YourHarkWeeklyItemHolder_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public YourHarkWeeklyItemHolder_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public YourHarkWeeklyItemHolder_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Lets a grid layout ask this model for a custom span count through the callback instead of
     * the default span.
     */
    @Override
    public YourHarkWeeklyItemHolder_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * show(), show(boolean) and hide() toggle whether Epoxy renders this model at all; a hidden
     * model keeps its id and data.
     */
    @Override
    public YourHarkWeeklyItemHolder_ show() {
        super.show();
        return this;
    }

    @Override
    public YourHarkWeeklyItemHolder_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public YourHarkWeeklyItemHolder_ hide() {
        super.hide();
        return this;
    }

    /**
     * Each call creates a fresh, empty holder, and Epoxy fills in its views from the inflated
     * layout afterwards.
     */
    @Override
    protected HeaderHolder createNewHolder(ViewParent parent) {
        return new HeaderHolder();
    }

    /**
     * Restores the defaults a new instance would have, so a reused model does not carry over data
     * or callbacks from its last use.
     */
    @Override
    public YourHarkWeeklyItemHolder_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        // Numbers go back to 0, references to null and loading to false, which matches the values
        // Java fields start with.
        super.setPosition(0);
        super.setCateSectionType(null);
        super.setCateSectionName(null);
        super.setCateSectionPosition(0);
        super.setTitle(null);
        super.setDescription(null);
        super.setPlaylistTitle(null);
        super.setClipsNDuration(null);
        super.setQuestionData(null);
        super.setLoading(false);
        super.setListener(null);
        super.setClipClickListener(null);
        // The superclass reset runs last, after this class's fields have already been cleared.
        super.reset();
        return this;
    }

    /**
     * Any difference found here makes Epoxy treat the row as changed and rebind it, so every
     * property that affects the view has to appear in this comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof YourHarkWeeklyItemHolder_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        YourHarkWeeklyItemHolder_ that = (YourHarkWeeklyItemHolder_) o;
        // The four lifecycle listeners are compared only by whether they are null: swapping one
        // non-null bound listener for another leaves two models equal, so the swap alone does not
        // cause a rebind.
        if ((onModelBoundListener_epoxyGeneratedModel == null)
                != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null)
                != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Plain ints are compared with !=, while the nullable references below use a null-safe
        // form: two nulls count as equal, and a null against a non-null value counts as different.
        if (getPosition() != that.getPosition()) {
            return false;
        }
        if (getCateSectionType() != null
                ? !getCateSectionType().equals(that.getCateSectionType())
                : that.getCateSectionType() != null) {
            return false;
        }
        if (getCateSectionName() != null
                ? !getCateSectionName().equals(that.getCateSectionName())
                : that.getCateSectionName() != null) {
            return false;
        }
        if (getCateSectionPosition() != that.getCateSectionPosition()) {
            return false;
        }
        if (getTitle() != null
                ? !getTitle().equals(that.getTitle())
                : that.getTitle() != null) {
            return false;
        }
        if (getDescription() != null
                ? !getDescription().equals(that.getDescription())
                : that.getDescription() != null) {
            return false;
        }
        if (getPlaylistTitle() != null
                ? !getPlaylistTitle().equals(that.getPlaylistTitle())
                : that.getPlaylistTitle() != null) {
            return false;
        }
        if (getClipsNDuration() != null
                ? !getClipsNDuration().equals(that.getClipsNDuration())
                : that.getClipsNDuration() != null) {
            return false;
        }
        if (getQuestionData() != null
                ? !getQuestionData().equals(that.getQuestionData())
                : that.getQuestionData() != null) {
            return false;
        }
        // loading changes the result, so switching it from false to true is enough for Epoxy to
        // rebind the row.
        if (getLoading() != that.getLoading()) {
            return false;
        }
        if (getListener() != null
                ? !getListener().equals(that.getListener())
                : that.getListener() != null) {
            return false;
        }
        if (getClipClickListener() != null
                ? !getClipClickListener().equals(that.getClipClickListener())
                : that.getClipClickListener() != null) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same fields and null rules as equals, so equal models always get equal hashes. Each
     * step multiplies by 31 and adds the next field's hash. Worked example: starting from a
     * superclass hash h with every listener null, position 2 turns 31^4·h into 31^5·h + 2 before
     * the next field is folded in.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A listener adds 1 when it is set and 0 when it is null, which matches the nullness-only
        // rule used in equals.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // The int fields add their raw value, so positions 0 and 1 give different hashes when all
        // other fields are equal.
        result = 31 * result + getPosition();
        result = 31 * result + (getCateSectionType() != null ? getCateSectionType().hashCode() : 0);
        result = 31 * result + (getCateSectionName() != null ? getCateSectionName().hashCode() : 0);
        result = 31 * result + getCateSectionPosition();
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + (getPlaylistTitle() != null ? getPlaylistTitle().hashCode() : 0);
        result = 31 * result + (getClipsNDuration() != null ? getClipsNDuration().hashCode() : 0);
        result = 31 * result + (getQuestionData() != null ? getQuestionData().hashCode() : 0);
        result = 31 * result + (getLoading() ? 1 : 0);
        result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
        result = 31 * result + (getClipClickListener() != null ? getClipClickListener().hashCode() : 0);
        return result;
    }

    /**
     * Prints only the data properties and then appends super.toString(); the four lifecycle
     * listeners do not appear.
     */
    @Override
    public String toString() {
        return "YourHarkWeeklyItemHolder_{"
                + "position=" + getPosition()
                + ", cateSectionType=" + getCateSectionType()
                + ", cateSectionName=" + getCateSectionName()
                + ", cateSectionPosition=" + getCateSectionPosition()
                + ", title=" + getTitle()
                + ", description=" + getDescription()
                + ", playlistTitle=" + getPlaylistTitle()
                + ", clipsNDuration=" + getClipsNDuration()
                + ", questionData=" + getQuestionData()
                + ", loading=" + getLoading()
                + ", listener=" + getListener()
                + ", clipClickListener=" + getClipClickListener()
                + "}"
                + super.toString();
    }

    /**
     * This layout is used whenever the caller has not chosen another one through layout(int).
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.your_weekly_hark;
    }
}

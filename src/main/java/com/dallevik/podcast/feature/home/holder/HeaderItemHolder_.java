/*
 * Turns HeaderItemHolder into a complete Epoxy model for the header row. Each fluent setter calls
 * onMutation before it stores a value, either in the superclass or in a field, so Epoxy can catch
 * edits made after the model was added to a controller. Four optional listener slots are called
 * around the superclass's bind, unbind and visibility callbacks. equals and hashCode compare the
 * listeners only by whether they are set, and every other value by content; Epoxy's diffing uses
 * these to decide whether a row must rebind. reset sets every value back to null or zero so the
 * instance can be reused.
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

import java.util.ArrayList;

/**
 * Implements the builder interface so chained calls keep returning this concrete type. The
 * HeaderHolder type argument ties every bind and visibility callback to the holder made in
 * createNewHolder.
 */
public class HeaderItemHolder_ extends HeaderItemHolder implements GeneratedModel<HeaderItemHolder.HeaderHolder>, HeaderItemHolderBuilder {
    /**
     * Each listener slot starts null, is filled only through its matching setter below, and is
     * cleared again by reset.
     */
    private OnModelBoundListener<HeaderItemHolder_, HeaderItemHolder.HeaderHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<HeaderItemHolder_, HeaderItemHolder.HeaderHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<HeaderItemHolder_, HeaderItemHolder.HeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<HeaderItemHolder_, HeaderItemHolder.HeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The superclass adds the model first, then addWithDebugValidation registers it for the
        // checks that handlePreBind and handlePostBind run later.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, HeaderItemHolder.HeaderHolder object, final int position) {
        // Runs before the superclass bind and reports an error if any property changed after the
        // model was added; position only labels the row in the message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final HeaderItemHolder.HeaderHolder object, int position) {
        // The bound listener fires before the second check, so a listener that changes this model
        // during bind is also caught.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // This check compares against the same state recorded when the model was added, so it
        // catches changes made by the superclass bind as well as by the listener.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public HeaderItemHolder_ onBind(OnModelBoundListener<HeaderItemHolder_, HeaderItemHolder.HeaderHolder> listener) {
        // onMutation has to come before the assignment, because Epoxy uses it to reject changes to
        // a model that is already in use.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(HeaderItemHolder.HeaderHolder holder) {
        // The superclass does its own unbind work first; the unbound listener sees the holder only
        // after that.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public HeaderItemHolder_ onUnbind(OnModelUnboundListener<HeaderItemHolder_, HeaderItemHolder.HeaderHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, HeaderItemHolder.HeaderHolder object) {
        // Unlike unbind, this listener runs before the superclass handler, so it sees the state
        // before the superclass reacts.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public HeaderItemHolder_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HeaderItemHolder_, HeaderItemHolder.HeaderHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HeaderItemHolder.HeaderHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        // All four measurements go unchanged to both the listener and the superclass; the listener
        // gets them in its own argument order.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public HeaderItemHolder_ onVisibilityChanged(OnModelVisibilityChangedListener<HeaderItemHolder_, HeaderItemHolder.HeaderHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public HeaderItemHolder_ position(int position) {
        onMutation();
        super.setPosition(position);
        return this;
    }

    public int position() {
        return super.getPosition();
    }

    @Override
    public HeaderItemHolder_ backgroundColor(String backgroundColor) {
        onMutation();
        super.setBackgroundColor(backgroundColor);
        return this;
    }

    public String backgroundColor() {
        return super.getBackgroundColor();
    }

    @Override
    public HeaderItemHolder_ foregroundColor(String foregroundColor) {
        onMutation();
        super.setForegroundColor(foregroundColor);
        return this;
    }

    public String foregroundColor() {
        return super.getForegroundColor();
    }

    @Override
    public HeaderItemHolder_ imageList(ArrayList<String> imageList) {
        onMutation();
        // The list is stored by reference, so changing its contents later also changes this
        // model's equals and hashCode results. Adding an item after the model is added would then
        // fail the bind-time check.
        this.imageList = imageList;
        return this;
    }

    public ArrayList<String> imageList() {
        return imageList;
    }

    @Override
    public HeaderItemHolder_ title(String title) {
        onMutation();
        super.setTitle(title);
        return this;
    }

    public String title() {
        return super.getTitle();
    }

    @Override
    public HeaderItemHolder_ description(String description) {
        onMutation();
        super.setDescription(description);
        return this;
    }

    public String description() {
        return super.getDescription();
    }

    @Override
    public HeaderItemHolder_ playlistTitle(String playlistTitle) {
        onMutation();
        this.playlistTitle = playlistTitle;
        return this;
    }

    public String playlistTitle() {
        return playlistTitle;
    }

    @Override
    public HeaderItemHolder_ clipsNDuration(String clipsNDuration) {
        onMutation();
        this.clipsNDuration = clipsNDuration;
        return this;
    }

    public String clipsNDuration() {
        return clipsNDuration;
    }

    @Override
    public HeaderItemHolder_ questionData(Question question) {
        onMutation();
        // The parameter is named question but fills questionData; equals compares that field with
        // Question.equals.
        this.questionData = question;
        return this;
    }

    public Question questionData() {
        return questionData;
    }

    @Override
    public HeaderItemHolder_ listener(HeaderItemHolder.HeaderClickListener listener) {
        onMutation();
        super.setListener(listener);
        return this;
    }

    public HeaderItemHolder.HeaderClickListener listener() {
        return super.getListener();
    }

    @Override
    public HeaderItemHolder_ clipClickListener(RoundedClipItemListener clipClickListener) {
        onMutation();
        super.setClipClickListener(clipClickListener);
        return this;
    }

    public RoundedClipItemListener clipClickListener() {
        return super.getClipClickListener();
    }

    @Override
    public HeaderItemHolder_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HeaderItemHolder_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HeaderItemHolder_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HeaderItemHolder_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HeaderItemHolder_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public HeaderItemHolder_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public HeaderItemHolder_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public HeaderItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public HeaderItemHolder_ show() {
        super.show();
        return this;
    }

    @Override
    public HeaderItemHolder_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HeaderItemHolder_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected HeaderItemHolder.HeaderHolder createNewHolder(ViewParent parent) {
        // Each call makes a new, empty holder; it gets its views when Epoxy calls its bindView
        // with the inflated layout.
        return new HeaderItemHolder.HeaderHolder();
    }

    @Override
    protected int getDefaultLayout() {
        // Used whenever no layout(int) call has chosen another layout for this model.
        return R.layout.hark_weekly;
    }

    @Override
    public HeaderItemHolder_ reset() {
        // The listeners are cleared along with the values, so a reused model carries no callbacks
        // from its earlier use.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        // Position goes back to 0, not null, because it is an int; equals then treats a reset
        // model as sitting at position 0.
        super.setPosition(0);
        super.setBackgroundColor(null);
        super.setForegroundColor(null);
        this.imageList = null;
        super.setTitle(null);
        super.setDescription(null);
        this.playlistTitle = null;
        this.clipsNDuration = null;
        this.questionData = null;
        super.setListener(null);
        super.setClipClickListener(null);
        // super.reset runs last, after this class has cleared its own values, and resets the base
        // model's own state.
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HeaderItemHolder_)) return false;
        if (!super.equals(o)) return false;

        HeaderItemHolder_ that = (HeaderItemHolder_) o;

        // Listeners compare only by being set or unset, so two models with different non-null
        // listeners still count as equal. Replacing one listener with another therefore does not,
        // on its own, make the row differ.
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
        // From here on each value is compared by content, with a null-safe check: two nulls match,
        // and a null against a non-null does not.
        if (getPosition() != that.getPosition()) {
            return false;
        }
        if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
            return false;
        }
        if (getForegroundColor() != null ? !getForegroundColor().equals(that.getForegroundColor()) : that.getForegroundColor() != null) {
            return false;
        }
        if (imageList != null ? !imageList.equals(that.imageList) : that.imageList != null) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
            return false;
        }
        if (playlistTitle != null ? !playlistTitle.equals(that.playlistTitle) : that.playlistTitle != null) {
            return false;
        }
        if (clipsNDuration != null ? !clipsNDuration.equals(that.clipsNDuration) : that.clipsNDuration != null) {
            return false;
        }
        if (questionData != null ? !questionData.equals(that.questionData) : that.questionData != null) {
            return false;
        }
        // Unlike the Epoxy listener slots, both click listeners are compared with equals, so a new
        // listener instance makes the models unequal unless its class defines equals otherwise.
        if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
            return false;
        }
        return !(getClipClickListener() != null ? !getClipClickListener().equals(that.getClipClickListener()) : that.getClipClickListener() != null);
    }

    @Override
    public int hashCode() {
        // Follows equals field by field with the usual multiplier of 31. Each listener slot adds
        // only 1 or 0. For example, with only the bound listener set, a super hash h becomes
        // (31h+1) times 31 cubed after the four listener steps.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // The int position is added directly, and any overflow simply wraps as int arithmetic
        // does.
        result = 31 * result + getPosition();
        result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
        result = 31 * result + (getForegroundColor() != null ? getForegroundColor().hashCode() : 0);
        result = 31 * result + (imageList != null ? imageList.hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + (playlistTitle != null ? playlistTitle.hashCode() : 0);
        result = 31 * result + (clipsNDuration != null ? clipsNDuration.hashCode() : 0);
        result = 31 * result + (questionData != null ? questionData.hashCode() : 0);
        result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
        result = 31 * result + (getClipClickListener() != null ? getClipClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists every property except the four listener slots, then appends the superclass string.
        return "HeaderItemHolder_{" +
                "position=" + getPosition() +
                ", backgroundColor=" + getBackgroundColor() +
                ", foregroundColor=" + getForegroundColor() +
                ", imageList=" + imageList +
                ", title=" + getTitle() +
                ", description=" + getDescription() +
                ", playlistTitle=" + playlistTitle +
                ", clipsNDuration=" + clipsNDuration +
                ", questionData=" + questionData +
                ", listener=" + getListener() +
                ", clipClickListener=" + getClipClickListener() +
                "}" + super.toString();
    }
}

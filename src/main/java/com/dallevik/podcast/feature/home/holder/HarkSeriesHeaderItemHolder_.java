/*
 * Epoxy model for the series header row. It extends HarkSeriesHeaderItemHolder with chainable
 * setters and getters for its display attributes, four optional lifecycle listeners, and
 * value-based equals and hashCode. A controller fills the model through chained setters and then
 * calls addTo, which records its state. Before and after each bind, Epoxy checks that this state
 * has not changed since then, so every attribute must be set before the model is added. Bind,
 * unbind and visibility callbacks are passed on to the stored listeners around the superclass
 * behavior, and reset puts every attribute and listener back to null or false so an instance can
 * be reused.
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
import com.dallevik.podcast.networkmodule.network.responses.Category;
import com.dallevik.podcast.networkmodule.network.responses.Question;
import com.dallevik.podcast.util.SeriesType;

/**
 * Implementing the builder interface lets each setter return this concrete type, so chained calls
 * keep access to every attribute setter and listener method.
 */
public class HarkSeriesHeaderItemHolder_ extends HarkSeriesHeaderItemHolder
        implements GeneratedModel<HarkSeriesHeaderItemHolder.Holder>,
        HarkSeriesHeaderItemHolderBuilder {
    /**
     * Each listener field stays null until its matching method sets it, and null means the
     * callback is skipped. Only whether a listener is null takes part in equals and hashCode.
     */
    private OnModelBoundListener<HarkSeriesHeaderItemHolder_, Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<HarkSeriesHeaderItemHolder_, Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<HarkSeriesHeaderItemHolder_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<HarkSeriesHeaderItemHolder_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Called after super.addTo. It stores a snapshot of the model's state that
        // validateStateHasNotChangedSinceAdded later compares against while the model is bound.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder_epoxyGeneratedModel,
            final Holder object, final int position) {
        // Throws with this message if any attribute changed after addTo. This catches a model that
        // was mutated while it was held by the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Holder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The bound listener runs before the second check, so a listener that mutates the
            // model triggers the "during the bind call" error.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public HarkSeriesHeaderItemHolder_ onBind(
            OnModelBoundListener<HarkSeriesHeaderItemHolder_, Holder> listener) {
        // onMutation is called before every listener or attribute write, so Epoxy can flag a
        // change made after the model was added to a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(Holder object) {
        // The superclass unbind runs first, so the listener only sees the holder after the model's
        // own unbind has finished.
        super.unbind(object);

        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public HarkSeriesHeaderItemHolder_ onUnbind(
            OnModelUnboundListener<HarkSeriesHeaderItemHolder_, Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder object) {
        // Unlike unbind, this listener is notified before the superclass handler runs.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public HarkSeriesHeaderItemHolder_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HarkSeriesHeaderItemHolder_, Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, Holder object) {
        // As with the state callback, the listener gets the visible percentages and pixel sizes
        // before the superclass handler.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public HarkSeriesHeaderItemHolder_ onVisibilityChanged(
            OnModelVisibilityChangedListener<HarkSeriesHeaderItemHolder_, Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public HarkSeriesHeaderItemHolder_ title(String title) {
        onMutation();
        // title is written straight to the field, as is seriesType. The other attributes go
        // through superclass setters.
        this.title = title;
        return this;
    }

    /**
     * Each unprefixed getter reads the same storage its setter writes, so title() returns whatever
     * title(String) last stored.
     */
    public String title() {
        return title;
    }

    @Override
    public HarkSeriesHeaderItemHolder_ backgroundColor(String backgroundColor) {
        onMutation();
        super.setBackgroundColor(backgroundColor);
        return this;
    }

    public String backgroundColor() {
        return super.getBackgroundColor();
    }

    @Override
    public HarkSeriesHeaderItemHolder_ foregroundColor(String foregroundColor) {
        onMutation();
        super.setForegroundColor(foregroundColor);
        return this;
    }

    public String foregroundColor() {
        return super.getForegroundColor();
    }

    @Override
    public HarkSeriesHeaderItemHolder_ following(boolean following) {
        onMutation();
        super.setFollowing(following);
        return this;
    }

    public boolean following() {
        return super.getFollowing();
    }

    @Override
    public HarkSeriesHeaderItemHolder_ series(Category series) {
        onMutation();
        super.setSeries(series);
        return this;
    }

    public Category series() {
        return super.getSeries();
    }

    @Override
    public HarkSeriesHeaderItemHolder_ question(Question question) {
        onMutation();
        super.setQuestion(question);
        return this;
    }

    public Question question() {
        return super.getQuestion();
    }

    @Override
    public HarkSeriesHeaderItemHolder_ description(String description) {
        onMutation();
        super.setDescription(description);
        return this;
    }

    public String description() {
        return super.getDescription();
    }

    @Override
    public HarkSeriesHeaderItemHolder_ listener(HarkSeriesHeaderClickListener listener) {
        onMutation();
        super.setListener(listener);
        return this;
    }

    public HarkSeriesHeaderClickListener listener() {
        return super.getListener();
    }

    @Override
    public HarkSeriesHeaderItemHolder_ seriesType(SeriesType seriesType) {
        onMutation();
        this.seriesType = seriesType;
        return this;
    }

    public SeriesType seriesType() {
        return seriesType;
    }

    @Override
    public HarkSeriesHeaderItemHolder_ showBottomPadding(boolean showBottomPadding) {
        onMutation();
        super.setShowBottomPadding(showBottomPadding);
        return this;
    }

    public boolean showBottomPadding() {
        return super.getShowBottomPadding();
    }

    @Override
    public HarkSeriesHeaderItemHolder_ id(long id) {
        // The id, layout, span and visibility overloads only delegate and narrow the return type
        // to this class. Unlike the attribute setters, they do not call onMutation here
        // themselves.
        super.id(id);
        return this;
    }

    @Override
    public HarkSeriesHeaderItemHolder_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HarkSeriesHeaderItemHolder_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public HarkSeriesHeaderItemHolder_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HarkSeriesHeaderItemHolder_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public HarkSeriesHeaderItemHolder_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public HarkSeriesHeaderItemHolder_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public HarkSeriesHeaderItemHolder_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public HarkSeriesHeaderItemHolder_ show() {
        super.show();
        return this;
    }

    @Override
    public HarkSeriesHeaderItemHolder_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HarkSeriesHeaderItemHolder_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        // Each new view gets a fresh Holder. The parent argument is not used.
        return new Holder();
    }

    @Override
    protected int getDefaultLayout() {
        // This layout applies whenever layout(int) was not called.
        return R.layout.series_header_item;
    }

    @Override
    public HarkSeriesHeaderItemHolder_ reset() {
        // Every listener and attribute is cleared to null or false before the superclass reset, so
        // a reused instance starts with none of its earlier values or callbacks.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        title = null;
        super.setBackgroundColor(null);
        super.setForegroundColor(null);
        super.setFollowing(false);
        super.setSeries(null);
        super.setQuestion(null);
        super.setDescription(null);
        super.setListener(null);
        seriesType = null;
        super.setShowBottomPadding(false);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HarkSeriesHeaderItemHolder_)) return false;
        if (!super.equals(o)) return false;
        HarkSeriesHeaderItemHolder_ that = (HarkSeriesHeaderItemHolder_) o;
        // Listeners count only by presence. Two models whose bound listeners are different
        // non-null objects still compare equal, so replacing a lambda on each rebuild does not by
        // itself make the model look changed.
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
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if ((getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null)) {
            return false;
        }
        if ((getForegroundColor() != null ? !getForegroundColor().equals(that.getForegroundColor()) : that.getForegroundColor() != null)) {
            return false;
        }
        if (getFollowing() != that.getFollowing()) {
            return false;
        }
        if ((getSeries() != null ? !getSeries().equals(that.getSeries()) : that.getSeries() != null)) {
            return false;
        }
        if ((getQuestion() != null ? !getQuestion().equals(that.getQuestion()) : that.getQuestion() != null)) {
            return false;
        }
        if ((getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null)) {
            return false;
        }
        // Unlike the four Epoxy listeners, the click listener is compared with equals. A new
        // listener object without its own equals therefore makes two models differ.
        if ((getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null)) {
            return false;
        }
        if (seriesType != null ? !seriesType.equals(that.seriesType) : that.seriesType != null) {
            return false;
        }
        if (getShowBottomPadding() != that.getShowBottomPadding()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // Each field feeds in the same order as equals, so equal models hash alike, and each
        // listener adds 1 if set or 0 if not. For example, with superclass hash h, only the bound
        // listener set and everything else null or false, the first four steps give 31h+1, then
        // 31(31h+1), then that value times 31 twice more.
        _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (title != null ? title.hashCode() : 0);
        _result = 31 * _result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
        _result = 31 * _result + (getForegroundColor() != null ? getForegroundColor().hashCode() : 0);
        _result = 31 * _result + (getFollowing() ? 1 : 0);
        _result = 31 * _result + (getSeries() != null ? getSeries().hashCode() : 0);
        _result = 31 * _result + (getQuestion() != null ? getQuestion().hashCode() : 0);
        _result = 31 * _result + (getDescription() != null ? getDescription().hashCode() : 0);
        _result = 31 * _result + (getListener() != null ? getListener().hashCode() : 0);
        _result = 31 * _result + (seriesType != null ? seriesType.hashCode() : 0);
        _result = 31 * _result + (getShowBottomPadding() ? 1 : 0);
        return _result;
    }

    @Override
    public String toString() {
        // The four Epoxy listeners are left out of this text, and the superclass description is
        // appended after the closing brace.
        return "HarkSeriesHeaderItemHolder_{" +
                "title=" + title +
                ", backgroundColor=" + getBackgroundColor() +
                ", foregroundColor=" + getForegroundColor() +
                ", following=" + getFollowing() +
                ", series=" + getSeries() +
                ", question=" + getQuestion() +
                ", description=" + getDescription() +
                ", listener=" + getListener() +
                ", seriesType=" + seriesType +
                ", showBottomPadding=" + getShowBottomPadding() +
                "}" + super.toString();
    }
}

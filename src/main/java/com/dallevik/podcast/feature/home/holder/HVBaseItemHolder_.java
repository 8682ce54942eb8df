/*
 * Implements the builder as a concrete Epoxy model. Its properties live in the superclass and are
 * reached through its setters, and it adds four optional lifecycle callbacks. Each property setter
 * calls onMutation, writes through super and returns this for chaining. When the model is added to
 * a controller, addWithDebugValidation records its state. handlePreBind and handlePostBind later
 * check that this state has not changed, which depends on equals and hashCode covering every
 * property. Equality also drives Epoxy's diffing, so what equals compares decides whether a
 * rebuilt model rebinds its view. reset returns every field to its default.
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
import com.dallevik.podcast.feature.HVHolder;
import com.dallevik.podcast.feature.SeeMoreListener;

/**
 * Setters and getters delegate to HVBaseItemHolder's properties. GeneratedModel supplies the
 * handlePreBind and handlePostBind hooks that Epoxy calls around binding.
 */
public class HVBaseItemHolder_ extends HVBaseItemHolder
        implements GeneratedModel<HVHolder>, HVBaseItemHolderBuilder {
    /**
     * Optional callbacks, where null means none. equals and hashCode track only whether each one
     * is set, not which instance, so passing a new lambda on each build does not by itself make
     * two models unequal.
     */
    private OnModelBoundListener<HVBaseItemHolder_, HVHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<HVBaseItemHolder_, HVHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<HVBaseItemHolder_, HVHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<HVBaseItemHolder_, HVHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public HVBaseItemHolder_() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo registers the model with the controller first. addWithDebugValidation
        // then records its state, so a later change can be detected at bind time.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected HVHolder createNewHolder(ViewParent parent) {
        // The parent is not used; every new view gets a fresh, separate HVHolder.
        return new HVHolder();
    }

    @Override
    protected int getDefaultLayout() {
        // This resource is used only when layout(int) has not supplied another one.
        return R.layout.home_episode_vertical_layout;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
                              final HVHolder viewHolder, final int position) {
        // Runs before binding. If the state differs from what addTo recorded, a property was
        // changed after the model was added. The position is passed so the error names the row.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the " +
                "controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final HVHolder object, int position) {
        // The bound listener runs after the view is bound. The check that follows also catches a
        // listener that changes the model during its own callback.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public HVBaseItemHolder_ onBind(
            OnModelBoundListener<HVBaseItemHolder_, HVHolder>
                    onModelBoundListener) {
        // Setting a listener counts as a mutation like any property setter, because whether a
        // listener is present is part of equals and hashCode.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public void unbind(HVHolder object) {
        // The superclass unbind runs first, and only then is the listener told, with the same
        // holder.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }

    }

    @Override
    public HVBaseItemHolder_ onUnbind(
            OnModelUnboundListener<HVBaseItemHolder_, HVHolder>
                    onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(
            int visibilityState, HVHolder object) {
        // Unlike unbind, the listener is notified before the superclass handles the new visibility
        // state.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public HVBaseItemHolder_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HVBaseItemHolder_, HVHolder>
                    onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            HVHolder object) {
        // Same order as the state hook: the listener first, then the superclass, with the four
        // measurements passed through unchanged.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public HVBaseItemHolder_ onVisibilityChanged(
            OnModelVisibilityChangedListener<HVBaseItemHolder_, HVHolder>
                    onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public HVBaseItemHolder_ position(int position) {
        // Every property setter follows this pattern: onMutation first, so Epoxy can report a
        // change made after the model was added; then the superclass setter; then this for
        // chaining.
        onMutation();
        super.setPosition(position);
        return this;
    }

    /**
     * A zero-argument overload reads the value back, while position(int) sets it; both names share
     * one spelling.
     */
    public int position() {
        return super.getPosition();
    }

    @Override
    public HVBaseItemHolder_ title(String title) {
        onMutation();
        // A null title is allowed and stored as is; equals treats two null titles as equal.
        super.setTitle(title);
        return this;
    }

    public String title() {
        return super.getTitle();
    }

    @Override
    public HVBaseItemHolder_ subTitle(String subTitle) {
        onMutation();
        super.setSubTitle(subTitle);
        return this;
    }

    public String subTitle() {
        return super.getSubTitle();
    }

    @Override
    public HVBaseItemHolder_ more(boolean more) {
        onMutation();
        super.setMore(more);
        return this;
    }

    public boolean more() {
        return super.getMore();
    }

    @Override
    public HVBaseItemHolder_ loading(boolean loading) {
        onMutation();
        super.setLoading(loading);
        return this;
    }

    public boolean loading() {
        return super.getLoading();
    }

    @Override
    public HVBaseItemHolder_ emptyList(boolean emptyList) {
        onMutation();
        super.setEmptyList(emptyList);
        return this;
    }

    public boolean emptyList() {
        return super.getEmptyList();
    }

    @Override
    public HVBaseItemHolder_ noDataMsg(String noDataMsg) {
        onMutation();
        super.setNoDataMsg(noDataMsg);
        return this;
    }

    public String noDataMsg() {
        return super.getNoDataMsg();
    }

    @Override
    public HVBaseItemHolder_ noDataActionText(String noDataActionText) {
        onMutation();
        super.setNoDataActionText(noDataActionText);
        return this;
    }

    public String noDataActionText() {
        return super.getNoDataActionText();
    }

    @Override
    public HVBaseItemHolder_ seeMoreText(String seeMoreText) {
        onMutation();
        super.setSeeMoreText(seeMoreText);
        return this;
    }

    public String seeMoreText() {
        return super.getSeeMoreText();
    }

    @Override
    public HVBaseItemHolder_ moreTextAction(String moreTextAction) {
        onMutation();
        super.setMoreTextAction(moreTextAction);
        return this;
    }

    public String moreTextAction() {
        return super.getMoreTextAction();
    }

    @Override
    public HVBaseItemHolder_ noDataAction(String noDataAction) {
        onMutation();
        super.setNoDataAction(noDataAction);
        return this;
    }

    public String noDataAction() {
        return super.getNoDataAction();
    }

    @Override
    public HVBaseItemHolder_ seeMoreTextAction(String seeMoreTextAction) {
        onMutation();
        super.setSeeMoreTextAction(seeMoreTextAction);
        return this;
    }

    public String seeMoreTextAction() {
        return super.getSeeMoreTextAction();
    }

    @Override
    public HVBaseItemHolder_ seeMoreCatId(Integer seeMoreCatId) {
        onMutation();
        // The boxed value is stored as is, so null and 0 stay distinct here, in equals and in
        // hashCode.
        super.setSeeMoreCatId(seeMoreCatId);
        return this;
    }

    public Integer seeMoreCatId() {
        return super.getSeeMoreCatId();
    }

    @Override
    public HVBaseItemHolder_ designType(String designType) {
        onMutation();
        super.setDesignType(designType);
        return this;
    }

    public String designType() {
        return super.getDesignType();
    }

    @Override
    public HVBaseItemHolder_ type(String type) {
        onMutation();
        super.setType(type);
        return this;
    }

    public String type() {
        return super.getType();
    }

    @Override
    public HVBaseItemHolder_ sectionIndex(int sectionIndex) {
        onMutation();
        super.setSectionIndex(sectionIndex);
        return this;
    }

    public int sectionIndex() {
        return super.getSectionIndex();
    }

    @Override
    public HVBaseItemHolder_ horizontalView(boolean horizontalView) {
        onMutation();
        super.setHorizontalView(horizontalView);
        return this;
    }

    public boolean horizontalView() {
        return super.getHorizontalView();
    }

    @Override
    public HVBaseItemHolder_ hasToClear(boolean hasToClear) {
        onMutation();
        super.setHasToClear(hasToClear);
        return this;
    }

    public boolean hasToClear() {
        return super.getHasToClear();
    }

    @Override
    public HVBaseItemHolder_ noDataActionClickListener(
            NoDataActionClickListener noDataActionClickListener) {
        onMutation();
        super.setNoDataActionClickListener(noDataActionClickListener);
        return this;
    }

    public NoDataActionClickListener noDataActionClickListener() {
        return super.getNoDataActionClickListener();
    }

    @Override
    public HVBaseItemHolder_ seeMoreListener(SeeMoreListener seeMoreListener) {
        onMutation();
        super.setSeeMoreListener(seeMoreListener);
        return this;
    }

    public SeeMoreListener seeMoreListener() {
        return super.getSeeMoreListener();
    }

    @Override
    public HVBaseItemHolder_ id(long id) {
        // The identity and layout overloads only delegate and narrow the return type to
        // HVBaseItemHolder_, so a chain can continue into this class's setters.
        super.id(id);
        return this;
    }

    @Override
    public HVBaseItemHolder_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HVBaseItemHolder_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public HVBaseItemHolder_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HVBaseItemHolder_ id(CharSequence key, CharSequence... others) {
        super.id(key, others);
        return this;
    }

    @Override
    public HVBaseItemHolder_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public HVBaseItemHolder_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public HVBaseItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public HVBaseItemHolder_ reset() {
        // Every field goes back to its Java default: null for references, 0 for ints and false for
        // booleans. seeMoreCatId returns to null, not 0.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setPosition(0);
        super.setTitle(null);
        super.setSubTitle(null);
        super.setMore(false);
        super.setLoading(false);
        super.setEmptyList(false);
        super.setNoDataMsg(null);
        super.setNoDataActionText(null);
        super.setSeeMoreText(null);
        super.setMoreTextAction(null);
        super.setNoDataAction(null);
        super.setSeeMoreTextAction(null);
        super.setSeeMoreCatId(null);
        super.setDesignType(null);
        super.setType(null);
        super.setSectionIndex(0);
        super.setHorizontalView(false);
        super.setHasToClear(false);
        super.setNoDataActionClickListener(null);
        super.setSeeMoreListener(null);
        // super.reset() then restores the base model's own state. Returning this lets a caller
        // reset and reconfigure in one chain.
        super.reset();
        return this;
    }

    @Override
    public HVBaseItemHolder_ show() {
        // The visibility toggles only narrow the return type, so they can sit in the middle of a
        // chain.
        super.show();
        return this;
    }

    @Override
    public HVBaseItemHolder_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HVBaseItemHolder_ hide() {
        super.hide();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Order of checks: identity, then type, then base-model equality, then listener presence,
        // then each property in turn.
        if (o == this) return true;
        if (!(o instanceof HVBaseItemHolder_)) return false;
        if (!super.equals(o)) return false;
        HVBaseItemHolder_ that = (HVBaseItemHolder_) o;
        // Listeners compare by presence only. A model with an onBind listener never equals one
        // without, but two models with different onBind listeners count as equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        // For two models alike except for title "A" versus "B", the title check returns false. A
        // null property equals only another null.
        if (getPosition() != that.getPosition()) return false;
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)
            return false;
        if (getSubTitle() != null ? !getSubTitle().equals(that.getSubTitle()) : that.getSubTitle() != null)
            return false;
        if (getMore() != that.getMore()) return false;
        if (getLoading() != that.getLoading()) return false;
        if (getEmptyList() != that.getEmptyList()) return false;
        if (getNoDataMsg() != null ? !getNoDataMsg().equals(that.getNoDataMsg()) : that.getNoDataMsg() != null)
            return false;
        if (getNoDataActionText() != null ? !getNoDataActionText().equals(that.getNoDataActionText()) : that.getNoDataActionText() != null)
            return false;
        if (getSeeMoreText() != null ? !getSeeMoreText().equals(that.getSeeMoreText()) : that.getSeeMoreText() != null)
            return false;
        if (getMoreTextAction() != null ? !getMoreTextAction().equals(that.getMoreTextAction()) : that.getMoreTextAction() != null)
            return false;
        if (getNoDataAction() != null ? !getNoDataAction().equals(that.getNoDataAction()) : that.getNoDataAction() != null)
            return false;
        if (getSeeMoreTextAction() != null ? !getSeeMoreTextAction().equals(that.getSeeMoreTextAction()) : that.getSeeMoreTextAction() != null)
            return false;
        // Integer.equals is used, so 5 equals 5 even for different boxed objects, while null and 0
        // are unequal.
        if (getSeeMoreCatId() != null ? !getSeeMoreCatId().equals(that.getSeeMoreCatId()) : that.getSeeMoreCatId() != null)
            return false;
        if (getDesignType() != null ? !getDesignType().equals(that.getDesignType()) : that.getDesignType() != null)
            return false;
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null)
            return false;
        if (getSectionIndex() != that.getSectionIndex()) return false;
        if (getHorizontalView() != that.getHorizontalView()) return false;
        if (getHasToClear() != that.getHasToClear()) return false;
        // Unlike the lifecycle hooks, these two listeners compare with their own equals. Without
        // an override that means identity, so a new listener object on each build makes the models
        // unequal.
        if (getNoDataActionClickListener() != null ? !getNoDataActionClickListener().equals(that.getNoDataActionClickListener()) : that.getNoDataActionClickListener() != null)
            return false;
        return getSeeMoreListener() != null ? getSeeMoreListener().equals(that.getSeeMoreListener()) : that.getSeeMoreListener() == null;

    }

    @Override
    public int hashCode() {
        // Mirrors equals field for field, so equal models hash equally, and the listener hooks add
        // 1 or 0 by presence. With no listeners and every property at its reset default, each of
        // the 24 steps adds 0. The result is then super.hashCode() times 31 to the 24th power,
        // wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // Int fields add their raw value; for example, position 2 adds 2 at this step before the
        // next multiply by 31.
        result = 31 * result + getPosition();
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getSubTitle() != null ? getSubTitle().hashCode() : 0);
        result = 31 * result + (getMore() ? 1 : 0);
        result = 31 * result + (getLoading() ? 1 : 0);
        result = 31 * result + (getEmptyList() ? 1 : 0);
        result = 31 * result + (getNoDataMsg() != null ? getNoDataMsg().hashCode() : 0);
        result = 31 * result + (getNoDataActionText() != null ? getNoDataActionText().hashCode() : 0);
        result = 31 * result + (getSeeMoreText() != null ? getSeeMoreText().hashCode() : 0);
        result = 31 * result + (getMoreTextAction() != null ? getMoreTextAction().hashCode() : 0);
        result = 31 * result + (getNoDataAction() != null ? getNoDataAction().hashCode() : 0);
        result = 31 * result + (getSeeMoreTextAction() != null ? getSeeMoreTextAction().hashCode() : 0);
        result = 31 * result + (getSeeMoreCatId() != null ? getSeeMoreCatId().hashCode() : 0);
        result = 31 * result + (getDesignType() != null ? getDesignType().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        result = 31 * result + getSectionIndex();
        result = 31 * result + (getHorizontalView() ? 1 : 0);
        result = 31 * result + (getHasToClear() ? 1 : 0);
        result = 31 * result + (getNoDataActionClickListener() != null ? getNoDataActionClickListener().hashCode() : 0);
        result = 31 * result + (getSeeMoreListener() != null ? getSeeMoreListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The four lifecycle listeners are left out. The base model's description is appended
        // after the closing brace.
        return "HVBaseItemHolder_{" +
                "position=" + getPosition() +
                ", title=" + getTitle() +
                ", subTitle=" + getSubTitle() +
                ", more=" + getMore() +
                ", loading=" + getLoading() +
                ", emptyList=" + getEmptyList() +
                ", noDataMsg=" + getNoDataMsg() +
                ", noDataActionText=" + getNoDataActionText() +
                ", seeMoreText=" + getSeeMoreText() +
                ", moreTextAction=" + getMoreTextAction() +
                ", noDataAction=" + getNoDataAction() +
                ", seeMoreTextAction=" + getSeeMoreTextAction() +
                ", seeMoreCatId=" + getSeeMoreCatId() +
                ", designType=" + getDesignType() +
                ", type=" + getType() +
                ", sectionIndex=" + getSectionIndex() +
                ", horizontalView=" + getHorizontalView() +
                ", hasToClear=" + getHasToClear() +
                ", noDataActionClickListener=" + getNoDataActionClickListener() +
                ", seeMoreListener=" + getSeeMoreListener() +
                "}" + super.toString();
    }
}

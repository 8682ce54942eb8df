/*
 * Holds the values for one horizontal podcast row in an Epoxy list: a category title, a "see more"
 * label and action, category data, a list of episodes, click listeners and layout flags. Callers
 * chain the fluent setters and then call addTo(controller). Every setter first calls onMutation(),
 * so Epoxy can reject changes once the model is in a controller. The binding hooks fire the
 * optional bound, unbound and visibility listeners. equals and hashCode cover every stored value,
 * and Epoxy uses them to diff models and to detect changes after the model was added.
 */
package com.dallevik.podcast.feature.search.holder;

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
import com.dallevik.podcast.feature.SeeMoreListener;
import com.dallevik.podcast.networkmodule.network.responses.Category;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;

import java.util.List;

/**
 * Generated file. Do not modify! */
public class HVPodcastItemHolder_ extends HVPodcastItemHolder implements GeneratedModel<HVPodcastItemHolder.PodcastHolder>, HVPodcastItemHolderBuilder {

    /**
     * Set through onBind and called in handlePostBind. equals and hashCode look only at whether it
     * is null, so two models holding different listener objects still compare equal.
     */
    private OnModelBoundListener<HVPodcastItemHolder_, HVPodcastItemHolder.PodcastHolder> onModelBoundListener_epoxyGeneratedModel;

    /**
     * Set through onUnbind and called after the superclass unbind runs; like the other listener
     * fields, only its nullness counts toward equality.
     */
    private OnModelUnboundListener<HVPodcastItemHolder_, HVPodcastItemHolder.PodcastHolder> onModelUnboundListener_epoxyGeneratedModel;

    /**
     * Set through onVisibilityStateChanged(listener) and called from the matching callback with
     * the state code Epoxy passes in.
     */
    private OnModelVisibilityStateChangedListener<HVPodcastItemHolder_, HVPodcastItemHolder.PodcastHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * Set through onVisibilityChanged(listener) and given the visible percentages and pixel sizes
     * Epoxy reports.
     */
    private OnModelVisibilityChangedListener<HVPodcastItemHolder_, HVPodcastItemHolder.PodcastHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        // The superclass adds the model first; the validation call then records the model's state,
        // so the later bind checks have a value to compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final HVPodcastItemHolder.PodcastHolder dataBindingHolder, final int position) {
        // Runs before the view is bound and compares the current state with what was recorded in
        // addTo, so a setter call made after adding fails here rather than showing stale content.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final HVPodcastItemHolder.PodcastHolder dataBindingHolder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The bound listener runs before the second check, so a listener that changes the
            // model during bind is caught by it.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
        }
        // Repeats the state comparison after binding, covering changes made by bind() itself or by
        // the bound listener.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public HVPodcastItemHolder_ onBind(
            OnModelBoundListener<HVPodcastItemHolder_, HVPodcastItemHolder.PodcastHolder> listener) {
        // onMutation() lets Epoxy refuse the change if the model is already added; the listener is
        // stored only after that check passes.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(HVPodcastItemHolder.PodcastHolder dataBindingHolder) {
        // The superclass unbind runs first, and the unbound listener is notified afterwards with
        // the same holder.
        super.unbind(dataBindingHolder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
        }
    }

    @Override
    public HVPodcastItemHolder_ onUnbind(
            OnModelUnboundListener<HVPodcastItemHolder_, HVPodcastItemHolder.PodcastHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            final HVPodcastItemHolder.PodcastHolder dataBindingHolder) {
        // Unlike unbind, the optional listener is notified before the superclass handles the state
        // change.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
    }

    @Override
    public HVPodcastItemHolder_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HVPodcastItemHolder_, HVPodcastItemHolder.PodcastHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, final HVPodcastItemHolder.PodcastHolder dataBindingHolder) {
        // The listener receives the percentages and pixel sizes in the order they arrive, and then
        // the superclass handles the same values.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
    }

    @Override
    public HVPodcastItemHolder_ onVisibilityChanged(
            OnModelVisibilityChangedListener<HVPodcastItemHolder_, HVPodcastItemHolder.PodcastHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Writes the field directly instead of calling a superclass setter, so the field must stay
     * visible to this class; the other properties go through getters and setters.
     */
    @Override
    public HVPodcastItemHolder_ categoryTitleText(String categoryTitleText) {
        onMutation();
        this.categoryTitleText = categoryTitleText;
        return this;
    }

    /**
     * The getters have no "get" prefix and differ from the setters only by taking no parameter,
     * which keeps the fluent builder names intact.
     */
    public String categoryTitleText() {
        return this.categoryTitleText;
    }

    /**
     * Every property setter follows the same order: the onMutation() check, then the superclass
     * setter, then return this for chaining.
     */
    @Override
    public HVPodcastItemHolder_ more(boolean more) {
        onMutation();
        super.setMore(more);
        return this;
    }

    public boolean more() {
        return super.getMore();
    }

    @Override
    public HVPodcastItemHolder_ seeMoreText(String seeMoreText) {
        onMutation();
        super.setSeeMoreText(seeMoreText);
        return this;
    }

    public String seeMoreText() {
        return super.getSeeMoreText();
    }

    @Override
    public HVPodcastItemHolder_ seeMoreAction(String seeMoreAction) {
        onMutation();
        super.setSeeMoreAction(seeMoreAction);
        return this;
    }

    public String seeMoreAction() {
        return super.getSeeMoreAction();
    }

    @Override
    public HVPodcastItemHolder_ categoryData(Category categoryData) {
        onMutation();
        super.setCategoryData(categoryData);
        return this;
    }

    public Category categoryData() {
        return super.getCategoryData();
    }

    @Override
    public HVPodcastItemHolder_ podcastList(List<EpisodeDetail> podcastList) {
        onMutation();
        super.setPodcastList(podcastList);
        return this;
    }

    public List<EpisodeDetail> podcastList() {
        return super.getPodcastList();
    }

    @Override
    public HVPodcastItemHolder_ listener(SeeMoreListener listener) {
        onMutation();
        super.setListener(listener);
        return this;
    }

    public SeeMoreListener listener() {
        return super.getListener();
    }

    /**
     * This click listener is compared with equals(), unlike the four Epoxy listener fields, so
     * passing a new listener object makes the model count as changed.
     */
    @Override
    public HVPodcastItemHolder_ podcastItemClickListener(ShowItemClickListener podcastItemClickListener) {
        onMutation();
        super.setPodcastItemClickListener(podcastItemClickListener);
        return this;
    }

    public ShowItemClickListener podcastItemClickListener() {
        return super.getPodcastItemClickListener();
    }

    @Override
    public HVPodcastItemHolder_ cateSectionType(String cateSectionType) {
        onMutation();
        super.setCateSectionType(cateSectionType);
        return this;
    }

    public String cateSectionType() {
        return super.getCateSectionType();
    }

    @Override
    public HVPodcastItemHolder_ cateSectionName(String cateSectionName) {
        onMutation();
        super.setCateSectionName(cateSectionName);
        return this;
    }

    public String cateSectionName() {
        return super.getCateSectionName();
    }

    /**
     * An int with no sentinel value; reset() sets it back to 0, and hashCode adds it unchanged.
     */
    @Override
    public HVPodcastItemHolder_ cateSectionPosition(int cateSectionPosition) {
        onMutation();
        super.setCateSectionPosition(cateSectionPosition);
        return this;
    }

    public int cateSectionPosition() {
        return super.getCateSectionPosition();
    }

    @Override
    public HVPodcastItemHolder_ horizontalView(boolean horizontalView) {
        onMutation();
        super.setHorizontalView(horizontalView);
        return this;
    }

    public boolean horizontalView() {
        return super.getHorizontalView();
    }

    /**
     * Reset to 0 and hashed as its raw int value, the same as cateSectionPosition.
     */
    @Override
    public HVPodcastItemHolder_ heightWidth(int heightWidth) {
        onMutation();
        super.setHeightWidth(heightWidth);
        return this;
    }

    public int heightWidth() {
        return super.getHeightWidth();
    }

    @Override
    public HVPodcastItemHolder_ showSubscribe(boolean showSubscribe) {
        onMutation();
        super.setShowSubscribe(showSubscribe);
        return this;
    }

    public boolean showSubscribe() {
        return super.getShowSubscribe();
    }

    /**
     * A plain flag with the same setter pattern; reset() returns it to false.
     */
    @Override
    public HVPodcastItemHolder_ hasToClear(boolean hasToClear) {
        onMutation();
        super.setHasToClear(hasToClear);
        return this;
    }

    public boolean hasToClear() {
        return super.getHasToClear();
    }

    /**
     * The id overloads do not call onMutation() here. They pass the key straight to EpoxyModel and
     * only narrow the return type so chaining keeps this class.
     */
    @Override
    public HVPodcastItemHolder_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HVPodcastItemHolder_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HVPodcastItemHolder_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HVPodcastItemHolder_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HVPodcastItemHolder_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public HVPodcastItemHolder_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    /**
     * Overrides the layout returned by getDefaultLayout for this model alone; the return type is
     * narrowed in the same way as the id overloads.
     */
    @Override
    public HVPodcastItemHolder_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Passes the span callback on to EpoxyModel for grid layouts and returns this for chaining.
     */
    @Override
    public HVPodcastItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public HVPodcastItemHolder_ show() {
        super.show();
        return this;
    }

    @Override
    public HVPodcastItemHolder_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HVPodcastItemHolder_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected HVPodcastItemHolder.PodcastHolder createNewHolder(ViewParent parent) {
        return new HVPodcastItemHolder.PodcastHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.v_h_podcast_holder;
    }

    @Override
    public HVPodcastItemHolder_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.categoryTitleText = null;
        super.setMore(false);
        super.setSeeMoreText(null);
        super.setSeeMoreAction(null);
        super.setCategoryData(null);
        super.setPodcastList(null);
        super.setListener(null);
        super.setPodcastItemClickListener(null);
        super.setCateSectionType(null);
        super.setCateSectionName(null);
        super.setCateSectionPosition(0);
        super.setHorizontalView(false);
        super.setHeightWidth(0);
        super.setShowSubscribe(false);
        super.setHasToClear(false);
        // super.reset() clears the base EpoxyModel state after the subclass values are cleared.
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Returning true for the same instance skips all the per-field checks below.
        if (this == o) {
            return true;
        }
        // The instanceof test makes a model of any other class unequal, even when its values are
        // the same.
        if (!(o instanceof HVPodcastItemHolder_)) {
            return false;
        }
        // The base comparison runs before the cast, so the base class state must match as well.
        if (!super.equals(o)) {
            return false;
        }

        HVPodcastItemHolder_ that = (HVPodcastItemHolder_) o;

        // Checks only whether each listener is null. For example, two models that each have a
        // different bound listener object pass this step.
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
        // A null-safe equality test: two nulls match, a null against a non-null differs, and
        // otherwise String.equals decides.
        if (categoryTitleText != null ? !categoryTitleText.equals(that.categoryTitleText) : that.categoryTitleText != null) {
            return false;
        }
        // Primitive values are compared with != on the getter results, without any null handling.
        if (getMore() !=(that.getMore())) {
            return false;
        }
        if (getSeeMoreText() != null ? !getSeeMoreText().equals(that.getSeeMoreText()) : that.getSeeMoreText() != null) {
            return false;
        }
        if (getSeeMoreAction() != null ? !getSeeMoreAction().equals(that.getSeeMoreAction()) : that.getSeeMoreAction() != null) {
            return false;
        }
        if (getCategoryData() != null ? !getCategoryData().equals(that.getCategoryData()) : that.getCategoryData() != null) {
            return false;
        }
        // List.equals compares the lists element by element in order, so two distinct lists with
        // equal episodes in the same order count as equal.
        if (getPodcastList() != null ? !getPodcastList().equals(that.getPodcastList()) : that.getPodcastList() != null) {
            return false;
        }
        // Both listener properties are compared with equals(), so lambdas created again on each
        // build make the models unequal unless their classes override equals.
        if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
            return false;
        }
        if (getPodcastItemClickListener() != null ? !getPodcastItemClickListener().equals(that.getPodcastItemClickListener()) : that.getPodcastItemClickListener() != null) {
            return false;
        }
        if (getCateSectionType() != null ? !getCateSectionType().equals(that.getCateSectionType()) : that.getCateSectionType() != null) {
            return false;
        }
        if (getCateSectionName() != null ? !getCateSectionName().equals(that.getCateSectionName()) : that.getCateSectionName() != null) {
            return false;
        }
        if (getCateSectionPosition() !=(that.getCateSectionPosition())) {
            return false;
        }
        if (getHorizontalView() !=(that.getHorizontalView())) {
            return false;
        }
        if (getHeightWidth() !=(that.getHeightWidth())) {
            return false;
        }
        if (getShowSubscribe() !=(that.getShowSubscribe())) {
            return false;
        }
        if (getHasToClear()!=(that.getHasToClear())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes each value in with the usual 31 * result + part step, in the same order and over
        // the same values as equals. For example, if super.hashCode() is 1 and all four listeners
        // are null, the first four steps give 31, 961, 29791 and 923521.
        int result = super.hashCode();
        // Each listener adds only 1 or 0, which matches the null-only listener test in equals.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // A null reference adds 0, so a null value and a value whose hash is 0 affect the result
        // the same way.
        result = 31 * result + (categoryTitleText != null ? categoryTitleText.hashCode() : 0);
        result = 31 * result + (getMore() ? 1 : 0);
        result = 31 * result + (getSeeMoreText() != null ? getSeeMoreText().hashCode() : 0);
        result = 31 * result + (getSeeMoreAction() != null ? getSeeMoreAction().hashCode() : 0);
        result = 31 * result + (getCategoryData() != null ? getCategoryData().hashCode() : 0);
        result = 31 * result + (getPodcastList() != null ? getPodcastList().hashCode() : 0);
        result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
        result = 31 * result + (getPodcastItemClickListener() != null ? getPodcastItemClickListener().hashCode() : 0);
        result = 31 * result + (getCateSectionType() != null ? getCateSectionType().hashCode() : 0);
        result = 31 * result + (getCateSectionName() != null ? getCateSectionName().hashCode() : 0);
        // Int values are added directly, and Java int arithmetic wraps silently when the total
        // overflows.
        result = 31 * result + getCateSectionPosition();
        result = 31 * result + (getHorizontalView() ? 1 : 0);
        result = 31 * result + getHeightWidth();
        result = 31 * result + (getShowSubscribe() ? 1 : 0);
        // Booleans add 1 for true and 0 for false, so flipping one flag changes the result.
        result = 31 * result + (getHasToClear()? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists every property except the four Epoxy listener fields and ends with the base
        // class's own text; the podcast list prints using its own toString.
        return "HVPodcastItemHolder_{" +
                "categoryTitleText=" + categoryTitleText +
                ", more=" + getMore() +
                ", seeMoreText=" + getSeeMoreText() +
                ", seeMoreAction=" + getSeeMoreAction() +
                ", categoryData=" + getCategoryData() +
                ", podcastList=" + getPodcastList() +
                ", listener=" + getListener() +
                ", podcastItemClickListener=" + getPodcastItemClickListener() +
                ", cateSectionType=" + getCateSectionType() +
                ", cateSectionName=" + getCateSectionName() +
                ", cateSectionPosition=" + getCateSectionPosition() +
                ", horizontalView=" + getHorizontalView() +
                ", heightWidth=" + getHeightWidth() +
                ", showSubscribe=" + getShowSubscribe() +
                ", hasToClear=" + getHasToClear()+
                "}" + super.toString();
    }
}

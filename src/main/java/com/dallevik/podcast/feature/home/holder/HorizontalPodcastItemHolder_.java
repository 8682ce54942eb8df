/*
 * Acts as the concrete Epoxy model behind the horizontal podcast section: a fluent builder whose
 * setters store values on the HorizontalPodcastItemHolder base class and return this, so calls can
 * be chained. Each setter, and each of the four bind or visibility callback setters, first calls
 * Epoxy's onMutation so the base class can refuse changes once the model is in a controller. The
 * bind, unbind and visibility hooks forward to the optional callbacks at fixed points around the
 * base class's own work. The equals and hashCode methods cover every stored value and let the
 * controller tell whether a section changed between builds, and reset puts every value back to its
 * default so the instance can be reused.
 */
package com.dallevik.podcast.feature.home.holder;

import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.R;
import com.dallevik.podcast.feature.BaseViewModel;
import com.dallevik.podcast.feature.search.holder.HomePodcastItemHolder;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;

import java.util.List;

/**
 * Generated file. Do not modify! @@EpoxyModelClass(layout = R.layout.hori_podcast_layout)
 */
public class HorizontalPodcastItemHolder_ extends HorizontalPodcastItemHolder
        implements GeneratedModel<HorizontalPodcastItemHolder.PlaylistHolder>, HorizontalPodcastItemHolderBuilder {
    /**
     * Optional callbacks, each null until set through its matching setter and cleared by reset.
     * For equals and hashCode only whether each one is null counts, not which object it is.
     */
    private OnModelBoundListener<HorizontalPodcastItemHolder_, PlaylistHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<HorizontalPodcastItemHolder_, PlaylistHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<HorizontalPodcastItemHolder_, PlaylistHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<HorizontalPodcastItemHolder_, PlaylistHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * The base class's add runs first, then the model is registered for the debug check that later
     * compares its state against the state recorded here.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, final PlaylistHolder object,
                              final int position) {
        // Runs before the base bind and throws with this message if any value changed after the
        // model was added, so an edit made outside the builder phase shows up at bind time.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The bound callback runs after the base bind has filled the PlaylistHolder, so it sees the
     * final views; the state check that follows also catches a callback that changes the model.
     */
    @Override
    public void handlePostBind(final PlaylistHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Storing the callback counts as a change, so it is subject to the same onMutation check as
     * the data setters and must be set before the model is added.
     */
    public HorizontalPodcastItemHolder_ onBind(
            OnModelBoundListener<HorizontalPodcastItemHolder_, PlaylistHolder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The base class's unbind runs first, so the unbound callback receives a holder that has
     * already been released.
     */
    @Override
    public void unbind(PlaylistHolder object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    public HorizontalPodcastItemHolder_ onUnbind(
            OnModelUnboundListener<HorizontalPodcastItemHolder_, PlaylistHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Unlike unbind, the callback runs before the base class handles the new state. With no
     * callback set, the call goes straight to the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, PlaylistHolder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public HorizontalPodcastItemHolder_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HorizontalPodcastItemHolder_, PlaylistHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The four percentage and size values are passed to the callback in the same order they
     * arrive, and the base class then gets the same values.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, PlaylistHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public HorizontalPodcastItemHolder_ onVisibilityChanged(
            OnModelVisibilityChangedListener<HorizontalPodcastItemHolder_, PlaylistHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * This is the only value written straight to the inherited field, not through a base class
     * setter; reset and equals read the field the same way.
     */
    public HorizontalPodcastItemHolder_ categoryTitleText(String categoryTitleText) {
        onMutation();
        this.categoryTitleText = categoryTitleText;
        return this;
    }

    public String categoryTitleText() {
        return categoryTitleText;
    }

    /**
     * A null subtitle is allowed: reset stores null, and equals, hashCode and toString all handle
     * it.
     */
    public HorizontalPodcastItemHolder_ categorySubTitle(String categorySubTitle) {
        onMutation();
        super.setCategorySubTitle(categorySubTitle);
        return this;
    }

    public String categorySubTitle() {
        return super.getCategorySubTitle();
    }

    /**
     * The list is stored as passed, and equals compares it element by element with List.equals. If
     * the caller changes the list after the model is added, the hash recorded at add time no
     * longer matches and the debug check in handlePreBind fails.
     */
    public HorizontalPodcastItemHolder_ podcastList(List<EpisodeDetail> podcastList) {
        onMutation();
        super.setPodcastList(podcastList);
        return this;
    }

    public List<EpisodeDetail> podcastList() {
        return super.getPodcastList();
    }

    public HorizontalPodcastItemHolder_ cateSectionType(String cateSectionType) {
        onMutation();
        super.setCateSectionType(cateSectionType);
        return this;
    }

    public String cateSectionType() {
        return super.getCateSectionType();
    }

    public HorizontalPodcastItemHolder_ cateSectionName(String cateSectionName) {
        onMutation();
        super.setCateSectionName(cateSectionName);
        return this;
    }

    public String cateSectionName() {
        return super.getCateSectionName();
    }

    /**
     * The position enters hashCode as its raw int, so two sections that differ only in position,
     * say 2 and 3, get different hashes and compare unequal.
     */
    public HorizontalPodcastItemHolder_ cateSectionPosition(int cateSectionPosition) {
        onMutation();
        super.setCateSectionPosition(cateSectionPosition);
        return this;
    }

    public int cateSectionPosition() {
        return super.getCateSectionPosition();
    }

    public HorizontalPodcastItemHolder_ horizontalView(boolean horizontalView) {
        onMutation();
        super.setHorizontalView(horizontalView);
        return this;
    }

    public boolean horizontalView() {
        return super.getHorizontalView();
    }

    public HorizontalPodcastItemHolder_ hasToClear(boolean hasToClear) {
        onMutation();
        super.setHasToClear(hasToClear);
        return this;
    }

    public boolean hasToClear() {
        return super.getHasToClear();
    }

    public HorizontalPodcastItemHolder_ refresh(boolean refresh) {
        onMutation();
        super.setRefresh(refresh);
        return this;
    }

    public boolean refresh() {
        return super.getRefresh();
    }

    public HorizontalPodcastItemHolder_ loading(boolean loading) {
        onMutation();
        super.setLoading(loading);
        return this;
    }

    public boolean loading() {
        return super.getLoading();
    }

    public HorizontalPodcastItemHolder_ errorMessage(String errorMessage) {
        onMutation();
        super.setErrorMessage(errorMessage);
        return this;
    }

    public String errorMessage() {
        return super.getErrorMessage();
    }

    /**
     * This listener is compared with equals, unlike the four callback fields. A new instance on
     * each build that does not override equals therefore makes the model unequal to the previous
     * one.
     */
    public HorizontalPodcastItemHolder_ listener(HomeHorizontalPodcastListener listener) {
        onMutation();
        super.setListener(listener);
        return this;
    }

    public HomeHorizontalPodcastListener listener() {
        return super.getListener();
    }

    public HorizontalPodcastItemHolder_ seeMoreTextAction(String seeMoreTextAction) {
        onMutation();
        super.setSeeMoreTextAction(seeMoreTextAction);
        return this;
    }

    public String seeMoreTextAction() {
        return super.getSeeMoreTextAction();
    }

    public HorizontalPodcastItemHolder_ seeMoreText(String seeMoreText) {
        onMutation();
        super.setSeeMoreText(seeMoreText);
        return this;
    }

    public String seeMoreText() {
        return super.getSeeMoreText();
    }

    /**
     * Stored for the inner podcast items and compared with equals, so it has the same effect on
     * model equality as the section listener above.
     */
    public HorizontalPodcastItemHolder_ homePodcastItemListener(
            HomePodcastItemHolder.HomePodcastItemListener homePodcastItemListener) {
        onMutation();
        super.setHomePodcastItemListener(homePodcastItemListener);
        return this;
    }

    public HomePodcastItemHolder.HomePodcastItemListener homePodcastItemListener() {
        return super.getHomePodcastItemListener();
    }

    /**
     * The lifecycle owner and view model are also part of equals and hashCode, so handing in a
     * different owner or view model makes the model count as changed.
     */
    public HorizontalPodcastItemHolder_ lifecycleOwner(LifecycleOwner lifecycleOwner) {
        onMutation();
        super.setLifecycleOwner(lifecycleOwner);
        return this;
    }

    public LifecycleOwner lifecycleOwner() {
        return super.getLifecycleOwner();
    }

    public HorizontalPodcastItemHolder_ baseViewModel(BaseViewModel baseViewModel) {
        onMutation();
        super.setBaseViewModel(baseViewModel);
        return this;
    }

    public com.dallevik.podcast.feature.BaseViewModel baseViewModel() {
        return super.getBaseViewModel();
    }

    // region handle super methods
    @Override
    public HorizontalPodcastItemHolder_ id(long id) {
        // Each id overload delegates to the base class and returns this with the concrete type, so
        // a chain that starts with id can still reach the setters declared in this class.
        super.id(id);
        return this;
    }

    @Override
    public HorizontalPodcastItemHolder_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HorizontalPodcastItemHolder_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HorizontalPodcastItemHolder_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HorizontalPodcastItemHolder_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public HorizontalPodcastItemHolder_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * A layout set here is used in place of the default one from getDefaultLayout; it returns this
     * for chaining like the id overloads.
     */
    @Override
    public HorizontalPodcastItemHolder_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Passes the span size callback to the base class and returns this, so grid span changes fit
     * into the same chain.
     */
    @Override
    public HorizontalPodcastItemHolder_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * The show and hide overloads only delegate and narrow the return type to this class, so
     * visibility can be set in the middle of a chain.
     */
    @Override
    public HorizontalPodcastItemHolder_ show() {
        super.show();
        return this;
    }

    @Override
    public HorizontalPodcastItemHolder_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HorizontalPodcastItemHolder_ hide() {
        super.hide();
        return this;
    }

    /**
     * The parent is not used; each holder starts empty and is filled with views once the framework
     * inflates the layout.
     */
    @Override
    protected PlaylistHolder createNewHolder(ViewParent parent) {
        return new PlaylistHolder();
    }

    /**
     * Gives the layout used when no call to layout has replaced it.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.hori_podcast_layout;
    }

    /**
     * Reference values go back to null, the position to 0 and the flags to false, which matches
     * what equals and hashCode treat as empty. Calling the base reset last clears the id and the
     * rest of the inherited model state.
     */
    @Override
    public HorizontalPodcastItemHolder_ reset() {
        // These fields are cleared directly because they have no base class setter and are not
        // reached by super.reset.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.categoryTitleText = null;
        super.setCategorySubTitle(null);
        super.setPodcastList(null);
        super.setCateSectionType(null);
        super.setCateSectionName(null);
        super.setCateSectionPosition(0);
        super.setHorizontalView(false);
        super.setHasToClear(false);
        super.setRefresh(false);
        super.setLoading(false);
        super.setErrorMessage(null);
        super.setListener(null);
        super.setSeeMoreTextAction(null);
        super.setSeeMoreText(null);
        super.setHomePodcastItemListener(null);
        super.setLifecycleOwner(null);
        super.setBaseViewModel(null);
        super.reset();
        return this;
    }

    /**
     * Each value is checked in the same order that hashCode uses, so two models that are equal
     * always hash the same.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Only another instance of this class, or a subclass of it, can be equal; any other model
        // type returns false here.
        if (!(o instanceof HorizontalPodcastItemHolder_)) {
            return false;
        }
        // The base comparison runs first, covering id, layout and the other inherited model values
        // before any value in this class is checked.
        if (!super.equals(o)) {
            return false;
        }
        HorizontalPodcastItemHolder_ that = (HorizontalPodcastItemHolder_) o;
        // Only whether each callback is present is compared. Two different non-null lambdas count
        // as equal, while a callback on one model and none on the other makes them unequal.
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
        // Null-safe check: two nulls are equal, null against a value is unequal, and otherwise
        // String.equals decides. The same pattern repeats for every reference value below.
        if (categoryTitleText != null
                ? !categoryTitleText.equals(that.categoryTitleText)
                : that.categoryTitleText != null) {
            return false;
        }
        if (this.getCategorySubTitle() != null
                ? !this.getCategorySubTitle().equals(that.getCategorySubTitle())
                : that.getCategorySubTitle() != null) {
            return false;
        }
        if (this.getPodcastList() != null
                ? !this.getPodcastList().equals(that.getPodcastList())
                : that.getPodcastList() != null) {
            return false;
        }
        if (this.getCateSectionType() != null
                ? !this.getCateSectionType().equals(that.getCateSectionType())
                : that.getCateSectionType() != null) {
            return false;
        }
        if (this.getCateSectionName() != null
                ? !this.getCateSectionName().equals(that.getCateSectionName())
                : that.getCateSectionName() != null) {
            return false;
        }
        // Primitive values are compared with != directly, with no null case.
        if (this.getCateSectionPosition() != that.getCateSectionPosition()) {
            return false;
        }
        if (this.getHorizontalView() != that.getHorizontalView()) {
            return false;
        }
        if (this.getHasToClear() != that.getHasToClear()) {
            return false;
        }
        if (this.getRefresh() != that.getRefresh()) {
            return false;
        }
        if (this.getLoading() != that.getLoading()) {
            return false;
        }
        if (this.getErrorMessage() != null
                ? !this.getErrorMessage().equals(that.getErrorMessage())
                : that.getErrorMessage() != null) {
            return false;
        }
        if (this.getListener() != null
                ? !this.getListener().equals(that.getListener())
                : that.getListener() != null) {
            return false;
        }
        if (this.getSeeMoreTextAction() != null
                ? !this.getSeeMoreTextAction().equals(that.getSeeMoreTextAction())
                : that.getSeeMoreTextAction() != null) {
            return false;
        }
        if (this.getSeeMoreText() != null
                ? !this.getSeeMoreText().equals(that.getSeeMoreText())
                : that.getSeeMoreText() != null) {
            return false;
        }
        if (this.getHomePodcastItemListener() != null
                ? !this.getHomePodcastItemListener().equals(that.getHomePodcastItemListener())
                : that.getHomePodcastItemListener() != null) {
            return false;
        }
        if (this.getLifecycleOwner() != null
                ? !this.getLifecycleOwner().equals(that.getLifecycleOwner())
                : that.getLifecycleOwner() != null) {
            return false;
        }
        if (this.getBaseViewModel() != null
                ? !this.getBaseViewModel().equals(that.getBaseViewModel())
                : that.getBaseViewModel() != null) {
            return false;
        }
        // Reached only when every value matched.
        return true;
    }

    /**
     * Combines the base hash with each value in turn using the multiply-by-31 scheme, in the same
     * order that equals compares them.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A callback adds 1 when present and 0 when absent. With a base hash of 7, for example,
        // this step gives 31 * 7 + 1 = 218 with a bound callback and 217 without, matching how
        // equals treats the callbacks.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (categoryTitleText != null ? categoryTitleText.hashCode() : 0);
        result = 31 * result + (getCategorySubTitle() != null ? getCategorySubTitle().hashCode() : 0);
        result = 31 * result + (getPodcastList() != null ? getPodcastList().hashCode() : 0);
        result = 31 * result + (getCateSectionType() != null ? getCateSectionType().hashCode() : 0);
        result = 31 * result + (getCateSectionName() != null ? getCateSectionName().hashCode() : 0);
        // The position is added as is, so a position of 0 leaves 31 * result unchanged at this
        // step.
        result = 31 * result + getCateSectionPosition();
        // Flags add 1 for true and 0 for false, which is the only way a boolean can take part in
        // the hash.
        result = 31 * result + (getHorizontalView() ? 1 : 0);
        result = 31 * result + (getHasToClear() ? 1 : 0);
        result = 31 * result + (getRefresh() ? 1 : 0);
        result = 31 * result + (getLoading() ? 1 : 0);
        result = 31 * result + (getErrorMessage() != null ? getErrorMessage().hashCode() : 0);
        result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
        result = 31 * result + (getSeeMoreTextAction() != null ? getSeeMoreTextAction().hashCode() : 0);
        result = 31 * result + (getSeeMoreText() != null ? getSeeMoreText().hashCode() : 0);
        result = 31 * result + (getHomePodcastItemListener() != null ? getHomePodcastItemListener().hashCode() : 0);
        result = 31 * result + (getLifecycleOwner() != null ? getLifecycleOwner().hashCode() : 0);
        result = 31 * result + (getBaseViewModel() != null ? getBaseViewModel().hashCode() : 0);
        return result;
    }

    /**
     * The four callback fields are left out of the text, and the base class's description is
     * appended after the closing brace.
     */
    @Override
    public String toString() {
        return "HorizontalPodcastItemHolder_{" +
                "categoryTitleText=" + categoryTitleText +
                ", categorySubTitle=" + getCategorySubTitle() +
                ", podcastList=" + getPodcastList() +
                ", cateSectionType=" + getCateSectionType() +
                ", cateSectionName=" + getCateSectionName() +
                ", cateSectionPosition=" + getCateSectionPosition() +
                ", horizontalView=" + getHorizontalView() +
                ", hasToClear=" + getHasToClear() +
                ", refresh=" + getRefresh() +
                ", loading=" + getLoading() +
                ", errorMessage=" + getErrorMessage() +
                ", listener=" + getListener() +
                ", seeMoreTextAction=" + getSeeMoreTextAction() +
                ", seeMoreText=" + getSeeMoreText() +
                ", homePodcastItemListener=" + getHomePodcastItemListener() +
                ", lifecycleOwner=" + getLifecycleOwner() +
                ", baseViewModel=" + getBaseViewModel() +
                "}" + super.toString();
    }
}

/*
 * Holds the configuration for one home-screen row of episodes as an Epoxy model that is shown with
 * the home_episode_vertical_layout layout and an HVHolder. Chained builder calls each call
 * onMutation and then store a value in the superclass through its setter. The four lifecycle
 * listener fields are the only state kept here. Epoxy calls addTo, then handlePreBind, bind,
 * handlePostBind and later unbind, and the visibility callbacks pass through the matching
 * listener. equals and hashCode fold in every property, and Epoxy uses them to diff models and to
 * notice changes made after the model was added.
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
import com.dallevik.podcast.feature.HVHolder;
import com.dallevik.podcast.feature.SeeMoreListener;
import com.dallevik.podcast.feature.podcast.EpisodeItemClick;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;

import java.util.ArrayList;

/**
 * Every builder method returns this, so a controller can chain calls such as
 * title(...).episodeList(...).addTo(controller). Getters read the superclass values and never call
 * onMutation.
 */
public class HomeEpisodeVerticalItemHolder_ extends HomeEpisodeVerticalItemHolder implements GeneratedModel<HVHolder>, HomeEpisodeVerticalItemHolderBuilder {
  /**
   * Optional callbacks set through the onBind, onUnbind and visibility builder methods. Only
   * whether each one is null counts in equals and hashCode, so replacing one non-null lambda with
   * another does not make the model look changed.
   */
  private OnModelBoundListener<HomeEpisodeVerticalItemHolder_, HVHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HomeEpisodeVerticalItemHolder_, HVHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HomeEpisodeVerticalItemHolder_, HVHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HomeEpisodeVerticalItemHolder_, HVHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The base add runs first, and then addWithDebugValidation records the model's state at add
   * time. The later validateStateHasNotChangedSinceAdded calls compare against that record.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs before the superclass binds the holder. If any property was changed after addTo, the
   * current hash no longer matches the recorded one and Epoxy throws, with the adapter position in
   * its message.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, HVHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener runs before the second check, so a listener that mutates the model during
   * binding is caught there rather than leaving a stale diff.
   */
  @Override
  public void handlePostBind(final HVHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation runs first, so calling this after the model has been added to a controller is
   * reported by Epoxy's mutation check. Changing from no listener to a listener also changes
   * hashCode.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ onBind(
      OnModelBoundListener<HomeEpisodeVerticalItemHolder_, HVHolder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  /**
   * The superclass releases its bound views first, and only then is the unbound listener told,
   * with the same holder object.
   */
  @Override
  public void unbind(HVHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * Same pattern as onBind: check for mutation, store the listener, and return this for chaining.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ onUnbind(
      OnModelUnboundListener<HomeEpisodeVerticalItemHolder_, HVHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  /**
   * The listener hears about the visibility state before the superclass handles it, so the
   * listener sees the model before any superclass reaction.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, HVHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Setting this listener after the model was added is caught by onMutation like every other
   * property change.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeEpisodeVerticalItemHolder_, HVHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  /**
   * Forwards both percentage and pixel visibility to the listener first, then to the superclass,
   * with the arguments in the same order.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HVHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeEpisodeVerticalItemHolder_, HVHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  /**
   * The list reference is stored, not copied. Changing the list's contents after addTo changes
   * getEpisodeList().hashCode(), and with it the model hash, so the next pre-bind validation
   * fails.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ episodeList(ArrayList<EpisodeDetail> episodeList) {
    onMutation();
    super.setEpisodeList(episodeList);
    return this;
  }

  /**
   * Plain read of the superclass value, so it is allowed even after the model has been added.
   */
  public ArrayList<EpisodeDetail> episodeList() {
    return super.getEpisodeList();
  }

  /**
   * The click target for episodes in this row. It is compared with its own equals, so a new
   * listener instance each build makes the model differ from the previous one.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ podcastItemClickListener(
      EpisodeItemClick podcastItemClickListener) {
    onMutation();
    super.setPodcastItemClickListener(podcastItemClickListener);
    return this;
  }

  public EpisodeItemClick podcastItemClickListener() {
    return super.getPodcastItemClickListener();
  }

  /**
   * Boolean flag stored in the superclass. It counts as 1 or 0 in hashCode and is compared by
   * value in equals.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ refreshEpisode(boolean refreshEpisode) {
    onMutation();
    super.setRefreshEpisode(refreshEpisode);
    return this;
  }

  public boolean refreshEpisode() {
    return super.getRefreshEpisode();
  }

  /**
   * The lifecycle owner takes part in equals and hashCode like any other property, so passing a
   * different owner makes Epoxy treat the model as changed.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ lifecycleOwner(LifecycleOwner lifeCycleOwner) {
    onMutation();
    super.setLifecycleOwner(lifeCycleOwner);
    return this;
  }

  public LifecycleOwner lifecycleOwner() {
    return super.getLifecycleOwner();
  }

  /**
   * Stores the view model reference. A different instance, judged by its equals, marks the model
   * as changed for diffing.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ baseViewModel(BaseViewModel baseViewModel) {
    onMutation();
    super.setBaseViewModel(baseViewModel);
    return this;
  }

  public BaseViewModel baseViewModel() {
    return super.getBaseViewModel();
  }

  /**
   * Stored int that is added unchanged into hashCode. For example, positions 2 and 3 with all else
   * equal give hashes that differ by exactly 1.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  /**
   * A null title is allowed. Two nulls count as equal, and a null adds 0 to the hash.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ subTitle(String subTitle) {
    onMutation();
    super.setSubTitle(subTitle);
    return this;
  }

  public String subTitle() {
    return super.getSubTitle();
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ more(boolean more) {
    onMutation();
    super.setMore(more);
    return this;
  }

  public boolean more() {
    return super.getMore();
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ loading(boolean loading) {
    onMutation();
    super.setLoading(loading);
    return this;
  }

  public boolean loading() {
    return super.getLoading();
  }

  /**
   * Stored flag only. The superclass decides what an empty list shows.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ emptyList(boolean emptyList) {
    onMutation();
    super.setEmptyList(emptyList);
    return this;
  }

  public boolean emptyList() {
    return super.getEmptyList();
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ noDataMsg(String noDataMsg) {
    onMutation();
    super.setNoDataMsg(noDataMsg);
    return this;
  }

  public String noDataMsg() {
    return super.getNoDataMsg();
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ noDataActionText(String noDataActionText) {
    onMutation();
    super.setNoDataActionText(noDataActionText);
    return this;
  }

  public String noDataActionText() {
    return super.getNoDataActionText();
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ seeMoreText(String seeMoreText) {
    onMutation();
    super.setSeeMoreText(seeMoreText);
    return this;
  }

  public String seeMoreText() {
    return super.getSeeMoreText();
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ moreTextAction(String moreTextAction) {
    onMutation();
    super.setMoreTextAction(moreTextAction);
    return this;
  }

  public String moreTextAction() {
    return super.getMoreTextAction();
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ noDataAction(String noDataAction) {
    onMutation();
    super.setNoDataAction(noDataAction);
    return this;
  }

  public String noDataAction() {
    return super.getNoDataAction();
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ seeMoreTextAction(String seeMoreTextAction) {
    onMutation();
    super.setSeeMoreTextAction(seeMoreTextAction);
    return this;
  }

  public String seeMoreTextAction() {
    return super.getSeeMoreTextAction();
  }

  /**
   * A boxed Integer, so null means no category. It is compared with equals, so two separate
   * Integer objects both holding 7 count as equal.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ seeMoreCatId(Integer seeMoreCatId) {
    onMutation();
    super.setSeeMoreCatId(seeMoreCatId);
    return this;
  }

  public Integer seeMoreCatId() {
    return super.getSeeMoreCatId();
  }

  /**
   * Text values such as this and type are compared by string content, not by identity.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ designType(String designType) {
    onMutation();
    super.setDesignType(designType);
    return this;
  }

  public String designType() {
    return super.getDesignType();
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ type(String type) {
    onMutation();
    super.setType(type);
    return this;
  }

  public String type() {
    return super.getType();
  }

  /**
   * Stored int, treated like position: compared by value and added raw into the hash.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ sectionIndex(int sectionIndex) {
    onMutation();
    super.setSectionIndex(sectionIndex);
    return this;
  }

  public int sectionIndex() {
    return super.getSectionIndex();
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ horizontalView(boolean horizontalView) {
    onMutation();
    super.setHorizontalView(horizontalView);
    return this;
  }

  public boolean horizontalView() {
    return super.getHorizontalView();
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ hasToClear(boolean hasToClear) {
    onMutation();
    super.setHasToClear(hasToClear);
    return this;
  }

  public boolean hasToClear() {
    return super.getHasToClear();
  }

  /**
   * Interface nested in the superclass. Stored and compared like the other listener-typed
   * properties, using equals rather than null-ness.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ noDataActionClickListener(
      NoDataActionClickListener noDataActionClickListener) {
    onMutation();
    super.setNoDataActionClickListener(noDataActionClickListener);
    return this;
  }

  public NoDataActionClickListener noDataActionClickListener() {
    return super.getNoDataActionClickListener();
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ seeMoreListener(SeeMoreListener seeMoreListener) {
    onMutation();
    super.setSeeMoreListener(seeMoreListener);
    return this;
  }

  public SeeMoreListener seeMoreListener() {
    return super.getSeeMoreListener();
  }

  /**
   * The id overloads only narrow the return type for chaining. Any validation of id changes after
   * adding is left to the superclass.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Overrides the layout that getDefaultLayout would supply, then returns this for chaining.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Passes the span callback to the superclass unchanged and returns this for chaining.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * show, show(boolean) and hide only delegate to the superclass, narrowing the return type for
   * chaining.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeEpisodeVerticalItemHolder_ hide() {
    super.hide();
    return this;
  }

  /**
   * A new, empty holder is made for each created view. The parent argument is not used here.
   */
  @Override
  protected HVHolder createNewHolder(ViewParent parent) {
    return new HVHolder();
  }

  /**
   * Layout used when no layout(int) call has set another one.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.home_episode_vertical_layout;
  }

  /**
   * Sets every listener and property back to its Java default (null, false or 0) before the
   * superclass reset. No onMutation check runs here, unlike the builder setters.
   */
  @Override
  public HomeEpisodeVerticalItemHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setEpisodeList(null);
    super.setPodcastItemClickListener(null);
    super.setRefreshEpisode(false);
    super.setLifecycleOwner(null);
    super.setBaseViewModel(null);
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
    super.reset();
    return this;
  }

  /**
   * Equality drives Epoxy's diffing, so two models built from the same data must compare equal, or
   * the row is rebound on every build.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HomeEpisodeVerticalItemHolder_)) {
      return false;
    }
    // Fields owned by the base model are checked first. Only after those match are this class's
    // properties compared.
    if (!super.equals(o)) {
      return false;
    }
    HomeEpisodeVerticalItemHolder_ that = (HomeEpisodeVerticalItemHolder_) o;
    // The four listener checks compare only presence, matching hashCode, which adds 1 or 0 for
    // each.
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
    // Null-safe comparison. Two null lists match, and otherwise ArrayList.equals compares elements
    // in order.
    if (getEpisodeList() != null ? !getEpisodeList().equals(that.getEpisodeList()) : that.getEpisodeList() != null) {
      return false;
    }
    if (getPodcastItemClickListener() != null ? !getPodcastItemClickListener().equals(that.getPodcastItemClickListener()) : that.getPodcastItemClickListener() != null) {
      return false;
    }
    // Primitive properties are compared by value with no null handling needed.
    if (getRefreshEpisode() != that.getRefreshEpisode()) {
      return false;
    }
    if (getLifecycleOwner() != null ? !getLifecycleOwner().equals(that.getLifecycleOwner()) : that.getLifecycleOwner() != null) {
      return false;
    }
    if (getBaseViewModel() != null ? !getBaseViewModel().equals(that.getBaseViewModel()) : that.getBaseViewModel() != null) {
      return false;
    }
    if (getPosition() != that.getPosition()) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getSubTitle() != null ? !getSubTitle().equals(that.getSubTitle()) : that.getSubTitle() != null) {
      return false;
    }
    if (getMore() != that.getMore()) {
      return false;
    }
    if (getLoading() != that.getLoading()) {
      return false;
    }
    if (getEmptyList() != that.getEmptyList()) {
      return false;
    }
    if (getNoDataMsg() != null ? !getNoDataMsg().equals(that.getNoDataMsg()) : that.getNoDataMsg() != null) {
      return false;
    }
    if (getNoDataActionText() != null ? !getNoDataActionText().equals(that.getNoDataActionText()) : that.getNoDataActionText() != null) {
      return false;
    }
    if (getSeeMoreText() != null ? !getSeeMoreText().equals(that.getSeeMoreText()) : that.getSeeMoreText() != null) {
      return false;
    }
    if (getMoreTextAction() != null ? !getMoreTextAction().equals(that.getMoreTextAction()) : that.getMoreTextAction() != null) {
      return false;
    }
    if (getNoDataAction() != null ? !getNoDataAction().equals(that.getNoDataAction()) : that.getNoDataAction() != null) {
      return false;
    }
    if (getSeeMoreTextAction() != null ? !getSeeMoreTextAction().equals(that.getSeeMoreTextAction()) : that.getSeeMoreTextAction() != null) {
      return false;
    }
    // Integer.equals compares values, so boxed ids from different sources still match.
    if (getSeeMoreCatId() != null ? !getSeeMoreCatId().equals(that.getSeeMoreCatId()) : that.getSeeMoreCatId() != null) {
      return false;
    }
    if (getDesignType() != null ? !getDesignType().equals(that.getDesignType()) : that.getDesignType() != null) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    if (getSectionIndex() != that.getSectionIndex()) {
      return false;
    }
    if (getHorizontalView() != that.getHorizontalView()) {
      return false;
    }
    if (getHasToClear() != that.getHasToClear()) {
      return false;
    }
    // Listener-typed properties are compared with their own equals, unlike the four lifecycle
    // listeners above.
    if (getNoDataActionClickListener() != null ? !getNoDataActionClickListener().equals(that.getNoDataActionClickListener()) : that.getNoDataActionClickListener() != null) {
      return false;
    }
    if (getSeeMoreListener() != null ? !getSeeMoreListener().equals(that.getSeeMoreListener()) : that.getSeeMoreListener() != null) {
      return false;
    }
    return true;
  }

  /**
   * Multiplies by 31 and adds each part, in the same field order and with the same null rules as
   * equals, so equal models always hash alike. Example: if the superclass hash is h and only the
   * bound listener is set, the first step gives 31h + 1, and the next gives 31(31h + 1) + 0.
   * Overflow wraps silently.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The list hash depends on every element's hash. This is why changing the list's contents
    // after addTo is detected as a mutation.
    result = 31 * result + (getEpisodeList() != null ? getEpisodeList().hashCode() : 0);
    result = 31 * result + (getPodcastItemClickListener() != null ? getPodcastItemClickListener().hashCode() : 0);
    result = 31 * result + (getRefreshEpisode() ? 1 : 0);
    result = 31 * result + (getLifecycleOwner() != null ? getLifecycleOwner().hashCode() : 0);
    result = 31 * result + (getBaseViewModel() != null ? getBaseViewModel().hashCode() : 0);
    // Int properties are added directly. Booleans become 1 or 0, and null references become 0.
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

  /**
   * Lists every property but none of the four lifecycle listeners, then appends the superclass's
   * own string.
   */
  @Override
  public String toString() {
    return "HomeEpisodeVerticalItemHolder_{"
        + "episodeList=" + getEpisodeList()
        + ", podcastItemClickListener=" + getPodcastItemClickListener()
        + ", refreshEpisode=" + getRefreshEpisode()
        + ", lifecycleOwner=" + getLifecycleOwner()
        + ", baseViewModel=" + getBaseViewModel()
        + ", position=" + getPosition()
        + ", title=" + getTitle()
        + ", subTitle=" + getSubTitle()
        + ", more=" + getMore()
        + ", loading=" + getLoading()
        + ", emptyList=" + getEmptyList()
        + ", noDataMsg=" + getNoDataMsg()
        + ", noDataActionText=" + getNoDataActionText()
        + ", seeMoreText=" + getSeeMoreText()
        + ", moreTextAction=" + getMoreTextAction()
        + ", noDataAction=" + getNoDataAction()
        + ", seeMoreTextAction=" + getSeeMoreTextAction()
        + ", seeMoreCatId=" + getSeeMoreCatId()
        + ", designType=" + getDesignType()
        + ", type=" + getType()
        + ", sectionIndex=" + getSectionIndex()
        + ", horizontalView=" + getHorizontalView()
        + ", hasToClear=" + getHasToClear()
        + ", noDataActionClickListener=" + getNoDataActionClickListener()
        + ", seeMoreListener=" + getSeeMoreListener()
        + "}"
        + super.toString();
  }
}

/*
 * Builds one list item for an Epoxy-driven screen. A controller sets twenty-nine display fields
 * through chained setters, adds the model, and Epoxy later binds it to an HVHolder inflated from
 * the home episode vertical layout. Each data setter calls onMutation and then stores its value
 * through the superclass setter, so the data lives in the superclass while this class holds only
 * the four lifecycle listeners. The listeners run around the superclass bind, unbind and
 * visibility callbacks. equals and hashCode cover all of this state, and Epoxy compares the hash
 * recorded at add time to detect a model that changed before or during binding.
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
import com.dallevik.podcast.networkmodule.network.responses.Category;
import com.dallevik.podcast.networkmodule.network.responses.Question;

import java.util.ArrayList;

/**
 * Generated Epoxy model for {@link DynamicHVHarklistItemHolder}.
 */
public class DynamicHVHarklistItemHolder_ extends DynamicHVHarklistItemHolder
    implements GeneratedModel<HVHolder>, DynamicHVHarklistItemHolderBuilder {
  /**
   * Runs after each bind, once the superclass has filled the holder. equals and hashCode look only
   * at whether this field is set, so swapping one non-null listener for another does not make two
   * models differ or trigger a rebind.
   */
  private OnModelBoundListener<DynamicHVHarklistItemHolder_, HVHolder> onModelBoundListener;
  /**
   * Runs after the superclass unbind. As with the bound listener, only its presence counts toward
   * equality.
   */
  private OnModelUnboundListener<DynamicHVHarklistItemHolder_, HVHolder> onModelUnboundListener;
  /**
   * Receives Epoxy visibility state codes before the superclass reacts to them. Only its presence
   * counts toward equality.
   */
  private OnModelVisibilityStateChangedListener<DynamicHVHarklistItemHolder_, HVHolder> onModelVisibilityStateChangedListener;
  /**
   * Receives visible percentages and pixel sizes before the superclass reacts to them. Only its
   * presence counts toward equality.
   */
  private OnModelVisibilityChangedListener<DynamicHVHarklistItemHolder_, HVHolder> onModelVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first. The debug step then records the model's current state
    // so that later checks can compare against it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, HVHolder object, int position) {
    // Compares the current hash with the one recorded in addTo. Any setter call between adding and
    // binding changes the hash, and Epoxy then reports this message for the given position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(HVHolder object, int position) {
    // Without this null check a model with no listener would fail here. A null listener simply
    // skips the callback.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    // Runs after the listener, so a change made by either the superclass bind or the listener is
    // caught and reported as a change during the bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DynamicHVHarklistItemHolder_ onBind(
      OnModelBoundListener<DynamicHVHarklistItemHolder_, HVHolder> listener) {
    // onMutation comes before the field write, so if Epoxy rejects the change the listener stays
    // as it was. The same order holds in every setter below.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(HVHolder object) {
    // The superclass releases its view state before the listener hears about it, so the listener
    // sees an already unbound holder. This is the opposite order from the visibility callbacks.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public DynamicHVHarklistItemHolder_ onUnbind(
      OnModelUnboundListener<DynamicHVHarklistItemHolder_, HVHolder> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HVHolder object) {
    // The listener gets this model, the holder and the raw state code before the superclass
    // handles the same event.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    // Delegating after the listener keeps any superclass visibility handling in place. Without
    // this call, overriding here would drop that handling.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DynamicHVHarklistItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DynamicHVHarklistItemHolder_, HVHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HVHolder object) {
    if (onModelVisibilityChangedListener != null) {
      // The arguments are reordered here: the listener receives the model and holder first, then
      // the same four measurements in their original order.
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // Forwards the measurements unchanged so that the superclass reacts as if it had not been
    // overridden.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public DynamicHVHarklistItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DynamicHVHarklistItemHolder_, HVHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  /**
   * This setter and the ones after it share one shape: mark a mutation, write through the
   * superclass setter, and return this typed model so that calls can be chained.
   */
  @Override
  public DynamicHVHarklistItemHolder_ cateSectionType(String cateSectionType) {
    onMutation();
    super.setCateSectionType(cateSectionType);
    return this;
  }

  /**
   * This no-argument overload reads through the superclass getter, so it reflects any value the
   * superclass set itself. The other no-argument reads below work the same way.
   */
  public String cateSectionType() {
    return super.getCateSectionType();
  }

  @Override
  public DynamicHVHarklistItemHolder_ cateSectionName(String cateSectionName) {
    onMutation();
    super.setCateSectionName(cateSectionName);
    return this;
  }

  public String cateSectionName() {
    return super.getCateSectionName();
  }

  @Override
  public DynamicHVHarklistItemHolder_ cateSectionPosition(int cateSectionPosition) {
    // A primitive int, so an unset value reads as 0. reset also uses 0, so a model never given a
    // position cannot be told apart from one placed at 0.
    onMutation();
    super.setCateSectionPosition(cateSectionPosition);
    return this;
  }

  public int cateSectionPosition() {
    return super.getCateSectionPosition();
  }

  /**
   * The list reference is stored as given. In equals it is compared element by element through
   * ArrayList.equals, so later edits to the same list change this model's hash.
   */
  @Override
  public DynamicHVHarklistItemHolder_ questionList(
      ArrayList<Question> questionList) {
    onMutation();
    super.setQuestionList(questionList);
    return this;
  }

  public ArrayList<Question> questionList(
      ) {
    return super.getQuestionList();
  }

  @Override
  public DynamicHVHarklistItemHolder_ categoryData(Category categoryData) {
    onMutation();
    super.setCategoryData(categoryData);
    return this;
  }

  public Category categoryData() {
    return super.getCategoryData();
  }

  /**
   * Unlike the four lifecycle listeners, this listener takes part in equals by its own equals
   * method. A fresh listener instance with identity equality on every build makes otherwise
   * identical models unequal.
   */
  @Override
  public DynamicHVHarklistItemHolder_ harkItemClickListener(
      HarkItemHolder.HarkItemClickListener harkItemClickListener) {
    onMutation();
    super.setHarkItemClickListener(harkItemClickListener);
    return this;
  }

  public HarkItemHolder.HarkItemClickListener harkItemClickListener() {
    return super.getHarkItemClickListener();
  }

  @Override
  public DynamicHVHarklistItemHolder_ refreshPlaylist(boolean refreshPlaylist) {
    onMutation();
    super.setRefreshPlaylist(refreshPlaylist);
    return this;
  }

  public boolean refreshPlaylist() {
    return super.getRefreshPlaylist();
  }

  /**
   * The owner also counts toward equals and hashCode, so a model built with a different owner
   * differs even when the displayed data is the same.
   */
  @Override
  public DynamicHVHarklistItemHolder_ lifecycleOwner(LifecycleOwner lifecycleOwner) {
    onMutation();
    super.setLifecycleOwner(lifecycleOwner);
    return this;
  }

  public LifecycleOwner lifecycleOwner() {
    return super.getLifecycleOwner();
  }

  @Override
  public DynamicHVHarklistItemHolder_ baseViewModel(BaseViewModel baseViewModel) {
    onMutation();
    super.setBaseViewModel(baseViewModel);
    return this;
  }

  public BaseViewModel baseViewModel() {
    return super.getBaseViewModel();
  }

  @Override
  public DynamicHVHarklistItemHolder_ position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public DynamicHVHarklistItemHolder_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public DynamicHVHarklistItemHolder_ subTitle(String subTitle) {
    onMutation();
    super.setSubTitle(subTitle);
    return this;
  }

  public String subTitle() {
    return super.getSubTitle();
  }

  @Override
  public DynamicHVHarklistItemHolder_ more(boolean more) {
    onMutation();
    super.setMore(more);
    return this;
  }

  public boolean more() {
    return super.getMore();
  }

  @Override
  public DynamicHVHarklistItemHolder_ loading(boolean loading) {
    onMutation();
    super.setLoading(loading);
    return this;
  }

  public boolean loading() {
    return super.getLoading();
  }

  @Override
  public DynamicHVHarklistItemHolder_ emptyList(boolean emptyList) {
    onMutation();
    super.setEmptyList(emptyList);
    return this;
  }

  public boolean emptyList() {
    return super.getEmptyList();
  }

  @Override
  public DynamicHVHarklistItemHolder_ noDataMsg(String noDataMsg) {
    onMutation();
    super.setNoDataMsg(noDataMsg);
    return this;
  }

  public String noDataMsg() {
    return super.getNoDataMsg();
  }

  @Override
  public DynamicHVHarklistItemHolder_ noDataActionText(String noDataActionText) {
    onMutation();
    super.setNoDataActionText(noDataActionText);
    return this;
  }

  public String noDataActionText() {
    return super.getNoDataActionText();
  }

  @Override
  public DynamicHVHarklistItemHolder_ seeMoreText(String seeMoreText) {
    onMutation();
    super.setSeeMoreText(seeMoreText);
    return this;
  }

  public String seeMoreText() {
    return super.getSeeMoreText();
  }

  @Override
  public DynamicHVHarklistItemHolder_ moreTextAction(String moreTextAction) {
    onMutation();
    super.setMoreTextAction(moreTextAction);
    return this;
  }

  public String moreTextAction() {
    return super.getMoreTextAction();
  }

  @Override
  public DynamicHVHarklistItemHolder_ noDataAction(String noDataAction) {
    onMutation();
    super.setNoDataAction(noDataAction);
    return this;
  }

  public String noDataAction() {
    return super.getNoDataAction();
  }

  @Override
  public DynamicHVHarklistItemHolder_ seeMoreTextAction(String seeMoreTextAction) {
    onMutation();
    super.setSeeMoreTextAction(seeMoreTextAction);
    return this;
  }

  public String seeMoreTextAction() {
    return super.getSeeMoreTextAction();
  }

  /**
   * Boxed Integer, so null stays distinct from 0. reset sets it to null, and equals and hashCode
   * treat null as absent and use Integer equality otherwise.
   */
  @Override
  public DynamicHVHarklistItemHolder_ seeMoreCatId(Integer seeMoreCatId) {
    onMutation();
    super.setSeeMoreCatId(seeMoreCatId);
    return this;
  }

  public Integer seeMoreCatId() {
    return super.getSeeMoreCatId();
  }

  @Override
  public DynamicHVHarklistItemHolder_ designType(String designType) {
    onMutation();
    super.setDesignType(designType);
    return this;
  }

  public String designType() {
    return super.getDesignType();
  }

  @Override
  public DynamicHVHarklistItemHolder_ type(String type) {
    onMutation();
    super.setType(type);
    return this;
  }

  public String type() {
    return super.getType();
  }

  @Override
  public DynamicHVHarklistItemHolder_ sectionIndex(int sectionIndex) {
    onMutation();
    super.setSectionIndex(sectionIndex);
    return this;
  }

  public int sectionIndex() {
    return super.getSectionIndex();
  }

  @Override
  public DynamicHVHarklistItemHolder_ horizontalView(boolean horizontalView) {
    onMutation();
    super.setHorizontalView(horizontalView);
    return this;
  }

  public boolean horizontalView() {
    return super.getHorizontalView();
  }

  @Override
  public DynamicHVHarklistItemHolder_ hasToClear(boolean hasToClear) {
    onMutation();
    super.setHasToClear(hasToClear);
    return this;
  }

  public boolean hasToClear() {
    return super.getHasToClear();
  }

  /**
   * Compared with equals like the other listener fields, so its identity affects whether Epoxy
   * sees this model as changed.
   */
  @Override
  public DynamicHVHarklistItemHolder_ noDataActionClickListener(
      NoDataActionClickListener noDataActionClickListener) {
    onMutation();
    super.setNoDataActionClickListener(noDataActionClickListener);
    return this;
  }

  public NoDataActionClickListener noDataActionClickListener() {
    return super.getNoDataActionClickListener();
  }

  /**
   * Also part of equality and the hash, so replacing it with a different instance marks the model
   * as changed.
   */
  @Override
  public DynamicHVHarklistItemHolder_ seeMoreListener(SeeMoreListener seeMoreListener) {
    onMutation();
    super.setSeeMoreListener(seeMoreListener);
    return this;
  }

  public SeeMoreListener seeMoreListener() {
    return super.getSeeMoreListener();
  }

  /**
   * The id overloads skip onMutation here and hand every argument straight to the superclass. They
   * only narrow the return type so that chaining keeps this model's setters available.
   */
  @Override
  public DynamicHVHarklistItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DynamicHVHarklistItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DynamicHVHarklistItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public DynamicHVHarklistItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DynamicHVHarklistItemHolder_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public DynamicHVHarklistItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Overrides the default layout returned below. When it is never called, Epoxy falls back to
   * getDefaultLayout.
   */
  @Override
  public DynamicHVHarklistItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DynamicHVHarklistItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * show, show(boolean) and hide only toggle superclass visibility and return this for chaining.
   * No listener or data field changes.
   */
  @Override
  public DynamicHVHarklistItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public DynamicHVHarklistItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DynamicHVHarklistItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HVHolder createNewHolder(ViewParent parent) {
    // A new, empty HVHolder is created for each view Epoxy builds. Binding it to the parent view
    // is left to Epoxy and the holder's own code.
    return new HVHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used only when layout(int) has not set a layout resource.
    return R.layout.home_episode_vertical_layout;
  }

  @Override
  public DynamicHVHarklistItemHolder_ reset() {
    // The listeners are cleared first, so a reset model carries no callbacks and compares equal to
    // a fresh one on listener presence.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    // Writes go through the superclass setters without onMutation, so reset performs no mutation
    // check. Objects and boxed values become null, ints become 0 and booleans false.
    super.setCateSectionType(null);
    super.setCateSectionName(null);
    super.setCateSectionPosition(0);
    super.setQuestionList(null);
    super.setCategoryData(null);
    super.setHarkItemClickListener(null);
    super.setRefreshPlaylist(false);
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
    // The superclass reset runs last, after every field declared for this model is cleared, to
    // clear the base model state as well.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Same instance means equal at once, which skips the comparisons below.
    if (this == o) {
      return true;
    }
    // Only another instance of this exact model type can be equal. A different model type is
    // rejected before any field is read.
    if (!(o instanceof DynamicHVHarklistItemHolder_)) {
      return false;
    }
    // The superclass state must match before any field here is checked. In Epoxy that includes the
    // id and layout.
    if (!super.equals(o)) {
      return false;
    }
    DynamicHVHarklistItemHolder_ that = (DynamicHVHarklistItemHolder_) o;
    // Listeners are compared by presence alone. For example, a set bound listener on one side
    // against null on the other returns false, but two different non-null listeners pass.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    // The null-safe pattern used for object fields: if this value is non-null its equals decides,
    // otherwise the other value must also be null.
    if (getCateSectionType() != null ? !getCateSectionType().equals(that.getCateSectionType()) : that.getCateSectionType() != null) {
      return false;
    }
    if (getCateSectionName() != null ? !getCateSectionName().equals(that.getCateSectionName()) : that.getCateSectionName() != null) {
      return false;
    }
    // Primitive fields compare with != directly, since they can never be null.
    if (getCateSectionPosition() != that.getCateSectionPosition()) {
      return false;
    }
    if (getQuestionList() != null ? !getQuestionList().equals(that.getQuestionList()) : that.getQuestionList() != null) {
      return false;
    }
    if (getCategoryData() != null ? !getCategoryData().equals(that.getCategoryData()) : that.getCategoryData() != null) {
      return false;
    }
    // Listener-typed data fields go through the same null-safe equals pattern as plain data, not
    // the presence-only check used for the four lifecycle listeners.
    if (getHarkItemClickListener() != null ? !getHarkItemClickListener().equals(that.getHarkItemClickListener()) : that.getHarkItemClickListener() != null) {
      return false;
    }
    if (getRefreshPlaylist() != that.getRefreshPlaylist()) {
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
    if (getNoDataActionClickListener() != null ? !getNoDataActionClickListener().equals(that.getNoDataActionClickListener()) : that.getNoDataActionClickListener() != null) {
      return false;
    }
    if (getSeeMoreListener() != null ? !getSeeMoreListener().equals(that.getSeeMoreListener()) : that.getSeeMoreListener() != null) {
      return false;
    }
    // Reached only when every one of the comparisons above has matched.
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the superclass hash and folds each field in with multiplier 31, in the same
    // order that equals checks them. Any field change shifts the result, which is what the debug
    // validation relies on.
    int _result = super.hashCode();
    // Lifecycle listeners add 1 when set and 0 when null, matching equals. For example, with a
    // superclass hash h and only the bound listener set, the first step gives 31h + 1.
    _result = 31 * _result + (onModelBoundListener != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener != null ? 1 : 0);
    _result = 31 * _result + (getCateSectionType() != null ? getCateSectionType().hashCode() : 0);
    _result = 31 * _result + (getCateSectionName() != null ? getCateSectionName().hashCode() : 0);
    // Int fields are added as they are, and integer overflow simply wraps, as Java int arithmetic
    // does.
    _result = 31 * _result + getCateSectionPosition();
    _result = 31 * _result + (getQuestionList() != null ? getQuestionList().hashCode() : 0);
    _result = 31 * _result + (getCategoryData() != null ? getCategoryData().hashCode() : 0);
    _result = 31 * _result + (getHarkItemClickListener() != null ? getHarkItemClickListener().hashCode() : 0);
    // Booleans add 1 for true and 0 for false, so flipping one flag changes the hash.
    _result = 31 * _result + (getRefreshPlaylist() ? 1 : 0);
    _result = 31 * _result + (getLifecycleOwner() != null ? getLifecycleOwner().hashCode() : 0);
    _result = 31 * _result + (getBaseViewModel() != null ? getBaseViewModel().hashCode() : 0);
    _result = 31 * _result + getPosition();
    _result = 31 * _result + (getTitle() != null ? getTitle().hashCode() : 0);
    _result = 31 * _result + (getSubTitle() != null ? getSubTitle().hashCode() : 0);
    _result = 31 * _result + (getMore() ? 1 : 0);
    _result = 31 * _result + (getLoading() ? 1 : 0);
    _result = 31 * _result + (getEmptyList() ? 1 : 0);
    _result = 31 * _result + (getNoDataMsg() != null ? getNoDataMsg().hashCode() : 0);
    _result = 31 * _result + (getNoDataActionText() != null ? getNoDataActionText().hashCode() : 0);
    _result = 31 * _result + (getSeeMoreText() != null ? getSeeMoreText().hashCode() : 0);
    _result = 31 * _result + (getMoreTextAction() != null ? getMoreTextAction().hashCode() : 0);
    _result = 31 * _result + (getNoDataAction() != null ? getNoDataAction().hashCode() : 0);
    _result = 31 * _result + (getSeeMoreTextAction() != null ? getSeeMoreTextAction().hashCode() : 0);
    // A null boxed id adds 0 just as an Integer holding 0 would, so the hash alone does not
    // separate the two; equals still does.
    _result = 31 * _result + (getSeeMoreCatId() != null ? getSeeMoreCatId().hashCode() : 0);
    _result = 31 * _result + (getDesignType() != null ? getDesignType().hashCode() : 0);
    _result = 31 * _result + (getType() != null ? getType().hashCode() : 0);
    _result = 31 * _result + getSectionIndex();
    _result = 31 * _result + (getHorizontalView() ? 1 : 0);
    _result = 31 * _result + (getHasToClear() ? 1 : 0);
    _result = 31 * _result + (getNoDataActionClickListener() != null ? getNoDataActionClickListener().hashCode() : 0);
    _result = 31 * _result + (getSeeMoreListener() != null ? getSeeMoreListener().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists every data field but none of the four lifecycle listeners, then appends the superclass
    // description after the closing brace.
    return "DynamicHVHarklistItemHolder_{"
        + "cateSectionType=" + getCateSectionType()
        + ", cateSectionName=" + getCateSectionName()
        + ", cateSectionPosition=" + getCateSectionPosition()
        + ", questionList=" + getQuestionList()
        + ", categoryData=" + getCategoryData()
        + ", harkItemClickListener=" + getHarkItemClickListener()
        + ", refreshPlaylist=" + getRefreshPlaylist()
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

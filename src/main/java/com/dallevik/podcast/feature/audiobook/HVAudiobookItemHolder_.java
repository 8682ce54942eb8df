/*
 * Epoxy model over HVAudiobookItemHolder that gives each of its properties a chainable setter and
 * a same-named getter, keeps four optional lifecycle listeners, and hooks them into Epoxy's bind,
 * unbind and visibility callbacks. Each property setter calls onMutation before it writes through
 * the parent's setter, so the model may only be changed while Epoxy still allows it. equals and
 * hashCode cover every stored property but only whether each listener is set, and Epoxy's diffing
 * uses that result to decide when a row must be rebound. addTo records the model's state, and
 * handlePreBind and handlePostBind check that the state has not moved since then. reset returns
 * all state to defaults so the instance can be reused.
 */
package com.dallevik.podcast.feature.audiobook;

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
import com.dallevik.podcast.feature.home.holder.NoDataActionClickListener;
import com.dallevik.podcast.networkmodule.network.responses.Audiobook;

import java.util.ArrayList;

/**
 * The type argument HVHolder is the holder Epoxy binds, and every builder method returns
 * HVAudiobookItemHolder_ instead of the parent type, so a chain of calls can continue after any
 * setter.
 */
public class HVAudiobookItemHolder_
    extends HVAudiobookItemHolder
    implements GeneratedModel<HVHolder>, HVAudiobookItemHolderBuilder {
  /**
   * Optional callback run after each bind; null means none. Only whether it is null takes part in
   * equals and hashCode, so replacing one non-null listener with another does not change model
   * equality and does not force a rebind.
   */
  private OnModelBoundListener<HVAudiobookItemHolder_, HVHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional callback run after the parent's unbind has finished; null means none, and only its
   * presence counts toward equality.
   */
  private OnModelUnboundListener<HVAudiobookItemHolder_, HVHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Optional callback for visibility state changes; it runs before the parent's own handling, and
   * only its presence counts toward equality.
   */
  private OnModelVisibilityStateChangedListener<HVAudiobookItemHolder_, HVHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Optional callback for changes in visible size and percentage; it runs before the parent's own
   * handling.
   */
  private OnModelVisibilityChangedListener<HVAudiobookItemHolder_, HVHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public HVAudiobookItemHolder_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model to the controller first. addWithDebugValidation then records the
    // state that the two validation calls in the bind hooks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, HVHolder object, final int position) {
    // Fails with this message if any property changed after addTo and before binding. Epoxy
    // detects the change by comparing the model's current hash with the hash it recorded when the
    // model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(HVHolder object, int position) {
    // The listener runs before the second validation, so a listener that mutates the model during
    // bind is reported by the check below.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Catches changes made by the parent's bind or by the bound listener. It runs after both of
    // them so that it sees their effects.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  @Override
  public HVAudiobookItemHolder_ onBind(
      OnModelBoundListener<HVAudiobookItemHolder_, HVHolder> listener) {
    // onMutation makes Epoxy reject the change when the model can no longer be mutated, which
    // keeps the hash recorded at addTo valid.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HVHolder object) {
    // The parent releases the holder first, so the listener is only notified after the parent's
    // unbind work is done.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HVAudiobookItemHolder_ onUnbind(
      OnModelUnboundListener<HVAudiobookItemHolder_, HVHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HVHolder object) {
    // Unlike unbind, the listener is called first here and the parent afterwards.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HVAudiobookItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HVAudiobookItemHolder_, HVHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HVHolder object) {
    // The arguments are passed on in the listener's own order, with the holder before the four
    // measurements.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HVAudiobookItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HVAudiobookItemHolder_, HVHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HVAudiobookItemHolder_ audiobookList(ArrayList<Audiobook> audiobookList) {
    // Example: audiobookList(list).title("Top") writes both values through the parent's setters
    // and returns the same instance for the next call. The same call on a model that can no longer
    // be mutated fails inside onMutation and writes nothing.
    onMutation();
    super.setAudiobookList(audiobookList);
    return this;
  }

  /**
   * The getters skip onMutation, so properties can be read at any time, including during bind.
   */
  public ArrayList<Audiobook> audiobookList() {
    return super.getAudiobookList();
  }

  @Override
  public HVAudiobookItemHolder_ itemClickListener(AudiobookItemClick itemClickListener) {
    onMutation();
    super.setItemClickListener(itemClickListener);
    return this;
  }

  public AudiobookItemClick itemClickListener() {
    return super.getItemClickListener();
  }

  @Override
  public HVAudiobookItemHolder_ refreshEpisode(boolean refreshEpisode) {
    onMutation();
    super.setRefreshEpisode(refreshEpisode);
    return this;
  }

  public boolean refreshEpisode() {
    return super.getRefreshEpisode();
  }

  @Override
  public HVAudiobookItemHolder_ lifecycleOwner(LifecycleOwner lifecycleOwner) {
    onMutation();
    super.setLifecycleOwner(lifecycleOwner);
    return this;
  }

  public LifecycleOwner lifecycleOwner() {
    return super.getLifecycleOwner();
  }

  @Override
  public HVAudiobookItemHolder_ baseViewModel(BaseViewModel baseViewModel) {
    onMutation();
    super.setBaseViewModel(baseViewModel);
    return this;
  }

  public BaseViewModel baseViewModel() {
    return super.getBaseViewModel();
  }

  /**
   * This is a stored property and is separate from the adapter position that Epoxy passes to the
   * bind hooks. Because it takes part in equals and hashCode, changing it makes the model unequal
   * to the previous one.
   */
  @Override
  public HVAudiobookItemHolder_ position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public HVAudiobookItemHolder_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public HVAudiobookItemHolder_ subTitle(String subTitle) {
    onMutation();
    super.setSubTitle(subTitle);
    return this;
  }

  public String subTitle() {
    return super.getSubTitle();
  }

  @Override
  public HVAudiobookItemHolder_ more(boolean more) {
    onMutation();
    super.setMore(more);
    return this;
  }

  public boolean more() {
    return super.getMore();
  }

  @Override
  public HVAudiobookItemHolder_ loading(boolean loading) {
    onMutation();
    super.setLoading(loading);
    return this;
  }

  public boolean loading() {
    return super.getLoading();
  }

  @Override
  public HVAudiobookItemHolder_ emptyList(boolean emptyList) {
    onMutation();
    super.setEmptyList(emptyList);
    return this;
  }

  public boolean emptyList() {
    return super.getEmptyList();
  }

  @Override
  public HVAudiobookItemHolder_ noDataMsg(String noDataMsg) {
    onMutation();
    super.setNoDataMsg(noDataMsg);
    return this;
  }

  public String noDataMsg() {
    return super.getNoDataMsg();
  }

  @Override
  public HVAudiobookItemHolder_ noDataActionText(String noDataActionText) {
    onMutation();
    super.setNoDataActionText(noDataActionText);
    return this;
  }

  public String noDataActionText() {
    return super.getNoDataActionText();
  }

  @Override
  public HVAudiobookItemHolder_ seeMoreText(String seeMoreText) {
    onMutation();
    super.setSeeMoreText(seeMoreText);
    return this;
  }

  public String seeMoreText() {
    return super.getSeeMoreText();
  }

  @Override
  public HVAudiobookItemHolder_ moreTextAction(String moreTextAction) {
    onMutation();
    super.setMoreTextAction(moreTextAction);
    return this;
  }

  public String moreTextAction() {
    return super.getMoreTextAction();
  }

  @Override
  public HVAudiobookItemHolder_ noDataAction(String noDataAction) {
    onMutation();
    super.setNoDataAction(noDataAction);
    return this;
  }

  public String noDataAction() {
    return super.getNoDataAction();
  }

  @Override
  public HVAudiobookItemHolder_ seeMoreTextAction(String seeMoreTextAction) {
    onMutation();
    super.setSeeMoreTextAction(seeMoreTextAction);
    return this;
  }

  public String seeMoreTextAction() {
    return super.getSeeMoreTextAction();
  }

  @Override
  public HVAudiobookItemHolder_ seeMoreCatId(Integer seeMoreCatId) {
    onMutation();
    super.setSeeMoreCatId(seeMoreCatId);
    return this;
  }

  public Integer seeMoreCatId() {
    return super.getSeeMoreCatId();
  }

  @Override
  public HVAudiobookItemHolder_ designType(String designType) {
    onMutation();
    super.setDesignType(designType);
    return this;
  }

  public String designType() {
    return super.getDesignType();
  }

  @Override
  public HVAudiobookItemHolder_ type(String type) {
    onMutation();
    super.setType(type);
    return this;
  }

  public String type() {
    return super.getType();
  }

  @Override
  public HVAudiobookItemHolder_ sectionIndex(int sectionIndex) {
    onMutation();
    super.setSectionIndex(sectionIndex);
    return this;
  }

  public int sectionIndex() {
    return super.getSectionIndex();
  }

  @Override
  public HVAudiobookItemHolder_ horizontalView(boolean horizontalView) {
    onMutation();
    super.setHorizontalView(horizontalView);
    return this;
  }

  public boolean horizontalView() {
    return super.getHorizontalView();
  }

  @Override
  public HVAudiobookItemHolder_ hasToClear(boolean hasToClear) {
    onMutation();
    super.setHasToClear(hasToClear);
    return this;
  }

  public boolean hasToClear() {
    return super.getHasToClear();
  }

  @Override
  public HVAudiobookItemHolder_ noDataActionClickListener(
      NoDataActionClickListener noDataActionClickListener) {
    onMutation();
    super.setNoDataActionClickListener(noDataActionClickListener);
    return this;
  }

  public NoDataActionClickListener noDataActionClickListener() {
    return super.getNoDataActionClickListener();
  }

  @Override
  public HVAudiobookItemHolder_ seeMoreListener(SeeMoreListener seeMoreListener) {
    onMutation();
    super.setSeeMoreListener(seeMoreListener);
    return this;
  }

  public SeeMoreListener seeMoreListener() {
    return super.getSeeMoreListener();
  }

  /**
   * The id overloads, layout, spanSizeOverride, show and hide only forward to EpoxyModel. Their
   * sole job is to return this class so that chained calls keep the subclass type.
   */
  @Override
  public HVAudiobookItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HVAudiobookItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HVAudiobookItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HVAudiobookItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HVAudiobookItemHolder_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public HVAudiobookItemHolder_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HVAudiobookItemHolder_ layout(int layoutRes) {
    // A layout set here takes precedence over getDefaultLayout.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HVAudiobookItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HVAudiobookItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HVAudiobookItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HVAudiobookItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HVHolder createNewHolder(ViewParent parent) {
    return new HVHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout() was never called or was cleared by reset.
    return R.layout.home_episode_vertical_layout;
  }

  @Override
  public HVAudiobookItemHolder_ reset() {
    // Listeners are cleared first. Each property then returns to its Java default: null for
    // objects, false for booleans and 0 for ints. super.reset clears the base-class state last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setAudiobookList(null);
    super.setItemClickListener(null);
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
    // The cast gives the null literal the Integer type of the setter's parameter.
    super.setSeeMoreCatId((Integer)null);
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

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HVAudiobookItemHolder_)) {
      return false;
    }
    // EpoxyModel's equals compares the base state, such as id and layout, before any property here
    // is checked.
    if (!super.equals(o)) {
      return false;
    }
    HVAudiobookItemHolder_ that = (HVAudiobookItemHolder_) o;
    // Only presence is compared. Two models whose bound listeners are different non-null objects
    // are still equal at this step.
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
    // ArrayList.equals compares the lists element by element using Audiobook.equals. Two separate
    // lists holding equal elements in the same order are therefore equal.
    if (getAudiobookList() != null ? !getAudiobookList().equals(that.getAudiobookList()) : that.getAudiobookList() != null) {
      return false;
    }
    // The listener objects are compared with their own equals. For a class that does not override
    // it, that is identity, so giving each model a new listener instance makes otherwise identical
    // models unequal.
    if (getItemClickListener() != null ? !getItemClickListener().equals(that.getItemClickListener()) : that.getItemClickListener() != null) {
      return false;
    }
    // Primitive fields such as booleans and ints are compared directly with != and need no null
    // check.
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
    // The Integer is compared by value, not by reference.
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
    // Compared with the same null-safe equals as the item listener above, so a new instance on
    // each build also breaks equality here.
    if (getNoDataActionClickListener() != null ? !getNoDataActionClickListener().equals(that.getNoDataActionClickListener()) : that.getNoDataActionClickListener() != null) {
      return false;
    }
    if (getSeeMoreListener() != null ? !getSeeMoreListener().equals(that.getSeeMoreListener()) : that.getSeeMoreListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash starts from the base hash, and each field then multiplies it by 31 and adds the
    // field's part. Booleans and listener presence add 1 or 0, and null objects add 0. Example:
    // with a running value of 2 and the bound listener set, the next value is 31*2+1 = 63.
    // Overflow wraps silently.
    int result = super.hashCode();
    // Listener presence is hashed as 1 or 0 to match equals, which also compares only presence.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getAudiobookList() != null ? getAudiobookList().hashCode() : 0);
    result = 31 * result + (getItemClickListener() != null ? getItemClickListener().hashCode() : 0);
    result = 31 * result + (getRefreshEpisode() ? 1 : 0);
    result = 31 * result + (getLifecycleOwner() != null ? getLifecycleOwner().hashCode() : 0);
    result = 31 * result + (getBaseViewModel() != null ? getBaseViewModel().hashCode() : 0);
    // The int fields position and sectionIndex are added as they are, with no further mixing.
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
    // Lists every stored property, leaves out the four listener fields, and ends with the base
    // toString so that id and layout are also shown.
    return "HVAudiobookItemHolder_{"
        + "audiobookList=" + getAudiobookList()
        + ", itemClickListener=" + getItemClickListener()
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

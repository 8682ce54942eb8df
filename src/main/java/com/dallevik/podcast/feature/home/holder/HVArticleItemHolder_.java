/*
 * Describes one article row for an Epoxy list: a model whose fluent setters write each display
 * attribute and callback into the HVArticleItemHolder superclass, and which binds to HVHolder
 * instances inflated from the home episode vertical layout. Each attribute setter and listener
 * setter calls onMutation() before writing, so Epoxy can report a change made at the wrong time.
 * addTo, handlePreBind and handlePostBind work as a chain: the model is added, then checked again
 * before and after binding. equals and hashCode cover every attribute but only the presence of the
 * four listeners, and Epoxy's diffing uses them to decide whether a row must be rebound. reset
 * returns every value to its default so the instance can be reused.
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
import com.dallevik.podcast.feature.voicedarticle.ArticleItemClick;
import com.dallevik.podcast.networkmodule.network.responses.Article;

import java.util.ArrayList;

/**
 * Implements GeneratedModel so Epoxy calls the pre/post bind hooks below, and implements
 * HVArticleItemHolderBuilder so callers can chain setters on the concrete type.
 */
public class HVArticleItemHolder_ extends HVArticleItemHolder
    implements GeneratedModel<HVHolder>, HVArticleItemHolderBuilder {
  /**
   * Optional callback run after each bind. It is held here rather than in the superclass, so reset
   * and equals handle it on their own.
   */
  private OnModelBoundListener<HVArticleItemHolder_, HVHolder> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Optional callback run after the superclass unbinds a holder.
   */
  private OnModelUnboundListener<HVArticleItemHolder_, HVHolder> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Optional callback for visibility state transitions. It runs before the superclass handler.
   */
  private OnModelVisibilityStateChangedListener<HVArticleItemHolder_, HVHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Optional callback for visible-area changes, in percentages and pixels. It runs before the
   * superclass handler.
   */
  private OnModelVisibilityChangedListener<HVArticleItemHolder_, HVHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first. The debug validation then records the model's state at
    // the moment it was added, which the bind hooks compare against later.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, HVHolder object, final int position) {
    // Fails with this message if any attribute differs from the state recorded in addTo. An
    // example is a setter that ran after the controller finished building.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(HVHolder object, int position) {
    // The bound listener runs before the second validation, so a listener that mutates the model
    // during binding is also reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HVArticleItemHolder_ onBind(
      OnModelBoundListener<HVArticleItemHolder_, HVHolder> listener) {
    // Swapping a listener counts as a mutation, the same as changing a display attribute. That
    // keeps the rule "no changes after add" uniform.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HVHolder object) {
    // The superclass unbinds first, so the unbound listener sees the holder after the superclass
    // has finished with it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HVArticleItemHolder_ onUnbind(
      OnModelUnboundListener<HVArticleItemHolder_, HVHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HVHolder object) {
    // The external listener is notified before the superclass reacts to the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HVArticleItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HVArticleItemHolder_, HVHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HVHolder object) {
    // Forwards the same four measurements to the listener and then to the superclass, in the same
    // listener-first order as onVisibilityStateChanged.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HVArticleItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HVArticleItemHolder_, HVHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HVArticleItemHolder_ articleList(ArrayList<Article> articleList) {
    // Stores the list reference through the superclass. equals and hashCode read its contents, so
    // changing the list after the model is added changes the model's state.
    onMutation();
    super.setArticleList(articleList);
    return this;
  }

  /**
   * Read-only accessor. It does not call onMutation because it does not change state.
   */
  public ArrayList<Article> articleList() {
    return super.getArticleList();
  }

  @Override
  public HVArticleItemHolder_ itemClickListener(ArticleItemClick itemClickListener) {
    // The click listener is part of equals. A new listener instance that does not override equals
    // makes the model differ from the previous one.
    onMutation();
    super.setItemClickListener(itemClickListener);
    return this;
  }

  public ArticleItemClick itemClickListener() {
    return super.getItemClickListener();
  }

  @Override
  public HVArticleItemHolder_ refreshEpisode(boolean refreshEpisode) {
    // The flag is stored as given. Its effect depends on how the superclass reads it when binding.
    onMutation();
    super.setRefreshEpisode(refreshEpisode);
    return this;
  }

  public boolean refreshEpisode() {
    return super.getRefreshEpisode();
  }

  @Override
  public HVArticleItemHolder_ lifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The lifecycle owner is kept on the model and is compared with equals when diffing.
    onMutation();
    super.setLifecycleOwner(lifecycleOwner);
    return this;
  }

  public LifecycleOwner lifecycleOwner() {
    return super.getLifecycleOwner();
  }

  @Override
  public HVArticleItemHolder_ baseViewModel(BaseViewModel baseViewModel) {
    onMutation();
    super.setBaseViewModel(baseViewModel);
    return this;
  }

  public BaseViewModel baseViewModel() {
    return super.getBaseViewModel();
  }

  @Override
  public HVArticleItemHolder_ position(int position) {
    // A plain int attribute, separate from Epoxy's own adapter position that the bind hooks
    // receive.
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public HVArticleItemHolder_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public HVArticleItemHolder_ subTitle(String subTitle) {
    onMutation();
    super.setSubTitle(subTitle);
    return this;
  }

  public String subTitle() {
    return super.getSubTitle();
  }

  @Override
  public HVArticleItemHolder_ more(boolean more) {
    onMutation();
    super.setMore(more);
    return this;
  }

  public boolean more() {
    return super.getMore();
  }

  @Override
  public HVArticleItemHolder_ loading(boolean loading) {
    onMutation();
    super.setLoading(loading);
    return this;
  }

  public boolean loading() {
    return super.getLoading();
  }

  @Override
  public HVArticleItemHolder_ emptyList(boolean emptyList) {
    onMutation();
    super.setEmptyList(emptyList);
    return this;
  }

  public boolean emptyList() {
    return super.getEmptyList();
  }

  /**
   * Text shown for the no-data case. null is allowed, and equals treats two nulls as equal.
   */
  @Override
  public HVArticleItemHolder_ noDataMsg(String noDataMsg) {
    onMutation();
    super.setNoDataMsg(noDataMsg);
    return this;
  }

  public String noDataMsg() {
    return super.getNoDataMsg();
  }

  @Override
  public HVArticleItemHolder_ noDataActionText(String noDataActionText) {
    onMutation();
    super.setNoDataActionText(noDataActionText);
    return this;
  }

  public String noDataActionText() {
    return super.getNoDataActionText();
  }

  @Override
  public HVArticleItemHolder_ seeMoreText(String seeMoreText) {
    onMutation();
    super.setSeeMoreText(seeMoreText);
    return this;
  }

  public String seeMoreText() {
    return super.getSeeMoreText();
  }

  @Override
  public HVArticleItemHolder_ moreTextAction(String moreTextAction) {
    onMutation();
    super.setMoreTextAction(moreTextAction);
    return this;
  }

  public String moreTextAction() {
    return super.getMoreTextAction();
  }

  @Override
  public HVArticleItemHolder_ noDataAction(String noDataAction) {
    onMutation();
    super.setNoDataAction(noDataAction);
    return this;
  }

  public String noDataAction() {
    return super.getNoDataAction();
  }

  @Override
  public HVArticleItemHolder_ seeMoreTextAction(String seeMoreTextAction) {
    onMutation();
    super.setSeeMoreTextAction(seeMoreTextAction);
    return this;
  }

  public String seeMoreTextAction() {
    return super.getSeeMoreTextAction();
  }

  @Override
  public HVArticleItemHolder_ seeMoreCatId(Integer seeMoreCatId) {
    onMutation();
    super.setSeeMoreCatId(seeMoreCatId);
    return this;
  }

  public Integer seeMoreCatId() {
    return super.getSeeMoreCatId();
  }

  @Override
  public HVArticleItemHolder_ designType(String designType) {
    onMutation();
    super.setDesignType(designType);
    return this;
  }

  public String designType() {
    return super.getDesignType();
  }

  @Override
  public HVArticleItemHolder_ type(String type) {
    onMutation();
    super.setType(type);
    return this;
  }

  public String type() {
    return super.getType();
  }

  @Override
  public HVArticleItemHolder_ sectionIndex(int sectionIndex) {
    onMutation();
    super.setSectionIndex(sectionIndex);
    return this;
  }

  public int sectionIndex() {
    return super.getSectionIndex();
  }

  @Override
  public HVArticleItemHolder_ horizontalView(boolean horizontalView) {
    onMutation();
    super.setHorizontalView(horizontalView);
    return this;
  }

  public boolean horizontalView() {
    return super.getHorizontalView();
  }

  @Override
  public HVArticleItemHolder_ hasToClear(boolean hasToClear) {
    onMutation();
    super.setHasToClear(hasToClear);
    return this;
  }

  public boolean hasToClear() {
    return super.getHasToClear();
  }

  @Override
  public HVArticleItemHolder_ noDataActionClickListener(
      NoDataActionClickListener noDataActionClickListener) {
    onMutation();
    super.setNoDataActionClickListener(noDataActionClickListener);
    return this;
  }

  public NoDataActionClickListener noDataActionClickListener() {
    return super.getNoDataActionClickListener();
  }

  @Override
  public HVArticleItemHolder_ seeMoreListener(SeeMoreListener seeMoreListener) {
    onMutation();
    super.setSeeMoreListener(seeMoreListener);
    return this;
  }

  public SeeMoreListener seeMoreListener() {
    return super.getSeeMoreListener();
  }

  @Override
  public HVArticleItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HVArticleItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HVArticleItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HVArticleItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HVArticleItemHolder_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public HVArticleItemHolder_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public HVArticleItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HVArticleItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HVArticleItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HVArticleItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HVArticleItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HVHolder createNewHolder(ViewParent parent) {
    return new HVHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever layout(int) has not been called on this model.
    return R.layout.home_episode_vertical_layout;
  }

  @Override
  public HVArticleItemHolder_ reset() {
    // The listeners are cleared here because they live only in this class, and the superclass
    // reset cannot reach them.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Each attribute returns to its type default: null for references and the boxed Integer, false
    // for booleans, and 0 for ints. The superclass setters are used directly, so no onMutation
    // call is made during the reset.
    super.setArticleList(null);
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
    super.setSeeMoreCatId(null);
    super.setDesignType(null);
    super.setType(null);
    super.setSectionIndex(0);
    super.setHorizontalView(false);
    super.setHasToClear(false);
    super.setNoDataActionClickListener(null);
    super.setSeeMoreListener(null);
    // The superclass reset runs last, after every attribute of this class has been cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // An instance of a different model class is never equal. super.equals then compares the
    // EpoxyModel state before any attribute here is examined.
    if (!(o instanceof HVArticleItemHolder_)) return false;
    if (!super.equals(o)) return false;
    HVArticleItemHolder_ that = (HVArticleItemHolder_) o;
    // Only null versus non-null is compared. For example, replacing one bound listener with a
    // different non-null one keeps the models equal, so Epoxy does not rebind just because a new
    // lambda was supplied.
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
    // Each reference attribute follows the same null-safe pattern: both null is equal, one null is
    // unequal, and otherwise equals decides. For ArrayList this compares the elements in order.
    if (getArticleList() != null ? !getArticleList().equals(that.getArticleList()) : that.getArticleList() != null) {
      return false;
    }
    // Listener objects that do not override equals are compared by identity here, unlike the four
    // presence-only listeners above.
    if (getItemClickListener() != null ? !getItemClickListener().equals(that.getItemClickListener()) : that.getItemClickListener() != null) {
      return false;
    }
    // Primitive attributes are compared directly with !=.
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
    // Integer.equals compares values, so two separately boxed 500s are equal even when they are
    // not the same object.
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
    // The two remaining listeners use full equality. Supplying a new instance on each build makes
    // the models differ, so the row is rebound.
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
    // Starts from the EpoxyModel hash and then folds in each attribute with the usual
    // multiply-by-31 step, in the same order as equals checks them.
    int result = super.hashCode();
    // Listener presence adds 1 or 0, matching equals, which ignores which listener is set.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // ArrayList.hashCode is content-based, so two lists holding equal articles in the same order
    // hash the same.
    result = 31 * result + (getArticleList() != null ? getArticleList().hashCode() : 0);
    result = 31 * result + (getItemClickListener() != null ? getItemClickListener().hashCode() : 0);
    // Booleans contribute 1 for true and 0 for false. For example, a result of r becomes 31*r + 1
    // when refreshEpisode is true.
    result = 31 * result + (getRefreshEpisode() ? 1 : 0);
    result = 31 * result + (getLifecycleOwner() != null ? getLifecycleOwner().hashCode() : 0);
    result = 31 * result + (getBaseViewModel() != null ? getBaseViewModel().hashCode() : 0);
    // Int attributes are added as their raw value. Overflow simply wraps, which is harmless for a
    // hash.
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
    // A null seeMoreCatId contributes 0, the same as any other null reference attribute.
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
    // Lists every attribute but none of the four bind or visibility listeners, then appends the
    // EpoxyModel description from super.toString().
    return "HVArticleItemHolder_{"
        + "articleList=" + getArticleList()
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

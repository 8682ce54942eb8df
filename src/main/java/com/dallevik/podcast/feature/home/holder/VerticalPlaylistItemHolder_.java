/*
 * Epoxy model for one playlist section of the home screen. It holds a title, see-more text and
 * action, category data, a question list, two click listeners, the section's type, name and
 * position, four flags, a lifecycle owner and a view model, and it creates a PlaylistHolder for
 * vertical_playlist_layout. Each property setter calls onMutation() before storing its value and
 * returns this, so calls can be chained. Once addTo has registered the model, handlePreBind and
 * handlePostBind check that its state has not changed since then, so equals and hashCode must
 * cover every property. Optional bound, unbound and visibility listeners are forwarded from the
 * matching lifecycle callbacks, and reset restores every default so the model can be reused.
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
import com.dallevik.podcast.feature.SeeMoreListener;
import com.dallevik.podcast.networkmodule.network.responses.Category;
import com.dallevik.podcast.networkmodule.network.responses.Question;

import java.util.List;

/**
 * Implements Epoxy's GeneratedModel so the binding hooks below reach it, and the builder
 * interface, whose setters here return this concrete type so chained calls keep access to every
 * setter.
 */
public class VerticalPlaylistItemHolder_ extends VerticalPlaylistItemHolder
    implements GeneratedModel<VerticalPlaylistItemHolder.PlaylistHolder>, VerticalPlaylistItemHolderBuilder {
  /**
   * Optional lifecycle callbacks that stay null until set. toString leaves them out, and equals
   * and hashCode only look at whether each one is null.
   */
  private OnModelBoundListener<VerticalPlaylistItemHolder_, PlaylistHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<VerticalPlaylistItemHolder_, PlaylistHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<VerticalPlaylistItemHolder_, PlaylistHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<VerticalPlaylistItemHolder_, PlaylistHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent attaches the model first, then addWithDebugValidation records its state at this
    // point; both bind hooks compare against that record.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final VerticalPlaylistItemHolder.PlaylistHolder object, final int position) {
    // Runs before the view is bound. If any property was set after addTo, the recorded state no
    // longer matches and the check fails with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PlaylistHolder object, int position) {
    // The bound listener runs before the second check, so a change the listener makes to the model
    // is caught as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public VerticalPlaylistItemHolder_ onBind(OnModelBoundListener<VerticalPlaylistItemHolder_, PlaylistHolder> listener) {
    // Every setter in this class calls onMutation() before it stores the new value, so the base
    // model sees each change before the state is touched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PlaylistHolder object) {
    // The parent unbinds first and the listener is told afterwards. The visibility callbacks below
    // use the opposite order.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public VerticalPlaylistItemHolder_ onUnbind(OnModelUnboundListener<VerticalPlaylistItemHolder_, PlaylistHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PlaylistHolder object) {
    // The listener is notified before the parent handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public VerticalPlaylistItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VerticalPlaylistItemHolder_, PlaylistHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PlaylistHolder object) {
    // As with the state callback, the listener receives the percentages and pixel sizes before the
    // parent does.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public VerticalPlaylistItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VerticalPlaylistItemHolder_, PlaylistHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VerticalPlaylistItemHolder_ categoryTitleText(String categoryTitleText) {
    onMutation();
    // This is the only property written straight to the field. All the others go through the
    // parent's setters and getters.
    this.categoryTitleText = categoryTitleText;
    return this;
  }

  /**
   * The no-argument accessors only read the current value and do not call onMutation().
   */
  public String categoryTitleText() {
    return categoryTitleText;
  }

  @Override
  public VerticalPlaylistItemHolder_ more(boolean more) {
    onMutation();
    super.setMore(more);
    return this;
  }

  public boolean more() {
    return super.getMore();
  }

  @Override
  public VerticalPlaylistItemHolder_ seeMoreText(String seeMoreText) {
    onMutation();
    super.setSeeMoreText(seeMoreText);
    return this;
  }

  public String seeMoreText() {
    return super.getSeeMoreText();
  }

  @Override
  public VerticalPlaylistItemHolder_ seeMoreAction(String seeMoreAction) {
    onMutation();
    super.setSeeMoreAction(seeMoreAction);
    return this;
  }

  public String seeMoreAction() {
    return super.getSeeMoreAction();
  }

  @Override
  public VerticalPlaylistItemHolder_ categoryData(Category categoryData) {
    onMutation();
    super.setCategoryData(categoryData);
    return this;
  }

  public Category categoryData() {
    return super.getCategoryData();
  }

  @Override
  public VerticalPlaylistItemHolder_ questionList(List<Question> questionList) {
    onMutation();
    super.setQuestionList(questionList);
    return this;
  }

  public List<Question> questionList() {
    return super.getQuestionList();
  }

  @Override
  public VerticalPlaylistItemHolder_ listener(SeeMoreListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public SeeMoreListener listener() {
    return super.getListener();
  }

  @Override
  public VerticalPlaylistItemHolder_ harkItemListener(HarkItemHolder.HarkItemClickListener harkItemListener) {
    onMutation();
    super.setHarkItemListener(harkItemListener);
    return this;
  }

  public HarkItemHolder.HarkItemClickListener harkItemListener() {
    return super.getHarkItemListener();
  }

  @Override
  public VerticalPlaylistItemHolder_ cateSectionType(String cateSectionType) {
    onMutation();
    super.setCateSectionType(cateSectionType);
    return this;
  }

  public String cateSectionType() {
    return super.getCateSectionType();
  }

  @Override
  public VerticalPlaylistItemHolder_ cateSectionName(String cateSectionName) {
    onMutation();
    super.setCateSectionName(cateSectionName);
    return this;
  }

  public String cateSectionName() {
    return super.getCateSectionName();
  }

  @Override
  public VerticalPlaylistItemHolder_ cateSectionPosition(int cateSectionPosition) {
    onMutation();
    super.setCateSectionPosition(cateSectionPosition);
    return this;
  }

  public int cateSectionPosition() {
    return super.getCateSectionPosition();
  }

  @Override
  public VerticalPlaylistItemHolder_ horizontalView(boolean horizontalView) {
    onMutation();
    super.setHorizontalView(horizontalView);
    return this;
  }

  public boolean horizontalView() {
    return super.getHorizontalView();
  }

  @Override
  public VerticalPlaylistItemHolder_ hasToClear(boolean hasToClear) {
    onMutation();
    super.setHasToClear(hasToClear);
    return this;
  }

  public boolean hasToClear() {
    return super.getHasToClear();
  }

  @Override
  public VerticalPlaylistItemHolder_ refreshPlaylist(boolean refreshPlaylist) {
    onMutation();
    super.setRefreshPlaylist(refreshPlaylist);
    return this;
  }

  public boolean refreshPlaylist() {
    return super.getRefreshPlaylist();
  }

  @Override
  public VerticalPlaylistItemHolder_ lifecycleOwner(LifecycleOwner lifecycleOwner) {
    onMutation();
    super.setLifecycleOwner(lifecycleOwner);
    return this;
  }

  public LifecycleOwner lifecycleOwner() {
    return super.getLifecycleOwner();
  }

  @Override
  public VerticalPlaylistItemHolder_ baseViewModel(BaseViewModel baseViewModel) {
    onMutation();
    super.setBaseViewModel(baseViewModel);
    return this;
  }

  public BaseViewModel baseViewModel() {
    return super.getBaseViewModel();
  }

  @Override
  public VerticalPlaylistItemHolder_ id(long id) {
    // The id, layout, span and show/hide overloads only delegate to the parent and narrow the
    // return type; none of them call onMutation() in this class.
    super.id(id);
    return this;
  }

  @Override
  public VerticalPlaylistItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VerticalPlaylistItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public VerticalPlaylistItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VerticalPlaylistItemHolder_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public VerticalPlaylistItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public VerticalPlaylistItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VerticalPlaylistItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public VerticalPlaylistItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public VerticalPlaylistItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VerticalPlaylistItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected PlaylistHolder createNewHolder(ViewParent parent) {
    // Each call makes a new, empty PlaylistHolder.
    return new PlaylistHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used as the layout unless layout(int) has set a different resource.
    return R.layout.vertical_playlist_layout;
  }

  @Override
  public VerticalPlaylistItemHolder_ reset() {
    // Returns every property to the default of a fresh instance: references become null, the
    // see-more strings "", flags become false and the position becomes 0. The base state is cleared
    // last, so the model can be reused.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.categoryTitleText = null;
    super.setMore(false);
    super.setSeeMoreText("");
    super.setSeeMoreAction("");
    super.setCategoryData(null);
    super.setQuestionList(null);
    super.setListener(null);
    super.setHarkItemListener(null);
    super.setCateSectionType(null);
    super.setCateSectionName(null);
    super.setCateSectionPosition(0);
    super.setHorizontalView(false);
    super.setHasToClear(false);
    super.setRefreshPlaylist(false);
    super.setLifecycleOwner(null);
    super.setBaseViewModel(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Checks run from cheapest to dearest: identity, then type, then the parent's own fields, then
    // each property in declaration order. The first mismatch returns false.
    if (o == this) return true;
    if (!(o instanceof VerticalPlaylistItemHolder_)) return false;
    if (!super.equals(o)) return false;
    VerticalPlaylistItemHolder_ that = (VerticalPlaylistItemHolder_) o;
    // Listeners are compared by presence only. Two models with different non-null bound listeners
    // are still equal, so replacing one listener with another does not count as a change.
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
    if (categoryTitleText != null ? !categoryTitleText.equals(that.categoryTitleText) : that.categoryTitleText != null) {
      return false;
    }
    // Primitive properties compare with !=. Object properties use null-safe equals, where two
    // nulls match but null against a value does not.
    if (getMore() != that.getMore()) {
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
    // Uses List.equals, so two different list instances with equal elements in the same order
    // match.
    if (getQuestionList() != null ? !getQuestionList().equals(that.getQuestionList()) : that.getQuestionList() != null) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getHarkItemListener() != null ? !getHarkItemListener().equals(that.getHarkItemListener()) : that.getHarkItemListener() != null) {
      return false;
    }
    if (getCateSectionType() != null ? !getCateSectionType().equals(that.getCateSectionType()) : that.getCateSectionType() != null) {
      return false;
    }
    if (getCateSectionName() != null ? !getCateSectionName().equals(that.getCateSectionName()) : that.getCateSectionName() != null) {
      return false;
    }
    if (getCateSectionPosition() != that.getCateSectionPosition()) {
      return false;
    }
    if (getHorizontalView() != that.getHorizontalView()) {
      return false;
    }
    if (getHasToClear() != that.getHasToClear()) {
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
    return true;
  }

  @Override
  public int hashCode() {
    // Folds in the parent's hash and then each property in the same order as equals, multiplying
    // by 31 at each step; int overflow simply wraps. Each listener adds 1 if set and 0 if not.
    // With parent hash h and only the bound listener set, the first four steps give 31h+1,
    // 961h+31, 29791h+961 and 923521h+29791.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (categoryTitleText != null ? categoryTitleText.hashCode() : 0);
    _result = 31 * _result + (getMore() ? 1 : 0);
    // Null and "" both add 0 here, so the "" default set by reset hashes the same as null; equals
    // still tells the two apart.
    _result = 31 * _result + (getSeeMoreText() != null ? getSeeMoreText().hashCode() : 0);
    _result = 31 * _result + (getSeeMoreAction() != null ? getSeeMoreAction().hashCode() : 0);
    _result = 31 * _result + (getCategoryData() != null ? getCategoryData().hashCode() : 0);
    _result = 31 * _result + (getQuestionList() != null ? getQuestionList().hashCode() : 0);
    _result = 31 * _result + (getListener() != null ? getListener().hashCode() : 0);
    _result = 31 * _result + (getHarkItemListener() != null ? getHarkItemListener().hashCode() : 0);
    _result = 31 * _result + (getCateSectionType() != null ? getCateSectionType().hashCode() : 0);
    _result = 31 * _result + (getCateSectionName() != null ? getCateSectionName().hashCode() : 0);
    // The position is added as its raw int value, so position 3 adds 3 after the multiply.
    _result = 31 * _result + (getCateSectionPosition());
    _result = 31 * _result + (getHorizontalView() ? 1 : 0);
    _result = 31 * _result + (getHasToClear() ? 1 : 0);
    _result = 31 * _result + (getRefreshPlaylist() ? 1 : 0);
    _result = 31 * _result + (getLifecycleOwner() != null ? getLifecycleOwner().hashCode() : 0);
    _result = 31 * _result + (getBaseViewModel() != null ? getBaseViewModel().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists every property except the four listeners, then appends the parent's own string.
    return "VerticalPlaylistItemHolder_{" +
        "categoryTitleText=" + categoryTitleText +
        ", more=" + getMore() +
        ", seeMoreText=" + getSeeMoreText() +
        ", seeMoreAction=" + getSeeMoreAction() +
        ", categoryData=" + getCategoryData() +
        ", questionList=" + getQuestionList() +
        ", listener=" + getListener() +
        ", harkItemListener=" + getHarkItemListener() +
        ", cateSectionType=" + getCateSectionType() +
        ", cateSectionName=" + getCateSectionName() +
        ", cateSectionPosition=" + getCateSectionPosition() +
        ", horizontalView=" + getHorizontalView() +
        ", hasToClear=" + getHasToClear() +
        ", refreshPlaylist=" + getRefreshPlaylist() +
        ", lifecycleOwner=" + getLifecycleOwner() +
        ", baseViewModel=" + getBaseViewModel() +
        "}" + super.toString();
  }
}

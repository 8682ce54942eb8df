/*
 * Defines the concrete Epoxy model for a home-screen episode section, built on
 * HomeEpisodeItemHolder and bound to its HeaderHolder. Every property setter calls onMutation()
 * before writing through to the superclass setter, so Epoxy can report a change made after the
 * model was added to a controller. addTo records the model's state, and handlePreBind and
 * handlePostBind check that state again around binding. Four optional lifecycle listeners are
 * stored here and called on bind, unbind and visibility events. equals and hashCode cover every
 * property but only whether each lifecycle listener is present, so rebuilt models with fresh
 * lifecycle callbacks still compare equal.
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
import com.dallevik.podcast.feature.SeeMoreListener;
import com.dallevik.podcast.feature.podcast.EpisodeItemClick;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;

import java.util.ArrayList;

/**
 * Implements HomeEpisodeItemHolderBuilder, so each builder setter returns this concrete type and
 * calls can be chained.
 */
public class HomeEpisodeItemHolder_ extends HomeEpisodeItemHolder implements GeneratedModel<HomeEpisodeItemHolder.HeaderHolder>, HomeEpisodeItemHolderBuilder {
  /**
   * Set by onBind and called from handlePostBind before the post-bind check; null means no
   * callback, and equals and hashCode look only at whether it is null.
   */
  private OnModelBoundListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Set by onUnbind and called from unbind after the superclass has unbound the holder.
   */
  private OnModelUnboundListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Set by onVisibilityStateChanged(listener) and called before the superclass handler sees the
   * event.
   */
  private OnModelVisibilityStateChangedListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Set by onVisibilityChanged(listener) and called with the raw percentages and pixel sizes
   * before the superclass handler runs.
   */
  private OnModelVisibilityChangedListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, HomeEpisodeItemHolder.HeaderHolder dataBindingHolder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(HomeEpisodeItemHolder.HeaderHolder object, int position) {
    OnModelBoundListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null)     {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HomeEpisodeItemHolder_ onBind(
      OnModelBoundListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> listener) {
    onMutation();
    onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HomeEpisodeItemHolder.HeaderHolder object) {
    super.unbind(object);
    OnModelUnboundListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> listener = onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null)     {
      listener.onModelUnbound(this, object);
    }
  }

  @Override
  public HomeEpisodeItemHolder_ onUnbind(
      OnModelUnboundListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> listener) {
    onMutation();
    onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HomeEpisodeItemHolder.HeaderHolder object) {
    OnModelVisibilityStateChangedListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null)     {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HomeEpisodeItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> listener) {
    onMutation();
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HomeEpisodeItemHolder.HeaderHolder object) {
    OnModelVisibilityChangedListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null)     {
      listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HomeEpisodeItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeEpisodeItemHolder_, HomeEpisodeItemHolder.HeaderHolder> listener) {
    onMutation();
    onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeEpisodeItemHolder_ position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  /**
   * The no-argument getters skip onMutation, so they can be read at any time, including during
   * binding.
   */
  public int position() {
    return super.getPosition();
  }

  @Override
  public HomeEpisodeItemHolder_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public HomeEpisodeItemHolder_ more(boolean more) {
    onMutation();
    super.setMore(more);
    return this;
  }

  public boolean more() {
    return super.getMore();
  }

  @Override
  public HomeEpisodeItemHolder_ loading(boolean loading) {
    onMutation();
    super.setLoading(loading);
    return this;
  }

  public boolean loading() {
    return super.getLoading();
  }

  @Override
  public HomeEpisodeItemHolder_ refresh(boolean refresh) {
    onMutation();
    super.setRefresh(refresh);
    return this;
  }

  public boolean refresh() {
    return super.getRefresh();
  }

  @Override
  public HomeEpisodeItemHolder_ noDataMsg(String noDataMsg) {
    onMutation();
    super.setNoDataMsg(noDataMsg);
    return this;
  }

  public String noDataMsg() {
    return super.getNoDataMsg();
  }

  @Override
  public HomeEpisodeItemHolder_ noDataActionText(String noDataActionText) {
    onMutation();
    super.setNoDataActionText(noDataActionText);
    return this;
  }

  public String noDataActionText() {
    return super.getNoDataActionText();
  }

  @Override
  public HomeEpisodeItemHolder_ seeMoreText(String seeMoreText) {
    onMutation();
    super.setSeeMoreText(seeMoreText);
    return this;
  }

  public String seeMoreText() {
    return super.getSeeMoreText();
  }

  @Override
  public HomeEpisodeItemHolder_ moreTextAction(String moreTextAction) {
    onMutation();
    super.setMoreTextAction(moreTextAction);
    return this;
  }

  public String moreTextAction() {
    return super.getMoreTextAction();
  }

  @Override
  public HomeEpisodeItemHolder_ noDataAction(String noDataAction) {
    onMutation();
    super.setNoDataAction(noDataAction);
    return this;
  }

  public String noDataAction() {
    return super.getNoDataAction();
  }

  @Override
  public HomeEpisodeItemHolder_ seeMoreTextAction(String seeMoreTextAction) {
    onMutation();
    super.setSeeMoreTextAction(seeMoreTextAction);
    return this;
  }

  public String seeMoreTextAction() {
    return super.getSeeMoreTextAction();
  }

  @Override
  public HomeEpisodeItemHolder_ episodeList(ArrayList<EpisodeDetail> episodeList) {
    onMutation();
    super.setEpisodeList(episodeList);
    return this;
  }

  public ArrayList<EpisodeDetail> episodeList() {
    return super.getEpisodeList();
  }

  @Override
  public HomeEpisodeItemHolder_ type(String type) {
    onMutation();
    super.setType(type);
    return this;
  }

  public String type() {
    return super.getType();
  }

  @Override
  public HomeEpisodeItemHolder_ sectionIndex(int sectionIndex) {
    onMutation();
    super.setSectionIndex(sectionIndex);
    return this;
  }

  public int sectionIndex() {
    return super.getSectionIndex();
  }

  @Override
  public HomeEpisodeItemHolder_ seeMoreListener(SeeMoreListener seeMoreListener) {
    onMutation();
    super.setSeeMoreListener(seeMoreListener);
    return this;
  }

  public SeeMoreListener seeMoreListener() {
    return super.getSeeMoreListener();
  }

  @Override
  public HomeEpisodeItemHolder_ noDataActionClickListener(
      NoDataActionClickListener noDataActionClickListener) {
    onMutation();
    super.setNoDataActionClickListener(noDataActionClickListener);
    return this;
  }

  public NoDataActionClickListener noDataActionClickListener() {
    return super.getNoDataActionClickListener();
  }

  @Override
  public HomeEpisodeItemHolder_ podcastItemClickListener(EpisodeItemClick podcastItemClickListener) {
    onMutation();
    super.setPodcastItemClickListener(podcastItemClickListener);
    return this;
  }

  public EpisodeItemClick podcastItemClickListener() {
    return super.getPodcastItemClickListener();
  }

  @Override
  public HomeEpisodeItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeEpisodeItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeEpisodeItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HomeEpisodeItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeEpisodeItemHolder_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public HomeEpisodeItemHolder_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HomeEpisodeItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeEpisodeItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public HomeEpisodeItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeEpisodeItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeEpisodeItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HomeEpisodeItemHolder.HeaderHolder createNewHolder(ViewParent parent) {
    return new HomeEpisodeItemHolder.HeaderHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.home_episode_layout;
  }

  /**
   * Puts every field back to its default (0, false, null, or "" for its non-null strings) and
   * clears all listeners.
   * super.reset() runs last so the base class can finish its own reset after these fields are
   * cleared.
   */
  @Override
  public HomeEpisodeItemHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    super.setTitle("");
    super.setMore(false);
    super.setLoading(false);
    super.setRefresh(false);
    super.setNoDataMsg("");
    super.setNoDataActionText("");
    super.setSeeMoreText("");
    super.setMoreTextAction("");
    super.setNoDataAction("");
    super.setSeeMoreTextAction("");
    super.setEpisodeList(null);
    super.setType(null);
    super.setSectionIndex(0);
    super.setSeeMoreListener(null);
    super.setNoDataActionClickListener(null);
    super.setPodcastItemClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HomeEpisodeItemHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HomeEpisodeItemHolder_ that = (HomeEpisodeItemHolder_) o;
    // Compares only null versus non-null, so swapping one non-null lifecycle listener for another
    // never makes two models unequal.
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
    if (getPosition() != that.getPosition()) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getMore() != that.getMore()) {
      return false;
    }
    if (getLoading() != that.getLoading()) {
      return false;
    }
    if (getRefresh() != that.getRefresh()) {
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
    if (getEpisodeList() != null ? !getEpisodeList().equals(that.getEpisodeList()) : that.getEpisodeList() != null) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    if (getSectionIndex() != that.getSectionIndex()) {
      return false;
    }
    if (getSeeMoreListener() != null ? !getSeeMoreListener().equals(that.getSeeMoreListener()) : that.getSeeMoreListener() != null) {
      return false;
    }
    if (getNoDataActionClickListener() != null ? !getNoDataActionClickListener().equals(that.getNoDataActionClickListener()) : that.getNoDataActionClickListener() != null) {
      return false;
    }
    if (getPodcastItemClickListener() != null ? !getPodcastItemClickListener().equals(that.getPodcastItemClickListener()) : that.getPodcastItemClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getPosition();
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getMore() ? 1 : 0);
    result = 31 * result + (getLoading() ? 1 : 0);
    result = 31 * result + (getRefresh() ? 1 : 0);
    result = 31 * result + (getNoDataMsg() != null ? getNoDataMsg().hashCode() : 0);
    result = 31 * result + (getNoDataActionText() != null ? getNoDataActionText().hashCode() : 0);
    result = 31 * result + (getSeeMoreText() != null ? getSeeMoreText().hashCode() : 0);
    result = 31 * result + (getMoreTextAction() != null ? getMoreTextAction().hashCode() : 0);
    result = 31 * result + (getNoDataAction() != null ? getNoDataAction().hashCode() : 0);
    result = 31 * result + (getSeeMoreTextAction() != null ? getSeeMoreTextAction().hashCode() : 0);
    result = 31 * result + (getEpisodeList() != null ? getEpisodeList().hashCode() : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + getSectionIndex();
    result = 31 * result + (getSeeMoreListener() != null ? getSeeMoreListener().hashCode() : 0);
    result = 31 * result + (getNoDataActionClickListener() != null ? getNoDataActionClickListener().hashCode() : 0);
    result = 31 * result + (getPodcastItemClickListener() != null ? getPodcastItemClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomeEpisodeItemHolder_{"
        + "position=" + getPosition()
        + ", title=" + getTitle()
        + ", more=" + getMore()
        + ", loading=" + getLoading()
        + ", refresh=" + getRefresh()
        + ", noDataMsg=" + getNoDataMsg()
        + ", noDataActionText=" + getNoDataActionText()
        + ", seeMoreText=" + getSeeMoreText()
        + ", moreTextAction=" + getMoreTextAction()
        + ", noDataAction=" + getNoDataAction()
        + ", seeMoreTextAction=" + getSeeMoreTextAction()
        + ", episodeList=" + getEpisodeList()
        + ", type=" + getType()
        + ", sectionIndex=" + getSectionIndex()
        + ", seeMoreListener=" + getSeeMoreListener()
        + ", noDataActionClickListener=" + getNoDataActionClickListener()
        + ", podcastItemClickListener=" + getPodcastItemClickListener()
        + "}"
        + super.toString();
  }
}

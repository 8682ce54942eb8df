/*
 * Supplies the concrete, buildable form of the vertical home header model: each fluent setter
 * records one display property or callback and returns the model for chaining, while the lifecycle
 * overrides relay bind, unbind and visibility events to optional listeners. Most property values
 * live in HomeVerticalHeaderItemHolder and are reached through its setters and getters, while
 * imageList, monthDateText and totalTimeText are written as fields directly. Calls follow the
 * model's lifecycle: configure it, add it to a controller, then let Epoxy bind it; addTo and the
 * pre- and post-bind hooks check that no property changed in between. equals, hashCode and reset
 * all walk the same property set, so any new property has to be added to each of them.
 */
package com.dallevik.podcast.feature.home;

import android.content.Context;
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
import com.dallevik.podcast.feature.episode.HomeHeaderClipItemHolder;
import com.dallevik.podcast.networkmodule.network.responses.Question;

import java.util.ArrayList;

public class HomeVerticalHeaderItemHolder_ extends HomeVerticalHeaderItemHolder
    implements GeneratedModel<HomeVerticalHeaderItemHolder.HeaderHolder>, HomeVerticalHeaderItemHolderBuilder {
  /**
   * Optional callbacks for the four model events; null means no callback, and equals and hashCode
   * look only at whether each one is set.
   */
  private OnModelBoundListener<HomeVerticalHeaderItemHolder_, HeaderHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HomeVerticalHeaderItemHolder_, HeaderHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<HomeVerticalHeaderItemHolder_, HeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<HomeVerticalHeaderItemHolder_, HeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo registers the model first; addWithDebugValidation then lets Epoxy record the
    // model's state at add time, which the later bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HeaderHolder object,
      final int position) {
    // Runs before the holder is filled in; if any property differs from what was recorded when the
    // model was added, validation fails with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HeaderHolder object, int position) {
    // The user bind callback runs before the second validation, so a callback that changes the
    // model is reported as a change made during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HomeVerticalHeaderItemHolder_ onBind(
      OnModelBoundListener<HomeVerticalHeaderItemHolder_, HeaderHolder> listener) {
    // onMutation comes before every property write so Epoxy can reject changes to a model that is
    // already part of a controller's built list.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HeaderHolder object) {
    // The base class unbinds first and the callback fires afterwards, the reverse of the two
    // visibility hooks below, which notify the callback before the base class.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HomeVerticalHeaderItemHolder_ onUnbind(
      OnModelUnboundListener<HomeVerticalHeaderItemHolder_, HeaderHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HeaderHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The callback is told first, then the base model's own handler runs with the same state and
    // holder.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HomeVerticalHeaderItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeVerticalHeaderItemHolder_, HeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, HeaderHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Visibility values are forwarded unchanged, with the model and holder placed first in the
      // callback's arguments.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, object);
  }

  @Override
  public HomeVerticalHeaderItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeVerticalHeaderItemHolder_, HeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeVerticalHeaderItemHolder_ position(int position) {
    onMutation();
    // Position is stored as a model property and takes part in equals and hashCode, so changing it
    // alone marks the model as changed.
    super.setPosition(position);
    return this;
  }

  public int position() {
    // Each no-argument accessor reads the same storage its setter writes, either the base getter
    // or the field directly, and skips onMutation since nothing changes.
    return super.getPosition();
  }

  @Override
  public HomeVerticalHeaderItemHolder_ backgroundColor(String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public HomeVerticalHeaderItemHolder_ foregroundColor(String foregroundColor) {
    onMutation();
    super.setForegroundColor(foregroundColor);
    return this;
  }

  public String foregroundColor() {
    return super.getForegroundColor();
  }

  @Override
  public HomeVerticalHeaderItemHolder_ imageList(ArrayList<String> imageList) {
    onMutation();
    // The list is assigned by reference with no copy; the list's own equals later decides whether
    // two models match on it.
    this.imageList = imageList;
    return this;
  }

  public ArrayList<String> imageList() {
    return imageList;
  }

  @Override
  public HomeVerticalHeaderItemHolder_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public HomeVerticalHeaderItemHolder_ description(String description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  public String description() {
    return super.getDescription();
  }

  @Override
  public HomeVerticalHeaderItemHolder_ monthDateText(String monthDateText) {
    onMutation();
    this.monthDateText = monthDateText;
    return this;
  }

  public String monthDateText() {
    return monthDateText;
  }

  @Override
  public HomeVerticalHeaderItemHolder_ totalTimeText(String totalTimeText) {
    onMutation();
    this.totalTimeText = totalTimeText;
    return this;
  }

  public String totalTimeText() {
    return totalTimeText;
  }

  /**
   * Question is compared and hashed through its own equals and hashCode, so whether two question
   * values match depends on that class.
   */
  @Override
  public HomeVerticalHeaderItemHolder_ questionData(Question questionData) {
    onMutation();
    super.setQuestionData(questionData);
    return this;
  }

  public Question questionData() {
    return super.getQuestionData();
  }

  @Override
  public HomeVerticalHeaderItemHolder_ clipClickListener(
      HomeHeaderClipItemHolder.HeaderClipItemClickListener clipClickListener) {
    onMutation();
    super.setClipClickListener(clipClickListener);
    return this;
  }

  public HomeHeaderClipItemHolder.HeaderClipItemClickListener clipClickListener() {
    return super.getClipClickListener();
  }

  @Override
  public HomeVerticalHeaderItemHolder_ listener(
      HomeVerticalHeaderItemHolder.VerticalHeaderListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public HomeVerticalHeaderItemHolder.VerticalHeaderListener listener() {
    return super.getListener();
  }

  @Override
  public HomeVerticalHeaderItemHolder_ viewAllText(String viewAllText) {
    onMutation();
    super.setViewAllText(viewAllText);
    return this;
  }

  public String viewAllText() {
    return super.getViewAllText();
  }

  @Override
  public HomeVerticalHeaderItemHolder_ context(Context context) {
    onMutation();
    super.setContext(context);
    return this;
  }

  public Context context() {
    return super.getContext();
  }

  @Override
  public HomeVerticalHeaderItemHolder_ viewAllLess(boolean viewAllLess) {
    onMutation();
    super.setViewAllLess(viewAllLess);
    return this;
  }

  public boolean viewAllLess() {
    return super.getViewAllLess();
  }

  @Override
  public HomeVerticalHeaderItemHolder_ bookmarkVisibility(boolean bookmarkVisibility) {
    onMutation();
    super.setBookmarkVisibility(bookmarkVisibility);
    return this;
  }

  public boolean bookmarkVisibility() {
    return super.getBookmarkVisibility();
  }

  @Override
  public HomeVerticalHeaderItemHolder_ bookmarked(boolean bookmarked) {
    onMutation();
    super.setBookmarked(bookmarked);
    return this;
  }

  public boolean bookmarked() {
    return super.getBookmarked();
  }

  @Override
  public HomeVerticalHeaderItemHolder_ answerCount(int answerCount) {
    onMutation();
    super.setAnswerCount(answerCount);
    return this;
  }

  public int answerCount() {
    return super.getAnswerCount();
  }

  @Override
  public HomeVerticalHeaderItemHolder_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overrides only delegate to the base model
    // and narrow the return type for chaining; unlike the property setters they make no onMutation
    // call here.
    super.id(id);
    return this;
  }

  @Override
  public HomeVerticalHeaderItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeVerticalHeaderItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeVerticalHeaderItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeVerticalHeaderItemHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomeVerticalHeaderItemHolder_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public HomeVerticalHeaderItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeVerticalHeaderItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HomeVerticalHeaderItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeVerticalHeaderItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeVerticalHeaderItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HeaderHolder createNewHolder(ViewParent parent) {
    // Each bind target gets a fresh HeaderHolder; the parent view is not used to build it.
    return new HeaderHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever layout(int) was never called on this model.
    return R.layout.home_header_vertical;
  }

  @Override
  public HomeVerticalHeaderItemHolder_ reset() {
    // Clears the four listeners and returns every property to its zero value (null, false or 0)
    // before the base reset runs, so the model can be reconfigured from scratch.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    super.setBackgroundColor(null);
    super.setForegroundColor(null);
    this.imageList = null;
    super.setTitle(null);
    super.setDescription(null);
    this.monthDateText = null;
    this.totalTimeText = null;
    super.setQuestionData(null);
    super.setClipClickListener(null);
    super.setListener(null);
    super.setViewAllText(null);
    super.setContext(null);
    super.setViewAllLess(false);
    super.setBookmarkVisibility(false);
    super.setBookmarked(false);
    super.setAnswerCount(0);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeVerticalHeaderItemHolder_)) {
      return false;
    }
    // Base-model state is compared first by super.equals, before any property declared for this
    // header.
    if (!super.equals(o)) {
      return false;
    }
    HomeVerticalHeaderItemHolder_ that = (HomeVerticalHeaderItemHolder_) o;
    // Listeners are compared by presence only: swapping one bound callback for another keeps the
    // models equal, so a new lambda on each build does not by itself count as a change.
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
    // Object properties use a null-safe test: two nulls match, a null against a set value differs,
    // and otherwise the value's equals decides; for example a null background colour against any
    // colour string is a mismatch.
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
      return false;
    }
    if (getForegroundColor() != null ? !getForegroundColor().equals(that.getForegroundColor()) : that.getForegroundColor() != null) {
      return false;
    }
    if (imageList != null ? !imageList.equals(that.imageList) : that.imageList != null) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (monthDateText != null ? !monthDateText.equals(that.monthDateText) : that.monthDateText != null) {
      return false;
    }
    if (totalTimeText != null ? !totalTimeText.equals(that.totalTimeText) : that.totalTimeText != null) {
      return false;
    }
    if (getQuestionData() != null ? !getQuestionData().equals(that.getQuestionData()) : that.getQuestionData() != null) {
      return false;
    }
    // Unlike the lifecycle callbacks, the clip click and header listeners are compared with
    // equals, so passing a new listener instance on each build makes the models unequal unless
    // that listener overrides equals.
    if (getClipClickListener() != null ? !getClipClickListener().equals(that.getClipClickListener()) : that.getClipClickListener() != null) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getViewAllText() != null ? !getViewAllText().equals(that.getViewAllText()) : that.getViewAllText() != null) {
      return false;
    }
    if (getContext() != null ? !getContext().equals(that.getContext()) : that.getContext() != null) {
      return false;
    }
    // Primitive properties compare with != directly, so the false and 0 left by reset match
    // another reset model.
    if (getViewAllLess() != that.getViewAllLess()) {
      return false;
    }
    if (getBookmarkVisibility() != that.getBookmarkVisibility()) {
      return false;
    }
    if (getBookmarked() != that.getBookmarked()) {
      return false;
    }
    if (getAnswerCount() != that.getAnswerCount()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Follows the same fields and order as equals so equal models hash alike; each step is result
    // = 31 * result + part, with a set listener or a true flag adding 1. For example, from a base
    // hash of 0 with only the bound listener set, the first four steps give 1, 31, 961 and 29791.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getPosition();
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    result = 31 * result + (getForegroundColor() != null ? getForegroundColor().hashCode() : 0);
    result = 31 * result + (imageList != null ? imageList.hashCode() : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (monthDateText != null ? monthDateText.hashCode() : 0);
    result = 31 * result + (totalTimeText != null ? totalTimeText.hashCode() : 0);
    result = 31 * result + (getQuestionData() != null ? getQuestionData().hashCode() : 0);
    result = 31 * result + (getClipClickListener() != null ? getClipClickListener().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (getViewAllText() != null ? getViewAllText().hashCode() : 0);
    result = 31 * result + (getContext() != null ? getContext().hashCode() : 0);
    result = 31 * result + (getViewAllLess() ? 1 : 0);
    result = 31 * result + (getBookmarkVisibility() ? 1 : 0);
    result = 31 * result + (getBookmarked() ? 1 : 0);
    // answerCount and position are added as raw ints, so a large sum simply wraps around, which
    // hashCode permits.
    result = 31 * result + getAnswerCount();
    return result;
  }

  @Override
  public String toString() {
    // Lists the properties but not the four lifecycle listeners, then appends the base model's own
    // text.
    return "HomeVerticalHeaderItemHolder_{"
        + "position=" + getPosition()
        + ", backgroundColor=" + getBackgroundColor()
        + ", foregroundColor=" + getForegroundColor()
        + ", imageList=" + imageList
        + ", title=" + getTitle()
        + ", description=" + getDescription()
        + ", monthDateText=" + monthDateText
        + ", totalTimeText=" + totalTimeText
        + ", questionData=" + getQuestionData()
        + ", clipClickListener=" + getClipClickListener()
        + ", listener=" + getListener()
        + ", viewAllText=" + getViewAllText()
        + ", context=" + getContext()
        + ", viewAllLess=" + getViewAllLess()
        + ", bookmarkVisibility=" + getBookmarkVisibility()
        + ", bookmarked=" + getBookmarked()
        + ", answerCount=" + getAnswerCount()
        + "}"
        + super.toString();
  }
}

/*
 * Implements the category sub-header row as a concrete Epoxy model on top of
 * HarkCategorySubHeaderItemHolder, with chainable setters and matching getters for its seventeen
 * values and four lifecycle callbacks. Every value and callback setter calls onMutation before
 * writing, so Epoxy can refuse changes after the model is in a controller when its debug
 * validation is on. addTo snapshots the state, and the bind hooks check that hashCode still
 * matches that snapshot. For this reason equals and hashCode cover every value the setters write,
 * and reset returns each one to its default. Each setter and getter pair reaches its value by the
 * same route, either a direct field or a base-class accessor.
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
import com.dallevik.podcast.networkmodule.network.responses.Answer;
import com.dallevik.podcast.networkmodule.network.responses.Category;
import com.dallevik.podcast.networkmodule.network.responses.Question;

import java.util.ArrayList;

/**
 * Epoxy model of a harklist sub-header with its clips to continue listening.
 */
public class HarkCategorySubHeaderItemHolder_ extends HarkCategorySubHeaderItemHolder implements GeneratedModel<HarkCategorySubHeaderItemHolder.Holder>, HarkCategorySubHeaderItemHolderBuilder {
  /**
   * Per-model callbacks stored by onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged. Null means no callback, and reset clears all four.
   */
  private OnModelBoundListener<HarkCategorySubHeaderItemHolder_, HarkCategorySubHeaderItemHolder.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HarkCategorySubHeaderItemHolder_, HarkCategorySubHeaderItemHolder.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<HarkCategorySubHeaderItemHolder_, HarkCategorySubHeaderItemHolder.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<HarkCategorySubHeaderItemHolder_, HarkCategorySubHeaderItemHolder.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Order matters: super.addTo must add the model before addWithDebugValidation records its
    // hashCode as the reference for the later checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HarkCategorySubHeaderItemHolder.Holder object,
      final int position) {
    // Runs before the base bind and throws with this message if any setter changed the model after
    // addTo. The diff was computed from the state at addTo, so a later change would go unnoticed
    // by it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HarkCategorySubHeaderItemHolder.Holder object, int position) {
    // The bound callback receives this model, the holder and the adapter position. It is skipped
    // when no callback was set.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // This check runs after both the base bind and the callback, so a change made inside either
    // one is reported with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ onBind(
      OnModelBoundListener<HarkCategorySubHeaderItemHolder_, HarkCategorySubHeaderItemHolder.Holder> listener) {
    // onMutation runs before the assignment, so when it refuses the change the previous callback
    // stays in place.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HarkCategorySubHeaderItemHolder.Holder object) {
    // The base unbind runs before the callback, so the callback sees the holder after the base
    // class has finished with it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ onUnbind(
      OnModelUnboundListener<HarkCategorySubHeaderItemHolder_, HarkCategorySubHeaderItemHolder.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HarkCategorySubHeaderItemHolder.Holder object) {
    // Both visibility hooks call the callback first and then the base class, which is the reverse
    // of the order in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HarkCategorySubHeaderItemHolder_, HarkCategorySubHeaderItemHolder.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HarkCategorySubHeaderItemHolder.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HarkCategorySubHeaderItemHolder_, HarkCategorySubHeaderItemHolder.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ sectionType(String sectionType) {
    // Stored through the base-class setter. sectionType() below reads it back through the matching
    // getter.
    onMutation();
    super.setSectionType(sectionType);
    return this;
  }

  public String sectionType() {
    return super.getSectionType();
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ sectionName(String sectionName) {
    onMutation();
    super.setSectionName(sectionName);
    return this;
  }

  public String sectionName() {
    return super.getSectionName();
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ title(String title) {
    // title is written straight to the inherited field, as are question, clipsNDuration,
    // imageList, profileImageUrl and username. The other values go through base-class setters.
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ itemCategoryTitle(String itemCategoryTitle) {
    onMutation();
    super.setItemCategoryTitle(itemCategoryTitle);
    return this;
  }

  public String itemCategoryTitle() {
    return super.getItemCategoryTitle();
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ description(String description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  public String description() {
    return super.getDescription();
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ question(Question question) {
    onMutation();
    this.question = question;
    return this;
  }

  public Question question() {
    return question;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ answers(ArrayList<Answer> answers) {
    onMutation();
    super.setAnswers(answers);
    return this;
  }

  public ArrayList<Answer> answers() {
    return super.getAnswers();
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ series(Category series) {
    onMutation();
    super.setSeries(series);
    return this;
  }

  public Category series() {
    return super.getSeries();
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ clipsNDuration(String clipsNDuration) {
    onMutation();
    this.clipsNDuration = clipsNDuration;
    return this;
  }

  public String clipsNDuration() {
    return clipsNDuration;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ backgroundColor(String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ imageList(ArrayList<String> imageList) {
    onMutation();
    // Stores the caller's list object itself. Changing that list after addTo changes hashCode and
    // makes the bind checks fail.
    this.imageList = imageList;
    return this;
  }

  public ArrayList<String> imageList() {
    return imageList;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ profileImageUrl(String profileImageUrl) {
    onMutation();
    this.profileImageUrl = profileImageUrl;
    return this;
  }

  public String profileImageUrl() {
    return profileImageUrl;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ username(String username) {
    onMutation();
    this.username = username;
    return this;
  }

  public String username() {
    return username;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ userType(String userType) {
    onMutation();
    super.setUserType(userType);
    return this;
  }

  public String userType() {
    return super.getUserType();
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ topSpace(boolean topSpace) {
    onMutation();
    // topSpace is a primitive, so reset sets it to false rather than null.
    super.setTopSpace(topSpace);
    return this;
  }

  public boolean topSpace() {
    return super.getTopSpace();
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ listener(HarkCategorySubHeaderItemHolder.HarkCategorySubHeaderClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public HarkCategorySubHeaderItemHolder.HarkCategorySubHeaderClickListener listener() {
    return super.getListener();
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ sectionPosition(int sectionPosition) {
    onMutation();
    // reset sets sectionPosition back to 0, and hashCode adds it directly.
    super.setSectionPosition(sectionPosition);
    return this;
  }

  public int sectionPosition() {
    return super.getSectionPosition();
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ id(long id) {
    // The id overloads delegate to EpoxyModel, which keeps the single id. Overriding them only
    // narrows the return type, so a chain can still reach the setters of this class.
    super.id(id);
    return this;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ layout(int layoutRes) {
    // A layout set here replaces the one from getDefaultLayout below.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Lets a grid decide how many spans this row takes. The callback is passed straight to
    // EpoxyModel.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ show() {
    // show and hide toggle whether the row is displayed. These overrides also only narrow the
    // return type.
    super.show();
    return this;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HarkCategorySubHeaderItemHolder.Holder createNewHolder(ViewParent parent) {
    // Epoxy asks for a new Holder each time it creates a view for this model.
    return new HarkCategorySubHeaderItemHolder.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used when layout(int) was not called.
    return R.layout.category_subheader_with_continue_listening_item;
  }

  @Override
  public HarkCategorySubHeaderItemHolder_ reset() {
    // Clears all four callbacks and every value so a reused model starts empty: references become
    // null, topSpace false and sectionPosition 0.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setSectionType(null);
    super.setSectionName(null);
    this.title = null;
    super.setItemCategoryTitle(null);
    super.setDescription(null);
    this.question = null;
    // answers is the exception: it is reset to a new empty list rather than null.
    super.setAnswers(new ArrayList<>());
    super.setSeries(null);
    this.clipsNDuration = null;
    super.setBackgroundColor(null);
    this.imageList = null;
    this.profileImageUrl = null;
    this.username = null;
    super.setUserType(null);
    super.setTopSpace(false);
    super.setListener(null);
    super.setSectionPosition(0);
    // The base model's own state is reset last, after the values of this class.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // The same instance is equal at once. Otherwise the other object must be this class and equal
    // at the base-model level before any value is compared.
    if (o == this) return true;
    if (!(o instanceof HarkCategorySubHeaderItemHolder_)) return false;
    if (!super.equals(o)) return false;
    HarkCategorySubHeaderItemHolder_ that = (HarkCategorySubHeaderItemHolder_) o;
    // Callbacks are compared only by whether they are set. Models built with fresh lambda
    // instances therefore still compare equal when their content matches, which lets Epoxy skip
    // rebinding them.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Each reference value is compared null-safely. Two nulls match, one null is a mismatch, and
    // otherwise equals decides; for the lists this compares the elements in order.
    if (getSectionType() != null ? !getSectionType().equals(that.getSectionType()) : that.getSectionType() != null) return false;
    if (getSectionName() != null ? !getSectionName().equals(that.getSectionName()) : that.getSectionName() != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (getItemCategoryTitle() != null ? !getItemCategoryTitle().equals(that.getItemCategoryTitle()) : that.getItemCategoryTitle() != null) return false;
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) return false;
    if (question != null ? !question.equals(that.question) : that.question != null) return false;
    if (getAnswers() != null ? !getAnswers().equals(that.getAnswers()) : that.getAnswers() != null) return false;
    if (getSeries() != null ? !getSeries().equals(that.getSeries()) : that.getSeries() != null) return false;
    if (clipsNDuration != null ? !clipsNDuration.equals(that.clipsNDuration) : that.clipsNDuration != null) return false;
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) return false;
    if (imageList != null ? !imageList.equals(that.imageList) : that.imageList != null) return false;
    if (profileImageUrl != null ? !profileImageUrl.equals(that.profileImageUrl) : that.profileImageUrl != null) return false;
    if (username != null ? !username.equals(that.username) : that.username != null) return false;
    if (getUserType() != null ? !getUserType().equals(that.getUserType()) : that.getUserType() != null) return false;
    // Primitives are compared directly.
    if (getTopSpace() != that.getTopSpace()) return false;
    // Unlike the four callbacks, the click listener is compared with equals. A new listener
    // instance on each build marks the row as changed unless its class defines equals.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) return false;
    if (getSectionPosition() != that.getSectionPosition()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same values as equals in the same order, so equal models get equal hashes. This
    // hash is also what the bind checks compare against the snapshot taken in addTo.
    int result = super.hashCode();
    // Worked example: with a base hash of 5 and only the unbound callback set, the first four
    // steps give 155, 4806, 148986 and 4618566. Later steps keep multiplying by 31, and int
    // arithmetic wraps silently on overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getSectionType() != null ? getSectionType().hashCode() : 0);
    result = 31 * result + (getSectionName() != null ? getSectionName().hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (getItemCategoryTitle() != null ? getItemCategoryTitle().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (question != null ? question.hashCode() : 0);
    result = 31 * result + (getAnswers() != null ? getAnswers().hashCode() : 0);
    result = 31 * result + (getSeries() != null ? getSeries().hashCode() : 0);
    result = 31 * result + (clipsNDuration != null ? clipsNDuration.hashCode() : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    result = 31 * result + (imageList != null ? imageList.hashCode() : 0);
    result = 31 * result + (profileImageUrl != null ? profileImageUrl.hashCode() : 0);
    result = 31 * result + (username != null ? username.hashCode() : 0);
    result = 31 * result + (getUserType() != null ? getUserType().hashCode() : 0);
    // topSpace adds 1 when true and 0 when false.
    result = 31 * result + (getTopSpace() ? 1 : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    // sectionPosition is added as is, so positions 0 and 1 differ by exactly 1 at this last step.
    result = 31 * result + getSectionPosition();
    return result;
  }

  @Override
  public String toString() {
    // Prints all seventeen values, then appends the base model's text. The callbacks are not
    // printed.
    return "HarkCategorySubHeaderItemHolder_{" +
        "sectionType=" + getSectionType() +
        ", sectionName=" + getSectionName() +
        ", title=" + title +
        ", itemCategoryTitle=" + getItemCategoryTitle() +
        ", description=" + getDescription() +
        ", question=" + question +
        ", answers=" + getAnswers() +
        ", series=" + getSeries() +
        ", clipsNDuration=" + clipsNDuration +
        ", backgroundColor=" + getBackgroundColor() +
        ", imageList=" + imageList +
        ", profileImageUrl=" + profileImageUrl +
        ", username=" + username +
        ", userType=" + getUserType() +
        ", topSpace=" + getTopSpace() +
        ", listener=" + getListener() +
        ", sectionPosition=" + getSectionPosition() +
        "}" + super.toString();
  }
}

/*
 * Configures and tracks one rounded clip item for an Epoxy-driven RecyclerView list. Each value
 * setter calls onMutation and then stores the value, either in a field of ClipItemRoundHolder or
 * through its setter, and returns this same instance so calls can be chained. Once addTo has
 * placed the model in a controller, Epoxy compares models by equals and hashCode to decide what to
 * rebind, and the pre- and post-bind hooks compare the current state against the state recorded
 * when it was added. Optional listeners run around bind, unbind and visibility events, and reset
 * restores every value so one instance can be reused.
 */
package com.dallevik.podcast.feature.search.holder;

import android.text.SpannableStringBuilder;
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
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener;
import com.dallevik.podcast.networkmodule.network.responses.Answer;

import java.util.ArrayList;

public class ClipItemRoundHolder_ extends ClipItemRoundHolder
    implements GeneratedModel<ClipItemRoundHolder.ClipItemHolder>, ClipItemRoundHolderBuilder {
  /**
   * Runs after each bind when set; null means no callback. Like the three listeners below, only
   * whether it is null counts in equals and hashCode, so swapping one listener for another does
   * not make the model look changed.
   */
  private OnModelBoundListener<ClipItemRoundHolder_, ClipItemRoundHolder.ClipItemHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ClipItemRoundHolder_, ClipItemRoundHolder.ClipItemHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ClipItemRoundHolder_, ClipItemRoundHolder.ClipItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ClipItemRoundHolder_, ClipItemRoundHolder.ClipItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model to the controller before the debug step records its state, so
    // later checks compare against the state as added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, final ClipItemRoundHolder.ClipItemHolder object, final int position) {
    // Fails with this message if any compared value changed between addTo and the start of
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ClipItemRoundHolder.ClipItemHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ClipItemRoundHolder_ onBind(
      OnModelBoundListener<ClipItemRoundHolder_, ClipItemRoundHolder.ClipItemHolder> listener) {
    // Setting a listener counts as a change, because going from null to non-null alters equals and
    // hashCode; passing null clears it.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ClipItemRoundHolder.ClipItemHolder object) {
    // The parent unbinds first, and only then is the listener told, so it sees the view after the
    // parent's own cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ClipItemRoundHolder_ onUnbind(
      OnModelUnboundListener<ClipItemRoundHolder_, ClipItemRoundHolder.ClipItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ClipItemRoundHolder.ClipItemHolder object) {
    // Here the order is reversed from unbind: the listener is told first, then the parent handles
    // the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ClipItemRoundHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ClipItemRoundHolder_, ClipItemRoundHolder.ClipItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ClipItemRoundHolder.ClipItemHolder object) {
    // The listener gets both percentages and pixel sizes before the parent handles the same event.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ClipItemRoundHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ClipItemRoundHolder_, ClipItemRoundHolder.ClipItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ClipItemRoundHolder_ position(int position) {
    onMutation();
    // Position is kept in the parent through its setter, is reset to 0, and takes part in equals
    // and hashCode like any other value.
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public ClipItemRoundHolder_ thumbUrl(String thumbUrl) {
    onMutation();
    // Written straight into the inherited field, while other values go through parent setters;
    // both ways end in state that equals, hashCode and toString read.
    this.thumbUrl = thumbUrl;
    return this;
  }

  public String thumbUrl() {
    return thumbUrl;
  }

  @Override
  public ClipItemRoundHolder_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public ClipItemRoundHolder_ creatorname(String creatorname) {
    onMutation();
    this.creatorname = creatorname;
    return this;
  }

  public String creatorname() {
    return creatorname;
  }

  @Override
  public ClipItemRoundHolder_ userType(String userType) {
    onMutation();
    // reset sets this to an empty string rather than null, unlike the other text values.
    super.setUserType(userType);
    return this;
  }

  public String userType() {
    return super.getUserType();
  }

  @Override
  public ClipItemRoundHolder_ profileImage(String profileImage) {
    onMutation();
    super.setProfileImage(profileImage);
    return this;
  }

  public String profileImage() {
    return super.getProfileImage();
  }

  @Override
  public ClipItemRoundHolder_ duration(String duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public String duration() {
    return duration;
  }

  @Override
  public ClipItemRoundHolder_ listener(RoundedClipItemListener listener) {
    onMutation();
    // The listener is compared with its own equals, so two models holding different listener
    // objects count as different, unlike the callback fields above.
    super.setListener(listener);
    return this;
  }

  public RoundedClipItemListener listener() {
    return super.getListener();
  }

  @Override
  public ClipItemRoundHolder_ answer(Answer answer) {
    onMutation();
    // Compared through Answer's own equals in equals and hashCode.
    this.answer = answer;
    return this;
  }

  public Answer answer() {
    return answer;
  }

  @Override
  public ClipItemRoundHolder_ answerList(ArrayList<Answer> answerList) {
    onMutation();
    // ArrayList equality is element by element in order, so two lists holding equal answers in the
    // same order make the models equal; the same list with its order changed does not.
    super.setAnswerList(answerList);
    return this;
  }

  public ArrayList<Answer> answerList() {
    return super.getAnswerList();
  }

  @Override
  public ClipItemRoundHolder_ like(boolean like) {
    onMutation();
    super.setLike(like);
    return this;
  }

  public boolean like() {
    return super.getLike();
  }

  @Override
  public ClipItemRoundHolder_ likeCount(int likeCount) {
    onMutation();
    // Any int is stored as given and added straight into hashCode.
    super.setLikeCount(likeCount);
    return this;
  }

  public int likeCount() {
    return super.getLikeCount();
  }

  @Override
  public ClipItemRoundHolder_ likeUnlikeVisibile(boolean likeUnlikeVisibile) {
    onMutation();
    super.setLikeUnlikeVisibile(likeUnlikeVisibile);
    return this;
  }

  public boolean likeUnlikeVisibile() {
    return super.getLikeUnlikeVisibile();
  }

  @Override
  public ClipItemRoundHolder_ reorderVisibility(boolean reorderVisibility) {
    onMutation();
    super.setReorderVisibility(reorderVisibility);
    return this;
  }

  public boolean reorderVisibility() {
    return super.getReorderVisibility();
  }

  @Override
  public ClipItemRoundHolder_ foundedBy(SpannableStringBuilder foundedBy) {
    onMutation();
    // Stored as passed and compared with its own equals.
    super.setFoundedBy(foundedBy);
    return this;
  }

  public SpannableStringBuilder foundedBy() {
    return super.getFoundedBy();
  }

  @Override
  public ClipItemRoundHolder_ profileImageUrl(String profileImageUrl) {
    onMutation();
    super.setProfileImageUrl(profileImageUrl);
    return this;
  }

  public String profileImageUrl() {
    return super.getProfileImageUrl();
  }

  @Override
  public ClipItemRoundHolder_ horizontalView(boolean horizontalView) {
    onMutation();
    super.setHorizontalView(horizontalView);
    return this;
  }

  public boolean horizontalView() {
    return super.getHorizontalView();
  }

  @Override
  public ClipItemRoundHolder_ bookmarked(boolean bookmarked) {
    onMutation();
    super.setBookmarked(bookmarked);
    return this;
  }

  public boolean bookmarked() {
    return super.getBookmarked();
  }

  @Override
  public ClipItemRoundHolder_ leftRightMargin(int leftRightMargin) {
    onMutation();
    super.setLeftRightMargin(leftRightMargin);
    return this;
  }

  public int leftRightMargin() {
    return super.getLeftRightMargin();
  }

  @Override
  public ClipItemRoundHolder_ id(long id) {
    // Each id overload hands the key to the parent and only narrows the return type, so a chain
    // keeps access to this class's setters.
    super.id(id);
    return this;
  }

  @Override
  public ClipItemRoundHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ClipItemRoundHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ClipItemRoundHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ClipItemRoundHolder_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public ClipItemRoundHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ClipItemRoundHolder_ layout(int layoutRes) {
    // Overrides the layout from getDefaultLayout for this model only.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ClipItemRoundHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ClipItemRoundHolder_ show() {
    // show, show(boolean) and hide only pass the flag to the parent and return this.
    super.show();
    return this;
  }

  @Override
  public ClipItemRoundHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ClipItemRoundHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ClipItemRoundHolder.ClipItemHolder createNewHolder(ViewParent parent) {
    // A new, empty holder per created view; the parent view is not needed to build it.
    return new ClipItemRoundHolder.ClipItemHolder();
  }

  @Override
  public ClipItemRoundHolder_ reset() {
    // Returns every field to its default: null references, "" for userType, false flags and 0
    // numbers. A reused model then carries nothing over; the parent state is cleared last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    thumbUrl = null;
    title = null;
    creatorname = null;
    super.setUserType("");
    super.setProfileImage(null);
    duration = null;
    super.setListener(null);
    answer = null;
    super.setAnswerList(null);
    super.setLike(false);
    super.setLikeCount(0);
    super.setLikeUnlikeVisibile(false);
    super.setReorderVisibility(false);
    super.setFoundedBy(null);
    super.setProfileImageUrl(null);
    super.setHorizontalView(false);
    super.setBookmarked(false);
    super.setLeftRightMargin(0);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ClipItemRoundHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ClipItemRoundHolder_ that = (ClipItemRoundHolder_) o;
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
    if (thumbUrl != null ? !thumbUrl.equals(that.thumbUrl) : that.thumbUrl != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (creatorname != null ? !creatorname.equals(that.creatorname) : that.creatorname != null) {
      return false;
    }
    // Null-safe even though reset sets an empty string, since the setter accepts null.
    if ((getUserType() != null ? !getUserType().equals(that.getUserType()) : that.getUserType() != null)) {
      return false;
    }
    if ((getProfileImage() != null ? !getProfileImage().equals(that.getProfileImage()) : that.getProfileImage() != null)) {
      return false;
    }
    if (duration != null ? !duration.equals(that.duration) : that.duration != null) {
      return false;
    }
    if ((getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null)) {
      return false;
    }
    if (answer != null ? !answer.equals(that.answer) : that.answer != null) {
      return false;
    }
    if ((getAnswerList() != null ? !getAnswerList().equals(that.getAnswerList()) : that.getAnswerList() != null)) {
      return false;
    }
    if (getLike() != that.getLike()) {
      return false;
    }
    if (getLikeCount() != that.getLikeCount()) {
      return false;
    }
    if (getLikeUnlikeVisibile() != that.getLikeUnlikeVisibile()) {
      return false;
    }
    if (getReorderVisibility() != that.getReorderVisibility()) {
      return false;
    }
    if ((getFoundedBy() != null ? !getFoundedBy().equals(that.getFoundedBy()) : that.getFoundedBy() != null)) {
      return false;
    }
    if ((getProfileImageUrl() != null ? !getProfileImageUrl().equals(that.getProfileImageUrl()) : that.getProfileImageUrl() != null)) {
      return false;
    }
    if (getHorizontalView() != that.getHorizontalView()) {
      return false;
    }
    if (getBookmarked() != that.getBookmarked()) {
      return false;
    }
    if (getLeftRightMargin() != that.getLeftRightMargin()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same values as equals, in the same order, with the usual 31 multiplier, so equal
    // models always hash alike. A boolean adds 1 or 0: with like true the running value r becomes
    // 31*r+1, against 31*r for false, and the later multiplications keep that difference. Int
    // overflow simply wraps.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getPosition();
    result = 31 * result + (thumbUrl != null ? thumbUrl.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (creatorname != null ? creatorname.hashCode() : 0);
    result = 31 * result + (getUserType() != null ? getUserType().hashCode() : 0);
    result = 31 * result + (getProfileImage() != null ? getProfileImage().hashCode() : 0);
    result = 31 * result + (duration != null ? duration.hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (answer != null ? answer.hashCode() : 0);
    result = 31 * result + (getAnswerList() != null ? getAnswerList().hashCode() : 0);
    result = 31 * result + (getLike() ? 1 : 0);
    result = 31 * result + getLikeCount();
    result = 31 * result + (getLikeUnlikeVisibile() ? 1 : 0);
    result = 31 * result + (getReorderVisibility() ? 1 : 0);
    result = 31 * result + (getFoundedBy() != null ? getFoundedBy().hashCode() : 0);
    result = 31 * result + (getProfileImageUrl() != null ? getProfileImageUrl().hashCode() : 0);
    result = 31 * result + (getHorizontalView() ? 1 : 0);
    result = 31 * result + (getBookmarked() ? 1 : 0);
    result = 31 * result + getLeftRightMargin();
    return result;
  }

  @Override
  public String toString() {
    // Lists every value but no listener, then appends the parent's own text.
    return "ClipItemRoundHolder_{"
        + "position=" + getPosition()
        + ", thumbUrl=" + thumbUrl
        + ", title=" + title
        + ", creatorname=" + creatorname
        + ", userType=" + getUserType()
        + ", profileImage=" + getProfileImage()
        + ", duration=" + duration
        + ", listener=" + getListener()
        + ", answer=" + answer
        + ", answerList=" + getAnswerList()
        + ", like=" + getLike()
        + ", likeCount=" + getLikeCount()
        + ", likeUnlikeVisibile=" + getLikeUnlikeVisibile()
        + ", reorderVisibility=" + getReorderVisibility()
        + ", foundedBy=" + getFoundedBy()
        + ", profileImageUrl=" + getProfileImageUrl()
        + ", horizontalView=" + getHorizontalView()
        + ", bookmarked=" + getBookmarked()
        + ", leftRightMargin=" + getLeftRightMargin()
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.clip_item_rounded_layout;
  }
}

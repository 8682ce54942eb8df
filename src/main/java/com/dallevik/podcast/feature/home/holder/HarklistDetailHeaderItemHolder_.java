package com.dallevik.podcast.feature.home.holder;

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
import com.dallevik.podcast.networkmodule.network.responses.Answer;
import com.dallevik.podcast.networkmodule.network.responses.Category;
import com.dallevik.podcast.networkmodule.network.responses.Question;

import java.util.ArrayList;

/**
 * Generated file. Do not edit directly
 */
public class HarklistDetailHeaderItemHolder_ extends HarklistDetailHeaderItemHolder
    implements GeneratedModel<HarklistDetailHeaderItemHolder.HeaderHolder>, HarklistDetailHeaderItemHolderBuilder {
  private OnModelBoundListener<HarklistDetailHeaderItemHolder_, HarklistDetailHeaderItemHolder.HeaderHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HarklistDetailHeaderItemHolder_, HarklistDetailHeaderItemHolder.HeaderHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HarklistDetailHeaderItemHolder_, HarklistDetailHeaderItemHolder.HeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HarklistDetailHeaderItemHolder_, HarklistDetailHeaderItemHolder.HeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final HarklistDetailHeaderItemHolder.HeaderHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HarklistDetailHeaderItemHolder.HeaderHolder object,
      int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HarklistDetailHeaderItemHolder_ onBind(
      OnModelBoundListener<HarklistDetailHeaderItemHolder_, HarklistDetailHeaderItemHolder.HeaderHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HarklistDetailHeaderItemHolder.HeaderHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HarklistDetailHeaderItemHolder_ onUnbind(
      OnModelUnboundListener<HarklistDetailHeaderItemHolder_, HarklistDetailHeaderItemHolder.HeaderHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      HarklistDetailHeaderItemHolder.HeaderHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HarklistDetailHeaderItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HarklistDetailHeaderItemHolder_, HarklistDetailHeaderItemHolder.HeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleTop, int visibleBottom, HarklistDetailHeaderItemHolder.HeaderHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
  }

  @Override
  public HarklistDetailHeaderItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HarklistDetailHeaderItemHolder_, HarklistDetailHeaderItemHolder.HeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public HarklistDetailHeaderItemHolder_ backgroundColor(String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public HarklistDetailHeaderItemHolder_ imageList(ArrayList<String> imageList) {
    onMutation();
    this.imageList = imageList;
    return this;
  }

  public ArrayList<String> imageList() {
    return imageList;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ userThumbUrl(String userThumbUrl) {
    onMutation();
    this.userThumbUrl = userThumbUrl;
    return this;
  }

  public String userThumbUrl() {
    return userThumbUrl;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ series(Category series) {
    onMutation();
    super.setSeries(series);
    return this;
  }

  public Category series() {
    return super.getSeries();
  }

  @Override
  public HarklistDetailHeaderItemHolder_ username(SpannableStringBuilder username) {
    onMutation();
    this.username = username;
    return this;
  }

  public SpannableStringBuilder username() {
    return username;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ userType(String userType) {
    onMutation();
    super.setUserType(userType);
    return this;
  }

  public String userType() {
    return super.getUserType();
  }

  @Override
  public HarklistDetailHeaderItemHolder_ description(String description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  public String description() {
    return super.getDescription();
  }

  @Override
  public HarklistDetailHeaderItemHolder_ showFollow(boolean showFollow) {
    onMutation();
    super.setShowFollow(showFollow);
    return this;
  }

  public boolean showFollow() {
    return super.getShowFollow();
  }

  @Override
  public HarklistDetailHeaderItemHolder_ hideEditAndFollow(boolean hideEditAndFollow) {
    onMutation();
    super.setHideEditAndFollow(hideEditAndFollow);
    return this;
  }

  public boolean hideEditAndFollow() {
    return super.getHideEditAndFollow();
  }

  @Override
  public HarklistDetailHeaderItemHolder_ verifiedUser(boolean verifiedUser) {
    onMutation();
    super.setVerifiedUser(verifiedUser);
    return this;
  }

  public boolean verifiedUser() {
    return super.getVerifiedUser();
  }

  @Override
  public HarklistDetailHeaderItemHolder_ curator(boolean curator) {
    onMutation();
    super.setCurator(curator);
    return this;
  }

  public boolean curator() {
    return super.getCurator();
  }

  @Override
  public HarklistDetailHeaderItemHolder_ contributor(boolean isContributor) {
    onMutation();
    super.setContributor(isContributor);
    return this;
  }

  public boolean contributor() {
    return super.getContributor();
  }

  @Override
  public HarklistDetailHeaderItemHolder_ autogenerated(boolean isAutogenerated) {
    onMutation();
    super.setAutogenerated(isAutogenerated);
    return this;
  }

  public boolean autogenerated() {
    return super.getAutogenerated();
  }

  @Override
  public HarklistDetailHeaderItemHolder_ following(boolean isFollowing) {
    onMutation();
    super.setFollowing(isFollowing);
    return this;
  }

  public boolean following() {
    return super.getFollowing();
  }

  @Override
  public HarklistDetailHeaderItemHolder_ questionData(Question questionData) {
    onMutation();
    this.questionData = questionData;
    return this;
  }

  public Question questionData() {
    return questionData;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ clipsNDuration(String clipsNDuration) {
    onMutation();
    this.clipsNDuration = clipsNDuration;
    return this;
  }

  public String clipsNDuration() {
    return clipsNDuration;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ answers(ArrayList<Answer> answers) {
    onMutation();
    super.setAnswers(answers);
    return this;
  }

  public ArrayList<Answer> answers() {
    return super.getAnswers();
  }

  @Override
  public HarklistDetailHeaderItemHolder_ listener(
      HarklistDetailHeaderItemHolder.HarklistDetailHeaderClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public HarklistDetailHeaderItemHolder.HarklistDetailHeaderClickListener listener() {
    return super.getListener();
  }

  @Override
  public HarklistDetailHeaderItemHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HarklistDetailHeaderItemHolder.HeaderHolder createNewHolder(ViewParent parent) {
    return new HarklistDetailHeaderItemHolder.HeaderHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.harklist_detail_header_item;
  }

  @Override
  public HarklistDetailHeaderItemHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    super.setBackgroundColor(null);
    this.imageList = null;
    this.userThumbUrl = null;
    this.title = null;
    super.setSeries(null);
    this.username = null;
    super.setUserType("");
    super.setDescription("");
    super.setShowFollow(false);
    super.setHideEditAndFollow(false);
    super.setVerifiedUser(false);
    super.setCurator(false);
    super.setContributor(false);
    super.setAutogenerated(false);
    super.setFollowing(false);
    this.questionData = null;
    this.clipsNDuration = null;
    super.setAnswers(new ArrayList<>());
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HarklistDetailHeaderItemHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HarklistDetailHeaderItemHolder_ that = (HarklistDetailHeaderItemHolder_) o;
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
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
      return false;
    }
    if (imageList != null ? !imageList.equals(that.imageList) : that.imageList != null) {
      return false;
    }
    if (userThumbUrl != null ? !userThumbUrl.equals(that.userThumbUrl) : that.userThumbUrl != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (getSeries() != null ? !getSeries().equals(that.getSeries()) : that.getSeries() != null) {
      return false;
    }
    if (username != null ? !username.equals(that.username) : that.username != null) {
      return false;
    }
    if (getUserType() != null ? !getUserType().equals(that.getUserType()) : that.getUserType() != null) {
      return false;
    }
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (getShowFollow() != that.getShowFollow()) {
      return false;
    }
    if (getHideEditAndFollow() != that.getHideEditAndFollow()) {
      return false;
    }
    if (getVerifiedUser() != that.getVerifiedUser()) {
      return false;
    }
    if (getCurator() != that.getCurator()) {
      return false;
    }
    if (getContributor() != that.getContributor()) {
      return false;
    }
    if (getAutogenerated() != that.getAutogenerated()) {
      return false;
    }
    if (getFollowing() != that.getFollowing()) {
      return false;
    }
    if (questionData != null ? !questionData.equals(that.questionData) : that.questionData != null) {
      return false;
    }
    if (clipsNDuration != null ? !clipsNDuration.equals(that.clipsNDuration) : that.clipsNDuration != null) {
      return false;
    }
    if (getAnswers() != null ? !getAnswers().equals(that.getAnswers()) : that.getAnswers() != null) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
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
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    result = 31 * result + (imageList != null ? imageList.hashCode() : 0);
    result = 31 * result + (userThumbUrl != null ? userThumbUrl.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (getSeries() != null ? getSeries().hashCode() : 0);
    result = 31 * result + (username != null ? username.hashCode() : 0);
    result = 31 * result + (getUserType() != null ? getUserType().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (getShowFollow() ? 1 : 0);
    result = 31 * result + (getHideEditAndFollow() ? 1 : 0);
    result = 31 * result + (getVerifiedUser() ? 1 : 0);
    result = 31 * result + (getCurator() ? 1 : 0);
    result = 31 * result + (getContributor() ? 1 : 0);
    result = 31 * result + (getAutogenerated() ? 1 : 0);
    result = 31 * result + (getFollowing() ? 1 : 0);
    result = 31 * result + (questionData != null ? questionData.hashCode() : 0);
    result = 31 * result + (clipsNDuration != null ? clipsNDuration.hashCode() : 0);
    result = 31 * result + (getAnswers() != null ? getAnswers().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HarklistDetailHeaderItemHolder_{"
        + "position=" + getPosition()
        + ", backgroundColor=" + getBackgroundColor()
        + ", imageList=" + imageList
        + ", userThumbUrl=" + userThumbUrl
        + ", title=" + title
        + ", series=" + getSeries()
        + ", username=" + username
        + ", userType=" + getUserType()
        + ", description=" + getDescription()
        + ", showFollow=" + getShowFollow()
        + ", hideEditAndFollow=" + getHideEditAndFollow()
        + ", verifiedUser=" + getVerifiedUser()
        + ", curator=" + getCurator()
        + ", contributor=" + getContributor()
        + ", autogenerated=" + getAutogenerated()
        + ", following=" + getFollowing()
        + ", questionData=" + questionData
        + ", clipsNDuration=" + clipsNDuration
        + ", answers=" + getAnswers()
        + ", listener=" + getListener()
        + "}"
        + super.toString();
  }
}

/*
 * Wraps the profile search row in an Epoxy model whose attribute setters each call onMutation()
 * before storing a value, then return this so calls can be chained. Four optional lifecycle
 * listeners are kept here and fired around bind, unbind and visibility callbacks, some before and
 * some after the superclass runs. equals and hashCode take in every attribute, so when the model
 * is diffed a change to any one marks the row as changed, while listeners count only by whether
 * they are set. reset puts the instance back to its defaults for reuse.
 */
package com.dallevik.podcast.feature.search.holder;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.R;
import com.dallevik.podcast.networkmodule.network.responses.ProfileSearch;

public class ProfileItemHolder_ extends ProfileItemHolder
    implements GeneratedModel<ProfileItemHolder.ProfileHolder>, ProfileItemHolderBuilder {
  /**
   * These listener fields are set only through the fluent methods below and cleared by reset;
   * equals and hashCode check only whether each is null, so replacing one non-null listener with
   * another does not make two models differ.
   */
  private OnModelBoundListener<ProfileItemHolder_, ProfileItemHolder.ProfileHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ProfileItemHolder_, ProfileItemHolder.ProfileHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ProfileItemHolder_, ProfileItemHolder.ProfileHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ProfileItemHolder_, ProfileItemHolder.ProfileHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The superclass adds the model first; the debug step then records its state so handlePreBind
    // and handlePostBind can tell whether it changed afterwards.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ProfileItemHolder.ProfileHolder object, final int position) {
    // Compares the current state with what was recorded when the model was added; a setter called
    // in between is reported with this message and the row's position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ProfileItemHolder.ProfileHolder object, int position) {
    // The bound listener runs after the bind itself, and the state check repeats afterwards, so a
    // listener that changes the model during this callback is caught too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ProfileItemHolder_ onBind(
      OnModelBoundListener<ProfileItemHolder_, ProfileItemHolder.ProfileHolder> listener) {
    // onMutation() runs before the field is written, so any objection to the change is raised
    // while the model still holds its old listener.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ProfileItemHolder.ProfileHolder object) {
    // The superclass unbinds first, so the unbound listener sees the holder only after the base
    // cleanup has run.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ProfileItemHolder_ onUnbind(
      OnModelUnboundListener<ProfileItemHolder_, ProfileItemHolder.ProfileHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ProfileItemHolder.ProfileHolder object) {
    // Unlike unbind, the listener here runs before the superclass handles the new visibility
    // state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ProfileItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProfileItemHolder_, ProfileItemHolder.ProfileHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ProfileItemHolder.ProfileHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ProfileItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ProfileItemHolder_, ProfileItemHolder.ProfileHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ProfileItemHolder_ position(int position) {
    onMutation();
    // Position is part of equals and hashCode, so moving a row to a new position alone makes it
    // compare as a changed model.
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public ProfileItemHolder_ thumbUrl(@Nullable String thumbUrl) {
    onMutation();
    super.setThumbUrl(thumbUrl);
    return this;
  }

  @Nullable
  public String thumbUrl() {
    return super.getThumbUrl();
  }

  @Override
  public ProfileItemHolder_ name(@Nullable String name) {
    onMutation();
    // name is written straight to the field, not through a superclass setter as most other
    // attributes are; profileSearch below is handled the same way.
    this.name = name;
    return this;
  }

  @Nullable
  public String name() {
    return name;
  }

  @Override
  public ProfileItemHolder_ username(@Nullable String username) {
    onMutation();
    super.setUsername(username);
    return this;
  }

  @Nullable
  public String username() {
    return super.getUsername();
  }

  @Override
  public ProfileItemHolder_ ansCount(@Nullable String ansCount) {
    onMutation();
    super.setAnsCount(ansCount);
    return this;
  }

  @Nullable
  public String ansCount() {
    return super.getAnsCount();
  }

  @Override
  public ProfileItemHolder_ listener(
      @Nullable ProfileItemHolder.ProfileItemClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Nullable
  public ProfileItemHolder.ProfileItemClickListener listener() {
    return super.getListener();
  }

  @Override
  public ProfileItemHolder_ leftRightMargin(int leftRightMargin) {
    onMutation();
    super.setLeftRightMargin(leftRightMargin);
    return this;
  }

  public int leftRightMargin() {
    return super.getLeftRightMargin();
  }

  @Override
  public ProfileItemHolder_ following(boolean following) {
    onMutation();
    super.setFollowing(following);
    return this;
  }

  public boolean following() {
    return super.getFollowing();
  }

  @Override
  public ProfileItemHolder_ profileSearch(@Nullable ProfileSearch profileSearch) {
    onMutation();
    this.profileSearch = profileSearch;
    return this;
  }

  @Nullable
  public ProfileSearch profileSearch() {
    return profileSearch;
  }

  @Override
  public ProfileItemHolder_ id(long id) {
    // The id overloads only delegate and narrow the return type to ProfileItemHolder_, so a chain
    // that starts with an id call can keep using this class's setters.
    super.id(id);
    return this;
  }

  @Override
  public ProfileItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProfileItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProfileItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProfileItemHolder_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public ProfileItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ProfileItemHolder_ layout(@LayoutRes int layoutRes) {
    // A layout set here replaces the one from getDefaultLayout; as the builder notes, a dynamic
    // layout needs a stable id.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ProfileItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ProfileItemHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public ProfileItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProfileItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ProfileItemHolder.ProfileHolder createNewHolder(ViewParent parent) {
    // A fresh, empty holder is made for each new view; the parent argument is not used.
    return new ProfileItemHolder.ProfileHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.profile_search_item_layout;
  }

  @Override
  public ProfileItemHolder_ reset() {
    // Puts every attribute back to null, 0, false, or "" for username and ansCount before the base
    // reset, so a reused instance carries nothing from its last use.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // These writes go through the superclass setters directly and skip onMutation(), so reset can
    // clear a model without triggering the mutation checks.
    super.setPosition(0);
    super.setThumbUrl(null);
    this.name = null;
    super.setUsername("");
    super.setAnsCount("");
    super.setListener(null);
    super.setLeftRightMargin(0);
    super.setFollowing(false);
    this.profileSearch = null;
    // The base model is reset last, after every attribute owned by this class is back to its
    // default.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any instance of this class or a subclass passes this test; super.equals then compares the
    // base model's own state before the attributes are checked.
    if (!(o instanceof ProfileItemHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProfileItemHolder_ that = (ProfileItemHolder_) o;
    // Listeners are compared by presence only: two models that both have some bound listener pass
    // this step even if the listeners differ.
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
    // Null-safe comparison: two nulls match, while null against "" does not, so a reset model
    // (username "") differs from one with a null username.
    if (getThumbUrl() != null ? !getThumbUrl().equals(that.getThumbUrl()) : that.getThumbUrl() != null) {
      return false;
    }
    if (name != null ? !name.equals(that.name) : that.name != null) {
      return false;
    }
    if (getUsername() != null ? !getUsername().equals(that.getUsername()) : that.getUsername() != null) {
      return false;
    }
    if (getAnsCount() != null ? !getAnsCount().equals(that.getAnsCount()) : that.getAnsCount() != null) {
      return false;
    }
    // The click listener is compared with its own equals(); if it keeps identity equality, passing
    // a new instance on each build makes the model differ every time.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getLeftRightMargin() != that.getLeftRightMargin()) {
      return false;
    }
    if (getFollowing() != that.getFollowing()) {
      return false;
    }
    if (profileSearch != null ? !profileSearch.equals(that.profileSearch) : that.profileSearch != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each field folds in as result = 31 * result + value, with listener presence counted as 1 or
    // 0; for example, a base hash h with only the bound listener set gives 31 * h + 1 after this
    // step.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Ints are added directly and following counts as 1 or 0, matching the fields equals compares.
    result = 31 * result + getPosition();
    result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (getUsername() != null ? getUsername().hashCode() : 0);
    result = 31 * result + (getAnsCount() != null ? getAnsCount().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + getLeftRightMargin();
    result = 31 * result + (getFollowing() ? 1 : 0);
    result = 31 * result + (profileSearch != null ? profileSearch.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every attribute except the four lifecycle listeners, then appends the superclass
    // string.
    return "ProfileItemHolder_{" +
        "position=" + getPosition() +
        ", thumbUrl=" + getThumbUrl() +
        ", name=" + name +
        ", username=" + getUsername() +
        ", ansCount=" + getAnsCount() +
        ", listener=" + getListener() +
        ", leftRightMargin=" + getLeftRightMargin() +
        ", following=" + getFollowing() +
        ", profileSearch=" + profileSearch +
        "}" + super.toString();
  }
}

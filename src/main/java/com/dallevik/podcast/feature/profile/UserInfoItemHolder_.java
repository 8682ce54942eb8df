/*
 * Epoxy model for the user header row. It holds profile fields (thumbnail URL, names, ids, type,
 * several boolean flags, the raw UserResponse and a click listener) plus optional bind, unbind and
 * visibility listeners. Every content and listener setter calls onMutation first, then writes
 * through the base class setter, so the values live in UserInfoItemHolder. Equality and hashing
 * are built from one attributes() array. The debug checks set up in addTo compare that state
 * between adding, binding and after binding.
 */
package com.dallevik.podcast.feature.profile;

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
import com.dallevik.podcast.networkmodule.network.responses.UserResponse;

import java.util.Arrays;

/**
 * The Epoxy model generated from UserInfoItemHolder, in the form of the other generated models.
 */
public class UserInfoItemHolder_ extends UserInfoItemHolder implements GeneratedModel<UserInfoItemHolder.ShowHolder>, UserInfoItemHolderBuilder {
    /**
     * Optional callbacks. Only their null state enters attributes(), so swapping one set listener
     * for another keeps the model equal.
     */
    private OnModelBoundListener<UserInfoItemHolder_, ShowHolder> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<UserInfoItemHolder_, ShowHolder> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<UserInfoItemHolder_, ShowHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<UserInfoItemHolder_, ShowHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Also records the model's hash at add time for the later validation calls.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Fails when a setter changed the model after addTo but before this bind.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, ShowHolder dataBindingHolder,
            final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The bound listener runs before the during-bind check, so changes made while binding are
     * still caught.
     */
    @Override
    public void handlePostBind(ShowHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Setting a listener is a mutation because its null state is part of attributes().
     */
    @Override
    public UserInfoItemHolder_ onBind(OnModelBoundListener<UserInfoItemHolder_, ShowHolder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Unlike the visibility callbacks, the base behaviour runs before the listener here.
     */
    @Override
    public void unbind(ShowHolder holder) {
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public UserInfoItemHolder_ onUnbind(OnModelUnboundListener<UserInfoItemHolder_, ShowHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The visibility-state listener runs before the base handler, and onVisibilityChanged below
     * uses the same order.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, ShowHolder dataBindingHolder) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
    }

    @Override
    public UserInfoItemHolder_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<UserInfoItemHolder_, ShowHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, ShowHolder dataBindingHolder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
    }

    @Override
    public UserInfoItemHolder_ onVisibilityChanged(
            OnModelVisibilityChangedListener<UserInfoItemHolder_, ShowHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Each of the setters from thumbUrl through listener feeds attributes(), so every one of them
     * changes equals and hashCode.
     */
    @Override
    public UserInfoItemHolder_ thumbUrl(String thumbUrl) {
        onMutation();
        super.setThumbUrl(thumbUrl);
        return this;
    }

    @Override
    public UserInfoItemHolder_ userName(String userName) {
        onMutation();
        super.setUserName(userName);
        return this;
    }

    @Override
    public UserInfoItemHolder_ userDescription(String userDescription) {
        onMutation();
        super.setUserDescription(userDescription);
        return this;
    }

    @Override
    public UserInfoItemHolder_ userId(String userId) {
        onMutation();
        super.setUserId(userId);
        return this;
    }

    /**
     * position is compared like content, so the same user at another position counts as a
     * different model state.
     */
    @Override
    public UserInfoItemHolder_ position(int position) {
        onMutation();
        super.setPosition(position);
        return this;
    }

    @Override
    public UserInfoItemHolder_ userType(String userType) {
        onMutation();
        super.setUserType(userType);
        return this;
    }

    @Override
    public UserInfoItemHolder_ verified(boolean verified) {
        onMutation();
        super.setVerified(verified);
        return this;
    }

    @Override
    public UserInfoItemHolder_ following(boolean following) {
        onMutation();
        super.setFollowing(following);
        return this;
    }

    @Override
    public UserInfoItemHolder_ myProfile(boolean myProfile) {
        onMutation();
        super.setMyProfile(myProfile);
        return this;
    }

    @Override
    public UserInfoItemHolder_ contributor(boolean contributor) {
        onMutation();
        super.setContributor(contributor);
        return this;
    }

    @Override
    public UserInfoItemHolder_ curator(boolean curator) {
        onMutation();
        super.setCurator(curator);
        return this;
    }

    /**
     * userData is compared with UserResponse's own equals inside attributes(), in addition to the
     * individual fields.
     */
    @Override
    public UserInfoItemHolder_ userData(UserResponse userData) {
        onMutation();
        super.setUserData(userData);
        return this;
    }

    /**
     * The click listener enters attributes() through its own equals, unlike the four lifecycle
     * listeners, which count only by null state.
     */
    @Override
    public UserInfoItemHolder_ listener(UserInfoItemHolder.UserHeaderItemClickListener listener) {
        onMutation();
        super.setListener(listener);
        return this;
    }

    /**
     * The id, layout and span overloads only delegate, and return this with the model's own type
     * for chaining.
     */
    @Override
    public UserInfoItemHolder_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public UserInfoItemHolder_ id(java.lang.Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public UserInfoItemHolder_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public UserInfoItemHolder_ id(java.lang.CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public UserInfoItemHolder_ id(java.lang.CharSequence key, java.lang.CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public UserInfoItemHolder_ id(java.lang.CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public UserInfoItemHolder_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public UserInfoItemHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Creates a new ShowHolder for each created view; the parent is not used.
     */
    @Override
    protected ShowHolder createNewHolder(ViewParent parent) {
        return new ShowHolder();
    }

    /**
     * Default layout when layout(int) is not called.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.item_user_header;
    }

    /**
     * Builds a new array on each call. It starts with four booleans that are true when a listener
     * is absent, then holds every content field in setter order, with the booleans and the int
     * position boxed. For example, with only onBind set, the first four entries are false, true,
     * true, true.
     */
    private Object[] attributes() {
        return new Object[] {onModelBoundListener_epoxyGeneratedModel == null, onModelUnboundListener_epoxyGeneratedModel == null,
                onModelVisibilityStateChangedListener_epoxyGeneratedModel == null, onModelVisibilityChangedListener_epoxyGeneratedModel == null,
                getThumbUrl(), getUserName(), getUserDescription(), getUserId(), getPosition(), getUserType(), getVerified(),
                getFollowing(), getMyProfile(), getContributor(), getCurator(), getUserData(), getListener()};
    }

    /**
     * Checks the same concrete class and equal base state first, then runs Arrays.equals, which
     * compares each entry with its equals and lets two nulls match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserInfoItemHolder_)) return false;
        if (!super.equals(o)) return false;
        return Arrays.equals(attributes(), ((UserInfoItemHolder_) o).attributes());
    }

    /**
     * Stays consistent with equals because both use attributes(). For example, a base hash of 2
     * and an array hash of 5 give 31*2+5 = 67.
     */
    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Arrays.hashCode(attributes());
    }
}

/*
 * Declares the chainable setters for the user info row model: every method returns the builder, so
 * ids, data, flags and callbacks can be set in one expression. The callbacks are typed to
 * UserInfoItemHolder_ and its ShowHolder.
 */
package com.dallevik.podcast.feature.profile;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.UserResponse;

@EpoxyBuildScope
public interface UserInfoItemHolderBuilder {
    /**
     * The id overloads offer several ways to give the row a stable id from numbers, text keys or
     * both.
     */
    UserInfoItemHolderBuilder id(long id);

    UserInfoItemHolderBuilder id(CharSequence key);

    UserInfoItemHolderBuilder id(CharSequence key,
            long id);

    UserInfoItemHolderBuilder id(CharSequence key,
            CharSequence... otherKeys);

    UserInfoItemHolderBuilder id(Number... ids);

    UserInfoItemHolderBuilder id(long key1, long key2);

    UserInfoItemHolderBuilder listener(
            UserInfoItemHolder.UserHeaderItemClickListener listener);

    /**
     * The whole UserResponse can be set here, next to the separate fields declared below.
     */
    UserInfoItemHolderBuilder userData(UserResponse userData);

    /**
     * Receives the model and its holder after each bind.
     */
    UserInfoItemHolderBuilder onBind(
            OnModelBoundListener<UserInfoItemHolder_, UserInfoItemHolder.ShowHolder> listener);

    UserInfoItemHolderBuilder onUnbind(
            OnModelUnboundListener<UserInfoItemHolder_, UserInfoItemHolder.ShowHolder> listener);

    UserInfoItemHolderBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<UserInfoItemHolder_, UserInfoItemHolder.ShowHolder> listener);

    UserInfoItemHolderBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<UserInfoItemHolder_, UserInfoItemHolder.ShowHolder> listener);

    /**
     * Replaces the row's default layout resource.
     */
    UserInfoItemHolderBuilder layout(int layoutRes);

    UserInfoItemHolderBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    UserInfoItemHolderBuilder thumbUrl(String thumbUrl);

    UserInfoItemHolderBuilder userName(String userName);

    UserInfoItemHolderBuilder userDescription(String userDescription);

    UserInfoItemHolderBuilder userId(String userId);

    /**
     * Sets an int position value on the model.
     */
    UserInfoItemHolderBuilder position(int position);

    UserInfoItemHolderBuilder userType(String userType);

    UserInfoItemHolderBuilder verified(boolean verified);

    /**
     * The boolean flags from here on each take one value, and their parameter names differ from
     * the method names.
     */
    UserInfoItemHolderBuilder following(boolean isFollowing);

    UserInfoItemHolderBuilder myProfile(boolean isMe);

    UserInfoItemHolderBuilder contributor(boolean isContributor);

    UserInfoItemHolderBuilder curator(boolean isCurator);
}

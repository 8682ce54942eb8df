/*
 * Holds direct references to twelve child views of the user_info_item layout, so callers reach
 * them without repeated lookups. inflate builds the view tree and hands it to bind, and bind can
 * also be called on a tree that already exists. bind looks up each required view by id and calls
 * the private constructor only once all of them are found, so every public field is non-null. If a
 * view is missing, binding ends with a NullPointerException that names the first absent id.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomFollowButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserInfoItemBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper placed from the edges of the views it references in the layout; it
   * draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CustomFollowButton followButton;

  @NonNull
  public final ImageView harkLogo;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final CustomFollowButton settingButton;

  @NonNull
  public final TextView userDescription;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView userType;

  /**
   * bind looks this view up by R.id.user_type_layout, so the field name and the layout id are
   * spelled differently.
   */
  @NonNull
  public final LinearLayout userTypeLayout;

  @NonNull
  public final ImageView verifiedImage;

  /**
   * Private, so instances come only from bind after every view has been found; the references are
   * stored without further checks.
   */
  private UserInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull CustomFollowButton followButton, @NonNull ImageView harkLogo,
      @NonNull LinearLayout llUserInfo, @NonNull CircleImageView profileImage,
      @NonNull CustomFollowButton settingButton, @NonNull TextView userDescription,
      @NonNull TextView userIdText, @NonNull TextView userNameText, @NonNull TextView userType,
      @NonNull LinearLayout userTypeLayout, @NonNull ImageView verifiedImage) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.followButton = followButton;
    this.harkLogo = harkLogo;
    this.llUserInfo = llUserInfo;
    this.profileImage = profileImage;
    this.settingButton = settingButton;
    this.userDescription = userDescription;
    this.userIdText = userIdText;
    this.userNameText = userNameText;
    this.userType = userType;
    this.userTypeLayout = userTypeLayout;
    this.verifiedImage = verifiedImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root from its layout attributes,
   * while false keeps the root detached. addView attaches it only when attachToParent is true, and
   * that case needs a non-null parent.
   */
  @NonNull
  public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and only the first missing view is reported. If both followButton
   * and userType are absent, barrier is found, id stops at R.id.followButton, and the message
   * names that id.
   */
  @NonNull
  public static UserInfoItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.followButton;
      CustomFollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.harkLogo;
      ImageView harkLogo = ViewBindings.findChildViewById(rootView, id);
      if (harkLogo == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.settingButton;
      CustomFollowButton settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.userDescription;
      TextView userDescription = ViewBindings.findChildViewById(rootView, id);
      if (userDescription == null) {
        break missingId;
      }

      id = R.id.userIdText;
      TextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.userType;
      TextView userType = ViewBindings.findChildViewById(rootView, id);
      if (userType == null) {
        break missingId;
      }

      id = R.id.user_type_layout;
      LinearLayout userTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (userTypeLayout == null) {
        break missingId;
      }

      id = R.id.verifiedImage;
      ImageView verifiedImage = ViewBindings.findChildViewById(rootView, id);
      if (verifiedImage == null) {
        break missingId;
      }

      return new UserInfoItemBinding((ConstraintLayout) rootView, barrier, followButton, harkLogo,
          llUserInfo, profileImage, settingButton, userDescription, userIdText, userNameText,
          userType, userTypeLayout, verifiedImage);
    }
    // id still holds the resource id of the failed lookup; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

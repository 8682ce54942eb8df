/*
 * Binds profile_search_item_layout. Its ConstraintLayout root holds a circular user image, texts
 * for the name, username and an agreed-answers count, a CustomFollowLeftButton, a bottom line
 * image and a ConstraintLayout Group. bind requires every child, checking them in a fixed order,
 * and either constructs the binding or throws for the first absent view. The root is exposed
 * twice, through getRoot and through profileItem.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomFollowLeftButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileSearchItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreedAnsCountText;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final CustomFollowLeftButton followButton;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references. Here it is
   * required and found by ID like any other child.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView nameText;

  /**
   * This is the root itself, assigned in bind by casting rather than by an ID lookup, so it equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout profileItem;

  /**
   * CircleImageView comes from the de.hdodenhof.circleimageview library; the view with this ID
   * must be of that class.
   */
  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView usernameText;

  private ProfileSearchItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreedAnsCountText, @NonNull ImageView bottomLine,
      @NonNull CustomFollowLeftButton followButton, @NonNull Group group,
      @NonNull TextView nameText, @NonNull ConstraintLayout profileItem,
      @NonNull CircleImageView userImage, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.agreedAnsCountText = agreedAnsCountText;
    this.bottomLine = bottomLine;
    this.followButton = followButton;
    this.group = group;
    this.nameText = nameText;
    this.profileItem = profileItem;
    this.userImage = userImage;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is never attached during inflation. That keeps root as the item view for
    // bind; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_search_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSearchItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.agreedAnsCountText;
      TextView agreedAnsCountText = ViewBindings.findChildViewById(rootView, id);
      if (agreedAnsCountText == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.followButton;
      // The lookup result is assigned to CustomFollowLeftButton, so a view with this ID but
      // another class throws a ClassCastException rather than returning null.
      CustomFollowLeftButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here, but only after the first five children
      // were found.
      ConstraintLayout profileItem = (ConstraintLayout) rootView;

      id = R.id.userImage;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      return new ProfileSearchItemLayoutBinding((ConstraintLayout) rootView, agreedAnsCountText,
          bottomLine, followButton, group, nameText, profileItem, userImage, usernameText);
    }
    // The first absent view in lookup order is named, such as
    // "com.dallevik.podcast:id/usernameText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

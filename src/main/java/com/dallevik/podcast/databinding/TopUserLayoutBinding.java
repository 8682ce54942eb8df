/*
 * Holds a user header with a circular profile image, a notification count and a title, under a
 * ConstraintLayout root. inflate builds the header and passes it to bind. bind looks up the three
 * children in order and takes topUserLayout from the root itself. It then returns the holder, or
 * throws with the first missing id's resource name.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TopUserLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView profileImage;

  /**
   * Refers to the same object as rootView and getRoot, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout topUserLayout;

  @NonNull
  public final TextView tvNotificationCount;

  @NonNull
  public final TextView tvTitle;

  private TopUserLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView profileImage, @NonNull ConstraintLayout topUserLayout,
      @NonNull TextView tvNotificationCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.topUserLayout = topUserLayout;
    this.tvNotificationCount = tvNotificationCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done on the next line, so here a non-null parent only provides layout params. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.top_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUserLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The first null lookup ends the block. With profileImage and tvTitle both absent, the message
    // names profileImage.
    missingId: {
      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The root is cast, not looked up, so this step cannot report a missing id. It throws
      // ClassCastException if the root is not a ConstraintLayout, after profileImage has already
      // been found.
      ConstraintLayout topUserLayout = (ConstraintLayout) rootView;

      id = R.id.tvNotificationCount;
      TextView tvNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passing the root as both rootView and topUserLayout keeps the two fields pointing at one
      // view.
      return new TopUserLayoutBinding((ConstraintLayout) rootView, profileImage, topUserLayout,
          tvNotificationCount, tvTitle);
    }
    // The message uses the id's "package:type/entry" name; an unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

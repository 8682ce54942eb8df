/*
 * Binds the episode clip item layout: a ConstraintLayout root that also serves as clipItem, plus
 * an ImageView, a CircleImageView and four TextViews found beneath it. inflate creates the tree
 * and calls bind. bind takes clipItem from the root, then finds the six children in order and
 * throws with the resource name of the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class EpisodeClipItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns it from the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout clipItem;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView smallLine;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView titleText;

  /**
   * If the view under this id is not a CircleImageView, bind fails with ClassCastException, not
   * with the missing-view exception.
   */
  @NonNull
  public final CircleImageView userThumb;

  @NonNull
  public final TextView username;

  private EpisodeClipItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clipItem, @NonNull TextView endTime, @NonNull ImageView smallLine,
      @NonNull TextView startTime, @NonNull TextView titleText,
      @NonNull CircleImageView userThumb, @NonNull TextView username) {
    this.rootView = rootView;
    this.clipItem = clipItem;
    this.endTime = endTime;
    this.smallLine = smallLine;
    this.startTime = startTime;
    this.titleText = titleText;
    this.userThumb = userThumb;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeClipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeClipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout root is returned and parent only provides
    // layout params. A true attachToParent then adds the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.episode_clip_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeClipItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById only looks beneath the root, so clipItem is taken by casting the root
      // rather than by a lookup. A root that is not a ConstraintLayout throws ClassCastException
      // here, before any id check.
      ConstraintLayout clipItem = (ConstraintLayout) rootView;

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.smallLine;
      ImageView smallLine = ViewBindings.findChildViewById(rootView, id);
      if (smallLine == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.userThumb;
      CircleImageView userThumb = ViewBindings.findChildViewById(rootView, id);
      if (userThumb == null) {
        break missingId;
      }

      // Example: if username is missing, endTime through userThumb were already found, id is
      // R.id.username, and the message ends with its resource name.
      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new EpisodeClipItemLayoutBinding((ConstraintLayout) rootView, clipItem, endTime,
          smallLine, startTime, titleText, userThumb, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the clip_item_round_play_btn layout: inflate passes the detached root to bind, which looks
 * up four child ids, reuses the root as clipRoundLayout and constructs the instance.
 * clipRoundLayout and getRoot therefore refer to the same view. The first id not found is reported
 * through a NullPointerException.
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

public final class ClipItemRoundPlayBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clipImage;

  /**
   * Holds the root, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clipRoundLayout;

  @NonNull
  public final TextView clipTitle;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ImageView playImage;

  private ClipItemRoundPlayBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clipImage, @NonNull ConstraintLayout clipRoundLayout,
      @NonNull TextView clipTitle, @NonNull TextView durationTextView,
      @NonNull ImageView playImage) {
    this.rootView = rootView;
    this.clipImage = clipImage;
    this.clipRoundLayout = clipRoundLayout;
    this.clipTitle = clipTitle;
    this.durationTextView = durationTextView;
    this.playImage = playImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipItemRoundPlayBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipItemRoundPlayBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned because attaching is never left to the inflater; parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.clip_item_round_play_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipItemRoundPlayBtnBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.clipImage;
      ImageView clipImage = ViewBindings.findChildViewById(rootView, id);
      if (clipImage == null) {
        break missingId;
      }

      // The root cast comes after the clipImage check, so a missing clipImage is reported before a
      // root of the wrong class would throw ClassCastException.
      ConstraintLayout clipRoundLayout = (ConstraintLayout) rootView;

      id = R.id.clipTitle;
      TextView clipTitle = ViewBindings.findChildViewById(rootView, id);
      if (clipTitle == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      return new ClipItemRoundPlayBtnBinding((ConstraintLayout) rootView, clipImage, clipRoundLayout,
          clipTitle, durationTextView, playImage);
    }
    // For example, if clipImage and clipTitle are found but durationTextView is not, id holds
    // R.id.durationTextView here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

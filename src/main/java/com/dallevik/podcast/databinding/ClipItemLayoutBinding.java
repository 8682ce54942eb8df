/*
 * Binds the clip_item_layout layout the same way: inflate inflates it without attaching and passes
 * the root to bind. bind checks seven child ids in order and builds an instance holding the root
 * plus typed fields. The root view also fills the backImage field, so backImage and getRoot return
 * the same ConstraintLayout object. A missing child ends in a NullPointerException naming its id.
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

public final class ClipItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind assigns the root view here, so changes made through this field apply to the
   * whole item.
   */
  @NonNull
  public final ConstraintLayout backImage;

  @NonNull
  public final TextView clipTitle;

  @NonNull
  public final TextView creatorText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView tvLikeCount;

  private ClipItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backImage, @NonNull TextView clipTitle,
      @NonNull TextView creatorText, @NonNull TextView durationText, @NonNull ImageView ivLike,
      @NonNull ImageView playImageView, @NonNull ImageView thumbImage,
      @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.clipTitle = clipTitle;
    this.creatorText = creatorText;
    this.durationText = durationText;
    this.ivLike = ivLike;
    this.playImageView = playImageView;
    this.thumbImage = thumbImage;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only decides the layout parameter type, and attaching
    // is done just below when requested.
    View root = inflater.inflate(R.layout.clip_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      // The root is cast and stored before any lookup, so a root of another class throws
      // ClassCastException before any child id is checked.
      ConstraintLayout backImage = (ConstraintLayout) rootView;

      id = R.id.clipTitle;
      // The generic lookup takes TextView from the target variable, and the implicit cast still
      // throws ClassCastException if the found view has another type.
      TextView clipTitle = ViewBindings.findChildViewById(rootView, id);
      if (clipTitle == null) {
        break missingId;
      }

      id = R.id.creatorText;
      TextView creatorText = ViewBindings.findChildViewById(rootView, id);
      if (creatorText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.playImageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      return new ClipItemLayoutBinding((ConstraintLayout) rootView, backImage, clipTitle,
          creatorText, durationText, ivLike, playImageView, thumbImage, tvLikeCount);
    }
    // If, say, tvLikeCount is the only missing child, id still holds R.id.tvLikeCount here because
    // every earlier check passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

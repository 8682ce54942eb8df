/*
 * Binds the player_notification_layout layout: a RelativeLayout root holding previous, play/pause
 * and next images in a LinearLayout, a thumbnail, a title, a ProgressBar, and texts for the
 * current and total time. Callers either inflate a fresh tree or pass an existing tree to bind.
 * Both paths check all nine children before any binding object exists. Construction is all or
 * nothing, so every public field of a returned binding is non-null. No named field refers to the
 * root, so getRoot is the only way to reach the RelativeLayout.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class PlayerNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final ImageView playPauseImage;

  @NonNull
  public final ImageView previousImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * The constructor is private; bind calls it only after it has confirmed that every argument is
   * present.
   */
  private PlayerNotificationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull ImageView nextImage,
      @NonNull ImageView playPauseImage, @NonNull ImageView previousImage,
      @NonNull ProgressBar progressBar, @NonNull ImageView thumbImage, @NonNull TextView titleText,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.nextImage = nextImage;
    this.playPauseImage = playPauseImage;
    this.previousImage = previousImage;
    this.progressBar = progressBar;
    this.thumbImage = thumbImage;
    this.titleText = titleText;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with a null parent and no attach, so the caller gets a
    // detached root with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching happens afterwards through addView, so bind always
    // receives the inflated root and never the parent. If attachToParent is true with a null
    // parent, the addView call throws.
    View root = inflater.inflate(R.layout.player_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerNotificationLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.actionLayout;
      // findChildViewById searches the views below rootView. The result is assigned to the
      // declared widget type, so a view with this ID but an incompatible class gives a
      // ClassCastException rather than a null.
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.nextImage;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      // Suppose actionLayout and nextImage exist but playPauseImage is missing. Then id holds
      // R.id.playPauseImage at the break, and the remaining six lookups never run.
      id = R.id.playPauseImage;
      ImageView playPauseImage = ViewBindings.findChildViewById(rootView, id);
      if (playPauseImage == null) {
        break missingId;
      }

      id = R.id.previousImage;
      ImageView previousImage = ViewBindings.findChildViewById(rootView, id);
      if (previousImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all nine lookups succeed, so a root of another
      // type throws here and not in the missing-view path.
      return new PlayerNotificationLayoutBinding((RelativeLayout) rootView, actionLayout, nextImage,
          playPauseImage, previousImage, progressBar, thumbImage, titleText, tvCurrentTime,
          tvTotalTime);
    }
    // Reported as a NullPointerException carrying a name like
    // "com.dallevik.podcast:id/tvTotalTime". No partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the weekly_clip_item_layout layout and exposes twelve of its views, including two
 * ConstraintLayout helpers, a Barrier and a Group, next to image and text views. inflate produces
 * the view tree and passes it to bind. bind resolves each view by id in declaration order and
 * creates the binding only when none is missing, so every public field is non-null afterwards. The
 * first id that cannot be found is reported in a NullPointerException.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WeeklyClipItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier takes its position from the edges of the views it references in the layout; it has
   * no content of its own to set.
   */
  @NonNull
  public final Barrier barrierImagePodcast;

  @NonNull
  public final TextView durationTextView;

  /**
   * Changing this Group's visibility applies the same visibility to each view it references in the
   * layout.
   */
  @NonNull
  public final Group foundByGroup;

  /**
   * foundedByLabel and foundedByText are looked up by those exact ids, which are spelled
   * differently from foundByGroup.
   */
  @NonNull
  public final TextView foundedByLabel;

  @NonNull
  public final TextView foundedByText;

  @NonNull
  public final ImageView ivClipImage;

  @NonNull
  public final CircleImageView ivFoundUser;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvClipIndex;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPodcastTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private WeeklyClipItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierImagePodcast, @NonNull TextView durationTextView,
      @NonNull Group foundByGroup, @NonNull TextView foundedByLabel, @NonNull TextView foundedByText,
      @NonNull ImageView ivClipImage, @NonNull CircleImageView ivFoundUser,
      @NonNull ImageView ivPlay, @NonNull TextView tvClipIndex, @NonNull TextView tvDescription,
      @NonNull TextView tvPodcastTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierImagePodcast = barrierImagePodcast;
    this.durationTextView = durationTextView;
    this.foundByGroup = foundByGroup;
    this.foundedByLabel = foundedByLabel;
    this.foundedByText = foundedByText;
    this.ivClipImage = ivClipImage;
    this.ivFoundUser = ivFoundUser;
    this.ivPlay = ivPlay;
    this.tvClipIndex = tvClipIndex;
    this.tvDescription = tvDescription;
    this.tvPodcastTitle = tvPodcastTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyClipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent to get layout params but is left detached. addView attaches
   * it only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static WeeklyClipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weekly_clip_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in the same order as the fields. If foundByGroup and tvTitle are both
   * missing, the first two lookups succeed, id stops at R.id.foundByGroup, and tvTitle is never
   * checked.
   */
  @NonNull
  public static WeeklyClipItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barrierImagePodcast;
      Barrier barrierImagePodcast = ViewBindings.findChildViewById(rootView, id);
      if (barrierImagePodcast == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.foundByGroup;
      Group foundByGroup = ViewBindings.findChildViewById(rootView, id);
      if (foundByGroup == null) {
        break missingId;
      }

      id = R.id.foundedByLabel;
      TextView foundedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (foundedByLabel == null) {
        break missingId;
      }

      id = R.id.foundedByText;
      TextView foundedByText = ViewBindings.findChildViewById(rootView, id);
      if (foundedByText == null) {
        break missingId;
      }

      id = R.id.ivClipImage;
      ImageView ivClipImage = ViewBindings.findChildViewById(rootView, id);
      if (ivClipImage == null) {
        break missingId;
      }

      id = R.id.ivFoundUser;
      CircleImageView ivFoundUser = ViewBindings.findChildViewById(rootView, id);
      if (ivFoundUser == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvClipIndex;
      TextView tvClipIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvClipIndex == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPodcastTitle;
      TextView tvPodcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPodcastTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All twelve lookups have succeeded here; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new WeeklyClipItemLayoutBinding((ConstraintLayout) rootView, barrierImagePodcast,
          durationTextView, foundByGroup, foundedByLabel, foundedByText, ivClipImage, ivFoundUser,
          ivPlay, tvClipIndex, tvDescription, tvPodcastTitle, tvTitle);
    }
    // id holds the failed lookup, and its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

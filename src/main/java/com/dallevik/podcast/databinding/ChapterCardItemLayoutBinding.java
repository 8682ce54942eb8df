/*
 * Holds the fifteen required children of a card layout rooted in a ConstraintLayout: a Barrier,
 * five TextViews, seven ImageViews and two ProgressBars. Callers get an instance either by
 * inflating through an inflate overload or by passing an already inflated root to bind. Both
 * routes reach the private constructor only after bind has found every child. The fields are final
 * and assigned once, so each binding stays tied to the view tree it was built from, and a
 * different root needs its own bind call.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class ChapterCardItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot swap the root after binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper rather than a drawn view, yet bind still requires it
   * under rootView like any other child.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView ivBookmarkEpisode;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivDownloadEpisode;

  @NonNull
  public final ImageView ivMoreEpisode;

  @NonNull
  public final ImageView ivReorderEpisode;

  @NonNull
  public final ProgressBar pbDownloadEpisode;

  @NonNull
  public final ProgressBar pbEpisode;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView podcastImage;

  @NonNull
  public final TextView releaseDateText;

  @NonNull
  public final TextView tvEpisodeDesc;

  @NonNull
  public final TextView tvEpisodeTitle;

  @NonNull
  public final TextView tvPodcastTitle;

  /**
   * Parameters follow the field order, and bind passes the views in this same sequence. Adding a
   * view means changing the field, this list, the assignment and the call in bind together.
   */
  private ChapterCardItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier2, @NonNull TextView durationText,
      @NonNull ImageView ivBookmarkEpisode, @NonNull ImageView ivCheck,
      @NonNull ImageView ivDownloadEpisode, @NonNull ImageView ivMoreEpisode,
      @NonNull ImageView ivReorderEpisode, @NonNull ProgressBar pbDownloadEpisode,
      @NonNull ProgressBar pbEpisode, @NonNull ImageView playImage, @NonNull ImageView podcastImage,
      @NonNull TextView releaseDateText, @NonNull TextView tvEpisodeDesc,
      @NonNull TextView tvEpisodeTitle, @NonNull TextView tvPodcastTitle) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.durationText = durationText;
    this.ivBookmarkEpisode = ivBookmarkEpisode;
    this.ivCheck = ivCheck;
    this.ivDownloadEpisode = ivDownloadEpisode;
    this.ivMoreEpisode = ivMoreEpisode;
    this.ivReorderEpisode = ivReorderEpisode;
    this.pbDownloadEpisode = pbDownloadEpisode;
    this.pbEpisode = pbEpisode;
    this.playImage = playImage;
    this.podcastImage = podcastImage;
    this.releaseDateText = releaseDateText;
    this.tvEpisodeDesc = tvEpisodeDesc;
    this.tvEpisodeTitle = tvEpisodeTitle;
    this.tvPodcastTitle = tvPodcastTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params derived from a
    // container, and the caller must add it to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and then added by hand if requested, so bind receives
    // the layout root rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.chapter_card_item_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterCardItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first gap. For example, if ivCheck is absent,
    // the first three lookups succeed, id equals R.id.ivCheck when the break runs, the exception
    // names that ID, and the later views are never searched.
    missingId: {
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.ivBookmarkEpisode;
      ImageView ivBookmarkEpisode = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmarkEpisode == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivDownloadEpisode;
      ImageView ivDownloadEpisode = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadEpisode == null) {
        break missingId;
      }

      id = R.id.ivMoreEpisode;
      ImageView ivMoreEpisode = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreEpisode == null) {
        break missingId;
      }

      id = R.id.ivReorderEpisode;
      ImageView ivReorderEpisode = ViewBindings.findChildViewById(rootView, id);
      if (ivReorderEpisode == null) {
        break missingId;
      }

      id = R.id.pbDownloadEpisode;
      ProgressBar pbDownloadEpisode = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloadEpisode == null) {
        break missingId;
      }

      id = R.id.pbEpisode;
      ProgressBar pbEpisode = ViewBindings.findChildViewById(rootView, id);
      if (pbEpisode == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.podcastImage;
      ImageView podcastImage = ViewBindings.findChildViewById(rootView, id);
      if (podcastImage == null) {
        break missingId;
      }

      id = R.id.releaseDateText;
      TextView releaseDateText = ViewBindings.findChildViewById(rootView, id);
      if (releaseDateText == null) {
        break missingId;
      }

      id = R.id.tvEpisodeDesc;
      TextView tvEpisodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeDesc == null) {
        break missingId;
      }

      id = R.id.tvEpisodeTitle;
      TextView tvEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.tvPodcastTitle;
      TextView tvPodcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPodcastTitle == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a ConstraintLayout fails here with
      // ClassCastException even when every child was found.
      return new ChapterCardItemLayoutBinding((ConstraintLayout) rootView, barrier2, durationText,
          ivBookmarkEpisode, ivCheck, ivDownloadEpisode, ivMoreEpisode, ivReorderEpisode,
          pbDownloadEpisode, pbEpisode, playImage, podcastImage, releaseDateText, tvEpisodeDesc,
          tvEpisodeTitle, tvPodcastTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message shows
    // which view is missing instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one rounded episode row: a ConstraintLayout root holding five TextViews, seven ImageViews,
 * two progress bars and a Barrier. The texts cover title, podcast, description, date and duration;
 * the images are the cover, play, bookmark, download, check, reorder and more icons. Both inflate
 * overloads create the tree from rounded_episode_item_layout and route through bind, which can
 * also be called on an already inflated row. bind checks all fifteen children in a fixed order and
 * builds the instance only when every one exists. getRoot then returns the row root for placing in
 * a list or container.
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

public final class RoundedEpisodeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper rather than visible content, yet bind still treats it as
   * required, so removing it from the layout makes bind throw.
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
   * Arguments are positional and many share a type: there are seven ImageView and five TextView
   * parameters. A swapped pair therefore still compiles and only shows up as wrong views on
   * screen, so keep this order in step with the call at the end of bind.
   */
  private RoundedEpisodeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier2, @NonNull TextView durationText,
      @NonNull ImageView ivBookmarkEpisode, @NonNull ImageView ivCheck,
      @NonNull ImageView ivDownloadEpisode, @NonNull ImageView ivMoreEpisode,
      @NonNull ImageView ivReorderEpisode, @NonNull ProgressBar pbDownloadEpisode,
      @NonNull ProgressBar pbEpisode, @NonNull ImageView playImage,
      @NonNull ImageView podcastImage, @NonNull TextView releaseDateText,
      @NonNull TextView tvEpisodeDesc, @NonNull TextView tvEpisodeTitle,
      @NonNull TextView tvPodcastTitle) {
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
  public static RoundedEpisodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedEpisodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand means bind always gets the row root
    // itself, while parent still shapes its layout params. A true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.rounded_episode_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedEpisodeItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // The lookups run in alphabetical id order and stop at the first failure. If both ivCheck
      // and tvEpisodeTitle are absent, id ends as R.id.ivCheck and only that name is reported.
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

      // This is reached only after every lookup succeeded. The root cast fails with a
      // ClassCastException if the row root is not a ConstraintLayout.
      return new RoundedEpisodeItemLayoutBinding((ConstraintLayout) rootView, barrier2, durationText,
          ivBookmarkEpisode, ivCheck, ivDownloadEpisode, ivMoreEpisode, ivReorderEpisode,
          pbDownloadEpisode, pbEpisode, playImage, podcastImage, releaseDateText, tvEpisodeDesc,
          tvEpisodeTitle, tvPodcastTitle);
    }
    // getResourceName turns the numeric id back into its full resource name, so the exception text
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

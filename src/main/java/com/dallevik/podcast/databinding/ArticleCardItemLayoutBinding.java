/*
 * Inflates the article card item layout and puts its root ConstraintLayout and fifteen child views
 * into final fields, so callers can reach them without their own lookups. Both inflate overloads
 * end in bind, which can also wrap a view tree that already exists. bind looks up each id in a
 * fixed order and builds an instance only when every view is found. The first absent id stops the
 * search and is thrown as a NullPointerException naming that resource. After that, the instance
 * only holds the references, and getRoot returns the root that was given to bind.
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

/**
 * The constructor is private and only bind calls it, after every lookup has passed, so each field
 * on a returned instance holds a non-null view.
 */
public final class ArticleCardItemLayoutBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; it is not one of the id lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper, but it is looked up and required like the other
   * children, so removing it from the layout makes bind throw.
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

  private ArticleCardItemLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ArticleCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater ignores the root's layout attributes and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is the view bind needs; parent is still passed so the root's layout parameters are
    // built for it.
    View root = inflater.inflate(R.layout.article_card_item_layout, parent, false);
    // Attaching is done here instead, and a true flag with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view tree with a ConstraintLayout root can be bound. Ids are checked in the order listed,
   * so if both durationText and tvPodcastTitle are absent, the error names durationText.
   */
  @NonNull
  public static ArticleCardItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves this block; its id is reported below.
    int id;
    missingId: {
      id = R.id.barrier2;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent, which is the only sign of a missing view.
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

      // Reached only after all fifteen lookups succeed; the cast then throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ArticleCardItemLayoutBinding((ConstraintLayout) rootView, barrier2, durationText,
          ivBookmarkEpisode, ivCheck, ivDownloadEpisode, ivMoreEpisode, ivReorderEpisode,
          pbDownloadEpisode, pbEpisode, playImage, podcastImage, releaseDateText, tvEpisodeDesc,
          tvEpisodeTitle, tvPodcastTitle);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds podcast_item_layout. Its ConstraintLayout root holds podcast and play images, a bottom
 * line image, and texts for the podcast title, episode title, duration and release date. inflate
 * creates the tree and defers to bind, which requires every child and throws on the first one
 * missing. The root is exposed both through getRoot and through the public podcastItem field, and
 * these are the same object.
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

public final class PodcastItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView podcastImage;

  /**
   * This field is not looked up by ID. bind assigns it the root view itself, so it is identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout podcastItem;

  @NonNull
  public final TextView podcastTitle;

  @NonNull
  public final TextView releaseDateText;

  private PodcastItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomLine, @NonNull TextView durationText,
      @NonNull TextView episodeTitle, @NonNull ImageView playImage,
      @NonNull ImageView podcastImage, @NonNull ConstraintLayout podcastItem,
      @NonNull TextView podcastTitle, @NonNull TextView releaseDateText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.durationText = durationText;
    this.episodeTitle = episodeTitle;
    this.playImage = playImage;
    this.podcastImage = podcastImage;
    this.podcastItem = podcastItem;
    this.podcastTitle = podcastTitle;
    this.releaseDateText = releaseDateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. This keeps root pointing at the inflated layout
    // for bind, while parent, when given, still shapes the layout parameters.
    View root = inflater.inflate(R.layout.podcast_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomLine;
      // Each lookup is assigned to its declared class. A view with the right ID but an
      // incompatible type throws a ClassCastException instead of taking the missing-view path.
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.episodeTitle;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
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

      // This cast sits between lookups. A root that is not a ConstraintLayout throws only after
      // the first five views were found; if one of those is missing, the missing-view exception is
      // thrown first.
      ConstraintLayout podcastItem = (ConstraintLayout) rootView;

      id = R.id.podcastTitle;
      TextView podcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastTitle == null) {
        break missingId;
      }

      // For example, if every view except releaseDateText is present, id ends as
      // R.id.releaseDateText and the message names that view.
      id = R.id.releaseDateText;
      TextView releaseDateText = ViewBindings.findChildViewById(rootView, id);
      if (releaseDateText == null) {
        break missingId;
      }

      return new PodcastItemLayoutBinding((ConstraintLayout) rootView, bottomLine, durationText,
          episodeTitle, playImage, podcastImage, podcastItem, podcastTitle, releaseDateText);
    }
    // Gives a message like "com.dallevik.podcast:id/releaseDateText" for the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the episode detail header layout, exposing four TextViews, a Button and three ImageViews
 * from beneath its ConstraintLayout root as final non-null fields. The inflate overloads inflate
 * the layout and delegate to bind. bind can also wrap a view inflated elsewhere, as long as it has
 * the same ids. Lookups run in a fixed order and stop at the first absent view, which is reported
 * by resource name in a NullPointerException.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class EpisodeDetailHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView albumNpubDate;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final Button goToShowBtn;

  /**
   * Here line is an ImageView, so the view under this id must be an ImageView or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView thumbImage;

  /**
   * Private; bind is the only path in, so every view argument has already been checked non-null.
   */
  private EpisodeDetailHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView albumNpubDate, @NonNull TextView descriptionText,
      @NonNull TextView durationText, @NonNull TextView episodeTitle, @NonNull Button goToShowBtn,
      @NonNull ImageView line, @NonNull ImageView playImage, @NonNull ImageView thumbImage) {
    this.rootView = rootView;
    this.albumNpubDate = albumNpubDate;
    this.descriptionText = descriptionText;
    this.durationText = durationText;
    this.episodeTitle = episodeTitle;
    this.goToShowBtn = goToShowBtn;
    this.line = line;
    this.playImage = playImage;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_ attributes of the XML root, and the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent, so bind receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.episode_detail_header_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeDetailHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.albumNpubDate;
      TextView albumNpubDate = ViewBindings.findChildViewById(rootView, id);
      if (albumNpubDate == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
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

      // Example: a layout without goToShowBtn passes the four TextView lookups and leaves id at
      // R.id.goToShowBtn. The line, playImage and thumbImage lookups never run.
      id = R.id.goToShowBtn;
      Button goToShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToShowBtn == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      return new EpisodeDetailHeaderItemBinding((ConstraintLayout) rootView, albumNpubDate,
          descriptionText, durationText, episodeTitle, goToShowBtn, line, playImage, thumbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

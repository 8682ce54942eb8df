/*
 * Gives typed, non-null access to the views of the home_episode_design_2_item_layout layout.
 * inflate builds the hierarchy and passes the root to bind. bind finds each of the seven required
 * children by id in alphabetical order and either constructs the binding or throws with the first
 * missing id's resource name. The root is exposed only through getRoot.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class HomeEpisodeDesign2ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBookmarkEpisode;

  /**
   * Typed as AppCompatImageView, so the view under this id must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivThumbImage;

  /**
   * Plain View, so any widget class with the id line is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEpisodeTitle;

  @NonNull
  public final TextView tvReleaseDate;

  /**
   * Private; only bind constructs instances, after confirming each child is non-null.
   */
  private HomeEpisodeDesign2ItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBookmarkEpisode, @NonNull AppCompatImageView ivThumbImage,
      @NonNull View line, @NonNull ImageView playImage, @NonNull TextView tvDuration,
      @NonNull TextView tvEpisodeTitle, @NonNull TextView tvReleaseDate) {
    this.rootView = rootView;
    this.ivBookmarkEpisode = ivBookmarkEpisode;
    this.ivThumbImage = ivThumbImage;
    this.line = line;
    this.playImage = playImage;
    this.tvDuration = tvDuration;
    this.tvEpisodeTitle = tvEpisodeTitle;
    this.tvReleaseDate = tvReleaseDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeEpisodeDesign2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEpisodeDesign2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.home_episode_design_2_item_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEpisodeDesign2ItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // With both ivBookmarkEpisode and line absent, this first lookup fails, and the message
      // names ivBookmarkEpisode.
      id = R.id.ivBookmarkEpisode;
      ImageView ivBookmarkEpisode = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmarkEpisode == null) {
        break missingId;
      }

      id = R.id.ivThumbImage;
      AppCompatImageView ivThumbImage = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvEpisodeTitle;
      TextView tvEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.tvReleaseDate;
      TextView tvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      // Unlike the other bindings, the root is cast only here, after every lookup has succeeded; a
      // root that is not a ConstraintLayout therefore throws ClassCastException only once all
      // children are found.
      return new HomeEpisodeDesign2ItemLayoutBinding((ConstraintLayout) rootView,
          ivBookmarkEpisode, ivThumbImage, line, playImage, tvDuration, tvEpisodeTitle,
          tvReleaseDate);
    }
    // id is the one that failed; a missing tvReleaseDate gives a name ending in id/tvReleaseDate.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case surfaces as NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

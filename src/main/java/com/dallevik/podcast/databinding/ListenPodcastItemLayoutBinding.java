/*
 * Binds listen_podcast_item_layout to an object exposing a FrameLayout, a TextView and an
 * ImageView found by id, plus showRoot. showRoot is not looked up: bind takes it from the root
 * view, so showRoot and getRoot() return the same ConstraintLayout. Lookups run selectedLayout,
 * showTitle, thumbImage, and the first one missing ends bind with an exception naming its id.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class ListenPodcastItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout selectedLayout;

  /**
   * Same object as rootView, so changes made through it apply to the whole item's root.
   */
  @NonNull
  public final ConstraintLayout showRoot;

  @NonNull
  public final TextView showTitle;

  @NonNull
  public final ImageView thumbImage;

  private ListenPodcastItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout selectedLayout, @NonNull ConstraintLayout showRoot,
      @NonNull TextView showTitle, @NonNull ImageView thumbImage) {
    this.rootView = rootView;
    this.selectedLayout = selectedLayout;
    this.showRoot = showRoot;
    this.showTitle = showTitle;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenPodcastItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenPodcastItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listen_podcast_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenPodcastItemLayoutBinding bind(@NonNull View rootView) {
    // Never assigned for showRoot, because that step cannot fail and so cannot leave a missing id
    // behind.
    int id;
    missingId: {
      id = R.id.selectedLayout;
      FrameLayout selectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedLayout == null) {
        break missingId;
      }

      // The root view itself is the showRoot view
      ConstraintLayout showRoot = (ConstraintLayout) rootView;

      id = R.id.showTitle;
      TextView showTitle = ViewBindings.findChildViewById(rootView, id);
      if (showTitle == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // rootView is cast twice, here and for showRoot; both casts require a ConstraintLayout root.
      return new ListenPodcastItemLayoutBinding((ConstraintLayout) rootView, selectedLayout,
          showRoot, showTitle, thumbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // e.g. selectedLayout found, showTitle absent: id holds R.id.showTitle, which is named here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

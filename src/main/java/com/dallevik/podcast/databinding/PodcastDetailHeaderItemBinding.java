/*
 * Binds podcast_detail_header_item. Its LinearLayout root holds a thumbnail, texts for the title,
 * artist and description, a visit-show text with an arrow image, and two CustomFollowButton views.
 * inflate builds the tree and hands it to bind, and bind can also wrap a tree inflated elsewhere.
 * Lookups run in a fixed order and stop at the first absence, so the thrown message names exactly
 * one view even when several are gone.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomFollowButton;

public final class PodcastDetailHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowTopRight;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final TextView descriptionText;

  /**
   * The view under this ID must be a CustomFollowButton from the customview package, or a subclass
   * of it, because bind assigns the lookup result to that type.
   */
  @NonNull
  public final CustomFollowButton notificationButton;

  @NonNull
  public final CustomFollowButton subscribeButton;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView visitShow;

  private PodcastDetailHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowTopRight, @NonNull TextView artistName,
      @NonNull TextView descriptionText, @NonNull CustomFollowButton notificationButton,
      @NonNull CustomFollowButton subscribeButton, @NonNull ImageView thumbImage,
      @NonNull TextView title, @NonNull TextView visitShow) {
    this.rootView = rootView;
    this.arrowTopRight = arrowTopRight;
    this.artistName = artistName;
    this.descriptionText = descriptionText;
    this.notificationButton = notificationButton;
    this.subscribeButton = subscribeButton;
    this.thumbImage = thumbImage;
    this.title = title;
    this.visitShow = visitShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout parameters, and
    // the caller must add the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate can return the inflated root to bind. The optional
    // attach is done separately with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.podcast_detail_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastDetailHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The layout ID arrow_top_right is held in the field arrowTopRight, so renaming the ID in
      // the layout means changing this reference as well.
      id = R.id.arrow_top_right;
      ImageView arrowTopRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowTopRight == null) {
        break missingId;
      }

      id = R.id.artistName;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // If notificationButton and subscribeButton are both missing, notificationButton is checked
      // first, so the message names only notificationButton.
      id = R.id.notificationButton;
      CustomFollowButton notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      CustomFollowButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.visitShow;
      TextView visitShow = ViewBindings.findChildViewById(rootView, id);
      if (visitShow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups pass, so a root of another
      // type throws a ClassCastException here.
      return new PodcastDetailHeaderItemBinding((LinearLayout) rootView, arrowTopRight, artistName,
          descriptionText, notificationButton, subscribeButton, thumbImage, title, visitShow);
    }
    // The message names the first missing view in lookup order, e.g.
    // "com.dallevik.podcast:id/visitShow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the views of the harklist_detail_header_item layout, including
 * two custom views, three guidelines and a constraint group. Both inflate overloads produce the
 * hierarchy and pass its root to bind. bind casts the root into backgroundLayout, then looks up
 * the remaining required children by id in alphabetical order. If every lookup succeeds it returns
 * the binding; otherwise it throws with the resource name of the first id that was not found.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomFollowButton;
import com.dallevik.podcast.customview.ImagesSlider;

public final class HarklistDetailHeaderItemBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, and it is the same object as backgroundLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from the root by cast, since findChildViewById does not match the root itself.
   */
  @NonNull
  public final ConstraintLayout backgroundLayout;

  /**
   * A Guideline draws nothing, yet it is still a required child: bind fails if centerGuide,
   * leftGuide or rightGuide is absent.
   */
  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final TextView clipsNDuration;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Custom project view; bind accepts only an instance of CustomFollowButton, or a subclass, under
   * this id.
   */
  @NonNull
  public final CustomFollowButton followButton;

  /**
   * The field is camelCase but the resource id is hark_header_series_title, so the two must be
   * renamed in step.
   */
  @NonNull
  public final TextView harkHeaderSeriesTitle;

  @NonNull
  public final ImagesSlider imageThumbSlider;

  @NonNull
  public final ImageView ivPartner;

  @NonNull
  public final ImageView ivSponsor;

  @NonNull
  public final Guideline leftGuide;

  /**
   * Declared as plain View, so any widget class with the id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout XML;
   * this field is the group object itself, not those views.
   */
  @NonNull
  public final Group partnerGroup;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView playPauseImage;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvSponsored;

  @NonNull
  public final TextView tvUser;

  /**
   * Private: bind is the only caller and passes the root in both rootView and backgroundLayout.
   */
  private HarklistDetailHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull Guideline centerGuide,
      @NonNull TextView clipsNDuration, @NonNull TextView descriptionTextView,
      @NonNull CustomFollowButton followButton, @NonNull TextView harkHeaderSeriesTitle,
      @NonNull ImagesSlider imageThumbSlider, @NonNull ImageView ivPartner,
      @NonNull ImageView ivSponsor, @NonNull Guideline leftGuide, @NonNull View line,
      @NonNull Group partnerGroup, @NonNull ImageView playImage, @NonNull ImageView playPauseImage,
      @NonNull Guideline rightGuide, @NonNull TextView titleText, @NonNull TextView tvSponsored,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.centerGuide = centerGuide;
    this.clipsNDuration = clipsNDuration;
    this.descriptionTextView = descriptionTextView;
    this.followButton = followButton;
    this.harkHeaderSeriesTitle = harkHeaderSeriesTitle;
    this.imageThumbSlider = imageThumbSlider;
    this.ivPartner = ivPartner;
    this.ivSponsor = ivSponsor;
    this.leftGuide = leftGuide;
    this.line = line;
    this.partnerGroup = partnerGroup;
    this.playImage = playImage;
    this.playPauseImage = playPauseImage;
    this.rightGuide = rightGuide;
    this.titleText = titleText;
    this.tvSponsored = tvSponsored;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HarklistDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HarklistDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the returned view is the layout root; parent, if given,
    // still shapes the layout params.
    View root = inflater.inflate(R.layout.harklist_detail_header_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HarklistDetailHeaderItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The cast runs before any id check, so a root of the wrong type throws ClassCastException
      // even when every child is present.
      ConstraintLayout backgroundLayout = (ConstraintLayout) rootView;

      id = R.id.centerGuide;
      Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerGuide == null) {
        break missingId;
      }

      id = R.id.clipsNDuration;
      TextView clipsNDuration = ViewBindings.findChildViewById(rootView, id);
      if (clipsNDuration == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.followButton;
      // The assignment casts to CustomFollowButton, so a different view class under this id throws
      // ClassCastException, not the missing-view error.
      CustomFollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.hark_header_series_title;
      TextView harkHeaderSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (harkHeaderSeriesTitle == null) {
        break missingId;
      }

      id = R.id.imageThumbSlider;
      ImagesSlider imageThumbSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbSlider == null) {
        break missingId;
      }

      id = R.id.ivPartner;
      ImageView ivPartner = ViewBindings.findChildViewById(rootView, id);
      if (ivPartner == null) {
        break missingId;
      }

      id = R.id.ivSponsor;
      ImageView ivSponsor = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsor == null) {
        break missingId;
      }

      id = R.id.leftGuide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.partnerGroup;
      // Group is looked up like any other child; it must carry the partnerGroup id in the layout.
      Group partnerGroup = ViewBindings.findChildViewById(rootView, id);
      if (partnerGroup == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.playPauseImage;
      ImageView playPauseImage = ViewBindings.findChildViewById(rootView, id);
      if (playPauseImage == null) {
        break missingId;
      }

      id = R.id.rightGuide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSponsored;
      TextView tvSponsored = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsored == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only after all 17 lookups return non-null.
      return new HarklistDetailHeaderItemBinding((ConstraintLayout) rootView, backgroundLayout,
          centerGuide, clipsNDuration, descriptionTextView, followButton, harkHeaderSeriesTitle,
          imageThumbSlider, ivPartner, ivSponsor, leftGuide, line, partnerGroup, playImage,
          playPauseImage, rightGuide, titleText, tvSponsored, tvUser);
    }
    // The reported name uses the resource id, not the field name; a missing harkHeaderSeriesTitle
    // shows up ending in id/hark_header_series_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as NullPointerException, which callers must catch to handle a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

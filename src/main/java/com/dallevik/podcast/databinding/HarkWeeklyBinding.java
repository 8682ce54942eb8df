/*
 * Gives callers typed, non-null references to the views of the hark_weekly layout, so they do not
 * need repeated findViewById calls. Both inflate overloads build the hierarchy and pass its root
 * to bind. bind looks up each required child by id and then constructs the binding, or throws with
 * the resource name of the first id it could not find. An instance holds only final view
 * references, fixed at construction, and it is tied to the one hierarchy it was bound from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.Carousel;
import com.dallevik.podcast.R;

public final class HarkWeeklyBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind passes the same object in as
   * backgroundLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind casts the root itself into this field, so it is the very object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final Carousel clipCarousel;

  @NonNull
  public final TextView clipsTimeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final TextView playlistTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView topleftImage1;

  @NonNull
  public final ImageView topleftImage2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private HarkWeeklyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull Carousel clipCarousel,
      @NonNull TextView clipsTimeText, @NonNull TextView descriptionText,
      @NonNull Guideline leftGuideline, @NonNull ImageView playImageView,
      @NonNull TextView playlistTitleText, @NonNull TextView titleText,
      @NonNull ImageView topleftImage1, @NonNull ImageView topleftImage2) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.clipCarousel = clipCarousel;
    this.clipsTimeText = clipsTimeText;
    this.descriptionText = descriptionText;
    this.leftGuideline = leftGuideline;
    this.playImageView = playImageView;
    this.playlistTitleText = playlistTitleText;
    this.titleText = titleText;
    this.topleftImage1 = topleftImage1;
    this.topleftImage2 = topleftImage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HarkWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HarkWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater derive layout params from
    // parent without returning parent in place of the layout root, so bind always receives the
    // root; attaching is done by hand just below. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.hark_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HarkWeeklyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // findChildViewById searches below the root, not the root itself, so the root is cast here
      // instead of looked up; a root that is not a ConstraintLayout throws ClassCastException
      // before any id is checked.
      ConstraintLayout backgroundLayout = (ConstraintLayout) rootView;

      id = R.id.clipCarousel;
      // The generic return is cast to Carousel on assignment, so a view with this id but another
      // class gives ClassCastException, not the missing-view error.
      Carousel clipCarousel = ViewBindings.findChildViewById(rootView, id);
      if (clipCarousel == null) {
        break missingId;
      }

      id = R.id.clipsTimeText;
      TextView clipsTimeText = ViewBindings.findChildViewById(rootView, id);
      if (clipsTimeText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.playImageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.playlistTitleText;
      TextView playlistTitleText = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topleftImage1;
      ImageView topleftImage1 = ViewBindings.findChildViewById(rootView, id);
      if (topleftImage1 == null) {
        break missingId;
      }

      id = R.id.topleftImage2;
      ImageView topleftImage2 = ViewBindings.findChildViewById(rootView, id);
      if (topleftImage2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new HarkWeeklyBinding((ConstraintLayout) rootView, backgroundLayout, clipCarousel,
          clipsTimeText, descriptionText, leftGuideline, playImageView, playlistTitleText,
          titleText, topleftImage1, topleftImage2);
    }
    // id still holds the id that failed; for a layout lacking clipsTimeText, getResourceName
    // returns package:type/entry, so the message ends in id/clipsTimeText.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that recovers from a layout mismatch must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

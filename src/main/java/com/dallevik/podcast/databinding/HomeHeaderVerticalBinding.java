/*
 * Gives typed access to the home_header_vertical resource, whose root is a FrameLayout. inflate
 * builds the tree and hands the root to bind. bind finds sixteen required descendants, including
 * three Guideline views, an EpoxyRecyclerView, several ImageView and TextView children, and the
 * ConstraintLayout that holds them. It passes them in a fixed order to the private constructor. If
 * any one is absent, bind stops at the first missing view and throws a NullPointerException naming
 * its resource, so no partly filled binding is ever returned. Guidelines are views like the rest,
 * so they are found and checked the same way.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dallevik.podcast.R;

public final class HomeHeaderVerticalBinding implements ViewBinding {
  /**
   * Typed FrameLayout, the class bind casts the root to; getRoot is the only way to read it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  /**
   * Guideline objects are views, so they need the same presence check as the visible children;
   * bind fails if any of the three is absent.
   */
  @NonNull
  public final Guideline centerVerticalGuide;

  @NonNull
  public final EpoxyRecyclerView clipsRecyclerView;

  @NonNull
  public final TextView descriptionText;

  /**
   * The field names ellipse1 and ellipse2 differ from the resource IDs ellipse_1 and ellipse_2
   * that bind looks them up by.
   */
  @NonNull
  public final ImageView ellipse1;

  @NonNull
  public final ImageView ellipse2;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView monthDateText;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalTimeTextView;

  @NonNull
  public final TextView viewAllLess;

  /**
   * Takes sixteen children plus the root, in the order bind finds them. Every argument has already
   * been checked for null, so each field holds a view for the whole life of the binding.
   */
  private HomeHeaderVerticalBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull Guideline centerVerticalGuide,
      @NonNull EpoxyRecyclerView clipsRecyclerView, @NonNull TextView descriptionText,
      @NonNull ImageView ellipse1, @NonNull ImageView ellipse2, @NonNull ImageView ivBookmark,
      @NonNull ImageView ivMore, @NonNull Guideline leftGuideline, @NonNull TextView monthDateText,
      @NonNull ImageView playImageView, @NonNull ImageView plusIcon,
      @NonNull Guideline rightGuideLine, @NonNull TextView titleText,
      @NonNull TextView totalTimeTextView, @NonNull TextView viewAllLess) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.centerVerticalGuide = centerVerticalGuide;
    this.clipsRecyclerView = clipsRecyclerView;
    this.descriptionText = descriptionText;
    this.ellipse1 = ellipse1;
    this.ellipse2 = ellipse2;
    this.ivBookmark = ivBookmark;
    this.ivMore = ivMore;
    this.leftGuideline = leftGuideline;
    this.monthDateText = monthDateText;
    this.playImageView = playImageView;
    this.plusIcon = plusIcon;
    this.rightGuideLine = rightGuideLine;
    this.titleText = titleText;
    this.totalTimeTextView = totalTimeTextView;
    this.viewAllLess = viewAllLess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the root comes
   * back detached.
   */
  @NonNull
  public static HomeHeaderVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater uses the parent only for
    // layout params and returns the FrameLayout root that bind expects.
    View root = inflater.inflate(R.layout.home_header_vertical, parent, false);
    // When this is true, a null parent causes a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderVerticalBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in alphabetical order of their IDs, and any null breaks out at once with id
    // still set. Example: if ivBookmark is missing but the six views before it are present, id is
    // R.id.ivBookmark when the block exits, and ivMore through viewAllLess are never searched for.
    missingId: {
      id = R.id.backgroundLayout;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.centerVerticalGuide;
      Guideline centerVerticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGuide == null) {
        break missingId;
      }

      id = R.id.clipsRecyclerView;
      EpoxyRecyclerView clipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (clipsRecyclerView == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The ID here is ellipse_1 even though the local variable and field are named ellipse1, so
      // renaming the resource means updating this line, not the field name.
      id = R.id.ellipse_1;
      ImageView ellipse1 = ViewBindings.findChildViewById(rootView, id);
      if (ellipse1 == null) {
        break missingId;
      }

      id = R.id.ellipse_2;
      ImageView ellipse2 = ViewBindings.findChildViewById(rootView, id);
      if (ellipse2 == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.monthDateText;
      TextView monthDateText = ViewBindings.findChildViewById(rootView, id);
      if (monthDateText == null) {
        break missingId;
      }

      id = R.id.playImageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.plusIcon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.rightGuideLine;
      Guideline rightGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideLine == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalTimeTextView;
      TextView totalTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTextView == null) {
        break missingId;
      }

      id = R.id.viewAllLess;
      TextView viewAllLess = ViewBindings.findChildViewById(rootView, id);
      if (viewAllLess == null) {
        break missingId;
      }

      // The final cast throws ClassCastException if bind was given a view that is not a
      // FrameLayout.
      return new HomeHeaderVerticalBinding((FrameLayout) rootView, backgroundLayout,
          centerVerticalGuide, clipsRecyclerView, descriptionText, ellipse1, ellipse2, ivBookmark,
          ivMore, leftGuideline, monthDateText, playImageView, plusIcon, rightGuideLine, titleText,
          totalTimeTextView, viewAllLess);
    }
    // The message carries the missing view's full resource name, turned from the numeric ID that
    // was current when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the on-boarding layout in one object that holds typed, non-null references to its
 * seventeen identified child views and to its ConstraintLayout root. Both inflate methods inflate
 * the layout and then hand the result to bind, and callers that already have the view can call
 * bind directly. bind looks up each child in a fixed order and builds the instance through the
 * private constructor. The references never change after construction, but the views themselves
 * stay mutable.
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

import com.dallevik.podcast.R;

public final class FragmentOnBoardingOneBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleImage;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView endDurationTextView;

  @NonNull
  public final TextView fromtextView;

  /**
   * A Guideline is a ConstraintLayout positioning helper rather than visible content, but bind
   * still requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as plain View, so any view class in the layout that carries this ID satisfies the
   * lookup.
   */
  @NonNull
  public final View lineBtnTime;

  @NonNull
  public final View lineInsideCircle;

  @NonNull
  public final ImageView pauseImage;

  @NonNull
  public final ImageView rectangleimageView;

  @NonNull
  public final ImageView smallDotImage;

  @NonNull
  public final TextView startDurationTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView thumbImageView;

  @NonNull
  public final Guideline verticalGuide;

  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before this call.
   */
  private FragmentOnBoardingOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circleImage, @NonNull TextView durationTextView,
      @NonNull TextView endDurationTextView, @NonNull TextView fromtextView,
      @NonNull Guideline guideline, @NonNull ImageView imageView, @NonNull View lineBtnTime,
      @NonNull View lineInsideCircle, @NonNull ImageView pauseImage,
      @NonNull ImageView rectangleimageView, @NonNull ImageView smallDotImage,
      @NonNull TextView startDurationTextView, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull ImageView thumbImageView,
      @NonNull Guideline verticalGuide, @NonNull View view) {
    this.rootView = rootView;
    this.circleImage = circleImage;
    this.durationTextView = durationTextView;
    this.endDurationTextView = endDurationTextView;
    this.fromtextView = fromtextView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.lineBtnTime = lineBtnTime;
    this.lineInsideCircle = lineInsideCircle;
    this.pauseImage = pauseImage;
    this.rectangleimageView = rectangleimageView;
    this.smallDotImage = smallDotImage;
    this.startDurationTextView = startDurationTextView;
    this.textView = textView;
    this.textView2 = textView2;
    this.thumbImageView = thumbImageView;
    this.verticalGuide = verticalGuide;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentOnBoardingOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true; the parent is still
    // passed so the root's layout attributes are resolved against it, and the addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.fragment_on_boarding_one, parent, false);
    // With attachToParent true and a null parent, this reaches addView on null and throws
    // NullPointerException, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown while the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Accepts a view from any source, so the caller must pass the root of this layout; any other
   * view can fail the child lookups or the cast below.
   */
  @NonNull
  public static FragmentOnBoardingOneBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Labelled block: a null lookup breaks to the code after the block, and only the path on which
    // all seventeen lookups succeed returns from inside it.
    missingId: {
      id = R.id.circleImage;
      // findChildViewById searches below rootView, not rootView itself; assigning the result to
      // ImageView casts it, so a view with this ID but of another class throws ClassCastException
      // instead of reaching the null check.
      ImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.endDurationTextView;
      TextView endDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (endDurationTextView == null) {
        break missingId;
      }

      id = R.id.fromtextView;
      TextView fromtextView = ViewBindings.findChildViewById(rootView, id);
      if (fromtextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lineBtnTime;
      View lineBtnTime = ViewBindings.findChildViewById(rootView, id);
      if (lineBtnTime == null) {
        break missingId;
      }

      id = R.id.lineInsideCircle;
      View lineInsideCircle = ViewBindings.findChildViewById(rootView, id);
      if (lineInsideCircle == null) {
        break missingId;
      }

      id = R.id.pauseImage;
      ImageView pauseImage = ViewBindings.findChildViewById(rootView, id);
      if (pauseImage == null) {
        break missingId;
      }

      id = R.id.rectangleimageView;
      ImageView rectangleimageView = ViewBindings.findChildViewById(rootView, id);
      if (rectangleimageView == null) {
        break missingId;
      }

      id = R.id.smallDotImage;
      ImageView smallDotImage = ViewBindings.findChildViewById(rootView, id);
      if (smallDotImage == null) {
        break missingId;
      }

      id = R.id.startDurationTextView;
      TextView startDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (startDurationTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.thumbImageView;
      ImageView thumbImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbImageView == null) {
        break missingId;
      }

      id = R.id.verticalGuide;
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentOnBoardingOneBinding((ConstraintLayout) rootView, circleImage,
          durationTextView, endDurationTextView, fromtextView, guideline, imageView, lineBtnTime,
          lineInsideCircle, pauseImage, rectangleimageView, smallDotImage, startDurationTextView,
          textView, textView2, thumbImageView, verticalGuide, view);
    }
    // Reached only through a break, so id still holds the first ID whose lookup failed. For
    // example, if durationTextView is absent, id is R.id.durationTextView and the message ends
    // with a name of the form package:id/durationTextView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an on-boarding layout that mixes plain views with six included layouts, each of which it
 * wraps in its own nested binding object. bind looks up each child in a fixed order. For an
 * included layout it first finds the included root as a plain View and then immediately calls that
 * layout's binding class to bind it. The resulting nested bindings are stored as fields next to
 * the plain views, so callers reach views inside an included layout through the nested binding's
 * own fields.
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

public final class FragmentOnBoardingTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  /**
   * Holds a nested binding for an included layout rather than a View; its own fields give access
   * to the views inside that inclusion.
   */
  @NonNull
  public final HarkDataBlueBinding best1;

  @NonNull
  public final HarkDataYellowRow3Binding best2;

  @NonNull
  public final TextView bestTextView;

  /**
   * A ConstraintLayout positioning guide; bind still requires it to be present.
   */
  @NonNull
  public final Guideline horiGuide;

  @NonNull
  public final HarkDataYellowBinding inter1;

  @NonNull
  public final HarkDataGreenRow2Binding inter2;

  @NonNull
  public final TextView interTextView;

  @NonNull
  public final TextView motiTextView;

  @NonNull
  public final HarkDataRedBinding motivation1;

  @NonNull
  public final HarkDataGreenBinding motivation2;

  @NonNull
  public final TextView textView;

  /**
   * Receives the nested binding objects, not the raw included root views that bind found.
   */
  private FragmentOnBoardingTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull HarkDataBlueBinding best1,
      @NonNull HarkDataYellowRow3Binding best2, @NonNull TextView bestTextView,
      @NonNull Guideline horiGuide, @NonNull HarkDataYellowBinding inter1,
      @NonNull HarkDataGreenRow2Binding inter2, @NonNull TextView interTextView,
      @NonNull TextView motiTextView, @NonNull HarkDataRedBinding motivation1,
      @NonNull HarkDataGreenBinding motivation2, @NonNull TextView textView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.best1 = best1;
    this.best2 = best2;
    this.bestTextView = bestTextView;
    this.horiGuide = horiGuide;
    this.inter1 = inter1;
    this.inter2 = inter2;
    this.interTextView = interTextView;
    this.motiTextView = motiTextView;
    this.motivation1 = motivation1;
    this.motivation2 = motivation2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so that addView below controls attaching; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_on_boarding_two, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingTwoBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks here with id set to that child's ID; only when every lookup succeeds
    // does the method return from inside this block.
    missingId: {
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.best1;
      // Looked up as plain View because this ID marks the root of an included layout, which the
      // next step turns into a typed binding.
      View best1 = ViewBindings.findChildViewById(rootView, id);
      if (best1 == null) {
        break missingId;
      }
      // Nested binding happens straight after the null check, so anything HarkDataBlueBinding.bind
      // throws stops this method before any later ID is checked.
      HarkDataBlueBinding best1Binding = HarkDataBlueBinding.bind(best1);

      id = R.id.best2;
      View best2 = ViewBindings.findChildViewById(rootView, id);
      if (best2 == null) {
        break missingId;
      }
      // The same find-then-bind pair as best1 applies to each included layout, so the lookup order
      // still decides which missing view is reported first.
      HarkDataYellowRow3Binding best2Binding = HarkDataYellowRow3Binding.bind(best2);

      id = R.id.bestTextView;
      TextView bestTextView = ViewBindings.findChildViewById(rootView, id);
      if (bestTextView == null) {
        break missingId;
      }

      id = R.id.horiGuide;
      Guideline horiGuide = ViewBindings.findChildViewById(rootView, id);
      if (horiGuide == null) {
        break missingId;
      }

      id = R.id.inter1;
      View inter1 = ViewBindings.findChildViewById(rootView, id);
      if (inter1 == null) {
        break missingId;
      }
      HarkDataYellowBinding inter1Binding = HarkDataYellowBinding.bind(inter1);

      id = R.id.inter2;
      View inter2 = ViewBindings.findChildViewById(rootView, id);
      if (inter2 == null) {
        break missingId;
      }
      HarkDataGreenRow2Binding inter2Binding = HarkDataGreenRow2Binding.bind(inter2);

      id = R.id.interTextView;
      TextView interTextView = ViewBindings.findChildViewById(rootView, id);
      if (interTextView == null) {
        break missingId;
      }

      id = R.id.motiTextView;
      TextView motiTextView = ViewBindings.findChildViewById(rootView, id);
      if (motiTextView == null) {
        break missingId;
      }

      id = R.id.motivation1;
      View motivation1 = ViewBindings.findChildViewById(rootView, id);
      if (motivation1 == null) {
        break missingId;
      }
      HarkDataRedBinding motivation1Binding = HarkDataRedBinding.bind(motivation1);

      id = R.id.motivation2;
      View motivation2 = ViewBindings.findChildViewById(rootView, id);
      if (motivation2 == null) {
        break missingId;
      }
      HarkDataGreenBinding motivation2Binding = HarkDataGreenBinding.bind(motivation2);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Passes the nested bindings instead of the included views, and casts the root; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      return new FragmentOnBoardingTwoBinding((ConstraintLayout) rootView, backgroundImageView,
          best1Binding, best2Binding, bestTextView, horiGuide, inter1Binding, inter2Binding,
          interTextView, motiTextView, motivation1Binding, motivation2Binding, textView);
    }
    // Holds the ID of the first failed lookup in this method; for example, if inter2 is missing,
    // id is R.id.inter2 and the message ends with id/inter2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

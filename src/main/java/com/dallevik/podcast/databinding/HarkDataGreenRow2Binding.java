/*
 * A view-binding class that keeps only the layout's root and looks up no children, so bind cannot
 * report a missing view. inflate inflates unattached, adds the root to the parent when asked, and
 * wraps it. It can fail in two ways: the root is not a ConstraintLayout, or attachToParent is true
 * with a null parent.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallevik.podcast.R;

/**
 * Holds R.layout.hark_data_green_row2, a layout that fragment_on_boarding_two includes; no view of it is
 * read.
 */
public final class HarkDataGreenRow2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HarkDataGreenRow2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HarkDataGreenRow2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HarkDataGreenRow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hark_data_green_row2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HarkDataGreenRow2Binding bind(@NonNull View rootView) {
    // Nothing is checked beyond the cast, so any ConstraintLayout is accepted here, even one
    // inflated from a different layout.
    return new HarkDataGreenRow2Binding((ConstraintLayout) rootView);
  }
}

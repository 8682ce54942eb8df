/*
 * A view-binding class whose only field is the layout root, so bind has no missing-view case.
 * inflate inflates unattached and adds the root to the parent when attachToParent is true. That
 * call needs a non-null parent, or addView throws a NullPointerException.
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
 * Holds R.layout.hark_data_yellow, a layout that fragment_on_boarding_two includes; no view of it is
 * read.
 */
public final class HarkDataYellowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HarkDataYellowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HarkDataYellowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HarkDataYellowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hark_data_yellow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HarkDataYellowBinding bind(@NonNull View rootView) {
    // The cast is the whole of binding here. Any ConstraintLayout is accepted, and any other view
    // type throws ClassCastException.
    return new HarkDataYellowBinding((ConstraintLayout) rootView);
  }
}

/*
 * A view-binding class that holds only its layout's root, with no child fields and no lookups.
 * inflate inflates without attaching, adds the root to the parent itself if asked, and passes it
 * to bind. A true attach flag with a null parent throws at addView.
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
 * Holds R.layout.hark_data_red, a layout that fragment_on_boarding_two includes; no view of it is
 * read.
 */
public final class HarkDataRedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HarkDataRedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HarkDataRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HarkDataRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hark_data_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HarkDataRedBinding bind(@NonNull View rootView) {
    // bind only casts; it does not confirm the view came from this layout, and it throws
    // ClassCastException for a non-ConstraintLayout root.
    return new HarkDataRedBinding((ConstraintLayout) rootView);
  }
}

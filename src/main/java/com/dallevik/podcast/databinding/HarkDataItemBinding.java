/*
 * A view-binding class that wraps just the root of its layout and reads no child views, so no id
 * lookup can fail. inflate inflates unattached and adds the root to the parent only when
 * attachToParent is true, which then requires a non-null parent. bind then wraps the view.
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
 * Holds R.layout.hark_data_item, the layout that fragment_hark_intro includes; no view of it is
 * read.
 */
public final class HarkDataItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HarkDataItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HarkDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HarkDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hark_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HarkDataItemBinding bind(@NonNull View rootView) {
    // The only check is the cast: a root that is not a ConstraintLayout throws ClassCastException,
    // and any ConstraintLayout passes.
    return new HarkDataItemBinding((ConstraintLayout) rootView);
  }
}

/*
 * Wraps the activity_select_harklist view tree in a holder with typed references: its
 * ConstraintLayout root and one required fragment container found by hark_nav_host_fragment.
 * inflate builds the tree detached, adds it to a parent when asked, and passes the root to bind.
 * bind returns the holder or throws, naming the missing id.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class ActivitySelectHarklistBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot, taken by cast in bind rather than searched for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView harkNavHostFragment;

  /**
   * Private, so bind is the only way to construct one, after it has checked the container for
   * null.
   */
  private ActivitySelectHarklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView harkNavHostFragment) {
    this.rootView = rootView;
    this.harkNavHostFragment = harkNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectHarklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectHarklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind. When
    // attaching, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_select_harklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectHarklistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // This id differs from the nav_host_fragment used by the other container layouts, so the
      // lookup fails if the layout uses that name instead.
      id = R.id.hark_nav_host_fragment;
      FragmentContainerView harkNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (harkNavHostFragment == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivitySelectHarklistBinding((ConstraintLayout) rootView, harkNavHostFragment);
    }
    // id can only be hark_nav_host_fragment at this point, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a FrameLayout screen holding a progress bar and an EpoxyRecyclerView list. Both inflate
 * paths hand the fresh root to bind, which looks up the two children by id and throws with the
 * first missing one's name if either is absent. The binding keeps only final references to the
 * root and these two views.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;

public final class FragmentYourHarklistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final EpoxyRecyclerView yourHarkRecyclerView;

  private FragmentYourHarklistBinding(@NonNull FrameLayout rootView,
      @NonNull CustomProgressBar customProgressBar,
      @NonNull EpoxyRecyclerView yourHarkRecyclerView) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.yourHarkRecyclerView = yourHarkRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYourHarklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYourHarklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; attaching, when asked, happens
    // through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_your_harklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYourHarklistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The progress bar is checked first, so if both children are missing the error names
    // customProgressBar; if only the list is missing, id has been advanced to yourHarkRecyclerView
    // and the error names it.
    missingId: {
      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.yourHarkRecyclerView;
      EpoxyRecyclerView yourHarkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (yourHarkRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentYourHarklistBinding((FrameLayout) rootView, customProgressBar,
          yourHarkRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

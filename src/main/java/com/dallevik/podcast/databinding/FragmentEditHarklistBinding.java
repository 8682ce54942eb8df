/*
 * Provides typed access to the views of the edit-harklist layout, whose root is a
 * ConstraintLayout. bind looks up the three child views by id, reuses the root itself as
 * rootLayout, and builds the binding. The inflate overloads only inflate and optionally attach
 * before calling bind. A missing child makes bind throw rather than return a partial binding.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentEditHarklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView clipRecyclerView;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final TopBarLayout harkTopBarLayout;

  /**
   * Same object as the private rootView; it is the root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private FragmentEditHarklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView clipRecyclerView, @NonNull CustomProgressBar customProgressBar,
      @NonNull TopBarLayout harkTopBarLayout, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.clipRecyclerView = clipRecyclerView;
    this.customProgressBar = customProgressBar;
    this.harkTopBarLayout = harkTopBarLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditHarklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditHarklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given, then added below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_harklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditHarklistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that could not be found.
    missingId: {
      id = R.id.clipRecyclerView;
      RecyclerView clipRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (clipRecyclerView == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.harkTopBarLayout;
      TopBarLayout harkTopBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (harkTopBarLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type throws ClassCastException
      // here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FragmentEditHarklistBinding((ConstraintLayout) rootView, clipRecyclerView,
          customProgressBar, harkTopBarLayout, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

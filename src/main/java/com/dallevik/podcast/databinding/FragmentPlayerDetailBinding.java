/*
 * Turns the fragment_player_detail layout into typed references to its four required child views.
 * The two inflate methods pass the layout's root to bind, or callers can call bind with an
 * existing root. bind checks each id in turn and throws on the first missing one, so a built
 * instance never holds null. The root must be a ConstraintLayout, and it is cast to one.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentPlayerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final ConstraintLayout innerConstraintsLayout;

  @NonNull
  public final EpoxyRecyclerView playerRecyclerView;

  @NonNull
  public final TopBarLayout topLayout;

  /**
   * Only bind calls this, and only after all four lookups succeeded.
   */
  private FragmentPlayerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomProgressBar customProgressBar,
      @NonNull ConstraintLayout innerConstraintsLayout,
      @NonNull EpoxyRecyclerView playerRecyclerView, @NonNull TopBarLayout topLayout) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.innerConstraintsLayout = innerConstraintsLayout;
    this.playerRecyclerView = playerRecyclerView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from the parent
    // without attaching it. If attachToParent is true, the parent must be non-null, or addView
    // below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_player_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error code. If, say, both playerRecyclerView and
    // topLayout are absent, the error names playerRecyclerView, because it is checked first.
    missingId: {
      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.innerConstraintsLayout;
      ConstraintLayout innerConstraintsLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerConstraintsLayout == null) {
        break missingId;
      }

      id = R.id.playerRecyclerView;
      EpoxyRecyclerView playerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playerRecyclerView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      TopBarLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Each lookup result is cast to its declared type when assigned, so a view of the wrong
      // class under a known id throws ClassCastException rather than the missing-view error. The
      // same happens if the root itself is not a ConstraintLayout.
      return new FragmentPlayerDetailBinding((ConstraintLayout) rootView, customProgressBar,
          innerConstraintsLayout, playerRecyclerView, topLayout);
    }
    // id still holds the last id tried, which is the one that was not found, so its full resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

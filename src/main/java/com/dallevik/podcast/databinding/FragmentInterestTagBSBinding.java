/*
 * Binds the fragment_interest_tag_b_s layout, exposing its root ConstraintLayout and seven
 * required children, including two TextViews for title and done, an EpoxyRecyclerView and a
 * TopBarLayout. A view reaches bind either from inflate or from a caller that already holds the
 * inflated root. bind resolves every child once, in field order, and stops at the first missing id
 * with a NullPointerException naming it. The constructor is private and is called only from bind,
 * so every field is non-null for the binding's life.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentInterestTagBSBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final View lineTitle;

  @NonNull
  public final TopBarLayout topBarLayout;

  @NonNull
  public final TextView tvMinimumTag;

  @NonNull
  public final TextView tvTitle;

  private FragmentInterestTagBSBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDone, @NonNull CustomProgressBar customProgressBar,
      @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull View lineTitle,
      @NonNull TopBarLayout topBarLayout, @NonNull TextView tvMinimumTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.customProgressBar = customProgressBar;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.lineTitle = lineTitle;
    this.topBarLayout = topBarLayout;
    this.tvMinimumTag = tvMinimumTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterestTagBSBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false, leaving the
    // caller to add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestTagBSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive LayoutParams for the root, while attachToRoot false
    // keeps it unattached, so bind works on the inflated root and not on parent; a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_interest_tag_b_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestTagBSBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.lineTitle;
      View lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tvMinimumTag;
      TextView tvMinimumTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimumTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView must then also be a ConstraintLayout or
      // the cast throws.
      return new FragmentInterestTagBSBinding((ConstraintLayout) rootView, btnDone,
          customProgressBar, epoxyRecyclerView, lineTitle, topBarLayout, tvMinimumTag, tvTitle);
    }
    // With tvMinimumTag absent, for example, id equals R.id.tvMinimumTag here and tvTitle is never
    // looked up, so the message reports only that one name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the onboarding fragment layout, exposing a start button, a sign-in text, a tab bar, a view
 * pager and an inner ConstraintLayout. inflate builds the tree from
 * R.layout.fragment_on_boarding_main and delegates to bind. bind checks five children by id in
 * order, throws on the first missing one, and otherwise wraps them with the ConstraintLayout root.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dallevik.podcast.R;

public final class FragmentOnBoardingMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStarted;

  /**
   * A second ConstraintLayout below the root. Since findChildViewById never matches the root
   * itself, this id must belong to a descendant.
   */
  @NonNull
  public final ConstraintLayout middleRoot;

  @NonNull
  public final TextView signInTextView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentOnBoardingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStarted, @NonNull ConstraintLayout middleRoot,
      @NonNull TextView signInTextView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnStarted = btnStarted;
    this.middleRoot = middleRoot;
    this.signInTextView = signInTextView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters, and attaching is done by hand below. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_on_boarding_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnStarted;
      Button btnStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnStarted == null) {
        break missingId;
      }

      id = R.id.middleRoot;
      // If the view under this id exists but is not a ConstraintLayout, the typed assignment
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout middleRoot = ViewBindings.findChildViewById(rootView, id);
      if (middleRoot == null) {
        break missingId;
      }

      id = R.id.signInTextView;
      TextView signInTextView = ViewBindings.findChildViewById(rootView, id);
      if (signInTextView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentOnBoardingMainBinding((ConstraintLayout) rootView, btnStarted,
          middleRoot, signInTextView, tabLayout, viewPager);
    }
    // Reports only the first missing id in lookup order, for example one ending in id/btnStarted
    // when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

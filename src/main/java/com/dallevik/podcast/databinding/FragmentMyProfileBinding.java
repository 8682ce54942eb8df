/*
 * Holds typed references to the views of the my-profile fragment layout, including a nested
 * binding for a user-info block. Both inflate overloads build the tree from
 * R.layout.fragment_my_profile and pass it to bind. bind resolves seven children by id in a fixed
 * order and stops at the first one missing. The user-info block is first found as a plain View,
 * then handed to UserInfoItemBinding.bind, and that result is stored in place of the raw view.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentMyProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final Guideline leftGuide;

  /**
   * Stored as a binding rather than a view, so callers reach the block's own children through this
   * field.
   */
  @NonNull
  public final UserInfoItemBinding myInfo;

  @NonNull
  public final ViewPager2 profileViewPager;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBarLayout topBarLayout;

  private FragmentMyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomProgressBar customProgressBar, @NonNull Guideline leftGuide,
      @NonNull UserInfoItemBinding myInfo, @NonNull ViewPager2 profileViewPager,
      @NonNull Guideline rightGuide, @NonNull TabLayout tabLayout,
      @NonNull TopBarLayout topBarLayout) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.leftGuide = leftGuide;
    this.myInfo = myInfo;
    this.profileViewPager = profileViewPager;
    this.rightGuide = rightGuide;
    this.tabLayout = tabLayout;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, because attaching is done below and only on
    // request. Requesting it with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      // Guidelines only position other views inside a ConstraintLayout, yet they are still
      // required here, so removing one from the layout makes bind throw.
      id = R.id.leftGuide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.myInfo;
      // Looked up as a plain View, since only the nested binding below needs its concrete type.
      View myInfo = ViewBindings.findChildViewById(rootView, id);
      if (myInfo == null) {
        break missingId;
      }
      // Built as soon as the view is found and before the remaining lookups. Any failure inside
      // the nested bind therefore surfaces ahead of a missing profileViewPager, rightGuide,
      // tabLayout or topBarLayout.
      UserInfoItemBinding binding_myInfo = UserInfoItemBinding.bind(myInfo);

      id = R.id.profileViewPager;
      ViewPager2 profileViewPager = ViewBindings.findChildViewById(rootView, id);
      if (profileViewPager == null) {
        break missingId;
      }

      id = R.id.rightGuide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // Runs only after every lookup returned non-null. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentMyProfileBinding((ConstraintLayout) rootView, customProgressBar,
          leftGuide, binding_myInfo, profileViewPager, rightGuide, tabLayout, topBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the my-library fragment layout in one object with typed final fields, so
 * callers reach each child without repeated lookups. Either inflate overload builds the view tree
 * from R.layout.fragment_my_library and hands it to bind. bind looks up seven required children by
 * id and passes them, by position, to the private constructor. bind also accepts a tree inflated
 * elsewhere, but its root must be a ConstraintLayout.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopUserLayout;

public final class FragmentMyLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final Group downloadOptionGroup;

  @NonNull
  public final ImageView ivDownloadedSwitch;

  @NonNull
  public final ViewPager2 libraryViewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopUserLayout topUserLayout;

  @NonNull
  public final TextView tvDownloadedItem;

  /**
   * Private, so every instance comes from bind, which has already rejected null for each view.
   * Arguments map to fields by position, so reordering them needs the matching change in the call
   * inside bind.
   */
  private FragmentMyLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomProgressBar customProgressBar, @NonNull Group downloadOptionGroup,
      @NonNull ImageView ivDownloadedSwitch, @NonNull ViewPager2 libraryViewPager,
      @NonNull TabLayout tabLayout, @NonNull TopUserLayout topUserLayout,
      @NonNull TextView tvDownloadedItem) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.downloadOptionGroup = downloadOptionGroup;
    this.ivDownloadedSwitch = ivDownloadedSwitch;
    this.libraryViewPager = libraryViewPager;
    this.tabLayout = tabLayout;
    this.topUserLayout = topUserLayout;
    this.tvDownloadedItem = tvDownloadedItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so parent only supplies
    // layout parameters. Passing attachToParent as true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLibraryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below. id
    // always holds the id last tried, so the exception names the first missing view in this lookup
    // order.
    missingId: {
      id = R.id.customProgressBar;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // rather than throwing when nothing matches.
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.downloadOptionGroup;
      Group downloadOptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (downloadOptionGroup == null) {
        break missingId;
      }

      id = R.id.ivDownloadedSwitch;
      ImageView ivDownloadedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadedSwitch == null) {
        break missingId;
      }

      id = R.id.libraryViewPager;
      ViewPager2 libraryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (libraryViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topUserLayout;
      TopUserLayout topUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (topUserLayout == null) {
        break missingId;
      }

      id = R.id.tvDownloadedItem;
      TextView tvDownloadedItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadedItem == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new FragmentMyLibraryBinding((ConstraintLayout) rootView, customProgressBar,
          downloadOptionGroup, ivDownloadedSwitch, libraryViewPager, tabLayout, topUserLayout,
          tvDownloadedItem);
    }
    // getResourceName gives the form package:id/name, so a missing tab bar yields a message ending
    // in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

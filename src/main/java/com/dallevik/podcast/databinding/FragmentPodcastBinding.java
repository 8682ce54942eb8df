/*
 * Gives typed access to the views of the fragment_podcast layout. inflate builds the tree from
 * that layout and passes its root to bind. bind finds each required child by ID, then either
 * returns a binding that holds all five or throws, naming the first ID it could not find. Callers
 * that already have an inflated root can call bind directly. Every field points into the tree that
 * getRoot returns.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dallevik.podcast.R;

/**
 * Only bind creates instances, and only after every lookup has succeeded, so no public field is
 * ever null.
 */
public final class FragmentPodcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final ViewPager2 podcastViewPager;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  private FragmentPodcastBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline leftGuide,
      @NonNull ViewPager2 podcastViewPager, @NonNull Guideline rightGuide,
      @NonNull TabLayout tabLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftGuide = leftGuide;
    this.podcastViewPager = podcastViewPager;
    this.rightGuide = rightGuide;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and attachToParent false
    // keeps the attach step from touching parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so this call returns the layout root itself. Passing
    // parent still lets the inflater give the root layout params that suit that parent.
    View root = inflater.inflate(R.layout.fragment_podcast, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block with its ID.
    int id;
    // Lookups run in declaration order, so when several views are missing, the earliest in this
    // order is reported. For example, leftGuide is reported before titleText.
    missingId: {
      id = R.id.leftGuide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.podcastViewPager;
      ViewPager2 podcastViewPager = ViewBindings.findChildViewById(rootView, id);
      if (podcastViewPager == null) {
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

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentPodcastBinding((ConstraintLayout) rootView, leftGuide, podcastViewPager,
          rightGuide, tabLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps fragment_search_podcast. The inflate overloads create the view tree, and bind checks six
 * required views in order, wrapping searchItemLayout in its own SearchItemLayoutBinding, before
 * the private constructor stores them. A missing view ends bind with an exception naming its
 * resource, so every field of a returned binding is non-null. getRoot returns the ConstraintLayout
 * holding them all.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentSearchPodcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final Guideline rightGuide;

  /**
   * A nested binding rather than a view; its own fields reach the included layout's children.
   */
  @NonNull
  public final SearchItemLayoutBinding searchItemLayout;

  @NonNull
  public final TopBarLayout topBarLayout;

  @NonNull
  public final FrameLayout yourHarkContainer;

  /**
   * Private; bind calls it only once all six lookups have returned non-null views.
   */
  private FragmentSearchPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull Guideline leftGuide, @NonNull Guideline rightGuide,
      @NonNull SearchItemLayoutBinding searchItemLayout, @NonNull TopBarLayout topBarLayout,
      @NonNull FrameLayout yourHarkContainer) {
    this.rootView = rootView;
    this.container = container;
    this.leftGuide = leftGuide;
    this.rightGuide = rightGuide;
    this.searchItemLayout = searchItemLayout;
    this.topBarLayout = topBarLayout;
    this.yourHarkContainer = yourHarkContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may supply layout parameters even though the view is not attached here; the add
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPodcastBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The id is assigned before each lookup so that, after a break, it identifies the first
    // missing view; a layout with everything up to topBarLayout but without it reports
    // topBarLayout.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.leftGuide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.rightGuide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.searchItemLayout;
      // The included root is fetched as a plain View and checked for null before its own binding
      // runs its lookups.
      View searchItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchItemLayout == null) {
        break missingId;
      }
      SearchItemLayoutBinding binding_searchItemLayout = SearchItemLayoutBinding.bind(searchItemLayout);

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.yourHarkContainer;
      FrameLayout yourHarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (yourHarkContainer == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new FragmentSearchPodcastBinding((ConstraintLayout) rootView, container, leftGuide,
          rightGuide, binding_searchItemLayout, topBarLayout, yourHarkContainer);
    }
    // getResourceName gives the full name, like <package>:id/container, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_claim_podcast_search layout: a ConstraintLayout root holding a heading,
 * progress bar, two guidelines, a FrameLayout container, an embedded search item layout and a top
 * bar. inflate builds the tree and hands it to bind, which resolves each child by id and returns a
 * binding only when all are present. The embedded layout is exposed as its own
 * SearchItemLayoutBinding rather than a raw View, so callers reach its children through that
 * nested object. A missing id ends the lookup early and is reported by resource name in a
 * NullPointerException.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentClaimPodcastSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cliamPodcastHeading;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final FrameLayout podcastFragmentContainer;

  @NonNull
  public final Guideline rightGuide;

  /**
   * This is a nested binding built from the view found under R.id.searchItemLayout, not that view
   * itself.
   */
  @NonNull
  public final SearchItemLayoutBinding searchItemLayout;

  @NonNull
  public final TopBarLayout topBarLayout;

  private FragmentClaimPodcastSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cliamPodcastHeading, @NonNull CustomProgressBar customProgressBar,
      @NonNull Guideline leftGuide, @NonNull FrameLayout podcastFragmentContainer,
      @NonNull Guideline rightGuide, @NonNull SearchItemLayoutBinding searchItemLayout,
      @NonNull TopBarLayout topBarLayout) {
    this.rootView = rootView;
    this.cliamPodcastHeading = cliamPodcastHeading;
    this.customProgressBar = customProgressBar;
    this.leftGuide = leftGuide;
    this.podcastFragmentContainer = podcastFragmentContainer;
    this.rightGuide = rightGuide;
    this.searchItemLayout = searchItemLayout;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClaimPodcastSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClaimPodcastSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. If a parent is given it only supplies layout params, and
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_claim_podcast_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClaimPodcastSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cliamPodcastHeading;
      TextView cliamPodcastHeading = ViewBindings.findChildViewById(rootView, id);
      if (cliamPodcastHeading == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.leftGuide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.podcastFragmentContainer;
      FrameLayout podcastFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (podcastFragmentContainer == null) {
        break missingId;
      }

      id = R.id.rightGuide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.searchItemLayout;
      // Held as a plain View and handed to SearchItemLayoutBinding.bind. That call is reached only
      // after the null check, so it never receives null.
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

      return new FragmentClaimPodcastSearchBinding((ConstraintLayout) rootView,
          cliamPodcastHeading, customProgressBar, leftGuide, podcastFragmentContainer, rightGuide,
          binding_searchItemLayout, topBarLayout);
    }
    // Reached only by a break, with id holding the first missing view. For example, if both
    // guidelines are absent it names R.id.leftGuide, since leftGuide is checked before rightGuide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

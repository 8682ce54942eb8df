/*
 * Gives typed access to the seven named children of the fragment_claim_podcast layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks the children up in a
 * fixed order, artistName first and topBarLayout last, and only then calls the private
 * constructor. The order matters for diagnostics: when several ids are missing, only the first one
 * in that order is named in the thrown exception. Fields are final and set once, so a binding
 * describes the tree it was bound to and must be rebuilt if that tree is replaced.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentClaimPodcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final Button claimButton;

  @NonNull
  public final TextView cliamPodcastHeading;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final TextView showTitle;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TopBarLayout topBarLayout;

  private FragmentClaimPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView artistName, @NonNull Button claimButton,
      @NonNull TextView cliamPodcastHeading, @NonNull CustomProgressBar customProgressBar,
      @NonNull TextView showTitle, @NonNull ImageView thumbImage,
      @NonNull TopBarLayout topBarLayout) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.claimButton = claimButton;
    this.cliamPodcastHeading = cliamPodcastHeading;
    this.customProgressBar = customProgressBar;
    this.showTitle = showTitle;
    this.thumbImage = thumbImage;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClaimPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClaimPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by addView below, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_claim_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClaimPodcastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so on break the id variable still names the view
    // that was not found. For example, if claimButton is absent, the break leaves id set to
    // R.id.claimButton and the later lookups are skipped.
    missingId: {
      id = R.id.artistName;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.claimButton;
      Button claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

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

      id = R.id.showTitle;
      TextView showTitle = ViewBindings.findChildViewById(rootView, id);
      if (showTitle == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the bound tree has a
      // different root type.
      return new FragmentClaimPodcastBinding((ConstraintLayout) rootView, artistName, claimButton,
          cliamPodcastHeading, customProgressBar, showTitle, thumbImage, topBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

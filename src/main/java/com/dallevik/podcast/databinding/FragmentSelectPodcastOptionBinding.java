/*
 * Wraps fragment_select_podcast_option. The inflate overloads create the view tree, and bind looks
 * up eight required child views (three RelativeLayouts, a progress bar, a top bar and three
 * TextViews) before the private constructor stores them. Lookups run in a fixed order and stop at
 * the first missing view, which is reported by resource name in a NullPointerException. A returned
 * binding therefore has every field non-null, and getRoot gives the ConstraintLayout that holds
 * them.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentSelectPodcastOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnImportSpotify;

  @NonNull
  public final RelativeLayout btnMyOwn;

  @NonNull
  public final RelativeLayout btnOpml;

  @NonNull
  public final CustomProgressBar customProgressBar;

  /**
   * Looked up with R.id.topbarLayout, which is spelled differently from the R.id.topBarLayout used
   * by the other bindings, so the two are separate ids and a layout must use this spelling.
   */
  @NonNull
  public final TopBarLayout topbarLayout;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind after all eight lookups succeed.
   */
  private FragmentSelectPodcastOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnImportSpotify, @NonNull RelativeLayout btnMyOwn,
      @NonNull RelativeLayout btnOpml, @NonNull CustomProgressBar customProgressBar,
      @NonNull TopBarLayout topbarLayout, @NonNull TextView tvChoose, @NonNull TextView tvMainTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnImportSpotify = btnImportSpotify;
    this.btnMyOwn = btnMyOwn;
    this.btnOpml = btnOpml;
    this.customProgressBar = customProgressBar;
    this.topbarLayout = topbarLayout;
    this.tvChoose = tvChoose;
    this.tvMainTitle = tvMainTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPodcastOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPodcastOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters; the view is
    // added below only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_podcast_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPodcastOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The id is set before each lookup so a break leaves it naming the missing view; a layout
    // lacking only tvMainTitle passes the first six lookups and reports tvMainTitle.
    missingId: {
      id = R.id.btnImportSpotify;
      RelativeLayout btnImportSpotify = ViewBindings.findChildViewById(rootView, id);
      if (btnImportSpotify == null) {
        break missingId;
      }

      id = R.id.btnMyOwn;
      RelativeLayout btnMyOwn = ViewBindings.findChildViewById(rootView, id);
      if (btnMyOwn == null) {
        break missingId;
      }

      id = R.id.btnOpml;
      RelativeLayout btnOpml = ViewBindings.findChildViewById(rootView, id);
      if (btnOpml == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.topbarLayout;
      TopBarLayout topbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topbarLayout == null) {
        break missingId;
      }

      id = R.id.tvChoose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentSelectPodcastOptionBinding((ConstraintLayout) rootView, btnImportSpotify,
          btnMyOwn, btnOpml, customProgressBar, topbarLayout, tvChoose, tvMainTitle, tvTitle);
    }
    // The full resource name, such as <package>:id/btnOpml, makes the message readable instead of
    // a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the hori_podcast_layout view tree in an object whose fields point at its ten named child
 * views, so callers reach them without repeated id lookups. Either inflate the layout through one
 * of the inflate methods, which both end in bind, or pass an already inflated root to bind
 * directly. bind resolves every child by id and either returns a complete binding or throws naming
 * the first id it could not find, so a returned instance never holds a null view.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.Carousel;
import com.dallevik.podcast.R;

public final class HoriPodcastLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts it to ConstraintLayout before
   * passing it to the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Group failedGroup;

  @NonNull
  public final Carousel innerCarousel;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout seeMoreLayout;

  @NonNull
  public final TextView tvCategorySubTitle;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvSeeMore;

  /**
   * Private so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private HoriPodcastLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull Group failedGroup, @NonNull Carousel innerCarousel,
      @NonNull TextView noDataText, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressLayout, @NonNull LinearLayout seeMoreLayout,
      @NonNull TextView tvCategorySubTitle, @NonNull TextView tvCategoryTitle,
      @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.failedGroup = failedGroup;
    this.innerCarousel = innerCarousel;
    this.noDataText = noDataText;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.seeMoreLayout = seeMoreLayout;
    this.tvCategorySubTitle = tvCategorySubTitle;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoriPodcastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoriPodcastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so inflate returns the layout's own
    // root rather than the parent; the parent, if given, still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.hori_podcast_layout, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoriPodcastLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; each step sets it before the lookup so that after a break it
    // names the view that was missing.
    int id;
    // Labeled block: any missing view breaks out to the error path below, while the success path
    // returns from inside the block.
    missingId: {
      id = R.id.btnRetry;
      // A view that exists under this id but has another type fails here with ClassCastException
      // rather than the missing-id error.
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.failedGroup;
      Group failedGroup = ViewBindings.findChildViewById(rootView, id);
      if (failedGroup == null) {
        break missingId;
      }

      id = R.id.innerCarousel;
      Carousel innerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (innerCarousel == null) {
        break missingId;
      }

      id = R.id.noDataText;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.seeMoreLayout;
      LinearLayout seeMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreLayout == null) {
        break missingId;
      }

      id = R.id.tvCategorySubTitle;
      TextView tvCategorySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategorySubTitle == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new HoriPodcastLayoutBinding((ConstraintLayout) rootView, btnRetry, failedGroup,
          innerCarousel, noDataText, progressBar, progressLayout, seeMoreLayout,
          tvCategorySubTitle, tvCategoryTitle, tvSeeMore);
    }
    // Turns the numeric id into its resource name for the message; e.g. if btnRetry is found but
    // failedGroup is not, id still holds R.id.failedGroup and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

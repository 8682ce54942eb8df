/*
 * Wraps the home_episode_vertical_layout resource so callers get each child through a typed field.
 * Either inflate method builds the tree and calls bind, or bind is used on an existing tree. bind
 * looks up twelve required children in a fixed order, stops at the first one that is absent, and
 * throws with that view's name. Otherwise it passes them all, along with the root cast to
 * LinearLayout, to the private constructor. This layout holds both an EpoxyRecyclerView and a
 * Carousel, plus a RelativeLayout and a subtitle text that the episode layout does not have.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dallevik.podcast.R;

public final class HomeEpisodeVerticalLayoutBinding implements ViewBinding {
  /**
   * The outer LinearLayout; it is not a public field, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final Button buttonExplorePodcast;

  @NonNull
  public final TextView categoryTitleText;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final EpoxyRecyclerView episodeRecyclerView;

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
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Arguments arrive in the same order bind looks them up, and each has already been checked for
   * null, so the final public fields stay non-null.
   */
  private HomeEpisodeVerticalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull Button buttonExplorePodcast,
      @NonNull TextView categoryTitleText, @NonNull RelativeLayout emptyLayout,
      @NonNull EpoxyRecyclerView episodeRecyclerView, @NonNull Carousel innerCarousel,
      @NonNull TextView noDataText, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressLayout, @NonNull LinearLayout seeMoreLayout,
      @NonNull TextView tvSeeMore, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonExplorePodcast = buttonExplorePodcast;
    this.categoryTitleText = categoryTitleText;
    this.emptyLayout = emptyLayout;
    this.episodeRecyclerView = episodeRecyclerView;
    this.innerCarousel = innerCarousel;
    this.noDataText = noDataText;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.seeMoreLayout = seeMoreLayout;
    this.tvSeeMore = tvSeeMore;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and no attaching. The returned root then has
   * no parent-derived layout params until something adds it to a container.
   */
  @NonNull
  public static HomeEpisodeVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEpisodeVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params; attaching is done by hand below so
    // that the value passed to bind is always the new root, never the parent.
    View root = inflater.inflate(R.layout.home_episode_vertical_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEpisodeVerticalLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Reaching the end of the block is impossible without a break, because the last step returns.
    // The id variable is overwritten before every lookup, so after a break it names the lookup
    // that failed. Example: with all views present except tvSubTitle, the first eleven checks
    // pass, id becomes R.id.tvSubTitle, its lookup returns null, and the message names that view.
    missingId: {
      id = R.id.backgroundLayout;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.buttonExplorePodcast;
      Button buttonExplorePodcast = ViewBindings.findChildViewById(rootView, id);
      if (buttonExplorePodcast == null) {
        break missingId;
      }

      id = R.id.categoryTitleText;
      TextView categoryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleText == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.episodeRecyclerView;
      // The variable's declared type fixes the class the found view is cast to. A view with this
      // ID but of another class raises ClassCastException here, before the null check.
      EpoxyRecyclerView episodeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (episodeRecyclerView == null) {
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

      id = R.id.tvSeeMore;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if bind receives a view of
      // another class.
      return new HomeEpisodeVerticalLayoutBinding((LinearLayout) rootView, backgroundLayout,
          buttonExplorePodcast, categoryTitleText, emptyLayout, episodeRecyclerView, innerCarousel,
          noDataText, progressBar, progressLayout, seeMoreLayout, tvSeeMore, tvSubTitle);
    }
    // The numeric ID is converted to its package:type/entry resource name so the error says which
    // view is missing, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

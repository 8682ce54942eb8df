/*
 * Gives typed access to the views of the home_episode_layout resource. The two inflate methods
 * build the view tree and pass its root to bind, and bind can also wrap a tree that was inflated
 * elsewhere. bind finds ten required children, stopping at the first one that is absent, and
 * passes them to the private constructor. After that the binding only holds references, and
 * getRoot returns the outer LinearLayout that contains every other field's view.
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

public final class HomeEpisodeLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed LinearLayout because bind casts the
   * root it is given to that class.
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
  public final Group emptyGroup;

  @NonNull
  public final Carousel episodeCarousel;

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

  /**
   * Only bind calls this, and only after every argument has passed its null check, so no public
   * field is ever null.
   */
  private HomeEpisodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull Button buttonExplorePodcast,
      @NonNull TextView categoryTitleText, @NonNull Group emptyGroup,
      @NonNull Carousel episodeCarousel, @NonNull TextView noDataText,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLayout,
      @NonNull LinearLayout seeMoreLayout, @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonExplorePodcast = buttonExplorePodcast;
    this.categoryTitleText = categoryTitleText;
    this.emptyGroup = emptyGroup;
    this.episodeCarousel = episodeCarousel;
    this.noDataText = noDataText;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.seeMoreLayout = seeMoreLayout;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root element's layout attributes
   * against. Use the three-argument form when the parent is known.
   */
  @NonNull
  public static HomeEpisodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEpisodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build layout params from the parent while
    // still returning the new root. With true it would return the parent itself, and bind would be
    // handed the wrong view.
    View root = inflater.inflate(R.layout.home_episode_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEpisodeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each successful path returns from inside this labelled block, so the code after it runs only
    // through a break. Example: if every view up to progressBar is found but progressLayout is
    // absent, id is left at R.id.progressLayout and the seeMoreLayout and tvSeeMore lookups never
    // run.
    missingId: {
      id = R.id.backgroundLayout;
      // findChildViewById searches only beneath the root's children and returns null rather than
      // throwing when nothing matches, which each following check relies on.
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

      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.episodeCarousel;
      Carousel episodeCarousel = ViewBindings.findChildViewById(rootView, id);
      if (episodeCarousel == null) {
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

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new HomeEpisodeLayoutBinding((LinearLayout) rootView, backgroundLayout,
          buttonExplorePodcast, categoryTitleText, emptyGroup, episodeCarousel, noDataText,
          progressBar, progressLayout, seeMoreLayout, tvSeeMore);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // message shows a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the v_h_clip_holder layout and keeps references to five of its views: a title TextView, an
 * Epoxy Carousel, an EpoxyRecyclerView, and the seeMoreLayout LinearLayout with its tvSeeMore
 * text. inflate creates the tree and passes it to bind. bind finds all five views by id and
 * constructs the binding only if none is missing, so the public fields are never null. A missing
 * view raises a NullPointerException that names its id.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dallevik.podcast.R;

public final class VHClipHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTitleText;

  /**
   * innerCarousel and innerEpoxyRecyclerView are separate views with separate ids. bind requires
   * both, so removing either from the layout makes binding fail.
   */
  @NonNull
  public final Carousel innerCarousel;

  @NonNull
  public final EpoxyRecyclerView innerEpoxyRecyclerView;

  @NonNull
  public final LinearLayout seeMoreLayout;

  @NonNull
  public final TextView tvSeeMore;

  private VHClipHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTitleText, @NonNull Carousel innerCarousel,
      @NonNull EpoxyRecyclerView innerEpoxyRecyclerView, @NonNull LinearLayout seeMoreLayout,
      @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.categoryTitleText = categoryTitleText;
    this.innerCarousel = innerCarousel;
    this.innerEpoxyRecyclerView = innerEpoxyRecyclerView;
    this.seeMoreLayout = seeMoreLayout;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VHClipHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent to get its layout params but is not attached. addView
   * attaches it afterwards only when attachToParent is true, and that case needs a non-null
   * parent.
   */
  @NonNull
  public static VHClipHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_h_clip_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing view is reported. With innerCarousel and tvSeeMore both absent, id
   * stops at R.id.innerCarousel.
   */
  @NonNull
  public static VHClipHolderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.categoryTitleText;
      TextView categoryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleText == null) {
        break missingId;
      }

      id = R.id.innerCarousel;
      Carousel innerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (innerCarousel == null) {
        break missingId;
      }

      id = R.id.innerEpoxyRecyclerView;
      EpoxyRecyclerView innerEpoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (innerEpoxyRecyclerView == null) {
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

      // Reached only when all five lookups succeed. The cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new VHClipHolderBinding((ConstraintLayout) rootView, categoryTitleText, innerCarousel,
          innerEpoxyRecyclerView, seeMoreLayout, tvSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

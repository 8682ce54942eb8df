/*
 * Wraps one inflated layout whose root is a ConstraintLayout, with one final field for each
 * required child: a title text, an Epoxy Carousel, a see-more row and that row's text. Both
 * inflate overloads end in bind. Only bind calls the private constructor, so every instance it
 * returns has all fields non-null.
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
import com.dallevik.podcast.R;

public final class CategoryWithTitleHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTitleText;

  @NonNull
  public final Carousel innerCarousel;

  @NonNull
  public final LinearLayout seeMoreLayout;

  @NonNull
  public final TextView tvSeeMore;

  private CategoryWithTitleHolderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTitleText, @NonNull Carousel innerCarousel,
      @NonNull LinearLayout seeMoreLayout, @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.categoryTitleText = categoryTitleText;
    this.innerCarousel = innerCarousel;
    this.seeMoreLayout = seeMoreLayout;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryWithTitleHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryWithTitleHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still lets LayoutInflater build layout params from
    // parent. Attaching is done separately below, so bind always gets the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.category_with_title_holder_layout, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryWithTitleHolderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before the lookup, so after a break, id holds the first missing view
    // in this order. The block returns only when all four views are found.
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

      // The cast requires rootView to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new CategoryWithTitleHolderLayoutBinding((ConstraintLayout) rootView,
          categoryTitleText, innerCarousel, seeMoreLayout, tvSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

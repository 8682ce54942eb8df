/*
 * Binds the dynamic loading item layout, whose ConstraintLayout root holds a ProgressBar, two
 * LinearLayouts and three TextViews, and exposes them as final fields. The inflate overloads
 * create the view tree and delegate to bind, which looks up the six children in a fixed order. It
 * builds the binding only when all six are found. A missing child ends the search at that view and
 * throws with its resource name, so once an instance exists none of its fields is null.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class DynamicLoadingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private, so instances only come from bind, after each view has been found.
   */
  private DynamicLoadingItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLayout,
      @NonNull LinearLayout seeMoreLayout, @NonNull TextView tvCategorySubTitle,
      @NonNull TextView tvCategoryTitle, @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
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
  public static DynamicLoadingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicLoadingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent. Until
    // addView below, parent only supplies layout params.
    View root = inflater.inflate(R.layout.dynamic_loading_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicLoadingItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      // Example: if only tvSeeMore is absent, the five earlier lookups succeed, id is left at
      // R.id.tvSeeMore, and the thrown message names that id.
      id = R.id.tvSeeMore;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      return new DynamicLoadingItemLayoutBinding((ConstraintLayout) rootView, progressBar,
          progressLayout, seeMoreLayout, tvCategorySubTitle, tvCategoryTitle, tvSeeMore);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

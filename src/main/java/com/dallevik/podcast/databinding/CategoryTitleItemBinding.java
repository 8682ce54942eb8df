/*
 * Binds the category title row: a ConstraintLayout root holding a title text and a see-more
 * LinearLayout with its own text view. bind finds the three children in order and hands them to
 * the private constructor, throwing on the first absent ID. Both inflate overloads end in that
 * same bind call.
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

import com.dallevik.podcast.R;

public final class CategoryTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTitleText;

  @NonNull
  public final LinearLayout seeMoreLayout;

  @NonNull
  public final TextView tvSeeMore;

  private CategoryTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTitleText, @NonNull LinearLayout seeMoreLayout,
      @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.categoryTitleText = categoryTitleText;
    this.seeMoreLayout = seeMoreLayout;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is returned detached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTitleItemBinding bind(@NonNull View rootView) {
    int id;
    // If seeMoreLayout is missing, the block exits before tvSeeMore is searched, so the error
    // names seeMoreLayout even when both are absent.
    missingId: {
      id = R.id.categoryTitleText;
      TextView categoryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleText == null) {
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

      // The cast is only reached after all three children are found; a root of another type then
      // throws ClassCastException.
      return new CategoryTitleItemBinding((ConstraintLayout) rootView, categoryTitleText,
          seeMoreLayout, tvSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

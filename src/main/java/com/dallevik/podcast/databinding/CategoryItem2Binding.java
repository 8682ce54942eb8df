/*
 * Binds the second category item layout: a root ConstraintLayout that is also exposed as the
 * background, and one foreground image inside it. Callers either inflate a new tree or bind an
 * existing one. Either way bind must find the foreground child, or it throws.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class CategoryItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view, not a child; getRoot and this field return the same instance.
   */
  @NonNull
  public final ConstraintLayout catType2Background;

  @NonNull
  public final ImageView catType2Foreground;

  private CategoryItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout catType2Background, @NonNull ImageView catType2Foreground) {
    this.rootView = rootView;
    this.catType2Background = catType2Background;
    this.catType2Foreground = catType2Foreground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_item_2, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItem2Binding bind(@NonNull View rootView) {
    // Taken from the root by cast rather than searched for, because the child lookup only examines
    // views below the root, never the root itself.
    ConstraintLayout catType2Background = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.catType2Foreground;
      // A null result means the layout has no view with this ID beneath the root, and control
      // jumps to the throw.
      ImageView catType2Foreground = ViewBindings.findChildViewById(rootView, id);
      if (catType2Foreground == null) {
        break missingId;
      }

      return new CategoryItem2Binding((ConstraintLayout) rootView, catType2Background,
          catType2Foreground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

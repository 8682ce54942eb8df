/*
 * Binds the first category item layout, whose root ConstraintLayout doubles as its background and
 * holds one foreground image. inflate creates the tree and passes it to bind, which checks for the
 * single required child and throws if it is absent.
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

public final class CategoryItem1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view; bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout catType1Background;

  @NonNull
  public final ImageView catType1Foreground;

  private CategoryItem1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout catType1Background, @NonNull ImageView catType1Foreground) {
    this.rootView = rootView;
    this.catType1Background = catType1Background;
    this.catType1Foreground = catType1Foreground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; any attaching happens through the explicit addView call that follows.
    View root = inflater.inflate(R.layout.category_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItem1Binding bind(@NonNull View rootView) {
    // There is no ID lookup for the background: the cast makes the root itself the background. A
    // root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout catType1Background = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.catType1Foreground;
      ImageView catType1Foreground = ViewBindings.findChildViewById(rootView, id);
      if (catType1Foreground == null) {
        break missingId;
      }

      return new CategoryItem1Binding((ConstraintLayout) rootView, catType1Background,
          catType1Foreground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only one ID is checked, so the message can only name catType1Foreground.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

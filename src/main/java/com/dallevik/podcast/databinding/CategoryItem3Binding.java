/*
 * Binds the third category item layout, whose root ConstraintLayout serves as the background and
 * contains two foreground images. bind looks the two images up in order and stops at the first one
 * missing. inflate creates the tree, optionally attaches it to a parent, and then runs the same
 * bind.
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

public final class CategoryItem3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, held a second time under a name matching its role in the layout.
   */
  @NonNull
  public final ConstraintLayout catType3Background;

  @NonNull
  public final ImageView catType3Foreground1;

  @NonNull
  public final ImageView catType3Foreground2;

  private CategoryItem3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout catType3Background, @NonNull ImageView catType3Foreground1,
      @NonNull ImageView catType3Foreground2) {
    this.rootView = rootView;
    this.catType3Background = catType3Background;
    this.catType3Foreground1 = catType3Foreground1;
    this.catType3Foreground2 = catType3Foreground2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the root's layout parameters come from the
    // parent's type.
    View root = inflater.inflate(R.layout.category_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItem3Binding bind(@NonNull View rootView) {
    ConstraintLayout catType3Background = (ConstraintLayout) rootView;

    int id;
    // Lookups run in a fixed order. If both images are absent, id holds catType3Foreground1 when
    // the block is left, so only that ID is reported.
    missingId: {
      id = R.id.catType3Foreground1;
      ImageView catType3Foreground1 = ViewBindings.findChildViewById(rootView, id);
      if (catType3Foreground1 == null) {
        break missingId;
      }

      id = R.id.catType3Foreground2;
      ImageView catType3Foreground2 = ViewBindings.findChildViewById(rootView, id);
      if (catType3Foreground2 == null) {
        break missingId;
      }

      return new CategoryItem3Binding((ConstraintLayout) rootView, catType3Background,
          catType3Foreground1, catType3Foreground2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises a NullPointerException instead of returning null, so the annotated
    // non-null fields never hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds no_result_fond_layout to an object exposing two ImageViews, bottomImage and imageView10,
 * and a TextView, noResultFoundText, under a ConstraintLayout root. The two inflate methods funnel
 * into bind, which looks the three up in that order and either returns a binding with all of them
 * set or throws naming the first missing id.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class NoResultFondLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView noResultFoundText;

  /**
   * Private; instances come only from bind, after each view has been found.
   */
  private NoResultFondLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomImage, @NonNull ImageView imageView10,
      @NonNull TextView noResultFoundText) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.imageView10 = imageView10;
    this.noResultFoundText = noResultFoundText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoResultFondLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoResultFondLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, sets the root's layout params; the root is attached after inflation
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.no_result_fond_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoResultFondLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it on the failed id; e.g. bottomImage found
    // and imageView10 missing leaves R.id.imageView10.
    int id;
    missingId: {
      id = R.id.bottomImage;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.noResultFoundText;
      TextView noResultFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noResultFoundText == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new NoResultFondLayoutBinding((ConstraintLayout) rootView, bottomImage, imageView10,
          noResultFoundText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

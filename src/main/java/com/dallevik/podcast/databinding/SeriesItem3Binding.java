/*
 * Binds the series_item_3 layout: a root ConstraintLayout that doubles as the background, with one
 * foreground ImageView inside. The two inflate methods both finish in bind, which needs that one
 * child id to be present, or else it throws a NullPointerException with the id's resource name.
 * SeriesHeaderItemBinding binds its nested seriesType3 view through this class.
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

public final class SeriesItem3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; bind fills it from the root cast.
   */
  @NonNull
  public final ConstraintLayout seriesType3Background;

  @NonNull
  public final ImageView seriesType3Foreground;

  private SeriesItem3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout seriesType3Background, @NonNull ImageView seriesType3Foreground) {
    this.rootView = rootView;
    this.seriesType3Background = seriesType3Background;
    this.seriesType3Foreground = seriesType3Foreground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false here, so the root is added at most once, by the branch below, and
    // that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.series_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesItem3Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Fails with ClassCastException when the root is not a ConstraintLayout, before the child
      // lookup.
      ConstraintLayout seriesType3Background = (ConstraintLayout) rootView;

      id = R.id.seriesType3Foreground;
      ImageView seriesType3Foreground = ViewBindings.findChildViewById(rootView, id);
      if (seriesType3Foreground == null) {
        break missingId;
      }

      return new SeriesItem3Binding((ConstraintLayout) rootView, seriesType3Background,
          seriesType3Foreground);
    }
    // Reached only through the break, so id is always R.id.seriesType3Foreground, the only id
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

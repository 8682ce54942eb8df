/*
 * Binds the series_item_1 layout, whose root ConstraintLayout serves as the background and holds
 * one foreground ImageView. Both inflate methods end in bind, which checks the single child id and
 * then either builds the binding or throws a NullPointerException naming the missing id.
 * SeriesHeaderItemBinding also calls bind on its nested seriesType1 view.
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

public final class SeriesItem1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root view, taken from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout seriesType1Background;

  @NonNull
  public final ImageView seriesType1Foreground;

  private SeriesItem1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout seriesType1Background, @NonNull ImageView seriesType1Foreground) {
    this.rootView = rootView;
    this.seriesType1Background = seriesType1Background;
    this.seriesType1Foreground = seriesType1Foreground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.series_item_1, parent, false);
    // Attaching needs a non-null parent, or addView throws; the inflate call above never attaches
    // by itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesItem1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any id is
      // checked.
      ConstraintLayout seriesType1Background = (ConstraintLayout) rootView;

      id = R.id.seriesType1Foreground;
      ImageView seriesType1Foreground = ViewBindings.findChildViewById(rootView, id);
      if (seriesType1Foreground == null) {
        break missingId;
      }

      return new SeriesItem1Binding((ConstraintLayout) rootView, seriesType1Background,
          seriesType1Foreground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

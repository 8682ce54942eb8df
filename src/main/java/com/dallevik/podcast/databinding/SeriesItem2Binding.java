/*
 * Binds the series_item_2 layout: a root ConstraintLayout used as the background, a guideline, and
 * two foreground ImageViews. Both inflate methods route to bind, which checks three child ids in
 * turn. It builds the binding only when all three are present; otherwise it throws a
 * NullPointerException carrying the missing id's resource name. SeriesHeaderItemBinding calls bind
 * on its nested seriesType2 view.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class SeriesItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerHorizontalGuide;

  /**
   * Same object as rootView, obtained by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout seriesType2Background;

  @NonNull
  public final ImageView seriesType2Foreground1;

  @NonNull
  public final ImageView seriesType2Foreground2;

  private SeriesItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerHorizontalGuide,
      @NonNull ConstraintLayout seriesType2Background,
      @NonNull ImageView seriesType2Foreground1, @NonNull ImageView seriesType2Foreground2) {
    this.rootView = rootView;
    this.centerHorizontalGuide = centerHorizontalGuide;
    this.seriesType2Background = seriesType2Background;
    this.seriesType2Foreground1 = seriesType2Foreground1;
    this.seriesType2Foreground2 = seriesType2Foreground2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.series_item_2, parent, false);
    // attachToParent true needs a non-null parent, or addView throws; inflation above never
    // attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesItem2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checks run in this order and the first failure ends bind, so when several ids are absent,
      // the guideline is the one reported because it is checked first.
      id = R.id.centerHorizontalGuide;
      Guideline centerHorizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontalGuide == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is some other view type; this cast comes after the
      // guideline check.
      ConstraintLayout seriesType2Background = (ConstraintLayout) rootView;

      id = R.id.seriesType2Foreground1;
      ImageView seriesType2Foreground1 = ViewBindings.findChildViewById(rootView, id);
      if (seriesType2Foreground1 == null) {
        break missingId;
      }

      id = R.id.seriesType2Foreground2;
      ImageView seriesType2Foreground2 = ViewBindings.findChildViewById(rootView, id);
      if (seriesType2Foreground2 == null) {
        break missingId;
      }

      // Reached only after all three lookups passed; rootView fills both the root and the
      // background slot.
      return new SeriesItem2Binding((ConstraintLayout) rootView, centerHorizontalGuide,
          seriesType2Background, seriesType2Foreground1, seriesType2Foreground2);
    }
    // id holds the last id tried, which is the missing one. For example, if only
    // seriesType2Foreground2 is absent, the first two checks pass and its name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

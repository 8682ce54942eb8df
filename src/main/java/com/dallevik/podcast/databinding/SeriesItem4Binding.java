/*
 * Binds the series_item_4 layout: the root ConstraintLayout acts as the background and contains
 * one foreground ImageView. Each inflate method calls bind, which looks up the single child id and
 * returns the binding, or throws a NullPointerException naming that id when it is absent.
 * SeriesHeaderItemBinding uses bind on its nested seriesType4 view.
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

public final class SeriesItem4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate view: bind assigns the cast root here, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout seriesType4Background;

  @NonNull
  public final ImageView seriesType4Foreground;

  private SeriesItem4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout seriesType4Background, @NonNull ImageView seriesType4Foreground) {
    this.rootView = rootView;
    this.seriesType4Background = seriesType4Background;
    this.seriesType4Foreground = seriesType4Foreground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesItem4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesItem4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.series_item_4, parent, false);
    // Requires a non-null parent when true, or addView throws; the inflate call itself never
    // attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesItem4Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast happens before the child lookup, so a root of another type fails with
      // ClassCastException first.
      ConstraintLayout seriesType4Background = (ConstraintLayout) rootView;

      id = R.id.seriesType4Foreground;
      ImageView seriesType4Foreground = ViewBindings.findChildViewById(rootView, id);
      if (seriesType4Foreground == null) {
        break missingId;
      }

      return new SeriesItem4Binding((ConstraintLayout) rootView, seriesType4Background,
          seriesType4Foreground);
    }
    // Only one id is checked, so the message can only name R.id.seriesType4Foreground, turned into
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

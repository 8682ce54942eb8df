/*
 * Inflates the button item layout with a LinearLayout root and binds its one Button,
 * viewAllEpisodesBtn. Both inflate overloads go through bind, which throws a NullPointerException
 * naming the id when the button cannot be found.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class ButtonItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button viewAllEpisodesBtn;

  private ButtonItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button viewAllEpisodesBtn) {
    this.rootView = rootView;
    this.viewAllEpisodesBtn = viewAllEpisodesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the LinearLayout itself, which bind then casts and searches;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.button_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves this block; its id is reported below.
    int id;
    missingId: {
      id = R.id.viewAllEpisodesBtn;
      // A view with this id that is not a Button throws ClassCastException here instead of the
      // missing-view error.
      Button viewAllEpisodesBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewAllEpisodesBtn == null) {
        break missingId;
      }

      return new ButtonItemLayoutBinding((LinearLayout) rootView, viewAllEpisodesBtn);
    }
    // Reached only when the single lookup failed, so id always names viewAllEpisodesBtn here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

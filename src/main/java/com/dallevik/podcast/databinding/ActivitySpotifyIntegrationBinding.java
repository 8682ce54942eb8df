/*
 * Wraps the view tree of the layout inflated below in a holder with typed references: a
 * ConstraintLayout root, the button btnShowApi and the text view tvResponseView. inflate builds
 * the tree detached, optionally adds it to a parent, and passes the root to bind. bind looks up
 * both children in turn and throws, naming the first id it cannot find. Both fields are final and
 * non-null once built.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class ActivitySpotifyIntegrationBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot, taken by cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnShowApi;

  /**
   * Typed as TextView, so any TextView subclass under this id, Button included, is accepted.
   */
  @NonNull
  public final TextView tvResponseView;

  /**
   * Private, so bind is the only source of instances and has checked both views for null.
   */
  private ActivitySpotifyIntegrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnShowApi, @NonNull TextView tvResponseView) {
    this.rootView = rootView;
    this.btnShowApi = btnShowApi;
    this.tvResponseView = tvResponseView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpotifyIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpotifyIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_spotify_integration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpotifyIntegrationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Checked first, so if both views are absent the error names btnShowApi.
      id = R.id.btnShowApi;
      Button btnShowApi = ViewBindings.findChildViewById(rootView, id);
      if (btnShowApi == null) {
        break missingId;
      }

      id = R.id.tvResponseView;
      TextView tvResponseView = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivitySpotifyIntegrationBinding((ConstraintLayout) rootView, btnShowApi,
          tvResponseView);
    }
    // id holds whichever of the two lookups failed, rendered as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the show_item_layout row: the root ConstraintLayout plus an artist name, a show title, a
 * thumbnail and a CustomFollowButton. Either inflate method ends in bind, which looks up four
 * child ids in order and builds the binding when all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import com.dallevik.podcast.customview.CustomFollowButton;

public final class ShowItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artistName;

  /**
   * Same view as getRoot(); bind takes it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout showRoot;

  @NonNull
  public final TextView showTitle;

  /**
   * Typed as CustomFollowButton, so in bind a view under this id of another type fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final CustomFollowButton subscribeButton;

  @NonNull
  public final ImageView thumbImage;

  private ShowItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView artistName,
      @NonNull ConstraintLayout showRoot, @NonNull TextView showTitle,
      @NonNull CustomFollowButton subscribeButton, @NonNull ImageView thumbImage) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.showRoot = showRoot;
    this.showTitle = showTitle;
    this.subscribeButton = subscribeButton;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_item_layout, parent, false);
    // A null parent with attachToParent true makes addView throw; the one-argument inflate passes
    // null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checks run in field order and the first failure ends bind; artistName is checked before
      // the root is cast.
      id = R.id.artistName;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      ConstraintLayout showRoot = (ConstraintLayout) rootView;

      id = R.id.showTitle;
      TextView showTitle = ViewBindings.findChildViewById(rootView, id);
      if (showTitle == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      CustomFollowButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; rootView fills both the root and the showRoot
      // slot.
      return new ShowItemLayoutBinding((ConstraintLayout) rootView, artistName, showRoot, showTitle,
          subscribeButton, thumbImage);
    }
    // Example: if only thumbImage is absent, the three earlier checks pass, id is R.id.thumbImage,
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

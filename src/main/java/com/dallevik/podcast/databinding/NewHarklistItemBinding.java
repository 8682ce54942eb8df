/*
 * Binds new_harklist_item, a FrameLayout root, to an object exposing an ImageView named addImage
 * and an ImageButton named circleImage. bind resolves addImage and then circleImage, returning a
 * binding with both set or throwing with the name of the first one absent.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class NewHarklistItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addImage;

  /**
   * Declared as ImageButton, so a view under this id of another type fails bind with
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final ImageButton circleImage;

  private NewHarklistItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView addImage,
      @NonNull ImageButton circleImage) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.circleImage = circleImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewHarklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHarklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the separate addView keeps the return value as this
    // item's root.
    View root = inflater.inflate(R.layout.new_harklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHarklistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addImage;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.circleImage;
      ImageButton circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      return new NewHarklistItemBinding((FrameLayout) rootView, addImage, circleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached by a break, with id naming the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of a tag row with a parent-tag text, a switch image and a Flexbox container for
 * child tags. inflate builds the row and passes it to bind. bind takes clRoot straight from the
 * root and looks up the other three children by id in order. It then builds the holder, or throws
 * with the first missing id's name.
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

import com.google.android.flexbox.FlexboxLayout;
import com.dallevik.podcast.R;

public final class TagWithSwitchItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through clRoot and through getRoot
   * touch one view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FlexboxLayout flChildTagContainer;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvParentTag;

  private TagWithSwitchItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FlexboxLayout flChildTagContainer,
      @NonNull ImageView ivSwitch, @NonNull TextView tvParentTag) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flChildTagContainer = flChildTagContainer;
    this.ivSwitch = ivSwitch;
    this.tvParentTag = tvParentTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagWithSwitchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagWithSwitchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next line, so a non-null parent here only supplies layout params. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.tag_with_switch_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagWithSwitchItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast rather than looked up, so clRoot can never take the missing-id path. A
      // root that is not a ConstraintLayout throws ClassCastException here, before any child
      // lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups stop at the first null. With both ivSwitch and tvParentTag absent, the message
      // names ivSwitch.
      id = R.id.flChildTagContainer;
      FlexboxLayout flChildTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChildTagContainer == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tvParentTag;
      TextView tvParentTag = ViewBindings.findChildViewById(rootView, id);
      if (tvParentTag == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clRoot, which keeps the two fields
      // identical.
      return new TagWithSwitchItemLayoutBinding((ConstraintLayout) rootView, clRoot,
          flChildTagContainer, ivSwitch, tvParentTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

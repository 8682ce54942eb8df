/*
 * Holds the views of a tag panel that has a title, a description, a Flexbox tag container, a
 * text-view button, a ConstraintLayout Group and a progress bar inside its own LinearLayout.
 * inflate builds the tree from the layout and passes it to bind. bind checks seven child ids in a
 * fixed order and builds the holder only when all are present. Otherwise it throws with the
 * resource name of the first id that is missing.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dallevik.podcast.R;

public final class TagWithButton2LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under the button id is typed as a TextView, so only TextView members are available
   * through this field.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final Group groupData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private TagWithButton2LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull Group groupData, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressLayout, @NonNull FlexboxLayout tagContainer,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.groupData = groupData;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.tagContainer = tagContainer;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagWithButton2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagWithButton2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, because attaching is done by hand on the
    // next line. That step throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.tag_with_button_2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagWithButton2LayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Seven lookups run in declaration order, and the first one that returns null ends the block.
    // For example, if both progressLayout and tvTitle are absent, the message names
    // progressLayout.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.groupData;
      // A Group is a view in the hierarchy, so it is found by id and null-checked the same way as
      // the visible children.
      Group groupData = ViewBindings.findChildViewById(rootView, id);
      if (groupData == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new TagWithButton2LayoutBinding((ConstraintLayout) rootView, button, groupData,
          progressBar, progressLayout, tagContainer, tvDescription, tvTitle);
    }
    // getResourceName yields the "package:type/entry" name of the id, or throws
    // Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

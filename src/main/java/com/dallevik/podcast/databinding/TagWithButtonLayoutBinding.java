/*
 * Holds the views of a tag layout that has a button, a Flexbox tag container and a description
 * text, under a ConstraintLayout root. inflate builds the view tree and calls bind. bind looks up
 * the three children in order and returns the holder, or throws with the first missing id's
 * resource name.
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

import com.google.android.flexbox.FlexboxLayout;
import com.dallevik.podcast.R;

public final class TagWithButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final TextView tvDescription;

  private TagWithButtonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull FlexboxLayout tagContainer, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.button = button;
    this.tagContainer = tagContainer;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagWithButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagWithButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; a non-null parent only shapes its layout params. A
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.tag_with_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagWithButtonLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Only the first missing child is reported. If button and tvDescription are both absent, the
    // message names button.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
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

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new TagWithButtonLayoutBinding((ConstraintLayout) rootView, button, tagContainer,
          tvDescription);
    }
    // The id is turned into its "package:type/entry" name; an id these resources do not know
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds search_item_layout_with_toggle, a search bar variant that adds a tvSort TextView to the
 * removeText, rightButton and searchEditText views. Both inflate overloads end in bind, which
 * checks the four children in order. bind stops at the first one not found and throws with its
 * resource name; otherwise it returns a binding whose fields and getRoot refer to the views of
 * that one inflated tree.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class SearchItemLayoutWithToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView removeText;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final EditText searchEditText;

  /**
   * Only this variant holds tvSort. Code that works with both search bar layouts can share the
   * other three fields, but must use this class to reach tvSort.
   */
  @NonNull
  public final TextView tvSort;

  private SearchItemLayoutWithToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView removeText, @NonNull TextView rightButton,
      @NonNull EditText searchEditText, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.removeText = removeText;
    this.rightButton = rightButton;
    this.searchEditText = searchEditText;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemLayoutWithToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemLayoutWithToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_item_layout_with_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemLayoutWithToggleBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.removeText;
      ImageView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      id = R.id.rightButton;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // tvSort is checked last, so a layout without it fails only after the three shared views
      // were found, and the message then names tvSort.
      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // The root cast demands a ConstraintLayout root; another root type throws a
      // ClassCastException here rather than the missing-view exception.
      return new SearchItemLayoutWithToggleBinding((ConstraintLayout) rootView, removeText,
          rightButton, searchEditText, tvSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

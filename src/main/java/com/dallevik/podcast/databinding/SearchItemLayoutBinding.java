/*
 * Binds the search_item_layout search bar, a ConstraintLayout holding an EditText for the query,
 * an ImageView named removeText and a TextView named rightButton. inflate creates the tree and
 * hands its root to bind, which resolves the three children in order. bind then returns a binding
 * holding them together with the root, or throws a NullPointerException naming the first id that
 * was not found.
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

public final class SearchItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView removeText;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final EditText searchEditText;

  private SearchItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView removeText, @NonNull TextView rightButton,
      @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.removeText = removeText;
    this.rightButton = rightButton;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; it is added to parent only when asked, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.search_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // Setting id before every lookup lets the code after the block report the right view. With
      // removeText present but rightButton absent, id holds R.id.rightButton at the break.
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

      return new SearchItemLayoutBinding((ConstraintLayout) rootView, removeText, rightButton,
          searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * A view-binding class for a two-view layout: an input field and a text showing the remaining
 * characters. bind looks both up by id, in that order. It either returns a binding with both set
 * or throws a NullPointerException naming the first one missing. inflate goes through bind after
 * optionally adding the root to a parent.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

/**
 * Holds the views of R.layout.custom_edit_text_layout: the field of CustomEditText and its
 * remaining-character counter.
 */
public final class CustomEditTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView remainCharText;

  private CustomEditTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull TextView remainCharText) {
    this.rootView = rootView;
    this.editText = editText;
    this.remainCharText = remainCharText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching, when requested,
    // happens separately below.
    View root = inflater.inflate(R.layout.custom_edit_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditTextLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.remainCharText;
      TextView remainCharText = ViewBindings.findChildViewById(rootView, id);
      if (remainCharText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new CustomEditTextLayoutBinding((ConstraintLayout) rootView, editText, remainCharText);
    }
    // id still holds the id whose lookup returned null, and getResourceName expands it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

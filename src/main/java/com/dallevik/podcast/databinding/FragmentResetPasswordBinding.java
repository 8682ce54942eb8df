/*
 * Gives typed access to the fragment_reset_password layout, whose root is a RelativeLayout.
 * inflate builds the tree and passes its root to bind. bind resolves six children by ID in a fixed
 * order and either returns the binding or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

/**
 * Only bind constructs instances, once every lookup succeeds, so each public field is non-null.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomProgressBar customProgressBar;

  /**
   * Holds the TextInputLayout wrapper, not an EditText; the text field inside is reached through
   * it, for example with getEditText.
   */
  @NonNull
  public final TextInputLayout emailEditText;

  @NonNull
  public final TextView invalidTextView;

  @NonNull
  public final TopBarLayout topBarLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private FragmentResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomProgressBar customProgressBar, @NonNull TextInputLayout emailEditText,
      @NonNull TextView invalidTextView, @NonNull TopBarLayout topBarLayout,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.emailEditText = emailEditText;
    this.invalidTextView = invalidTextView;
    this.topBarLayout = topBarLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the call returns the layout root rather than parent.
    // Attaching, when requested, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block with its ID.
    int id;
    // The order is customProgressBar, emailEditText, invalidTextView, topBarLayout, tvDescription,
    // tvTitle. If only the last two are missing, tvDescription is reported.
    missingId: {
      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputLayout emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.invalidTextView;
      TextView invalidTextView = ViewBindings.findChildViewById(rootView, id);
      if (invalidTextView == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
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

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException is
      // thrown here.
      return new FragmentResetPasswordBinding((RelativeLayout) rootView, customProgressBar,
          emailEditText, invalidTextView, topBarLayout, tvDescription, tvTitle);
    }
    // Turns the failing ID into its full package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

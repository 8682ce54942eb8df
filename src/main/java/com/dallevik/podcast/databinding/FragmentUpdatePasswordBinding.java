/*
 * Gives the password update screen typed access to its ten named children: two text input layouts,
 * three text views, two guidelines, a submit button, a progress bar and a top bar. The inflate
 * methods create the tree and pass its root to bind, which finds every child by id and, on the
 * first lookup that fails, throws with that id's resource name. Fields are final and set once, so
 * the binding always mirrors the tree it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout confirmPasswordEditText;

  @NonNull
  public final CustomProgressBar customProgressBar;

  /**
   * A Guideline draws nothing, yet bind looks it up like any other child, so a layout without it
   * still makes bind throw.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final TextView matchPassTextView;

  @NonNull
  public final TextView passLimitTextView;

  @NonNull
  public final TextInputLayout passwordEditText;

  @NonNull
  public final TextView resetDescription;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final Button submit;

  @NonNull
  public final TopBarLayout topBarLayout;

  /**
   * Private, so the only way to obtain an instance is bind, after all ten references have been
   * found.
   */
  private FragmentUpdatePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout confirmPasswordEditText,
      @NonNull CustomProgressBar customProgressBar, @NonNull Guideline leftGuide,
      @NonNull TextView matchPassTextView, @NonNull TextView passLimitTextView,
      @NonNull TextInputLayout passwordEditText, @NonNull TextView resetDescription,
      @NonNull Guideline rightGuide, @NonNull Button submit, @NonNull TopBarLayout topBarLayout) {
    this.rootView = rootView;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.customProgressBar = customProgressBar;
    this.leftGuide = leftGuide;
    this.matchPassTextView = matchPassTextView;
    this.passLimitTextView = passLimitTextView;
    this.passwordEditText = passwordEditText;
    this.resetDescription = resetDescription;
    this.rightGuide = rightGuide;
    this.submit = submit;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is not attached and the caller adds it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater would otherwise return the
    // parent instead of the inflated root that bind requires.
    View root = inflater.inflate(R.layout.fragment_update_password, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatePasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the failed child; for example,
    // if confirmPasswordEditText is found but customProgressBar is not, the error names
    // customProgressBar and no later lookup runs.
    missingId: {
      id = R.id.confirmPasswordEditText;
      TextInputLayout confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.leftGuide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.matchPassTextView;
      TextView matchPassTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchPassTextView == null) {
        break missingId;
      }

      id = R.id.passLimitTextView;
      TextView passLimitTextView = ViewBindings.findChildViewById(rootView, id);
      if (passLimitTextView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputLayout passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.resetDescription;
      TextView resetDescription = ViewBindings.findChildViewById(rootView, id);
      if (resetDescription == null) {
        break missingId;
      }

      id = R.id.rightGuide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentUpdatePasswordBinding((ConstraintLayout) rootView,
          confirmPasswordEditText, customProgressBar, leftGuide, matchPassTextView,
          passLimitTextView, passwordEditText, resetDescription, rightGuide, submit, topBarLayout);
    }
    // Converts the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

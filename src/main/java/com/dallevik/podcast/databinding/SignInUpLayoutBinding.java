/*
 * Binds the sign_in_up_layout form: three TextInputLayout fields, a Button, several TextViews for
 * messages and links, a top image and two guidelines, all under a ConstraintLayout root. Both
 * inflate methods finish in bind, which looks up fourteen child ids one by one and constructs the
 * binding only when every one is found. The first missing id stops it with a NullPointerException
 * carrying that id's resource name. Unlike the series bindings, no field aliases the root, so
 * getRoot() is the only way to reach it.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dallevik.podcast.R;

public final class SignInUpLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although named like an edit text, the field is the TextInputLayout wrapper; the typed text
   * lives in its inner edit text, reached through getEditText().
   */
  @NonNull
  public final TextInputLayout emailEditText;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final TextView invalidNameTextView;

  @NonNull
  public final TextView invalidTextView;

  @NonNull
  public final ImageView ivTopImage;

  /**
   * leftGuide and rightGuide are ConstraintLayout Guideline helpers; they take part in layout but
   * draw nothing.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final TextInputLayout nameEditText;

  @NonNull
  public final TextView passLimitTextView;

  @NonNull
  public final TextInputLayout passwordEditText;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView signInTextView;

  /**
   * The form's single Button; in bind, a view under the signInUp id of another type fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final Button signInUp;

  @NonNull
  public final TextView signUpText;

  @NonNull
  public final TextView titleText;

  private SignInUpLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout emailEditText, @NonNull TextView forgotPasswordText,
      @NonNull TextView invalidNameTextView, @NonNull TextView invalidTextView,
      @NonNull ImageView ivTopImage, @NonNull Guideline leftGuide,
      @NonNull TextInputLayout nameEditText, @NonNull TextView passLimitTextView,
      @NonNull TextInputLayout passwordEditText, @NonNull Guideline rightGuide,
      @NonNull TextView signInTextView, @NonNull Button signInUp, @NonNull TextView signUpText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.forgotPasswordText = forgotPasswordText;
    this.invalidNameTextView = invalidNameTextView;
    this.invalidTextView = invalidTextView;
    this.ivTopImage = ivTopImage;
    this.leftGuide = leftGuide;
    this.nameEditText = nameEditText;
    this.passLimitTextView = passLimitTextView;
    this.passwordEditText = passwordEditText;
    this.rightGuide = rightGuide;
    this.signInTextView = signInTextView;
    this.signInUp = signInUp;
    this.signUpText = signUpText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root while attach stays false;
    // attaching happens only in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_in_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInUpLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Fourteen checks follow, in alphabetical order of field name; this order decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.emailEditText;
      TextInputLayout emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.forgotPasswordText;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.invalidNameTextView;
      TextView invalidNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (invalidNameTextView == null) {
        break missingId;
      }

      id = R.id.invalidTextView;
      TextView invalidTextView = ViewBindings.findChildViewById(rootView, id);
      if (invalidTextView == null) {
        break missingId;
      }

      id = R.id.ivTopImage;
      ImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.leftGuide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputLayout nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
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

      id = R.id.rightGuide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.signInTextView;
      TextView signInTextView = ViewBindings.findChildViewById(rootView, id);
      if (signInTextView == null) {
        break missingId;
      }

      id = R.id.signInUp;
      Button signInUp = ViewBindings.findChildViewById(rootView, id);
      if (signInUp == null) {
        break missingId;
      }

      id = R.id.signUpText;
      TextView signUpText = ViewBindings.findChildViewById(rootView, id);
      if (signUpText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned views; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout, and here it happens after every
      // child check.
      return new SignInUpLayoutBinding((ConstraintLayout) rootView, emailEditText, forgotPasswordText,
          invalidNameTextView, invalidTextView, ivTopImage, leftGuide, nameEditText,
          passLimitTextView, passwordEditText, rightGuide, signInTextView, signInUp, signUpText,
          titleText);
    }
    // Example: if nameEditText is absent, the six checks before it pass, id is R.id.nameEditText,
    // and getResourceName supplies its name in package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_sign_up_detail layout. inflate builds the tree
 * from that layout and passes its root to bind. bind finds each required child by id, throws a
 * NullPointerException naming the first absent one, and otherwise builds the instance through the
 * private constructor. The result's ConstraintLayout root comes back from getRoot, and every child
 * field is set once and is never null.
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
import com.dallevik.podcast.customview.CustomEditText;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ViewBinding lets generic code reach the root through getRoot.
 */
public final class FragmentSignUpDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomProgressBar customProgressBar;

  /**
   * Holds the TextInputLayout container, not the text field inside it; the edit text is reached
   * through that layout's own methods.
   */
  @NonNull
  public final TextInputLayout displayNameEditText;

  /**
   * leftGuide and rightGuide are ConstraintLayout guidelines that only anchor constraints, yet
   * bind requires them like any widget.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final TextView messageText;

  /**
   * Typed as the library's CircleImageView, so the view under this id must be of that class or the
   * assignment in bind fails.
   */
  @NonNull
  public final CircleImageView profilePicImage;

  @NonNull
  public final TextView profilePicText;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final Button signInUp;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TopBarLayout topBarLayout;

  @NonNull
  public final TextView tvUserBio;

  /**
   * userBio is the project's CustomEditText rather than a TextInputLayout like usernameEditText
   * and displayNameEditText.
   */
  @NonNull
  public final CustomEditText userBio;

  @NonNull
  public final TextInputLayout usernameEditText;

  /**
   * Private so that only bind, after its null checks, creates instances; arguments are matched by
   * position.
   */
  private FragmentSignUpDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomProgressBar customProgressBar,
      @NonNull TextInputLayout displayNameEditText, @NonNull Guideline leftGuide,
      @NonNull TextView messageText, @NonNull CircleImageView profilePicImage,
      @NonNull TextView profilePicText, @NonNull Guideline rightGuide, @NonNull Button signInUp,
      @NonNull TextView titleText, @NonNull TopBarLayout topBarLayout, @NonNull TextView tvUserBio,
      @NonNull CustomEditText userBio, @NonNull TextInputLayout usernameEditText) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.displayNameEditText = displayNameEditText;
    this.leftGuide = leftGuide;
    this.messageText = messageText;
    this.profilePicImage = profilePicImage;
    this.profilePicText = profilePicText;
    this.rightGuide = rightGuide;
    this.signInUp = signInUp;
    this.titleText = titleText;
    this.topBarLayout = topBarLayout;
    this.tvUserBio = tvUserBio;
    this.userBio = userBio;
    this.usernameEditText = usernameEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so the root is what gets returned and bound; attaching,
    // when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_sign_up_detail, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view. For example,
    // if messageText is absent, the first three checks pass and the error ends with
    // id/messageText.
    missingId: {
      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.displayNameEditText;
      TextInputLayout displayNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (displayNameEditText == null) {
        break missingId;
      }

      id = R.id.leftGuide;
      // A Guideline is a view too, so a layout without one fails bind just as if a widget were
      // missing.
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.profilePicImage;
      CircleImageView profilePicImage = ViewBindings.findChildViewById(rootView, id);
      if (profilePicImage == null) {
        break missingId;
      }

      id = R.id.profilePicText;
      TextView profilePicText = ViewBindings.findChildViewById(rootView, id);
      if (profilePicText == null) {
        break missingId;
      }

      id = R.id.rightGuide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.signInUp;
      Button signInUp = ViewBindings.findChildViewById(rootView, id);
      if (signInUp == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tvUserBio;
      TextView tvUserBio = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBio == null) {
        break missingId;
      }

      id = R.id.userBio;
      CustomEditText userBio = ViewBindings.findChildViewById(rootView, id);
      if (userBio == null) {
        break missingId;
      }

      id = R.id.usernameEditText;
      TextInputLayout usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's top element to be
      // a ConstraintLayout.
      return new FragmentSignUpDetailBinding((ConstraintLayout) rootView, customProgressBar,
          displayNameEditText, leftGuide, messageText, profilePicImage, profilePicText, rightGuide,
          signInUp, titleText, topBarLayout, tvUserBio, userBio, usernameEditText);
    }
    // Converts the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

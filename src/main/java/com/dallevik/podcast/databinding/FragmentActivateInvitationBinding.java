/*
 * Holds typed references to the views of the fragment_activate_invitation layout, whose root is a
 * FrameLayout, so callers use fields instead of looking each view up. Instances come only from the
 * static methods: inflate builds the view tree from the layout and passes its root to bind, or
 * bind can be called directly on a tree that already exists. bind resolves each child by ID in a
 * fixed order and throws on the first one that is absent, so all eighteen child fields of a
 * returned binding are non-null. The fields are final and are not reassigned after construction.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentActivateInvitationBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final LinearLayout editTextLayout;

  /**
   * Typed as the Material TextInputLayout wrapper rather than the text field inside it, so entered
   * text is read through the wrapper's edit text.
   */
  @NonNull
  public final TextInputLayout emailEditText;

  @NonNull
  public final TextView invalidTextView;

  /**
   * Also a TextInputLayout wrapper, read the same way as emailEditText.
   */
  @NonNull
  public final TextInputLayout inviteCodeEditText;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBottomImage;

  @NonNull
  public final ImageView ivTopImage;

  @NonNull
  public final ConstraintLayout middleRoot;

  @NonNull
  public final RadioButton radioAccessViaEmail;

  @NonNull
  public final RadioButton radioInviteCode;

  @NonNull
  public final RadioGroup rgSignInType;

  @NonNull
  public final TopBarLayout topBarLayout;

  @NonNull
  public final TextView tvAlreadyAccount;

  @NonNull
  public final TextView tvInvalidInviteCode;

  @NonNull
  public final TextView tvInvitation;

  @NonNull
  public final TextView tvWelcomeToHarkTitle;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate. The
   * arguments are stored as given with no null checks of their own, because bind has already
   * rejected nulls before calling this.
   */
  private FragmentActivateInvitationBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnGetStarted, @NonNull CustomProgressBar customProgressBar,
      @NonNull LinearLayout editTextLayout, @NonNull TextInputLayout emailEditText,
      @NonNull TextView invalidTextView, @NonNull TextInputLayout inviteCodeEditText,
      @NonNull ImageView ivBackground, @NonNull ImageView ivBottomImage,
      @NonNull ImageView ivTopImage, @NonNull ConstraintLayout middleRoot,
      @NonNull RadioButton radioAccessViaEmail, @NonNull RadioButton radioInviteCode,
      @NonNull RadioGroup rgSignInType, @NonNull TopBarLayout topBarLayout,
      @NonNull TextView tvAlreadyAccount, @NonNull TextView tvInvalidInviteCode,
      @NonNull TextView tvInvitation, @NonNull TextView tvWelcomeToHarkTitle) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.customProgressBar = customProgressBar;
    this.editTextLayout = editTextLayout;
    this.emailEditText = emailEditText;
    this.invalidTextView = invalidTextView;
    this.inviteCodeEditText = inviteCodeEditText;
    this.ivBackground = ivBackground;
    this.ivBottomImage = ivBottomImage;
    this.ivTopImage = ivTopImage;
    this.middleRoot = middleRoot;
    this.radioAccessViaEmail = radioAccessViaEmail;
    this.radioInviteCode = radioInviteCode;
    this.rgSignInType = rgSignInType;
    this.topBarLayout = topBarLayout;
    this.tvAlreadyAccount = tvAlreadyAccount;
    this.tvInvalidInviteCode = tvInvalidInviteCode;
    this.tvInvitation = tvInvitation;
    this.tvWelcomeToHarkTitle = tvWelcomeToHarkTitle;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast to use FrameLayout
   * methods on the root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is attached nowhere, and its layout_ attributes from the XML are not
   * turned into layout params.
   */
  @NonNull
  public static FragmentActivateInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static FragmentActivateInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the inflater build the root's layout params
    // from the parent's type, and leaves the attach decision to the check below.
    View root = inflater.inflate(R.layout.fragment_activate_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a layout missing a view fails here with the same exception as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static FragmentActivateInvitationBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, when a lookup returns null, breaking out of the
    // labeled block leaves id holding the ID that was missing. For example, if btnGetStarted is
    // found but customProgressBar is not, the second check breaks, all later lookups are skipped,
    // and the exception names customProgressBar's resource.
    int id;
    missingId: {
      id = R.id.btnGetStarted;
      // ViewBindings.findChildViewById searches the descendants of rootView but not rootView
      // itself.
      Button btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.editTextLayout;
      LinearLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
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

      id = R.id.inviteCodeEditText;
      TextInputLayout inviteCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeEditText == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBottomImage;
      ImageView ivBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomImage == null) {
        break missingId;
      }

      id = R.id.ivTopImage;
      ImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.middleRoot;
      ConstraintLayout middleRoot = ViewBindings.findChildViewById(rootView, id);
      if (middleRoot == null) {
        break missingId;
      }

      id = R.id.radioAccessViaEmail;
      RadioButton radioAccessViaEmail = ViewBindings.findChildViewById(rootView, id);
      if (radioAccessViaEmail == null) {
        break missingId;
      }

      id = R.id.radioInviteCode;
      RadioButton radioInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (radioInviteCode == null) {
        break missingId;
      }

      id = R.id.rgSignInType;
      RadioGroup rgSignInType = ViewBindings.findChildViewById(rootView, id);
      if (rgSignInType == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tvAlreadyAccount;
      TextView tvAlreadyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyAccount == null) {
        break missingId;
      }

      id = R.id.tvInvalidInviteCode;
      TextView tvInvalidInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidInviteCode == null) {
        break missingId;
      }

      id = R.id.tvInvitation;
      TextView tvInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitation == null) {
        break missingId;
      }

      id = R.id.tvWelcomeToHarkTitle;
      TextView tvWelcomeToHarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeToHarkTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new FragmentActivateInvitationBinding((FrameLayout) rootView, btnGetStarted,
          customProgressBar, editTextLayout, emailEditText, invalidTextView, inviteCodeEditText,
          ivBackground, ivBottomImage, ivTopImage, middleRoot, radioAccessViaEmail, radioInviteCode,
          rgSignInType, topBarLayout, tvAlreadyAccount, tvInvalidInviteCode, tvInvitation,
          tvWelcomeToHarkTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a binding with a null field keeps the @NonNull promise on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

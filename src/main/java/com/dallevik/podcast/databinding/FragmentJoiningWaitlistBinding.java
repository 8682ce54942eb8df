/*
 * Binds the fragment_joining_waitlist layout: a root FrameLayout and twelve required children,
 * including a TextInputLayout, a submit Button, two ImageViews, a TopBarLayout and a nested
 * ConstraintLayout. inflate creates the tree and hands its root to bind, which resolves each child
 * once in field order. The first absent id aborts with a NullPointerException naming it, so no
 * partly filled binding is ever returned. The fields are public and final, so callers read the
 * views directly for the binding's lifetime.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class FragmentJoiningWaitlistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CustomProgressBar customProgressBar;

  /**
   * Holds a TextInputLayout, not an EditText; the text field inside it is reached through
   * getEditText.
   */
  @NonNull
  public final TextInputLayout emailEditText;

  @NonNull
  public final TextView invalidTextView;

  @NonNull
  public final ImageView ivTopImage;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final ConstraintLayout middleRoot;

  @NonNull
  public final TopBarLayout topBarLayout;

  @NonNull
  public final TextView tvAlreadyAccount;

  @NonNull
  public final TextView tvInvitation;

  @NonNull
  public final TextView tvJoiningTitle;

  @NonNull
  public final TextView tvSubmitMessage;

  private FragmentJoiningWaitlistBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSubmit, @NonNull CustomProgressBar customProgressBar,
      @NonNull TextInputLayout emailEditText, @NonNull TextView invalidTextView,
      @NonNull ImageView ivTopImage, @NonNull ImageView ivTopRight,
      @NonNull ConstraintLayout middleRoot, @NonNull TopBarLayout topBarLayout,
      @NonNull TextView tvAlreadyAccount, @NonNull TextView tvInvitation,
      @NonNull TextView tvJoiningTitle, @NonNull TextView tvSubmitMessage) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.customProgressBar = customProgressBar;
    this.emailEditText = emailEditText;
    this.invalidTextView = invalidTextView;
    this.ivTopImage = ivTopImage;
    this.ivTopRight = ivTopRight;
    this.middleRoot = middleRoot;
    this.topBarLayout = topBarLayout;
    this.tvAlreadyAccount = tvAlreadyAccount;
    this.tvInvitation = tvInvitation;
    this.tvJoiningTitle = tvJoiningTitle;
    this.tvSubmitMessage = tvSubmitMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoiningWaitlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and unattached; the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoiningWaitlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below so bind receives the
    // FrameLayout root. attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_joining_waitlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoiningWaitlistBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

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

      id = R.id.ivTopImage;
      ImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.ivTopRight;
      ImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.middleRoot;
      ConstraintLayout middleRoot = ViewBindings.findChildViewById(rootView, id);
      if (middleRoot == null) {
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

      id = R.id.tvInvitation;
      TextView tvInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitation == null) {
        break missingId;
      }

      id = R.id.tvJoiningTitle;
      TextView tvJoiningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJoiningTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmitMessage;
      TextView tvSubmitMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitMessage == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast then requires the supplied view to
      // be a FrameLayout, or it throws ClassCastException.
      return new FragmentJoiningWaitlistBinding((FrameLayout) rootView, btnSubmit,
          customProgressBar, emailEditText, invalidTextView, ivTopImage, ivTopRight, middleRoot,
          topBarLayout, tvAlreadyAccount, tvInvitation, tvJoiningTitle, tvSubmitMessage);
    }
    // Example: if ivTopRight is the first absent child, id holds R.id.ivTopRight and the message
    // ends with id/ivTopRight. middleRoot and the five views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException rather than a resource exception, so a
    // caller catching that type also catches this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

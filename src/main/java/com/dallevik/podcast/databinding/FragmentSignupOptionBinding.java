/*
 * Wraps the signup option screen's inflated layout and gives callers typed references to its
 * thirteen named child views through one object. Callers either inflate through one of the two
 * inflate methods or hand an existing tree to bind. Both inflate paths end in bind, which looks up
 * each child by id and builds the binding only when every lookup succeeds. The instance holds
 * nothing beyond these final references, so it stays tied to the view tree it was built from.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentSignupOptionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its static type is ConstraintLayout because bind
   * casts the given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout contiAppleBtn;

  @NonNull
  public final RelativeLayout contiEmailAndPassBtn;

  @NonNull
  public final RelativeLayout contiGoogleBtn;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final ImageView ivLargeTopImage;

  @NonNull
  public final ImageView ivMediumTopImage;

  @NonNull
  public final ImageView ivSmallTopImage;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ConstraintLayout middleRoot;

  @NonNull
  public final TextView signInTextView;

  @NonNull
  public final TextView smallTitleText;

  @NonNull
  public final TopBarLayout topBarLayout;

  @NonNull
  public final TextView tvSkip;

  /**
   * Private, so instances come only from bind, after every reference passed here has been checked
   * non-null.
   */
  private FragmentSignupOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout contiAppleBtn, @NonNull RelativeLayout contiEmailAndPassBtn,
      @NonNull RelativeLayout contiGoogleBtn, @NonNull CustomProgressBar customProgressBar,
      @NonNull ImageView ivLargeTopImage, @NonNull ImageView ivMediumTopImage,
      @NonNull ImageView ivSmallTopImage, @NonNull ImageView ivTitle,
      @NonNull ConstraintLayout middleRoot, @NonNull TextView signInTextView,
      @NonNull TextView smallTitleText, @NonNull TopBarLayout topBarLayout,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.contiAppleBtn = contiAppleBtn;
    this.contiEmailAndPassBtn = contiEmailAndPassBtn;
    this.contiGoogleBtn = contiGoogleBtn;
    this.customProgressBar = customProgressBar;
    this.ivLargeTopImage = ivLargeTopImage;
    this.ivMediumTopImage = ivMediumTopImage;
    this.ivSmallTopImage = ivSmallTopImage;
    this.ivTitle = ivTitle;
    this.middleRoot = middleRoot;
    this.signInTextView = signInTextView;
    this.smallTitleText = smallTitleText;
    this.topBarLayout = topBarLayout;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentSignupOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent, not the
    // inflated view, when it attaches; bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_signup_option, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup and the lookups run in a fixed order, so after a break
    // it holds the id that failed. For example, if the two buttons before it are found but
    // contiGoogleBtn is absent, the loop of checks stops there and the error names contiGoogleBtn.
    missingId: {
      id = R.id.contiAppleBtn;
      RelativeLayout contiAppleBtn = ViewBindings.findChildViewById(rootView, id);
      if (contiAppleBtn == null) {
        break missingId;
      }

      id = R.id.contiEmailAndPassBtn;
      RelativeLayout contiEmailAndPassBtn = ViewBindings.findChildViewById(rootView, id);
      if (contiEmailAndPassBtn == null) {
        break missingId;
      }

      id = R.id.contiGoogleBtn;
      RelativeLayout contiGoogleBtn = ViewBindings.findChildViewById(rootView, id);
      if (contiGoogleBtn == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.ivLargeTopImage;
      ImageView ivLargeTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLargeTopImage == null) {
        break missingId;
      }

      id = R.id.ivMediumTopImage;
      ImageView ivMediumTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMediumTopImage == null) {
        break missingId;
      }

      id = R.id.ivSmallTopImage;
      ImageView ivSmallTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallTopImage == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.middleRoot;
      ConstraintLayout middleRoot = ViewBindings.findChildViewById(rootView, id);
      if (middleRoot == null) {
        break missingId;
      }

      id = R.id.signInTextView;
      TextView signInTextView = ViewBindings.findChildViewById(rootView, id);
      if (signInTextView == null) {
        break missingId;
      }

      id = R.id.smallTitleText;
      TextView smallTitleText = ViewBindings.findChildViewById(rootView, id);
      if (smallTitleText == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view; the cast throws ClassCastException
      // if the given root is not a ConstraintLayout.
      return new FragmentSignupOptionBinding((ConstraintLayout) rootView, contiAppleBtn,
          contiEmailAndPassBtn, contiGoogleBtn, customProgressBar, ivLargeTopImage,
          ivMediumTopImage, ivSmallTopImage, ivTitle, middleRoot, signInTextView, smallTitleText,
          topBarLayout, tvSkip);
    }
    // getResourceName turns the int id into its readable resource name, so the message names the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

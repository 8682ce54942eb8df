/*
 * Gives typed access to the fragment_signin layout, whose root is a RelativeLayout. inflate
 * creates that tree and calls bind, which finds each required child by id and throws on the first
 * one missing. The included signInUpLayout is not kept as a view; it is wrapped in its own
 * SignInUpLayoutBinding, and its children are reached through that nested object.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentSigninBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeSignin;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * A nested binding for an included layout rather than a view. Its root is the view found under
   * R.id.signInUpLayout.
   */
  @NonNull
  public final SignInUpLayoutBinding signInUpLayout;

  @NonNull
  public final TopBarLayout topBarLayout;

  private FragmentSigninBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeSignin,
      @NonNull CustomProgressBar customProgressBar, @NonNull ConstraintLayout mainLayout,
      @NonNull SignInUpLayoutBinding signInUpLayout, @NonNull TopBarLayout topBarLayout) {
    this.rootView = rootView;
    this.closeSignin = closeSignin;
    this.customProgressBar = customProgressBar;
    this.mainLayout = mainLayout;
    this.signInUpLayout = signInUpLayout;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and attached separately below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeSignin;
      ImageView closeSignin = ViewBindings.findChildViewById(rootView, id);
      if (closeSignin == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.signInUpLayout;
      // Looked up as a plain View because it is only passed on to SignInUpLayoutBinding.bind.
      View signInUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInUpLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates directly and does not pass through this
      // block's break.
      SignInUpLayoutBinding binding_signInUpLayout = SignInUpLayoutBinding.bind(signInUpLayout);

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new FragmentSigninBinding((RelativeLayout) rootView, closeSignin, customProgressBar,
          mainLayout, binding_signInUpLayout, topBarLayout);
    }
    // id still holds the id being searched when the break happened, and here it becomes a resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

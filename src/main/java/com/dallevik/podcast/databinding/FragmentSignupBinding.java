/*
 * Gives typed access to the fragment_signup layout, which has a RelativeLayout root. The inflate
 * overloads create the tree and call bind, which checks the required children in order and throws,
 * naming the first one missing. It matches the sign-in binding except that it has no close button.
 * The included signInUpLayout is likewise wrapped in a nested SignInUpLayoutBinding.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentSignupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * A nested binding for the included layout; the included views are reached through this object.
   */
  @NonNull
  public final SignInUpLayoutBinding signInUpLayout;

  @NonNull
  public final TopBarLayout topBarLayout;

  private FragmentSignupBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomProgressBar customProgressBar, @NonNull ConstraintLayout mainLayout,
      @NonNull SignInUpLayoutBinding signInUpLayout, @NonNull TopBarLayout topBarLayout) {
    this.rootView = rootView;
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
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root, not parent, is returned; here parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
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
      // Kept as a plain View since it is only passed to the nested bind.
      View signInUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInUpLayout == null) {
        break missingId;
      }
      // An exception from the nested bind propagates unchanged rather than through the break
      // below.
      SignInUpLayoutBinding binding_signInUpLayout = SignInUpLayoutBinding.bind(signInUpLayout);

      // Checked after the nested bind, so if that call throws, topBarLayout is never looked up.
      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new FragmentSignupBinding((RelativeLayout) rootView, customProgressBar, mainLayout,
          binding_signInUpLayout, topBarLayout);
    }
    // Turns the stored id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

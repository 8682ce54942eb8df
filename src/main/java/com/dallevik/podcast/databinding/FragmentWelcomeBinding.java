/*
 * Binds the welcome screen layout, a FrameLayout root with seven named children: a join button, a
 * top image, a middle container and four text views. Callers inflate through one of the inflate
 * methods or pass an existing tree to bind. Bind finds each child by id in a fixed order and
 * builds the binding only when all seven are present, otherwise throwing with the name of the
 * first missing id.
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

import com.dallevik.podcast.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnJoinWaitlist;

  @NonNull
  public final ImageView ivTopImage;

  @NonNull
  public final ConstraintLayout middleRoot;

  @NonNull
  public final TextView tvAlreadyAccount;

  @NonNull
  public final TextView tvInvitation;

  @NonNull
  public final TextView tvWelcomeMessage;

  @NonNull
  public final TextView tvWelcomeTitle;

  /**
   * Private, so instances exist only after bind has confirmed every child is present.
   */
  private FragmentWelcomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnJoinWaitlist,
      @NonNull ImageView ivTopImage, @NonNull ConstraintLayout middleRoot,
      @NonNull TextView tvAlreadyAccount, @NonNull TextView tvInvitation,
      @NonNull TextView tvWelcomeMessage, @NonNull TextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.btnJoinWaitlist = btnJoinWaitlist;
    this.ivTopImage = ivTopImage;
    this.middleRoot = middleRoot;
    this.tvAlreadyAccount = tvAlreadyAccount;
    this.tvInvitation = tvInvitation;
    this.tvWelcomeMessage = tvWelcomeMessage;
    this.tvWelcomeTitle = tvWelcomeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching is done by hand below so bind
    // still gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the child that failed; if
    // btnJoinWaitlist and ivTopImage are found but middleRoot is not, the error names middleRoot
    // and the text views are never looked up.
    missingId: {
      id = R.id.btnJoinWaitlist;
      Button btnJoinWaitlist = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinWaitlist == null) {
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

      id = R.id.tvWelcomeMessage;
      TextView tvWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeMessage == null) {
        break missingId;
      }

      id = R.id.tvWelcomeTitle;
      TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentWelcomeBinding((FrameLayout) rootView, btnJoinWaitlist, ivTopImage,
          middleRoot, tvAlreadyAccount, tvInvitation, tvWelcomeMessage, tvWelcomeTitle);
    }
    // The resource name, not the raw int, goes into the message so the missing layout entry can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the partner_header_item layout so callers avoid repeated ID
 * lookups. Both inflate overloads end in bind, which finds each required child by ID in a fixed
 * order and either builds the binding or throws, naming the first view it could not find. The root
 * ConstraintLayout is held twice: privately as rootView for getRoot, and publicly as rootLayout.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class PartnerHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPartnerLogo;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child with this ID.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvPartnerDescription;

  @NonNull
  public final TextView tvPartnerTitle;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found.
   */
  private PartnerHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPartnerLogo,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvPartnerDescription,
      @NonNull TextView tvPartnerTitle) {
    this.rootView = rootView;
    this.ivPartnerLogo = ivPartnerLogo;
    this.rootLayout = rootLayout;
    this.tvPartnerDescription = tvPartnerDescription;
    this.tvPartnerTitle = tvPartnerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes produce no layout parameters and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and attaching
    // is left to addView. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.partner_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ivPartnerLogo;
      ImageView ivPartnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPartnerLogo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, not the
      // missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvPartnerDescription;
      TextView tvPartnerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerDescription == null) {
        break missingId;
      }

      id = R.id.tvPartnerTitle;
      TextView tvPartnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerTitle == null) {
        break missingId;
      }

      return new PartnerHeaderItemBinding((ConstraintLayout) rootView, ivPartnerLogo, rootLayout,
          tvPartnerDescription, tvPartnerTitle);
    }
    // Turns the ID into a full resource name such as "com.dallevik.podcast:id/tvPartnerTitle" for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

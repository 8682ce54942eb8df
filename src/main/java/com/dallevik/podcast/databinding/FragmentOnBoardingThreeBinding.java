/*
 * Gives typed, non-null access to the seven identified child views of another on-boarding layout
 * and to its ConstraintLayout root. The inflate methods inflate the layout and pass the result to
 * bind, and bind checks the children in declaration order before calling the private constructor.
 * Its root type, lookup order and error message follow the same scheme as the other on-boarding
 * bindings.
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

public final class FragmentOnBoardingThreeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed as ConstraintLayout because bind casts the root view to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomImageView;

  @NonNull
  public final ImageView innerRectImage;

  @NonNull
  public final TextView msgTextView;

  @NonNull
  public final ImageView rectImageView;

  @NonNull
  public final TextView textRemain;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView topThumbImage;

  /**
   * Only bind calls this, after confirming that every view is non-null.
   */
  private FragmentOnBoardingThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomImageView, @NonNull ImageView innerRectImage,
      @NonNull TextView msgTextView, @NonNull ImageView rectImageView,
      @NonNull TextView textRemain, @NonNull TextView textView,
      @NonNull ImageView topThumbImage) {
    this.rootView = rootView;
    this.bottomImageView = bottomImageView;
    this.innerRectImage = innerRectImage;
    this.msgTextView = msgTextView;
    this.rectImageView = rectImageView;
    this.textRemain = textRemain;
    this.textView = textView;
    this.topThumbImage = topThumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the parent here only supplies layout parameters for
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_on_boarding_three, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingThreeBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set to that child's ID; the return
    // inside is reached only when all seven children exist.
    missingId: {
      id = R.id.bottomImageView;
      // The search covers the root's descendants, not the root itself, and a view of the wrong
      // class under this ID fails on the cast to ImageView rather than yielding null.
      ImageView bottomImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomImageView == null) {
        break missingId;
      }

      id = R.id.innerRectImage;
      ImageView innerRectImage = ViewBindings.findChildViewById(rootView, id);
      if (innerRectImage == null) {
        break missingId;
      }

      id = R.id.msgTextView;
      TextView msgTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgTextView == null) {
        break missingId;
      }

      id = R.id.rectImageView;
      ImageView rectImageView = ViewBindings.findChildViewById(rootView, id);
      if (rectImageView == null) {
        break missingId;
      }

      id = R.id.textRemain;
      TextView textRemain = ViewBindings.findChildViewById(rootView, id);
      if (textRemain == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.topThumbImage;
      ImageView topThumbImage = ViewBindings.findChildViewById(rootView, id);
      if (topThumbImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even though every
      // child was found.
      return new FragmentOnBoardingThreeBinding((ConstraintLayout) rootView, bottomImageView,
          innerRectImage, msgTextView, rectImageView, textRemain, textView, topThumbImage);
    }
    // If, say, msgTextView is missing, id is R.id.msgTextView, so the resource name placed in the
    // message ends in id/msgTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
